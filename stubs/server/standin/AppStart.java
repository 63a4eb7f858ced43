/*
 * The app's host for the start command: Robolectric stands in for the phone. It starts the cloud
 * stand-in, points the app's settings at it and at the device stand-in (stubs/device-netns.sh),
 * taps the launcher (WelcomeActivity) and then lets the app's own code go on: each screen the app
 * starts is opened in turn. The screen in front is printed and saved as target/screen.png.
 */
package standin;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.view.View;

import org.robolectric.RuntimeEnvironment;

import com.dortevia.application.WelcomeActivity;
import com.dortevia.application.network.PomURI;
import com.dortevia.application.network.TCPRequest;
import com.dortevia.application.network.UDPRequestUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.net.InetAddress;
import java.time.Duration;

import standin.cloud.CloudStandIn;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
public class AppStart {

    @Test
    public void start() throws Exception {
        CloudStandIn cloud = CloudStandIn.start(Integer.getInteger("cloud.port", 0));
        PomURI.BASE_URL = cloud.baseUrl();
        // The phone's Wi-Fi is the app side of the veth pair to the device's network namespace.
        WifiManager wifi = RuntimeEnvironment.getApplication().getSystemService(WifiManager.class);
        WifiInfo info = wifi.getConnectionInfo();
        shadowOf(info).setInetAddress(InetAddress.getByName("10.77.0.1"));
        shadowOf(wifi).setConnectionInfo(info);
        UDPRequestUtil.INSTANCE.setBroadcastHost("10.77.0.2");
        TCPRequest.Companion.setTCPHOST("10.77.0.2");

        Activity front = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        for (long waited = 0; waited < 10000; waited += 100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Intent next = shadowOf(front).getNextStartedActivity();
            if (next != null) {
                Class<? extends Activity> screen = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
                front = Robolectric.buildActivity(screen, next).setup().get();
                waited = 0;
            }
        }
        System.out.println("In front: " + front.getClass().getName() + " (cloud stand-in at " + cloud.baseUrl() + ")");
        View decor = front.getWindow().getDecorView();
        Bitmap screen = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(screen));
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            screen.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        cloud.stop();
    }
}
