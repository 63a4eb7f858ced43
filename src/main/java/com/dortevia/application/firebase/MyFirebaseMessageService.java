/*
 * Handles Firebase Cloud Messaging events. Incoming data and notification payloads are logged and
 * shown as TipDialog popups, and a notification with a non-null body is also posted as a system
 * notification. Tokens from onNewToken and tokens fetched on demand by getToken_2 are both stored
 * through SharedPreferencesUtil.saveFCMToken. Tapping the posted notification opens
 * HomeRootViewActivity when CommonInsUtil reports a logged-in state, and LoginActivity otherwise.
 */
package com.dortevia.application.firebase;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.kongzue.dialogx.dialogs.TipDialog;
import com.kongzue.dialogx.dialogs.WaitDialog;
import com.dortevia.application.ui.HomeRootViewActivity;
import com.dortevia.application.ui.authorization.LoginActivity;
import com.dortevia.application.utils.CommonInsUtil;
import com.dortevia.application.utils.SharedPreferencesUtil;
import com.dortevia.icannetzero.R;

public class MyFirebaseMessageService extends FirebaseMessagingService {

  private static final String TAG = "MyFirebaseMsgService";

  @Override
  public void onDeletedMessages() {
    super.onDeletedMessages();
  }

  /**
   * 收到服务器通知消息
   */
  @Override
  public void onMessageReceived(RemoteMessage remoteMessage) {
    Log.d(TAG, "From: " + remoteMessage.getFrom());

    // The data and notification parts are checked independently, so a message carrying both shows
    // two popups.
    if (remoteMessage.getData().size() > 0) {
      Log.d(TAG, "Message data payload: " + remoteMessage.getData());

      TipDialog.show("onMessageReceived Message data payload:" + remoteMessage.getData(),
          WaitDialog.TYPE.SUCCESS);

    }

    if (remoteMessage.getNotification() != null) {
      Log.d(TAG, "Message Notification Body: " + remoteMessage.getNotification().getBody());

      TipDialog.show("onMessageReceivedMessage Notification Body:"
          + remoteMessage.getNotification().getBody(), WaitDialog.TYPE.SUCCESS);

      String body = remoteMessage.getNotification().getBody();
      String title = remoteMessage.getNotification().getTitle();
      // Only the body is required; a null title still posts and shows as "ID:null" through string
      // concatenation.
      if(remoteMessage.getNotification().getBody() != null) {
        sendNotification(title, body);
      }
    }
  }

  /**
   * 当SDK生成或更新一个token时调用此方法
   */
  @Override
  public void onNewToken(String token) {
    // Only the arrival of a token is logged, not its value.
    Log.d(TAG, "Refreshed token received");

    sendRegistrationToServer(token);
  }

  /****
   * Fetches the current FCM registration token and saves it in the preferences.
   */
  public static void getToken_2(Context context) {

    // Returns at once; the listener runs when the task completes, and on failure it logs the
    // exception and nothing is saved.
    FirebaseMessaging.getInstance()
        .getToken()
        .addOnCompleteListener(new com.google.android.gms.tasks.OnCompleteListener<String>() {
          @Override
          public void onComplete(Task<String> task) {
            if (!task.isSuccessful()) {
              Log.w(TAG, "Fetching FCM registration token failed", task.getException());
              return;
            }

            // Get new FCM registration token
            String token = task.getResult();

            // Log
            Log.i(TAG, "getToken firbase token received");

            // save token in Preference
            SharedPreferencesUtil.Companion.get().saveFCMToken(token);
          }
        });
  }

  private void handleNow() {
    Log.d(TAG, "Short lived task is done.");
  }

  /**
   * 持久化服务器端token方法，请客户按需实现。
   */
  private void sendRegistrationToServer(String token) {
    // save token in Preference
    SharedPreferencesUtil.Companion.get().saveFCMToken(token);
  }

  private void sendNotification(String title, String messageBody) {
    Intent intent;

    // The target screen is chosen when the notification is built, not when it is tapped.
    if (CommonInsUtil.isIsLoginState()) {
      intent = new Intent(this, HomeRootViewActivity.class);
    } else {
      intent = new Intent(this, LoginActivity.class);
    }

    // If the target activity is already in the task, the activities above it are cleared so it
    // comes to the front.
    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
    // Request code 0 with an immutable flag; newer Android versions require PendingIntents to
    // state their mutability.
    PendingIntent pendingIntent = PendingIntent.getActivity(this, 0,
        intent, PendingIntent.FLAG_IMMUTABLE);
    String channelId = getString(R.string.default_notification_channel_id);

    Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

    Bitmap largeIcon =
        BitmapFactory.decodeResource(this.getResources(), R.mipmap.ic_launcher);//large icon

    NotificationCompat.Builder notificationBuilder =
        new NotificationCompat.Builder(this, channelId)
            .setSmallIcon(R.drawable.icon_notification_small)
            .setColor(getResources().getColor(R.color.logo_color))
            .setLargeIcon(largeIcon)//large icon
            .setContentTitle("ID:" + title)
            .setContentText(messageBody)
            .setAutoCancel(true)
            .setSound(defaultSoundUri)
            .setNumber(1)// 在APP的icon上显示的数字
            .setPriority(NotificationCompat.PRIORITY_DEFAULT)
            .setContentIntent(pendingIntent);

    NotificationManager notificationManager =
        (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

    // Since android Oreo notification channel is needed.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
      NotificationChannel channel = new NotificationChannel(channelId,
          "Notification Message",
          NotificationManager.IMPORTANCE_DEFAULT);
      notificationManager.createNotificationChannel(channel);
    }

    // A fixed id of 0 means each new notification replaces the previous one instead of stacking.
    notificationManager.notify(0 /* ID of notification */, notificationBuilder.build());
  }
}
