/*
 * Tests the push-message service. A new token is stored in SharedPreferencesUtil and later sent to
 * the fake cloud at login. An incoming message becomes a notification whose tap opens login before
 * sign-in and home after it. The helpers build a RemoteMessage from raw bundle keys, read back the
 * posted notification, and find the activity its tap would start.
 */
package com.dortevia.application.firebase;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.os.Bundle;

import com.dortevia.application.AppTestBase;
import com.dortevia.application.ui.HomeRootViewActivity;
import com.dortevia.application.ui.authorization.LoginActivity;
import com.dortevia.application.utils.SharedPreferencesUtil;
import com.google.firebase.messaging.RemoteMessage;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class MyFirebaseMessageServiceTest extends AppTestBase {

    private static RemoteMessage pushed(String title, String body) {
        Bundle bundle = new Bundle();
        bundle.putString("from", "sender");
        // The "gcm.n." keys are the Firebase Messaging notification fields that the title and body
        // are read from.
        bundle.putString("gcm.n.e", "1");
        bundle.putString("gcm.n.title", title);
        bundle.putString("gcm.n.body", body);
        return new RemoteMessage(bundle);
    }

    private static Notification shown() {
        NotificationManager manager = RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class);
        // Reads the notification posted with id 0; the second test expects each new message to
        // replace it under that same id.
        return shadowOf(manager).getNotification(0);
    }

    private static String opens(Notification notification) {
        // The content PendingIntent's saved intent names the activity class that a tap would
        // start.
        return shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName();
    }

    @Test
    public void aNewTokenIsStoredAndSentAtLogIn() {
        MyFirebaseMessageService service = Robolectric.setupService(MyFirebaseMessageService.class);
        service.onNewToken("token-42");
        assertEquals("token-42", SharedPreferencesUtil.Companion.get().getFCMToken());
        logInAsDemo();
        // The fake cloud keeps push tokens per account, so the token must have been sent during
        // the demo login.
        assertEquals("token-42", cloud.state.pushTokens.get("demo@example.com"));
    }

    @Test
    public void aMessageShowsANotificationThatOpensLoginOrHome() {
        MyFirebaseMessageService service = Robolectric.setupService(MyFirebaseMessageService.class);
        follow(startApp(), LoginActivity.class);
        service.onMessageReceived(pushed("1001", "Battery is full"));
        // The pushed title "1001" shows as "ID:1001", so the service adds that prefix.
        assertEquals("ID:1001", shown().extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Battery is full", shown().extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertEquals(LoginActivity.class.getName(), opens(shown()));

        // After sign-in the same kind of message must open home instead of login.
        logInAsDemo();
        service.onMessageReceived(pushed("1002", "Grid is back"));
        assertEquals("Grid is back", shown().extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertEquals(HomeRootViewActivity.class.getName(), opens(shown()));
    }
}
