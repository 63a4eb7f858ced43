/*
 * Walks the group screens end to end and checks the cloud state the app works against through
 * cloud.state. The demo login brings a group named Home that holds HOME_SN and GARAGE_SN and is
 * read as groups.get(1); a group created here is read as groups.get(2). Each screen is reached by
 * a click and then follow, which takes the activity the previous screen started. waitUntil and
 * waitForText cover loads that finish after a click. The two private helpers give the shared paths
 * to the Home group and to its settings.
 */
package com.dortevia.application.ui.group;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.dortevia.application.customviews.NavView;
import com.dortevia.application.ui.HomeRootViewActivity;
import com.dortevia.application.ui.HomeTestBase;
import com.dortevia.application.ui.device.DeviceDetailTypeNA0Activity;
import com.dortevia.application.ui.more.MoreMenuActivity;
import com.dortevia.application.utils.CommonInsUtil;
import com.dortevia.icannetzero.R;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.LineChart;

import org.junit.Test;

import java.util.List;

import standin.cloud.State;

public class GroupTest extends HomeTestBase {

    @Test
    public void createAGroupAndPickItsMembers() {
        HomeRootViewActivity home = logInAsDemo();
        click(home.findViewById(R.id.about_imgView));
        MoreMenuActivity more = follow(home, MoreMenuActivity.class);
        clickText(more, "Create Group");
        GroupNameSettingActivity name = follow(more, GroupNameSettingActivity.class);
        EditText field = name.findViewById(R.id.group_name_dev_editText);
        type(field, "C");
        click(name.findViewById(R.id.group_name_save_textView));
        // A one-character name breaks the 2 to 12 character rule, so the save leaves the rule as
        // the field's error and the screen stays open.
        assertEquals("Please enter 2~12 digits group name(0-9,a~z,A-Z,.)", field.getError().toString());
        // Seven characters made of letters, a dot and a digit pass the same rule.
        type(field, "Cabin.2");
        click(name.findViewById(R.id.group_name_save_textView));
        // Confirming with Add creates the group in the cloud state and moves on to picking its
        // members.
        clickText(name, "Add");
        State.Group group = cloud.state.groups.get(2);
        assertEquals("Cabin.2", group.name);

        GroupEditMemberActivity edit = follow(name, GroupEditMemberActivity.class);
        RecyclerView list = edit.findViewById(R.id.group_edit_member_list_recyclerview);
        // The adapter fills once the device list loads; three rows means every demo device is
        // offered.
        waitUntil("the devices", () -> list.getAdapter().getItemCount() == 3);
        type(edit.findViewById(R.id.group_editet_search), "AC-2D");
        // Once the search has filtered the list, row 0 is the cabin device, which is the one
        // member the assertion expects.
        click(row(list, 0));
        click(edit.findViewById(R.id.bt_submit));
        follow(edit, HomeRootViewActivity.class);
        // The Group read before the edit is checked again, so the submit must change that same
        // object's device list.
        assertEquals(List.of(CABIN_SN), group.devices);
    }

    @Test
    public void aGroupLeftWithoutMembersShowsNoData() {
        HomeRootViewActivity home = logInAsDemo();
        click(home.findViewById(R.id.about_imgView));
        MoreMenuActivity more = follow(home, MoreMenuActivity.class);
        clickText(more, "Create Group");
        GroupNameSettingActivity name = follow(more, GroupNameSettingActivity.class);
        type(name.findViewById(R.id.group_name_dev_editText), "Empty");
        click(name.findViewById(R.id.group_name_save_textView));
        // Cancelling the prompt after the save finishes the name screen without picking members,
        // so the group is stored with no members.
        clickButton(name, "Cancel");
        assertTrue(name.isFinishing());

        // The home list shows the new group only after a refresh.
        click(home.findViewById(R.id.refresh_imgView));
        waitUntil("the new group", () -> names(home).contains("Empty"));
        click(row(home, "Empty"));
        GroupMainActivity group = follow(home, GroupMainActivity.class);
        RecyclerView cards = group.findViewById(R.id.group_device_recyclerview);
        // An empty group shows "--" for its SOC and one placeholder card, also named "--", instead
        // of an empty list.
        waitUntil("the empty status", () -> text(group, R.id.group_detail_soc_text).equals("--"));
        assertEquals(1, cards.getAdapter().getItemCount());
        assertEquals("--", text(row(cards, 0), R.id.group_device_name));
        click(row(cards, 0).findViewById(R.id.device_info_action_button));
        // The placeholder's action shows No Data, and the chart tab shows its own message with no
        // line series at all.
        waitForText(group, "No Data");
        click(group.findViewById(R.id.tab_group_chart));
        waitForText(group, "No data.");
        assertTrue(series((LineChart) group.findViewById(R.id.lc_chart)).isEmpty());
    }

