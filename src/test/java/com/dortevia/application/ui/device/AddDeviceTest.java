/*
 * Walks the add-device flow from the home screen. Typing a serial or scanning a QR code leads to
 * the add screen, whose online mode binds the device through a loading screen. The tests check the
 * cloud's device table, which screens finish, and the failure screen shown for a device that is
 * already bound. The camera test builds an NV21 frame holding a QR code and feeds it to the
 * scanner's camera by hand.
 */
package com.dortevia.application.ui.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.view.TextureView;
import android.widget.TextView;

import com.dortevia.application.AppTestBase;
import com.dortevia.application.customviews.NavView;
import com.dortevia.application.customviews.RxSelectBtnView;
import com.dortevia.application.ui.HomeRootViewActivity;
import com.dortevia.application.ui.setting.LoadFailedActivity;
import com.dortevia.application.ui.setting.LoadingActivity;
import com.dortevia.icannetzero.R;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.journeyapps.barcodescanner.BarcodeView;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;
import com.journeyapps.barcodescanner.camera.CameraInstance;
import com.journeyapps.barcodescanner.camera.CameraManager;

import org.junit.Test;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Method;
import java.util.Arrays;

public class AddDeviceTest extends AppTestBase {

    /** The add screen's second way, a device already online, and its Next button. */
    private LoadingActivity bindOnline(AddDeviceActivity add) {
        // The right half of the mode selector picks the device that is already online.
        click(((RxSelectBtnView) add.findViewById(R.id.comModel)).getRightTView());
        click(((NavView) add.findViewById(R.id.connected_mode_top_nav)).getrLeftBtn());
        return follow(add, LoadingActivity.class);
    }

    @Test
    public void typeTheSerialAndBindAnOnlineDevice() {
        phoneHasACamera();
        HomeRootViewActivity home = logInAsDemo();
        click(home.findViewById(R.id.iv_adddevice));
        AddDeviceActivity first = follow(home, AddDeviceActivity.class);
        // The add screen opens the scanner straight away, and manual serial entry is reached from
        // there.
        QRScanActivity scan = follow(first, QRScanActivity.class);
        click(scan.findViewById(R.id.qrscan_enterSn_btn));
        EnterSnActivity enter = follow(scan, EnterSnActivity.class);
        type(enter.findViewById(R.id.enter_dev_SN_editText), "AD-3E-4567-89-0123-45");
        click(enter.findViewById(R.id.enter_dev_sn_submit_btn));
        // An unknown serial is refused with a toast; its text, trailing space included, must
        // match.
        assertEquals("Device does not exist. Please retry. ", ShadowToast.getTextOfLatestToast());
        type(enter.findViewById(R.id.enter_dev_SN_editText), NEW_SN);
        click(enter.findViewById(R.id.enter_dev_sn_submit_btn));
        AddDeviceActivity add = follow(enter, AddDeviceActivity.class);
        assertTrue(((TextView) add.findViewById(R.id.addDev_descripe_textView)).getText().toString().contains(NEW_SN));

        LoadingActivity loading = bindOnline(add);
        // Binding sets the device's owner in the cloud to the logged-in account.
        waitUntil("the binding", () -> cloud.state.devices.get(NEW_SN).owner.equals("demo@example.com"));
        waitUntil("the way back home", loading::isFinishing);
        // The whole add chain finishes and home stays, so the new device appears only after a
        // refresh and a search.
        assertTrue(add.isFinishing() && enter.isFinishing() && scan.isFinishing());
        assertFalse(home.isFinishing());
        click(home.findViewById(R.id.refresh_imgView));
        type(home.findViewById(R.id.et_search), "New");
        waitForText(home, "New Unit");
    }

    @Test
    public void aDeviceAddedBeforeFailsWithTheReasonAndCanBeRetried() {
        // HOME_SN is already on the demo account, so binding it fails.
        AddDeviceActivity add = typeSerial(logInAsDemo(), HOME_SN);
        LoadingActivity loading = bindOnline(add);
        LoadFailedActivity failed = follow(loading, LoadFailedActivity.class);
        waitForText(failed, "This device has been added already.");
        click(failed.findViewById(R.id.fail_btn));
        // Retrying closes the failure and loading screens and leaves the add screen open.
        assertTrue(failed.isFinishing() && loading.isFinishing());
        assertFalse(add.isFinishing());
    }

