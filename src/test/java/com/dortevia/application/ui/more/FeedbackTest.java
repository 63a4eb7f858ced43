/*
 * Sends feedback from the More menu and checks what reaches the cloud state. An empty message is
 * refused and nothing is stored. A typed message is stored with the account's email, and the
 * screen closes. A send made after the session is gone is refused with a login prompt.
 */
package com.dortevia.application.ui.more;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.dortevia.application.AppTestBase;
import com.dortevia.application.ui.HomeRootViewActivity;
import com.dortevia.icannetzero.R;

import org.junit.Test;

public class FeedbackTest extends AppTestBase {

    /**
     * Each test logs in anew and walks from the home screen through the More menu.
     */
    private FeedbackActivity openFeedback() {
        HomeRootViewActivity home = logInAsDemo();
        click(home.findViewById(R.id.about_imgView));
        MoreMenuActivity more = follow(home, MoreMenuActivity.class);
        clickText(more, "Feedback");
        return follow(more, FeedbackActivity.class);
    }

    @Test
    public void sendFeedback() {
        FeedbackActivity feedback = openFeedback();
        click(feedback.findViewById(R.id.config_save_btn));
        waitForText(feedback, "Please enter your feedback");
        assertTrue(cloud.state.feedback.isEmpty());

        type(feedback.findViewById(R.id.et_feedback), "The chart needs a week view.");
        click(feedback.findViewById(R.id.config_save_btn));
        waitForText(feedback, "Thanks for your feedback!");
        waitUntil("the screen to close", feedback::isFinishing);
        assertEquals("The chart needs a week view.", cloud.state.feedback.get(0).text);
        assertEquals("demo@example.com", cloud.state.feedback.get(0).email);
    }

    @Test
    public void anExpiredSessionIsReported() {
        FeedbackActivity feedback = openFeedback();
        // Sessions are cleared after the screen is open, so the app still sends with a session the
        // cloud no longer knows.
        cloud.state.sessions.clear();
        type(feedback.findViewById(R.id.et_feedback), "Hello");
        click(feedback.findViewById(R.id.config_save_btn));
        waitForText(feedback, "Please login first.");
        assertTrue(cloud.state.feedback.isEmpty());
    }
}
