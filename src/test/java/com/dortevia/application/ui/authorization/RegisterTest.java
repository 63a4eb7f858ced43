/*
 * Drives the registration screen opened from login: a full sign-up followed by a login with the
 * new account, the form's checks with a taken email, and the terms page. fill types over all four
 * fields whatever the previous call left, so each check in formRulesAndATakenEmail starts from a
 * complete form.
 */
package com.dortevia.application.ui.authorization;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.dortevia.application.AppTestBase;
import com.dortevia.application.ui.HomeRootViewActivity;
import com.dortevia.application.ui.PolicyActivity;
import com.dortevia.icannetzero.R;

import org.junit.Test;

public class RegisterTest extends AppTestBase {

    private RegisterActivity openRegister() {
        LoginActivity login = follow(startApp(), LoginActivity.class);
        click(login.findViewById(R.id.login_register_tView));
        return follow(login, RegisterActivity.class);
    }

    /**
     * The name is always "New User"; only the email and the two passwords vary between calls.
     */
    private void fill(RegisterActivity register, String email, String password, String confirm) {
        type(register.findViewById(R.id.register_name_edit_text), "New User");
        type(register.findViewById(R.id.register_email_edit_text), email);
        type(register.findViewById(R.id.register_passwor_edit_first), password);
        type(register.findViewById(R.id.register_passwor_edit_second), confirm);
    }

    @Test
    public void registerAnAccountThenLogInWithIt() {
        RegisterActivity register = openRegister();
        fill(register, "new@example.com", "newpass1", "newpass1");
        click(register.findViewById(R.id.register_submit_textView));
        // Without the terms box ticked, the form is refused and no account reaches the cloud.
        waitForText(register, "Please agree to the Terms of Service");
        assertFalse(cloud.state.users.containsKey("new@example.com"));

        click(register.findViewById(R.id.ck_agreed));
        click(register.findViewById(R.id.register_submit_textView));
        // A successful registration closes the screen.
        waitUntil("the register screen to close", register::isFinishing);
        assertEquals("New User", cloud.state.users.get("new@example.com").name);
        assertEquals("newpass1", cloud.state.users.get("new@example.com").password);

        // A login screen started with an empty intent already holds the new email, so registration
        // left it somewhere the login screen reads.
        LoginActivity login = launch(LoginActivity.class, new Intent());
        assertEquals("new@example.com", ((TextView) login.findViewById(R.id.login_account_editText)).getText().toString());
        type(login.findViewById(R.id.login_pwd_editText), "newpass1");
        click(login.findViewById(R.id.login_submit_textView));
        follow(login, HomeRootViewActivity.class);
        assertTrue(cloud.state.sessions.containsValue("new@example.com"));
    }

    @Test
    public void formRulesAndATakenEmail() {
        RegisterActivity register = openRegister();
        // The terms box is ticked once up front, so each refusal below comes from the fields
        // alone.
        click(register.findViewById(R.id.ck_agreed));
        fill(register, "new@example.com", "newpass1", "newpass2");
        click(register.findViewById(R.id.register_submit_textView));
        waitForText(register, "The two passwords are different");

        // Three letters is below the six the message asks for.
        fill(register, "new@example.com", "new", "new");
        click(register.findViewById(R.id.register_submit_textView));
        waitForText(register, "The password should be 6-16 digits long.");

        fill(register, "demo@example.com", "newpass1", "newpass1");
        click(register.findViewById(R.id.register_submit_textView));
        // The expected message contains a full-width comma and must match it exactly.
        waitForText(register, "Account exists，please login directly.");
        // The existing account keeps its password and the screen stays open.
        assertEquals("demo1234", cloud.state.users.get("demo@example.com").password);
        assertFalse(register.isFinishing());
    }

    @Test
    public void readTheTermsOfService() throws Exception {
        RegisterActivity register = openRegister();
        click(register.findViewById(R.id.register_terms_of_service_btn));
        PolicyActivity policy = follow(register, PolicyActivity.class);
        waitForText(policy, "Terms of Service");
        WebView page = policy.findViewById(R.id.policy_webview);
        // The terms come from a bundled asset, and the next check shows that the asset is present
        // and not empty.
        assertEquals("file:///android_asset/terms.html", shadowOf(page).getLastLoadedUrl());
        assertTrue(policy.getAssets().open("terms.html").available() > 0);
    }
}