    @Test
    public void groupShowsItsLiveStatusAndOpensAMember() {
        GroupMainActivity group = openGroup(logInAsDemo());
        RecyclerView cards = group.findViewById(R.id.group_device_recyclerview);
        // row(cards, 0) needs a bound view holder, so the wait checks for one along with the two
        // member cards.
        waitUntil("the member cards", () -> cards.getAdapter().getItemCount() == 2 && cards.findViewHolderForAdapterPosition(0) != null);
        assertEquals(HOME_SN, text(row(cards, 0), R.id.group_device_name));
        // Meter values are shown with two decimals and their unit, and the SOC is filled once live
        // data has arrived.
        assertEquals("60.00Hz", text(group, R.id.external_meter_data_frequency_value_textView));
        assertEquals("120.00V", text(group, R.id.external_meter_data_v1_voltage_value_textView));
        assertNotEquals("--", text(group, R.id.group_detail_soc_text));
        assertEquals("Home", text(group, R.id.group_detail_top_nav, R.id.nav_title));

        // Scrolling first binds row 1 so its button can be clicked; opening that card makes the
        // garage the current device.
        cards.scrollToPosition(1);
        click(row(cards, 1).findViewById(R.id.device_info_action_button));
        follow(group, DeviceDetailTypeNA0Activity.class);
        assertEquals(GARAGE_SN, CommonInsUtil.getCurrentDevSN());
    }

    @Test
    public void groupChartsToggleSeriesPickAYearAndGoFullScreen() throws Exception {
        GroupMainActivity group = openGroup(logInAsDemo());
        click(group.findViewById(R.id.tab_group_chart));
        LineChart line = group.findViewById(R.id.lc_chart);
        // The day view draws eight line series in this order, with a separate series for each of
        // the two PV inputs.
        waitUntil("the day chart", () -> series(line).equals(List.of("Load", "Solar", "Grid", "Battery", "Generator", "SOC", "PV1", "PV2")));
        assertNotEquals("--", text(group, R.id.dt_fpv, R.id.tv_today));

        // The solar icon and the PV2 label each hide one series; the other six keep their order.
        click(group.findViewById(R.id.im_solar));
        click(group.findViewById(R.id.tv_pv2));
        assertEquals(List.of("Load", "Grid", "Battery", "Generator", "SOC", "PV1"), series(line));

        click(group.findViewById(R.id.tv_date));
        // Choice 2 of the date chooser is the year view, a bar chart with a from and a to series
        // per source, each holding 12 entries.
        chooseDate(group.findViewById(R.id.date_choose), 2);
        BarChart bars = group.findViewById(R.id.bc_chart);
        waitUntil("the year's bars", () -> series(bars).equals(List.of("FromLoad", "ToLoad", "FromGrid", "ToGrid",
                "FromBattery", "ToBattery", "FromGenerator", "ToGenerator")));
        assertEquals(12, bars.getData().getDataSets().get(0).getEntryCount());

        click(group.findViewById(R.id.iv_full));
        GroupFullScreenChartsActivity full = follow(group, GroupFullScreenChartsActivity.class);
        BarChart fullBars = full.findViewById(R.id.bc_chart);
        // The full-screen chart loads on its own, so it is awaited before checking that it carries
        // the same 12 entries and date label.
        waitUntil("the year full screen", () -> fullBars.getData() != null && !series(fullBars).isEmpty());
        assertEquals(12, fullBars.getData().getDataSets().get(0).getEntryCount());
        assertEquals(text(group, R.id.tv_date), text(full, R.id.tv_date));
    }

