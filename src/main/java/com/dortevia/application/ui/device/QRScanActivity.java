/*
 * Scanning screen that reads a QR code either from the live camera or from a picture picked from
 * the gallery. The ZXing-based CaptureManager drives the camera view, and each lifecycle callback
 * is forwarded to it so the camera follows the activity. The gallery path decodes the chosen
 * image, halves its size and runs ML Kit QR detection. The first code found is returned to the
 * caller with result code 99 under "qrScanStr", and then the screen finishes. A button also opens
 * EnterSnActivity for typing a serial by hand.
 */
package com.dortevia.application.ui.device;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.ImageDecoder;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import com.google.android.gms.tasks.Task;
import com.google.mlkit.vision.barcode.BarcodeScannerOptions;
import com.google.mlkit.vision.barcode.BarcodeScanning;
import com.google.mlkit.vision.barcode.common.Barcode;
import com.google.mlkit.vision.common.InputImage;
import com.journeyapps.barcodescanner.CaptureManager;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;
import com.dortevia.application.ActivityCollectorManager;
import com.dortevia.application.BaseActivity;
import com.dortevia.application.customviews.NavView;
import com.dortevia.application.utils.UIHelp;
import com.dortevia.icannetzero.R;

import java.io.IOException;
import java.util.List;

/**
 * 扫码界面.
 */
public class QRScanActivity extends BaseActivity {

    private CaptureManager mCaptureManager;
    private DecoratedBarcodeView mBarcodeView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qr_scan);
        mBarcodeView = findViewById(R.id.custom_zxing_barcode_scanner);
        mCaptureManager = new CaptureManager(this, mBarcodeView);
        // Scan options come from the launching intent, and saved state is restored before decode()
        // starts reading the camera preview.
        mCaptureManager.initializeFromIntent(getIntent(), savedInstanceState);
        mCaptureManager.decode();
        NavView transparentNavView = findViewById(R.id.scan_top_nav);
        transparentNavView.getBackBtn().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The capture manager is released before jumping straight back to the root
                // activity, rather than only finishing this screen.
                mCaptureManager.onDestroy();
                ActivityCollectorManager.backToRootActivity();
            }
        });
        transparentNavView.getrLeftBtn().setVisibility(View.GONE);
        transparentNavView.getRightBtn().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent photoPickerIntent = new Intent(Intent.ACTION_PICK);
                //打开相册选择图片
                photoPickerIntent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                // The chosen image comes back through mStartForResult, not onActivityResult.
                mStartForResult.launch(photoPickerIntent);
            }
        });
        TextView enterSnTextView =findViewById(R.id.qrscan_enterSn_btn);
        enterSnTextView.setOnClickListener(v -> {
            startActivity(new Intent(QRScanActivity.this,EnterSnActivity.class));
        });
    }


    /**
     * Registration happens in a field initializer so it is done before the activity starts, as
     * androidx requires for result launchers.
     */
    private ActivityResultLauncher<Intent> mStartForResult = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
        // A cancelled pick or any other result code is ignored with no message.
        if (result.getResultCode() == Activity.RESULT_OK) {
            imageScanResult(result);
        }
    });

    /**
     * 点击"相册",选择二维码图片识别
     */
    private void imageScanResult(ActivityResult result) {
        Bitmap bitmap = null;
        Intent data = result.getData();
        if (data != null) {
            Uri uri = data.getData();
            Log.i("从相册返回图片路径" + getLocalClassName(), "Uri:" + uri);
            try {
                // API 28 and up decode through ImageDecoder; older versions fall back to
                // MediaStore.getBitmap.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    ImageDecoder.Source source = ImageDecoder.createSource(getContentResolver(), uri);
                    bitmap = ImageDecoder.decodeBitmap(source);
                } else {
                    bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), data.getData());
                }
            } catch (IOException e) {
                // On a read error the bitmap stays null, so nothing further happens and no toast
                // is shown.
                e.printStackTrace();
            }
            if (bitmap != null) {//识别图片
                // The image is scaled to half width and height before the full-size bitmap is
                // recycled, e.g. 4000x3000 becomes 2000x1500; integer division rounds odd sizes
                // down.
                Bitmap bitmap1 = new UIHelp().zoomBitmap(bitmap, bitmap.getWidth() / 2, bitmap.getHeight() / 2);
                bitmap.recycle();
                // Only QR codes are detected; other barcode formats in the image are ignored.
                BarcodeScannerOptions options = new BarcodeScannerOptions.Builder().setBarcodeFormats(Barcode.FORMAT_QR_CODE).build();
                InputImage image = InputImage.fromBitmap(bitmap1, 0);
                Task<List<Barcode>> task = BarcodeScanning.getClient(options).process(image);
                task.addOnSuccessListener(barcodes -> {
                    // When several codes are found, only the first one's raw value is used.
                    if (barcodes.size() > 0) {
                        Log.i("从相册返回图片识别：", "二维码:" + barcodes.get(0).getRawValue());
                        // The caller reads result code 99 and the "qrScanStr" extra; the class set
                        // on this intent plays no part in delivering it.
                        setResult(99, new Intent(QRScanActivity.this, QRScanActivity.class).putExtra("qrScanStr", barcodes.get(0).getRawValue()));
                        finish();
                    } else {
                        showToastLong("The current album picture does not scan out the QR code information, please try another picture");
                    }
                });
                // A detection failure shows the same message as an image with no QR code.
                task.addOnFailureListener(e -> {
                    showToastLong("The current album picture does not scan out the QR code information, please try another picture");
                });


            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

    }

    @Override
    protected void onResume() {
        super.onResume();
        // The camera is resumed and paused together with the activity.
        mCaptureManager.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mCaptureManager.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mCaptureManager.onDestroy();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Scanner state is saved here so initializeFromIntent can restore it on re-creation.
        mCaptureManager.onSaveInstanceState(outState);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The barcode view gets each key first, and the activity handles it only if the view does
        // not consume it.
        return mBarcodeView.onKeyDown(keyCode, event) || super.onKeyDown(keyCode, event);
    }


}
