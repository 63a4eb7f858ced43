/*
 * Covers the User Management screen and access requests for a shared device. userManagement adds a
 * sub-user with authorization 0 to the home before logging in, then opens the list. rowWith climbs
 * from a shown text to its list row. The tests switch a member's authorization, delete an
 * installer, hand ownership to a sub-user, and answer two notification requests. Each result is
 * checked in the cloud's member map and owner field.
 */
package com.dortevia.application.ui.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.dortevia.application.AppTestBase;
import com.dortevia.application.customviews.NavView;
import com.dortevia.application.ui.HomeRootViewActivity;
import com.dortevia.application.ui.more.MoreMenuActivity;
import com.dortevia.application.ui.more.NotificationActivity;
import com.dortevia.icannetzero.R;

import org.junit.Test;

import standin.cloud.State;

public class SharingTest extends AppTestBase {

    private ApolloUserManagementActivity userManagement() {
        // The member is added before login so the list loaded by the screen already contains it.
        homeInCloud().members.put("friend@example.com", 0);
        SettingRootViewActivity menu = settingsOf(logInAsDemo(), "Home NetZero");
        ApolloUserManagementActivity users = open(menu, "User Management", ApolloUserManagementActivity.class);
        waitForText(users, "friend@example.com");
        return users;
    }

    /** The list row that shows this text. */
    private View rowWith(ApolloUserManagementActivity users, String text) {
        // The view whose parent is the RecyclerView is the row itself, so the buttons inside it
        // can be looked up by id.
        return around(waitForText(users, text), view -> view.getParent() instanceof RecyclerView);
    }

    @Test
    public void switchASubUsersAuthorizationAndDeleteAnInstaller() {
        ApolloUserManagementActivity users = userManagement();
        waitForText(users, "Demo User");
        waitForText(users, "installer@example.com");
        click(rowWith(users, "Friend User").findViewById(R.id.ll_sw));
        // The switch in the friend's row raises the stored authorization from 0 to 1.
        waitUntil("the authorization", () -> homeInCloud().members.get("friend@example.com") == 1);

        click(((NavView) users.findViewById(R.id.group_member_top_nav)).getrLeftBtn());
        View installer = rowWith(users, "installer@example.com");
        click(installer.findViewById(R.id.apollo_delete_icon));
        idle(500);
        // The row's Delete text is clicked through its parent, which is the view that takes the
        // click.
        click((View) shown(installer, "Delete").get(0).getParent());
        // The dialog's button lies over the row's.
        waitUntil("a dialog", () -> shown(users.getWindow().getDecorView(), "Delete").size() > 1);
        clickButton(users, "Delete");
        // Only the installer is removed; the friend must stay.
        waitUntil("the installer to go", () -> !homeInCloud().members.containsKey("installer@example.com"));
        assertTrue(homeInCloud().members.containsKey("friend@example.com"));
        waitUntil("the screen to close", users::isFinishing);
    }

    @Test
    public void transferOwnershipToASubUser() {
        ApolloUserManagementActivity users = userManagement();
        // Tapping the owner's own row opens the ownership transfer screen.
        click(rowWith(users, "Demo User"));
        ApolloUserSubManagementActivity transfer = follow(users, ApolloUserSubManagementActivity.class);
        waitForText(transfer, "friend@example.com");
        click(transfer.findViewById(R.id.bt_submit));
        clickText(transfer, "Change");
        // Submitting without choosing a sub-user is refused, and the owner stays the same.
        waitForText(transfer, "Please assign a sub-user as the new owner.");
        assertEquals("demo@example.com", homeInCloud().owner);

        type(transfer.findViewById(R.id.user_member_search), "friend");
        idle(500);
        // The search filters the list, so the current owner is hidden and only the friend can be
        // picked.
        assertNull(findText(transfer, "demo@example.com"));
        clickText(transfer, "friend@example.com");
        click(transfer.findViewById(R.id.bt_submit));
        clickText(transfer, "Change");
        waitUntil("the new owner", () -> homeInCloud().owner.equals("friend@example.com"));
        // The old owner stays on as a member with authorization 1.
        assertEquals(1, (int) homeInCloud().members.get("demo@example.com"));
        waitUntil("the screen to close", transfer::isFinishing);
    }

    @Test
    public void acceptOneAccessRequestAndRejectAnother() {
        // A second access request, for the home, is added to the cloud's messages.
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

        // Row 0 is the added request: rejecting it sets its action to "Deny". Row 1 is the first
        // stored message, for the garage device.
        click(row(rows, 0).findViewById(R.id.tv_reject));
        waitForText(notifications, "Rejected");
        click(row(rows, 1).findViewById(R.id.btn_accept));
        waitForText(notifications, "Accepted");
        assertEquals("Deny", second.action);
        assertEquals("Accecpt", cloud.state.messages.get(0).action);
        // Accepting adds the friend to the garage with authorization 0. The rejected request
        // leaves the home's members without the friend.
        assertEquals(Integer.valueOf(0), cloud.state.devices.get(GARAGE_SN).members.get("friend@example.com"));
        assertFalse(homeInCloud().members.containsKey("friend@example.com"));
    }
}