    @Test
    public void renameTheGroupFromItsSettings() {
        GroupMainActivity group = openGroup(logInAsDemo());
        GroupSettingActivity settings = openSettings(group);
        clickText(settings, "Group Name");
        GroupNameSettingActivity name = follow(settings, GroupNameSettingActivity.class);
        EditText field = name.findViewById(R.id.group_name_dev_editText);
        // The name screen opened from settings starts with the current name filled in.
        assertEquals("Home", field.getText().toString());
        type(field, "Cottage");
        click(name.findViewById(R.id.group_name_save_textView));
        waitForText(name, "Success");
        // The rename reaches both the cloud state and the app's current group.
        assertEquals("Cottage", cloud.state.groups.get(1).name);
        assertEquals("Cottage", CommonInsUtil.getCurrentGroup().getName());
    }

    @Test
    public void viewAndEditTheMembersFromTheSettings() {
        GroupMainActivity group = openGroup(logInAsDemo());
        GroupSettingActivity settings = openSettings(group);
        clickText(settings, "Group Member");
        GroupMemberActivity members = follow(settings, GroupMemberActivity.class);
        RecyclerView shown = members.findViewById(R.id.group_member_list_recyclerview);
        // The adapter is null until the members load, so it is checked before the count; the
        // garage is the second member.
        waitUntil("the members", () -> shown.getAdapter() != null && shown.getAdapter().getItemCount() == 2);
        assertEquals(GARAGE_SN, text(row(shown, 1), R.id.device_name));

        click(((NavView) members.findViewById(R.id.group_member_top_nav)).getRightBtn());
        GroupEditMemberActivity edit = follow(members, GroupEditMemberActivity.class);
        RecyclerView list = edit.findViewById(R.id.group_edit_member_list_recyclerview);
        waitUntil("the devices", () -> list.getAdapter().getItemCount() == 3);
        // The cabin is in another time zone.
        click(row(list, 2));
        click(edit.findViewById(R.id.bt_submit));
        // With the cabin picked, the submit is refused and the cloud keeps the two old members.
        waitForText(edit, "Please select the same Time Zone for all the devices in this group.");
        assertEquals(List.of(HOME_SN, GARAGE_SN), cloud.state.groups.get(1).devices);
        idle(3000);

        // Clicking a row toggles it: the cabin and then the garage are unpicked, which leaves only
        // the home device.
        click(row(list, 2));
        click(row(list, 1));
        click(edit.findViewById(R.id.bt_submit));
        waitUntil("the new members", () -> cloud.state.groups.get(1).devices.equals(List.of(HOME_SN)));
    }

    @Test
    public void deleteTheGroup() {
        GroupMainActivity group = openGroup(logInAsDemo());
        GroupSettingActivity settings = openSettings(group);
        clickText(settings, "Delete Group");
        // Cancel on the confirmation keeps the group.
        clickText(settings, "Cancel");
        assertEquals(1, cloud.state.groups.size());
        clickText(settings, "Delete Group");
        clickButton(settings, "Delete");
        // Deleting returns to the home screen, where the list shows three entries and none of them
        // is named Home.
        HomeRootViewActivity home = follow(settings, HomeRootViewActivity.class);
        assertTrue(cloud.state.groups.isEmpty());
        waitUntil("the list without the group", () -> names(home).size() == 3 && !names(home).contains("Home"));
    }

    private GroupMainActivity openGroup(HomeRootViewActivity home) {
        // The home list holds a row titled with the group name; clicking it opens the group
        // screen.
        click(row(home, "Home"));
        return follow(home, GroupMainActivity.class);
    }

    private GroupSettingActivity openSettings(GroupMainActivity group) {
        // Settings open from the right button of the group screen's top bar.
        click(((NavView) group.findViewById(R.id.group_detail_top_nav)).getRightBtn());
        return follow(group, GroupSettingActivity.class);
    }
}
