/*
 * Covers the profile screen opened from the home screen's user icon. It checks the shown name and
 * email, and that log-out returns to login and clears the login flag and the stored device list.
 * With the cloud the log-out also ends the session there, and without the cloud the local log-out
 * still happens. It also checks the switch to local monitor mode and the password change, which is
 * checked in the cloud's user record.
 */
package com.dortevia.application.ui.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.dortevia.application.AppTestBase;
import com.dortevia.application.db.HomeRootDeviceListDatabase;
import com.dortevia.application.ui.HomeRootViewActivity;
import com.dortevia.application.ui.authorization.LoginActivity;
import com.dortevia.application.utils.CommonInsUtil;
import com.dortevia.application.utils.SharedPreferencesUtil;
import com.dortevia.icannetzero.R;

import org.junit.Test;

public class UserInfoTest extends AppTestBase {

    private UserInfoActivity openProfile() {
        HomeRootViewActivity home = logInAsDemo();
        click(home.findViewById(R.id.user_imgView));
        return follow(home, UserInfoActivity.class);
    }

    @Test
    public void viewMyProfile() {
        UserInfoActivity profile = openProfile();
        assertEquals("Demo User", ((TextView) profile.findViewById(R.id.user_info_nick_name)).getText().toString());
        assertEquals("demo@example.com", ((TextView) profile.findViewById(R.id.user_info_email)).getText().toString());
    }

    @Test
    public void logOutClearsTheSessionAndTheDeviceList() {
        UserInfoActivity profile = openProfile();
        // The device list is non-empty before log-out, so its emptiness afterwards shows that
        // log-out cleared it.
        assertFalse(new HomeRootDeviceListDatabase().getAllDeviceList().isEmpty());
        click(profile.findViewById(R.id.logout_btn));
        follow(profile, LoginActivity.class);
        assertTrue(profile.isFinishing());
        assertFalse(SharedPreferencesUtil.Companion.get().getIsLogin());
        assertTrue(new HomeRootDeviceListDatabase().getAllDeviceList().isEmpty());
        // The cloud's session for the account ends as well.
        assertTrue(cloud.state.sessions.isEmpty());
    }

    @Test
    public void logOutWithoutTheCloudStillSignsOutHere() {
        UserInfoActivity profile = openProfile();
        // With the cloud stopped, the log-out request cannot reach it, yet the phone still signs
        // out.
        cloud.stop();
        click(profile.findViewById(R.id.logout_btn));
        follow(profile, LoginActivity.class);
        assertFalse(SharedPreferencesUtil.Companion.get().getIsLogin());
        assertTrue(new HomeRootDeviceListDatabase().getAllDeviceList().isEmpty());
    }

    @Test
    public void switchToLocalMonitorMode() throws Exception {
        // The phone must be on the device's network for local mode to reach the device.
        joinDeviceNetwork();
        UserInfoActivity profile = openProfile();
        clickLink(profile.findViewById(R.id.local_mode_tips));
        HomeRootViewActivity home = follow(profile, HomeRootViewActivity.class);
        // Local mode switches requests to UDP, turns HTTPS off, and leaves the user logged out.
        assertTrue(CommonInsUtil.isIsUseUDPReq());
        assertFalse(CommonInsUtil.isIsUseHTTPSReq());
        assertFalse(SharedPreferencesUtil.Companion.get().getIsLogin());
        waitForText(home, "Home NetZero");
    }

    @Test
    public void changePassword() {
        UserInfoActivity profile = openProfile();
        click(profile.findViewById(R.id.change_password_btn));
        ChangePasswordActivity change = follow(profile, ChangePasswordActivity.class);
        type(change.findViewById(R.id.edit_old_password), "demo1234");
        // "new1" has only four characters, below the minimum of six, so it is refused and the
        // stored password is unchanged.
        type(change.findViewById(R.id.edit_new_password), "new1");
        click(change.findViewById(R.id.change_password_btn));
        waitForText(change, "The password should be 6-16 digits long.");
        assertEquals("demo1234", cloud.state.users.get("demo@example.com").password);

        // "newpass99" has nine characters, which is inside 6–16, so the change is saved and the
        // screen closes.
        type(change.findViewById(R.id.edit_new_password), "newpass99");
        click(change.findViewById(R.id.change_password_btn));
        waitUntil("the screen to close", change::isFinishing);
        assertEquals("newpass99", cloud.state.users.get("demo@example.com").password);
    }

    @Test
    public void changePasswordRefusesAWrongOrMissingOldPassword() {
        UserInfoActivity profile = openProfile();
        click(profile.findViewById(R.id.change_password_btn));
        ChangePasswordActivity change = follow(profile, ChangePasswordActivity.class);
        // With the old password left empty, the screen refuses before asking the cloud.
        type(change.findViewById(R.id.edit_new_password), "newpass99");
        click(change.findViewById(R.id.change_password_btn));
        waitForText(change, "Incorrect password");

        // A wrong old password is refused by the cloud with its own message, and the screen stays
        // open.
        type(change.findViewById(R.id.edit_old_password), "guess1234");
        click(change.findViewById(R.id.change_password_btn));
        waitForText(change, "Incorrect original password.");
        idle(500);
        assertFalse(change.isFinishing());
        assertEquals("demo1234", cloud.state.users.get("demo@example.com").password);
    }
}
