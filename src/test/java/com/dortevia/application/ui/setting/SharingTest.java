package com.dortevia.application.ui.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dortevia.application.customviews.NavView;
import com.dortevia.application.ui.HomeRootViewActivity;
import com.dortevia.application.ui.device.DeviceDetailActivity;
import com.dortevia.application.ui.more.MoreMenuActivity;
import com.dortevia.application.ui.more.NotificationActivity;
import com.dortevia.icannetzero.R;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import standin.cloud.State;

public class SharingTest extends TimersSharingNetworkTestBase {

    private ApolloUserManagementActivity userManagement() {
        cloud.state.devices.get(HOME_SN).members.put("friend@example.com", 0);
        SettingRootViewActivity menu = settingsOf(logInAsDemo(), "Home NetZero", DeviceDetailActivity.class);
        ApolloUserManagementActivity users = open(menu, "User Management", ApolloUserManagementActivity.class);
        waitForText(users, "friend@example.com");
        return users;
    }

    /** The list row that shows this text. */
    private View rowWith(ApolloUserManagementActivity users, String text) {
        View view = waitForText(users, text);
        while (!(view.getParent() instanceof RecyclerView)) {
            view = (View) view.getParent();
        }
        return view;
    }

    /** The last shown view with this text: a dialog's button over a row that shows it too. */
    private TextView lastText(ApolloUserManagementActivity users, String text) {
        waitUntil("a dialog", () -> shown(users.getWindow().getDecorView(), text).size() > 1);
        List<TextView> found = shown(users.getWindow().getDecorView(), text);
        return found.get(found.size() - 1);
    }

    private static List<TextView> shown(View view, String text) {
        List<TextView> found = new ArrayList<>();
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().toString().equals(text)) {
            found.add((TextView) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                found.addAll(shown(((ViewGroup) view).getChildAt(i), text));
            }
        }
        return found;
    }

    @Test
    public void switchASubUsersAuthorizationAndDeleteAnInstaller() {
        ApolloUserManagementActivity users = userManagement();
        waitForText(users, "Demo User");
        waitForText(users, "installer@example.com");
        click(rowWith(users, "Friend User").findViewById(R.id.ll_sw));
        waitUntil("the authorization", () -> cloud.state.devices.get(HOME_SN).members.get("friend@example.com") == 1);

        click(((NavView) users.findViewById(R.id.group_member_top_nav)).getrLeftBtn());
        View installer = rowWith(users, "installer@example.com");
        click(installer.findViewById(R.id.apollo_delete_icon));
        idle(500);
        click((View) shown(installer, "Delete").get(0).getParent());
        click(lastText(users, "Delete"));
        waitUntil("the installer to go", () -> !cloud.state.devices.get(HOME_SN).members.containsKey("installer@example.com"));
        assertTrue(cloud.state.devices.get(HOME_SN).members.containsKey("friend@example.com"));
        waitUntil("the screen to close", users::isFinishing);
    }

    @Test
    public void transferOwnershipToASubUser() {
        ApolloUserManagementActivity users = userManagement();
        click(rowWith(users, "Demo User"));
        ApolloUserSubManagementActivity transfer = follow(users, ApolloUserSubManagementActivity.class);
        waitForText(transfer, "friend@example.com");
        click(transfer.findViewById(R.id.bt_submit));
        clickText(transfer, "Change");
        waitForText(transfer, "Please assign a sub-user as the new owner.");
        assertEquals("demo@example.com", cloud.state.devices.get(HOME_SN).owner);

        type(transfer.findViewById(R.id.user_member_search), "friend");
        idle(500);
        assertNull(findText(transfer, "demo@example.com"));
        clickText(transfer, "friend@example.com");
        click(transfer.findViewById(R.id.bt_submit));
        clickText(transfer, "Change");
        waitUntil("the new owner", () -> cloud.state.devices.get(HOME_SN).owner.equals("friend@example.com"));
        assertEquals(Integer.valueOf(1), cloud.state.devices.get(HOME_SN).members.get("demo@example.com"));
        waitUntil("the screen to close", transfer::isFinishing);
    }

    @Test
    public void acceptOneAccessRequestAndRejectAnother() {
        State.Message second = new State.Message();
        second.toEmail = "demo@example.com";
        second.fromEmail = "friend@example.com";
        second.devSn = HOME_SN;
        second.type = "DEV_AUTH";
        second.desc = "Friend User asks for access to Home NetZero.";
        second.time = 1718000000;
        cloud.state.messages.add(second);
        HomeRootViewActivity home = logInAsDemo();
        click(home.findViewById(R.id.about_imgView));
        MoreMenuActivity more = follow(home, MoreMenuActivity.class);
        clickText(more, "Notification");
        NotificationActivity notifications = follow(more, NotificationActivity.class);
        waitForText(notifications, "control the device(" + HOME_SN + ")");
        RecyclerView rows = notifications.findViewById(R.id.notification_recyc);

        click(row(rows, 0).findViewById(R.id.tv_reject));
        waitForText(notifications, "Rejected");
        click(row(rows, 1).findViewById(R.id.btn_accept));
        waitForText(notifications, "Accepted");
        assertEquals("Deny", second.action);
        assertEquals("Accecpt", cloud.state.messages.get(0).action);
        assertEquals(Integer.valueOf(0), cloud.state.devices.get(GARAGE_SN).members.get("friend@example.com"));
        assertFalse(cloud.state.devices.get(HOME_SN).members.containsKey("friend@example.com"));
    }
}
