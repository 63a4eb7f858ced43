package com.dortevia.application.ui.authorization;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.dortevia.application.AppTestBase;
import com.dortevia.application.ui.HomeRootViewActivity;
import com.dortevia.application.utils.SharedPreferencesUtil;
import com.dortevia.icannetzero.R;

import org.junit.Test;

public class LoginTest extends AppTestBase {

    @Test
    public void logInFromTheLauncher() {
        Activity welcome = startApp();
        LoginActivity login = follow(welcome, LoginActivity.class);
        type(login.findViewById(R.id.login_account_editText), "demo@example.com");
        type(login.findViewById(R.id.login_pwd_editText), "demo1234");
        click(login.findViewById(R.id.login_submit_textView));
        waitUntil("the session cookie", () -> SharedPreferencesUtil.Companion.get().getIsLogin());
        HomeRootViewActivity home = follow(login, HomeRootViewActivity.class);
        assertEquals("demo@example.com", SharedPreferencesUtil.Companion.get().getUserEmail());
        assertTrue(cloud.state.sessions.containsValue("demo@example.com"));
        assertTrue(home.findViewById(R.id.mainView).getVisibility() == View.VISIBLE);
    }
}
