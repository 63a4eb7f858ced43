package com.dortevia.application.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.view.View;

import com.dortevia.application.AppTestBase;
import com.dortevia.application.ui.HomeRootViewActivity;
import com.dortevia.icannetzero.R;

import org.junit.Test;

/**
 * The cloud transport with plain JSON bodies ("HTTP" preference 0). HttpRequestUtil reads the
 * preference once, when it is first used, so this class runs in a test JVM of its own (pom.xml).
 */
public class PlainTransportTest extends AppTestBase {

    @Override
    protected int transport() {
        // 0 selects plain JSON bodies in place of the default transport.
        return 0;
    }

    @Test
    public void logInListAndDeleteWithPlainBodies() {
        HomeRootViewActivity home = logInAsDemo();
        // Climbs from the device name to the list row that holds that row's delete button.
        View row = around(waitForText(home, "Cabin NetZero"), view -> view.findViewById(R.id.delecte_btn) != null);
        click(row.findViewById(R.id.delecte_btn));
        clickText(home, "Delete");
        waitUntil("the device gone from the list", () -> findText(home, "Cabin NetZero") == null);
        // Deleting unbinds rather than removes: the device record stays in the cloud with an empty
        // owner.
        assertEquals("", cloud.state.devices.get(CABIN_SN).owner);
        assertNull(findText(home, "Cabin NetZero"));
    }
}
