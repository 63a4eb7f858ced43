/*
 * Opens notifications from the More menu and checks listing, refresh and deletion against the
 * message list in cloud.state. A message added to that list shows up only after the screen fetches
 * again, either by pulling to refresh or by reopening. A deletion is checked both on the open
 * screen and after reopening, so it must reach the cloud and not only the adapter.
 */
package com.dortevia.application.ui.more;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.dortevia.application.AppTestBase;
import com.dortevia.application.ui.HomeRootViewActivity;
import com.dortevia.icannetzero.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.junit.Test;

import standin.cloud.State;

public class NotificationTest extends AppTestBase {

    private NotificationActivity openNotifications(HomeRootViewActivity home) {
        click(home.findViewById(R.id.about_imgView));
        MoreMenuActivity more = follow(home, MoreMenuActivity.class);
        clickText(more, "Notification");
        return follow(more, NotificationActivity.class);
    }

    /**
     * Counts the adapter's items, not the views that are laid out.
     */
    private static int count(NotificationActivity screen) {
        return ((RecyclerView) screen.findViewById(R.id.notification_recyc)).getAdapter().getItemCount();
    }

    /**
     * Puts a device notice addressed to the demo account into the cloud messages, so the next
     * fetch returns it.
     */
    private void addMessage(String desc, long time) {
        State.Message m = new State.Message();
        m.toEmail = "demo@example.com";
        m.fromEmail = "friend@example.com";
        m.devSn = HOME_SN;
        m.type = "DEV_NOTICE";
        m.desc = desc;
        m.time = time;
        cloud.state.messages.add(m);
    }

    @Test
    public void readRefreshAndDeleteNotifications() {
        HomeRootViewActivity home = logInAsDemo();
        NotificationActivity notifications = openNotifications(home);
        // The demo data starts with a sub-owner request, and its row shows the accept and reject
        // controls.
        waitForText(notifications, "Sub-owner authorazation request from friend@example.com");
        View request = row(notifications.findViewById(R.id.notification_recyc), 0);
        assertEquals(View.VISIBLE, request.findViewById(R.id.btn_accept).getVisibility());
        assertEquals(View.VISIBLE, request.findViewById(R.id.tv_reject).getVisibility());

        addMessage("Firmware 2.1.0 is ready for Home NetZero.", 1717000500);
        ((SmartRefreshLayout) notifications.findViewById(R.id.refresh_layout)).autoRefresh();
        waitForText(notifications, "Firmware 2.1.0 is ready");
        assertEquals(2, count(notifications));

        row(notifications.findViewById(R.id.notification_recyc), 0).performLongClick();
        clickText(notifications, "Delete");
        waitUntil("the row to go", () -> findText(notifications, "Firmware 2.1.0") == null);
        assertEquals(1, count(notifications));

        notifications.finish();
        // Reopening fetches again; the idle gives any late load time to run before checking that
        // the deleted notice stays gone.
        NotificationActivity again = openNotifications(home);
        waitForText(again, "Sub-owner authorazation request");
        idle(500);
        assertEquals(1, count(again));
        assertTrue(findText(again, "Firmware 2.1.0") == null);
    }

    @Test
    public void noMessagesShowsTheEmptyView() {
        cloud.state.messages.clear();
        NotificationActivity notifications = openNotifications(logInAsDemo());
        waitForText(notifications, "No notifications yet");
        assertEquals(0, count(notifications));
    }
}
