/*
 * Drives the password-reset screen reached from the login screen against the test cloud, checking
 * both the screen's messages and the cloud state they change. openForgetPassword gives each test a
 * fresh reset screen. One test sends a code, fails with a wrong one and then succeeds with the
 * mailed one; the other walks the input checks in order.
 */
package com.dortevia.application.ui.authorization;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.dortevia.application.AppTestBase;
import com.dortevia.icannetzero.R;

import org.junit.Test;

public class ForgetPasswordTest extends AppTestBase {

    private ForgetPasswordActivity openForgetPassword() {
        LoginActivity login = follow(startApp(), LoginActivity.class);
        click(login.findViewById(R.id.login_forget_tView));
        return follow(login, ForgetPasswordActivity.class);
    }

    @Test
    public void resetAForgottenPasswordWithTheMailedCode() {
        ForgetPasswordActivity forget = openForgetPassword();
        type(forget.findViewById(R.id.forget_password_email_edit_text), "demo@example.com");
        click(forget.findViewById(R.id.forget_password_code_send_btn));
        waitForText(forget, "The verification code has been sent to your email.");
        String code = cloud.state.resetCodes.get("demo@example.com");
        // The code the cloud stored for the address must appear in the last mail sent, so the mail
        // is how the code reaches the user.
        assertTrue(cloud.state.mails.get(cloud.state.mails.size() - 1).text.contains(code));

        // Picks a code sure to differ from the real one: a real 000000 gives 111111, and any other
        // code gives 000000.
        String wrong = code.equals("000000") ? "111111" : "000000";
        type(forget.findViewById(R.id.forget_password_code_edit_text), wrong);
        type(forget.findViewById(R.id.forget_password_newpassword_edit_text), "fresh5678");
        click(forget.findViewById(R.id.forget_password_save_btn));
        waitForText(forget, "Please enter the correct verification code.");
        // A refused code leaves the seeded password in place.
        assertEquals("demo1234", cloud.state.users.get("demo@example.com").password);

        type(forget.findViewById(R.id.forget_password_code_edit_text), code);
        click(forget.findViewById(R.id.forget_password_save_btn));
        waitUntil("the screen to close", forget::isFinishing);
        assertEquals("fresh5678", cloud.state.users.get("demo@example.com").password);
    }

    @Test
    public void eachStepChecksItsInput() {
        ForgetPasswordActivity forget = openForgetPassword();
        type(forget.findViewById(R.id.forget_password_email_edit_text), "demo");
        click(forget.findViewById(R.id.forget_password_code_send_btn));
        waitForText(forget, "Please enter a valid email");

        type(forget.findViewById(R.id.forget_password_email_edit_text), "nobody@example.com");
        click(forget.findViewById(R.id.forget_password_code_send_btn));
        waitForText(forget, "Account does not exist.");

        type(forget.findViewById(R.id.forget_password_email_edit_text), "demo@example.com");
        click(forget.findViewById(R.id.forget_password_save_btn));
        // Saving before any code is entered is refused, even with a valid address.
        waitForText(forget, "Please enter the verification code");

        type(forget.findViewById(R.id.forget_password_code_edit_text), "123456");
        type(forget.findViewById(R.id.forget_password_newpassword_edit_text), "short");
        click(forget.findViewById(R.id.forget_password_save_btn));
        waitForText(forget, "The password should be 6-16 digits long.");
        // None of the steps above got as far as issuing a code, because the address was invalid,
        // unknown or never sent.
        assertTrue(cloud.state.resetCodes.isEmpty());
    }
}
