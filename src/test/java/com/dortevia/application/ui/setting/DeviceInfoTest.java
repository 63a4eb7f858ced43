/*
 * Checks the device information screen and its name and time zone editors against the cloud's
 * device record, and the time zone also against a device in local mode. Each test reaches the
 * editors through the settings menu and the information screen, then opens them again after a save
 * to read the stored value back. The Robolectric qualifier runs the class on a screen 1600 dp
 * tall. The private choose helper works the shared time-zone picker view, either turning its zone
 * wheel or typing a city filter, then confirms.
 */
package com.dortevia.application.ui.setting;

import static org.junit.Assert.assertEquals;

import android.content.ClipboardManager;
import android.content.Context;
import android.widget.TextView;

import com.dortevia.application.AppTestBase;
import com.dortevia.application.customviews.NewTimeZoneView;
import com.dortevia.icannetzero.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import ando.widget.wheelview.WheelView;

/** Device information, rename, time zone / location. */
@Config(qualifiers = "h1600dp")
public class DeviceInfoTest extends AppTestBase {

    @Test
    public void deviceInformationCopiesALongPressedValue() {
        DeviceBaseInformationActivity info = open(settingsOf(logInAsDemo(), "Home NetZero"), "Device Information", DeviceBaseInformationActivity.class);
        // Waiting for the zone label gives the screen time to load the device details before the
        // name row is read.
        waitForText(info, "Los Angeles (UTC-08:00)");
        assertEquals("Home NetZero", beside(info, "Name", R.id.dev_info_value_textView));
        // A long press on the serial number copies it, so the first clipboard item must equal
        // HOME_SN and a confirmation text must appear.
        longClickText(info, HOME_SN);
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(HOME_SN, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        waitForText(info, "SN Copied successfully");
    }

    @Test
    public void renameTheDevice() {
        SettingRootViewActivity menu = settingsOf(logInAsDemo(), "Home NetZero");
        DeviceNameEditActivity edit = open(open(menu, "Device Information", DeviceBaseInformationActivity.class), "Name", DeviceNameEditActivity.class);
        TextView name = edit.findViewById(R.id.name_edit_text);
        // An empty name is submitted first and must be refused with a prompt; only then is a real
        // name typed.
        type(name, "");
        click(edit.findViewById(R.id.tv_submit));
        waitForText(edit, "Please enter Name.");
        type(name, "Attic Unit");
        click(edit.findViewById(R.id.tv_submit));
        // The rename is checked in the cloud record first, and the name on a freshly opened
        // information screen last.
        waitUntil("the new name in the cloud", () -> homeInCloud().name.equals("Attic Unit"));
        waitUntil("the screen to close after its tip", edit::isFinishing);
        waitForText(open(menu, "Device Information", DeviceBaseInformationActivity.class), "Attic Unit");
    }

    @Test
    public void setTheTimeZone() throws Exception {
        SettingRootViewActivity menu = settingsOf(logInAsDemo(), "Home NetZero");
        NewTimeZoneActivity zone = open(open(menu, "Device Information", DeviceBaseInformationActivity.class), "Time Zone", NewTimeZoneActivity.class);
        waitForText(zone, "Los Angeles (UTC-08:00)");
        // With a zone and no filter, choose turns the zone wheel to Asia.
        choose(zone, R.id.tz_zone_value_btn, "Asia", null);
        // A new zone clears the city: saving now asks for one.
        click(zone.findViewById(R.id.tv_submit));
        waitForText(zone, "Please confirm your city");
        // Filtering the city list by Tokyo and confirming sets the city; the cloud then stores
        // Location as Asia/Tokyo and the reopened editor labels it Tokyo (UTC+09:00).
        choose(zone, R.id.tz_city_value_btn, null, "Tokyo");
        click(zone.findViewById(R.id.tv_submit));
        waitUntil("the location in the cloud", () -> "Asia/Tokyo".equals(homeInCloud().config.get("Location")));
        waitForText(open(open(menu, "Device Information", DeviceBaseInformationActivity.class), "Time Zone", NewTimeZoneActivity.class),
                "Tokyo (UTC+09:00)");
    }

    @Test
    public void informationAndTimeZoneOfTheDeviceInLocalMode() throws Exception {
        DeviceBaseInformationActivity info = open(settingsOf(localHome(), "Home NetZero"), "Device Information", DeviceBaseInformationActivity.class);
        waitForText(info, HOME_SN);
        assertEquals("Home NetZero", beside(info, "Name", R.id.dev_info_value_textView));
        NewTimeZoneActivity zone = open(info, "Time Zone", NewTimeZoneActivity.class);
        waitUntil("the device's zone", () -> ((TextView) zone.findViewById(R.id.tz_city_value_btn)).length() > 0);
        // The city alternates between Denver and Chicago based on what the device reports, so the
        // value saved differs from the one loaded and the readback shows the save.
        String city = ((TextView) zone.findViewById(R.id.tz_city_value_btn)).getText().toString().startsWith("Denver") ? "Chicago" : "Denver";
        choose(zone, R.id.tz_city_value_btn, null, city);
        click(zone.findViewById(R.id.tv_submit));
        waitForText(zone, "Success");
        waitForText(open(info, "Time Zone", NewTimeZoneActivity.class), city);
    }

    /** Opens the zone or city picker, turns it to a zone or filters the cities, and confirms. */
    private void choose(NewTimeZoneActivity screen, int button, String zone, String cityFilter) throws Exception {
        click(screen.findViewById(button));
        NewTimeZoneView picker = screen.findViewById(R.id.timezone_picker_view);
        if (zone != null) {
            pick(picker.<WheelView>findViewById(R.id.wv_timezone_picker), zone);
        } else {
            // With zone null, cityFilter is typed into the picker's edit field instead; callers
            // pass exactly one of the two.
            type(picker.findViewById(R.id.et_timezone_editText), cityFilter);
        }
        click(picker.findViewById(R.id.tv_sure));
        idle(100);
    }
}
