/*
 * Drives the About screen through Robolectric, starting from a demo login. openAbout walks from
 * the home screen through the more menu, and openPhoneMenu taps the phone row to raise a bottom
 * menu that chooseMenuItem then taps into. One test checks the contact rows and that copying puts
 * the number on the clipboard. The other checks that Call hands the number to the dialler without
 * asking for any permission.
 */
package com.dortevia.application.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import com.dortevia.application.AppTestBase;
import com.dortevia.application.ui.more.MoreMenuActivity;
import com.dortevia.icannetzero.R;

import org.junit.Test;

public class AboutTest extends AppTestBase {

    private AboutActivity openAbout() {
        HomeRootViewActivity home = logInAsDemo();
        click(home.findViewById(R.id.about_imgView));
        MoreMenuActivity more = follow(home, MoreMenuActivity.class);
        clickText(more, "About");
        return follow(more, AboutActivity.class);
    }

    /** Taps an entry of the shown bottom menu, a list that takes an item tap only after a press on it. */
    private void chooseMenuItem(AboutActivity about, String text) {
        // The tap needs the view that is a direct child of the ListView, so the search starts from
        // the matched text and ends at the view the predicate accepts.
        View item = around(waitForText(about, text), view -> view.getParent() instanceof ListView);
        idle(1000);
        // getLeft, getTop, getWidth and getHeight are in the ListView's coordinates, so this taps
        // the centre of the item inside its parent list.
        tap((View) item.getParent(), item.getLeft() + item.getWidth() / 2f, item.getTop() + item.getHeight() / 2f);
        idle(500);
    }

    private void openPhoneMenu(AboutActivity about) {
        // Row 1 of the four contact rows is the phone row, whose tap opens the menu with Copy
        // Number and Call.
        click(row(about.findViewById(R.id.about_recyclerview), 1));
        waitForText(about, "Copy Number");
    }

    @Test
    public void aboutShowsTheContactsAndCopiesTheNumber() {
        AboutActivity about = openAbout();
        RecyclerView list = about.findViewById(R.id.about_recyclerview);
        assertEquals(4, list.getAdapter().getItemCount());
        waitForText(about, "1-800-555-0100");
        waitForText(about, "support@company.example");
        waitForText(about, "Home Energy 3.0.2_release");

        openPhoneMenu(about);
        chooseMenuItem(about, "Copy Number");
        waitForText(about, "Copied!");
        ClipboardManager clipboard = about.getSystemService(ClipboardManager.class);
        // Only the digits are copied, so the shown 1-800-555-0100 becomes 18005550100.
        assertEquals("18005550100", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void callOpensTheDiallerWithTheNumber() {
        AboutActivity about = openAbout();
        openPhoneMenu(about);
        chooseMenuItem(about, "Call");
        Intent dial = shadowOf(about).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:18005550100", dial.getDataString());
        // ACTION_DIAL only opens the dialler with the number filled in, so the screen asks for no
        // call permission first.
        assertNull(shadowOf(about).getLastRequestedPermission());
    }
}