    /** A 320x240 camera frame (NV21) showing the QR code of this text in its middle. */
    private static byte[] cameraFrameOf(String text) throws Exception {
        // The code is 160 by 160 pixels.
        BitMatrix code = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 160, 160);
        // NV21 holds a full luma plane of 320*240 = 76800 bytes, then interleaved chroma at half
        // that, 38400, for 115200 in all.
        byte[] frame = new byte[320 * 240 * 3 / 2];
        // 128 is neutral chroma, so the frame has no colour; the loop below overwrites the luma
        // plane.
        Arrays.fill(frame, (byte) 128);
        for (int y = 0; y < 240; y++) {
            for (int x = 0; x < 320; x++) {
                // The code sits at offset (80, 40), which centres 160 pixels in 320 by 240: (320 −
                // 160) / 2 = 80 and (240 − 160) / 2 = 40.
                boolean dark = x >= 80 && x < 240 && y >= 40 && y < 200 && code.get(x - 80, y - 40);
                // 16 and 235 are the darkest and brightest video-range luma values.
                frame[y * 320 + x] = (byte) (dark ? 16 : 235);
            }
        }
        return frame;
    }

    @Test
    public void scanTheDevicesQrCodeWithTheCamera() throws Exception {
        phoneHasACamera();
        // Gives any sound the scanner plays a media info, so the shadow media player can load it.
        ShadowMediaPlayer.setMediaInfoProvider(beep -> new ShadowMediaPlayer.MediaInfo());
        HomeRootViewActivity home = logInAsDemo();
        click(home.findViewById(R.id.iv_adddevice));
        AddDeviceActivity add = follow(home, AddDeviceActivity.class);
        QRScanActivity scan = follow(add, QRScanActivity.class);

        // The nav bar's right button asks for a picture from the gallery.
        click(((NavView) scan.findViewById(R.id.scan_top_nav)).getRightBtn());
        Intent album = shadowOf(scan).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, album.getAction());
        assertEquals("image/*", album.getType());

        BarcodeView camera = ((DecoratedBarcodeView) scan.findViewById(R.id.custom_zxing_barcode_scanner)).getBarcodeView();
        waitUntil("the camera", () -> camera.getCameraInstance().isOpen() && camera.getPreviewFramingRect() != null);
        TextureView preview = (TextureView) camera.getChildAt(0);
        SurfaceTexture surface = new SurfaceTexture(false);
        preview.setSurfaceTexture(surface);
        // The test hands the preview a surface texture and calls its listener itself, so the
        // camera preview can start.
        preview.getSurfaceTextureListener().onSurfaceTextureAvailable(surface, camera.getWidth(), camera.getHeight());
        waitUntil("the preview", camera::isPreviewActive);
        // getCameraManager is private, so reflection is used to reach the Camera the scanner
        // opened.
        Method manager = CameraInstance.class.getDeclaredMethod("getCameraManager");
        manager.setAccessible(true);
        Camera lens = ((CameraManager) manager.invoke(camera.getCameraInstance())).getCamera();
        byte[] frame = cameraFrameOf(NEW_SN);
        // The same frame is fed in again on each check until the scanner reads it and finishes.
        waitUntil("the code to be read", () -> {
            shadowOf(lens).invokePreviewCallback(frame);
            return scan.isFinishing();
        });
        assertEquals(Activity.RESULT_OK, shadowOf(scan).getResultCode());

        // The scan result is handed to the add screen by hand, and the screen then shows the
        // scanned serial.
        shadowOf(add).receiveResult(scan.getIntent(), shadowOf(scan).getResultCode(), shadowOf(scan).getResultIntent());
        assertTrue(((TextView) add.findViewById(R.id.addDev_descripe_textView)).getText().toString().contains(NEW_SN));
    }
}
