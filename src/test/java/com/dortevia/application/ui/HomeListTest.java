/*
 * Tests the home list against the fake cloud. It covers listing devices with a group, searching,
 * refreshing, deleting after a confirm dialog, and a row tap that records the current device. In
 * local mode, a delete is first kept in the phone's database and then sent to the cloud once the
 * user signs in again. Rows are found by their shown name through HomeTestBase helpers.
 */
package com.dortevia.application.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import com.dortevia.application.db.HomeRootDeviceListDatabase;
import com.dortevia.application.ui.authorization.LoginActivity;
import com.dortevia.application.utils.CommonInsUtil;
import com.dortevia.icannetzero.R;

import org.junit.Test;

import java.util.List;
import java.util.Set;

public class HomeListTest extends HomeTestBase {

    @Test
    public void listsDevicesAndGroupsSearchesAndRefreshes() {
        HomeRootViewActivity home = logInAsDemo();
        // Compared as sets since the order is not asserted; the group "Home" is listed with the
        // three devices.
        assertEquals(Set.of("Home NetZero", "Garage Battery", "Cabin NetZero", "Home"), Set.copyOf(names(home)));

        // "ab-1c" matches Garage Battery though its name does not contain it, so the filter looks
        // at more than the shown name.
        type(home.findViewById(R.id.et_search), "ab-1c");
        assertEquals(List.of("Garage Battery"), names(home));
        type(home.findViewById(R.id.et_search), "cabin");
        assertEquals(List.of("Cabin NetZero"), names(home));
        type(home.findViewById(R.id.et_search), "nothing like it");
        assertEquals(List.of(), names(home));
        // Clearing the search brings back the full list, so the count of 4 below covers every row.
        type(home.findViewById(R.id.et_search), "");

        // The rename is made only in the fake cloud, so it can appear only after the refresh
        // button reloads the list.
        cloud.state.devices.get(CABIN_SN).name = "Lake House";
        click(home.findViewById(R.id.refresh_imgView));
        waitForText(home, "Lake House");
        assertEquals(4, names(home).size());
    }

    @Test
    public void deletesADeviceAndAGroup() {
        HomeRootViewActivity home = logInAsDemo();
        click(row(home, "Cabin NetZero").findViewById(R.id.delecte_btn));
        // Cancel is tried first; clicking the same row's button again proves the row survived the
        // dismissed dialog.
        clickText(home, "Cancel");
        click(row(home, "Cabin NetZero").findViewById(R.id.delecte_btn));
        clickButton(home, "Delete");
        waitUntil("the device gone", () -> !names(home).contains("Cabin NetZero"));
        // A cloud delete clears the device's owner to "" rather than removing its record.
        assertEquals("", cloud.state.devices.get(CABIN_SN).owner);

        click(row(home, "Home").findViewById(R.id.delecte_btn));
        clickButton(home, "Delete");
        waitUntil("the group gone", () -> !names(home).contains("Home"));
        // Deleting the only group leaves the cloud's group map empty.
        assertTrue(cloud.state.groups.isEmpty());
    }

    @Test
    public void aRowSetsItsDeviceByItsNameAndAModelWithoutADashboardOpensNothing() {
        HomeRootViewActivity home = logInAsDemo();
        click(row(home, "Cabin NetZero"));
        // Gives any activity start time to happen before asserting that none did.
        idle(200);
        assertNull(shadowOf(home).getNextStartedActivity());
        assertEquals("Cabin NetZero", CommonInsUtil.getCurrentDevName());
        assertEquals(CABIN_SN, CommonInsUtil.getCurrentDevSN());
    }

    @Test
    public void localModeListsThePhonesDevicesAndDeletesOnThePhoneFirst() throws Exception {
        HomeRootViewActivity home = localHome();
        // The info line shows the model, two spaces, then the serial number.
        assertEquals("PNZ-NA0  " + CABIN_SN, ((TextView) row(home, "Cabin NetZero").findViewById(R.id.device_info)).getText().toString());

        click(row(home, "Cabin NetZero").findViewById(R.id.delecte_btn));
        clickButton(home, "Delete");
        waitUntil("the device gone", () -> names(home).size() == 2);
        // In local mode the cloud keeps the owner; the delete is queued in
        // HomeRootDeviceListDatabase instead.
        assertEquals("demo@example.com", cloud.state.devices.get(CABIN_SN).owner);
        assertTrue(new HomeRootDeviceListDatabase().getAllDeleteDeviceList().get(0).getDevSN().equals(CABIN_SN));

        // Signed in again, the home deletes it in the cloud before listing.
        click(home.findViewById(R.id.user_imgView));
        LoginActivity login = follow(home, LoginActivity.class);
        type(login.findViewById(R.id.login_account_editText), "demo@example.com");
        type(login.findViewById(R.id.login_pwd_editText), "demo1234");
        click(login.findViewById(R.id.login_submit_textView));
        HomeRootViewActivity again = follow(login, HomeRootViewActivity.class);
        // Seeing the "Home" group shows the cloud list has loaded, so a missing Cabin row is a
        // real result.
        waitUntil("the cloud list", () -> names(again).contains("Home"));
        assertFalse(names(again).contains("Cabin NetZero"));
        // The queued delete reached the cloud after sign-in, clearing the owner.
        assertEquals("", cloud.state.devices.get(CABIN_SN).owner);
    }
}
