/*
 * Overlays a loading indicator on its host layout and, when loading ends, swaps it for a reload
 * image and message. show and showWithoutTimeOut make the indicator visible and arm a timeout on a
 * static Timer that every instance shares. hide cancels that timer and reveals the reload parts.
 * If the timeout fires while the indicator is still showing, it records a timeout message and
 * calls hide on the UI thread.
 */
package com.dortevia.application.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.dortevia.application.BaseActivity;
import com.dortevia.icannetzero.R;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.Timer;
import java.util.TimerTask;

public class LoadingView extends ConstraintLayout {

    private AVLoadingIndicatorView loadingIndicatorView;
    private View loadingBgView;
    private ImageView loadingReloadImage;
    private TextView loadingReloadMsg;
    private View loadingReloadView;
    /**
     * Static, so a show or hide call on one LoadingView also cancels the pending timeout of every
     * other instance.
     */
    private static Timer timerObj = new Timer();
    private String msgStr;

    /**
     * Once the views exist, shows the text, or the default failure string when the text is empty.
     * The timeout callbacks assign msgStr directly, which changes getMsgStr but not the shown
     * text.
     */
    public void setMsgStr(String msgStr) {
        this.msgStr = msgStr;
        if (this.loadingReloadMsg != null && !msgStr.isEmpty()) {
            this.loadingReloadMsg.setText(msgStr);
        } else if (this.loadingReloadMsg != null) {
            this.loadingReloadMsg.setText(R.string.fail_load_data_default);
        }
    }

    public String getMsgStr() {
        return msgStr;
    }

    public View getLoadingReloadView() { return loadingReloadView;    }
    @Override
    public void setVisibility(int visibility) {
        // hide runs after every visibility change, even to VISIBLE, so the indicator ends up
        // hidden and the shared timer is cancelled.
        super.setVisibility(visibility);
        hide();
    }

    public LoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.common_loading_merge, this, true);
        configLoadingView(context, attrs);
    }

    private void configLoadingView(Context context, AttributeSet attrs) {
        loadingIndicatorView = findViewById(R.id.loading_indicator_view);
        // Reorders the children so the indicator, reload image and message draw above the
        // background view.
        loadingIndicatorView.bringToFront();
        loadingBgView = findViewById(R.id.loading_bg_view);
        loadingReloadView = findViewById(R.id.loading_reload_view);
        loadingReloadImage = findViewById(R.id.loading_reload_image);
        loadingReloadImage.bringToFront();
        loadingReloadMsg = findViewById(R.id.loading_reload_msg);
        loadingReloadMsg.bringToFront();
    }

    public void show(BaseActivity context) {
        // A cancelled java.util.Timer rejects later schedule calls, so a new Timer is created
        // before each schedule.
        timerObj.cancel();
        timerObj = new Timer();
        timerObj.schedule(new TimerTask() {
            @Override
            public void run() {
                // TimerTask runs on the Timer's background thread, and views may only be changed
                // on the UI thread.
                context.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Acts only if loading is still shown once 15 * 1000 = 15000 ms have
                        // passed.
                        if (loadingIndicatorView.getVisibility() == View.VISIBLE) {
                            msgStr = "Request timed out, please try again.";
                            hide();
                        }
                    }
                });
            }
        }, 15*1000);

        loadingIndicatorView.setVisibility(View.VISIBLE);
        loadingReloadImage.setVisibility(View.INVISIBLE);
        loadingReloadMsg.setVisibility(View.INVISIBLE);
    }
    public void showWithoutTimeOut(BaseActivity context) {
        timerObj.cancel();
        timerObj = new Timer();
        // Same flow as show, but the delay is 50 * 1000 = 50000 ms.
        timerObj.schedule(new TimerTask() {
            @Override
            public void run() {
                context.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (loadingIndicatorView.getVisibility() == View.VISIBLE) {
                            msgStr = "Request timed out, please try again.";
                            hide();
                        }
                    }
                });
            }
        }, 50*1000);

        loadingIndicatorView.setVisibility(View.VISIBLE);
        loadingReloadImage.setVisibility(View.INVISIBLE);
        loadingReloadMsg.setVisibility(View.INVISIBLE);
    }
    public void hide() {
        timerObj.cancel();
        loadingIndicatorView.setVisibility(View.INVISIBLE);
        loadingReloadImage.setVisibility(View.VISIBLE);
        loadingReloadMsg.setVisibility(View.VISIBLE);
    }
}
