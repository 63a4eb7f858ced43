/*
 * Reads the More menu's row titles for a signed-in user and for one who skipped login, and checks
 * the account deletion flow. Deletion asks first: Cancel starts nothing, and OK starts a view
 * intent for a web page.
 */
package com.dortevia.application.ui.more;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dortevia.application.AppTestBase;
import com.dortevia.application.ui.HomeRootViewActivity;
import com.dortevia.application.ui.authorization.LoginActivity;
import com.dortevia.icannetzero.R;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

public class MoreMenuTest extends AppTestBase {

    private MoreMenuActivity openMore(HomeRootViewActivity home) {
        click(home.findViewById(R.id.about_imgView));
        return follow(home, MoreMenuActivity.class);
    }

    /**
     * Titles are read in adapter order, so the order of the list is part of every assertion; row
     * must yield a bound view for each position.
     */
    private List<String> rows(MoreMenuActivity more) {
        RecyclerView list = more.findViewById(R.id.more_menu_recyclerview);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            titles.add(((TextView) row(list, i).findViewById(R.id.set_sigle_line_bottom_name_textView)).getText().toString());
        }
        return titles;
    }

    @Test
    public void signedInTheMenuHasEveryRow() {
        MoreMenuActivity more = openMore(logInAsDemo());
        assertEquals(List.of("Notification", "Create Group", "Feedback", "Delete Account", "About"), rows(more));
    }

    @Test
    public void withoutAnAccountTheMenuHasNoCloudRows() {
        LoginActivity login = follow(startApp(), LoginActivity.class);
        // login_notnet enters the home screen without an account, which drops Create Group and
        // Feedback from the menu.
        click(login.findViewById(R.id.login_notnet));
        MoreMenuActivity more = openMore(follow(login, HomeRootViewActivity.class));
        assertEquals(List.of("Notification", "Delete Account", "About"), rows(more));
    }

    @Test
    public void requestAccountDeletionOpensTheBrowserPage() {
        MoreMenuActivity more = openMore(logInAsDemo());
        clickText(more, "Delete Account");
        waitForText(more, "This cannot be undone");
        clickText(more, "Cancel");
        // Idling lets anything the Cancel might start run before the check that no activity was
        // started.
        idle(500);
        assertNull(shadowOf(more).getNextStartedActivity());

        clickText(more, "Delete Account");
        clickText(more, "OK");
        // OK starts an ACTION_VIEW intent on the account deletion page, which the test checks by
        // its action and its data.
        Intent browser = shadowOf(more).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("https://oss.app.example/indexcancel/login", browser.getDataString());
    }
}
