/*
 * Drives the login screen from the app's start against the test cloud: a wrong and then a right
 * password, input rules that stop a request, and the show-password toggle. Each test reads the
 * outcome from the shared preferences, the app-wide flags in CommonInsUtil and the cloud's session
 * table.
 */
package com.dortevia.application.ui.authorization;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.text.InputType;
import android.view.View;
import android.widget.TextView;

import com.dortevia.application.AppTestBase;
import com.dortevia.application.ui.HomeRootViewActivity;
import com.dortevia.application.utils.CommonInsUtil;
import com.dortevia.application.utils.SharedPreferencesUtil;
import com.dortevia.icannetzero.R;

import org.junit.Test;

public class LoginTest extends AppTestBase {

    @Test
    public void logInFromTheLauncher() {
        LoginActivity login = follow(startApp(), LoginActivity.class);
        type(login.findViewById(R.id.login_account_editText), "demo@example.com");
        type(login.findViewById(R.id.login_pwd_editText), "demo9999");
        click(login.findViewById(R.id.login_submit_textView));
        waitForText(login, "Incorrect email or password.");
        // A refused login must not mark the user as logged in.
        assertFalse(SharedPreferencesUtil.Companion.get().getIsLogin());

        type(login.findViewById(R.id.login_pwd_editText), "demo1234");
        click(login.findViewById(R.id.login_submit_textView));
        HomeRootViewActivity home = follow(login, HomeRootViewActivity.class);
        assertTrue(SharedPreferencesUtil.Companion.get().getIsLogin());
        assertEquals("demo@example.com", SharedPreferencesUtil.Companion.get().getUserEmail());
        assertEquals("Demo User", SharedPreferencesUtil.Companion.get().getUserInfo().getUserName());
        // Login also sets both app-wide flags, the logged-in state and HTTPS requests.
        assertTrue(CommonInsUtil.isIsLoginState() && CommonInsUtil.isIsUseHTTPSReq());
        // The cloud keeps a session whose value is the account's email.
        assertTrue(cloud.state.sessions.containsValue("demo@example.com"));
        // Garage Battery is one of the demo account's devices, so its name shows that the home
        // list has loaded.
        waitForText(home, "Garage Battery");
        // The session outlives the screens: the next start goes straight home.
        follow(startApp(), HomeRootViewActivity.class);
    }

    @Test
    public void malformedInputIsRefusedBeforeAnyRequest() {
        LoginActivity login = follow(startApp(), LoginActivity.class);
        type(login.findViewById(R.id.login_account_editText), "demo.example.com");
        type(login.findViewById(R.id.login_pwd_editText), "demo1234");
        click(login.findViewById(R.id.login_submit_textView));
        waitForText(login, "Please enter a valid email");

        type(login.findViewById(R.id.login_account_editText), "demo@example.com");
        type(login.findViewById(R.id.login_pwd_editText), "demo");
        click(login.findViewById(R.id.login_submit_textView));
        waitForText(login, "The password should be 6-16 digits long.");
        // Gives any request the clicks might have started time to reach the cloud before checking
        // that none of them made a session.
        idle(500);
        assertTrue(cloud.state.sessions.isEmpty());
    }

    @Test
    public void showPasswordTogglesThePasswordField() {
        LoginActivity login = follow(startApp(), LoginActivity.class);
        View toggle = login.findViewById(R.id.login_add_ms_view);
        TextView password = login.findViewById(R.id.login_pwd_editText);

        // A finger's press and release: the check box flips on the press, the click follows the release.
        tap(toggle, 5, 5);
        idle(100);
        // When shown, the field is plain text with the visible-password variation; when hidden
        // again, it has the password variation.
        assertEquals(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD, password.getInputType());
        tap(toggle, 5, 5);
        idle(100);
        assertEquals(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD, password.getInputType());
    }
}
