package com.dortevia.application.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.dortevia.application.AppTestBase;
import com.dortevia.application.ui.HomeRootViewActivity;

import org.junit.Test;

/**
 * The cloud transport with plain JSON bodies ("HTTP" preference 0). HttpRequestUtil reads the
 * preference once, when it is first used, so this class runs in a test JVM of its own (pom.xml).
 */
public class PlainTransportTest extends AppTestBase {

    @Override
    protected int transport() {
        return 0;
    }

    @Test
    public void logInListAndDeleteWithPlainBodies() throws Exception {
        HomeRootViewActivity home = logInAsDemo();
        java.lang.reflect.Field serviceType = HttpRequestUtil.class.getDeclaredField("serviceType");
        serviceType.setAccessible(true);
        assertEquals("the plain transport is in use", 0, serviceType.getInt(null));
        clickDeleteOf(home, "Cabin NetZero");
        clickText(home, "Delete");
        waitUntil("the device gone from the list", () -> findText(home, "Cabin NetZero") == null);
        assertEquals("", cloud.state.devices.get("AC-2D-3456-78-9012-345").owner);
        assertNull(findText(home, "Cabin NetZero"));
    }

    private void clickDeleteOf(HomeRootViewActivity home, String name) {
        android.view.View row = waitForText(home, name);
        while (row.findViewById(com.dortevia.icannetzero.R.id.delecte_btn) == null) {
            row = (android.view.View) row.getParent();
        }
        click(row.findViewById(com.dortevia.icannetzero.R.id.delecte_btn));
    }
}
