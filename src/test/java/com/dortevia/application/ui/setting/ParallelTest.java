/*
 * Checks that the parallel operation screen saves its settings and shows them again, once against
 * the cloud and once against the device in local mode. Both tests go through saveAndReopen, which
 * returns the communication address it chose. The cloud test then reads the home's stored config
 * and arm registers. Last, it edits that config in place and opens the screen again to see the
 * status line follow the new values.
 */
package com.dortevia.application.ui.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.dortevia.application.AppTestBase;
import com.dortevia.icannetzero.R;

import org.junit.Test;

import java.util.Map;

/** A unit in wired parallel operation, as a secondary with its address and the number of units. */
public class ParallelTest extends AppTestBase {

    /**
     * Choosing "Secondary" and "Wire" is stored as Role 1 and ParallelWired 2, and the total and
     * the address go into registers 56 and 57 under arm key 73.
     */
    @Test
    public void savedInTheCloudAndReadBack() throws Exception {
        SettingRootViewActivity menu = settingsOf(logInAsDemo(), "Home NetZero");
        String address = saveAndReopen(menu);
        Map<String, Object> config = homeInCloud().config;
        assertEquals(1, number(config.get("Role")));
        assertEquals(2, number(config.get("ParallelWired")));
        assertEquals(9, number(homeInCloud().arm.get("73").get("56")));
        assertEquals(Integer.parseInt(address), number(homeInCloud().arm.get("73").get("57")));
        // The screen shows a primary its parallel status, which follows the stored settings (here a wireless primary's).
        config.put("Role", 2);
        config.put("ParallelWired", 1);
        // The status label uses a full-width colon, so the expected text must keep that exact
        // character.
        waitForText(open(menu, "Parallel Operation", MergeDeviceActivity.class), "Parallel Status：1");
    }

    @Test
    public void savedOnTheDeviceAndReadBack() throws Exception {
        // Local mode has no cloud record to inspect, so only the screen's own round trip is
        // checked.
        saveAndReopen(settingsOf(localHome(), "Home NetZero"));
    }

    /**
     * Turns parallel operation on as a wired secondary, picks an address above the total, is
     * refused, picks nine units and saves; the screen opened again shows the settings.
     */
    private String saveAndReopen(SettingRootViewActivity menu) throws ReflectiveOperationException {
        MergeDeviceActivity screen = open(menu, "Parallel Operation", MergeDeviceActivity.class);
        // The total reads "--" until the device's values arrive, and the address picked below
        // depends on the loaded values.
        waitUntil("the registers", () -> !info(screen, R.id.cv_total_quantity).equals("--"));
        // The switch is flipped only when it is off, so a run that finds it already on does not
        // turn it off.
        if (!toggle(screen, R.id.tl_enable).isChecked()) {
            flip(screen, R.id.tl_enable);
        }
        click(screen.findViewById(R.id.cv_controlModel));
        choose(screen, R.id.control_mode_chooseView, 0);
        click(screen.findViewById(R.id.cv_comm_model));
        choose(screen, R.id.comm_mode_chooseView, 0);
        String address = other(info(screen, R.id.cv_comm_address), "5", "6");
        click(screen.findViewById(R.id.cv_comm_address));
        // The entry index is the address minus two, so address 5 is entry 3.
        choose(screen, R.id.comm_address_chooseView, Integer.parseInt(address) - 2);
        click(screen.findViewById(R.id.cv_total_quantity));
        choose(screen, R.id.total_quantity_chooseView, Integer.parseInt(address) - 3);
        click(screen.findViewById(R.id.config_save_btn));
        waitForText(screen, "'total Quantity' must be greater than or equal to the set value of 'COMM Address'");
        click(screen.findViewById(R.id.cv_total_quantity));
        // Index 7 gives a total of 9, which is not below either possible address, so this save
        // succeeds.
        choose(screen, R.id.total_quantity_chooseView, 7);
        click(screen.findViewById(R.id.config_save_btn));
        waitForText(screen, "Success");
        // The screen is closed so that the next open builds a new one that reads the saved values.
        screen.finish();

        MergeDeviceActivity again = open(menu, "Parallel Operation", MergeDeviceActivity.class);
        waitUntil("the saved total", () -> info(again, R.id.cv_total_quantity).equals("9"));
        assertTrue(toggle(again, R.id.tl_enable).isChecked());
        assertEquals("Secondary", info(again, R.id.cv_controlModel));
        assertEquals("Wire", info(again, R.id.cv_comm_model));
        assertEquals(address, info(again, R.id.cv_comm_address));
        return address;
    }
}
