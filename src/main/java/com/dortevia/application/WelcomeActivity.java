/*
 * Splash screen that logs any intent extras, waits briefly, and then marks the app as started. It
 * then opens the home screen or the login screen depending on the saved login flag. Setting the
 * status to 1 is what allows later BaseActivity screens to register instead of restarting the app.
 */
package com.dortevia.application;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

import com.dortevia.application.ui.HomeRootViewActivity;
import com.dortevia.application.ui.authorization.LoginActivity;
import com.dortevia.application.utils.CommonInsUtil;
import com.dortevia.application.utils.SharedPreferencesUtil;
import com.dortevia.icannetzero.databinding.ActivityWelcomeBinding;

import java.util.Set;

/**
 * 欢迎页,功能：
 * 1、倒计时开始登录页或者主页
 */
public class WelcomeActivity extends AppCompatActivity {
    /**倒计时时间*/
    private int mTime = 2000;
    /**
     * View binding for the welcome layout; textWelcome is the view used to post the countdown
     * steps.
     */
    ActivityWelcomeBinding mViewBinding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mViewBinding = ActivityWelcomeBinding.inflate(getLayoutInflater());
        setContentView(mViewBinding.getRoot());
        if (getIntent().getExtras()!=null) {
            // Only logs the extras; they are not passed on to the next screen.
            Set<String> keys = getIntent().getExtras().keySet();
            for (String key :  keys)
                Log.d("Background", "Key: " + key + " Value: " + getIntent().getExtras().get(key));
        }
        startDelayCountDown(0);
    }

    private void startDelayCountDown(int delayMillis) {
        // Trace: the first step runs after 0 ms and mTime drops to 1000, so another step is
        // posted. That one runs after 1000 ms and mTime reaches 0, so the jump happens about 1 s
        // after creation.
        mViewBinding.textWelcome.postDelayed(() -> {
            // 每次减去时间
            mTime -= 1000;
            if (mTime <= 0) {
                jumpToMainActivity();
            } else {
                startDelayCountDown(1000);
            }
        }, delayMillis);
    }

    /**
     * 已登录跳转到主页，否则跳转到登录页
     */
    private void jumpToMainActivity() {
        // Must happen before the next screen starts, because BaseActivity.onCreate checks this
        // status.
        CommonInsUtil.setAppStatus(1);
        SharedPreferencesUtil instance = SharedPreferencesUtil.Companion.get();
        Intent intent=null;
        if(instance.getIsLogin()){
            //跳到主页
            intent = new Intent(WelcomeActivity.this, HomeRootViewActivity.class);
        }else{
            intent = new Intent(WelcomeActivity.this, LoginActivity.class);
        }
        startActivity(intent);
        // Finishing keeps the splash out of the back stack.
        finish();
    }
}
