/*
 * Application subclass that sets up process-wide state before any activity runs. onCreate stores
 * the static instance and application context, initializes DialogX and applies its global style,
 * creates the CommonInsUtil singleton, registers UDPControl, listens for network changes, and
 * fixes the app language to English. The order matters: instance must be set before BaseActivity
 * fields read it, and context must be set before dialogXconfig uses it.
 */
package com.dortevia.application;

import android.app.Application;
import android.content.Context;
import android.content.IntentFilter;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.hjq.language.MultiLanguages;
import com.kongzue.dialogx.DialogX;
import com.kongzue.dialogx.dialogs.PopTip;
import com.kongzue.dialogx.util.TextInfo;
import com.dortevia.application.network.UDPControl;
import com.dortevia.application.utils.CommonInsUtil;
import com.dortevia.application.utils.NetworkConnectChangedReceiver;
import com.dortevia.icannetzero.R;

import java.util.Locale;

public class NZApplication extends Application {

    /***
     * 全局上下文
     */
    private static Context context;

    /**
     * Returns the same object as getInstance, typed as Application; it is null until onCreate has
     * run.
     */
    public static Application getGlobalContext() {
        return instance;
    }

    private static NZApplication instance;

    public static NZApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set first because activity constructors call getInstance, which must not return null.
        instance=this;
        // Must be set before dialogXconfig, which reads context when building the menu title
        // style.
        context = getApplicationContext();
        DialogX.init(this);
        dialogXconfig();
        CommonInsUtil.getInstance();
        // Paired with unregister in onTerminate. Android does not call onTerminate on production
        // devices, so there that unregister generally does not run.
        UDPControl.Companion.get().register();
        initNetWorkListener();
        MultiLanguages.init(this);
        // Applied on every start, so the device locale does not decide the app language.
        MultiLanguages.setAppLanguage(this, Locale.ENGLISH);
    }

    /**
     * Toast提示
     * @param message
     */
    private void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * 绑定上下文时应用语言设置
     * @param base
     */
    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(MultiLanguages.attach(base));
    }

    @Override
    public void onTerminate() {
        UDPControl.Companion.get().unregister();
        super.onTerminate();
    }

    /**
     * 用户是否已登录
     * @return 是否已登录
     */
    public boolean isLogin(){
        return true;
    }


    // 监听网络状态
    private void initNetWorkListener(){
        // Covers Wi-Fi on/off, Wi-Fi connection state and general connectivity changes. The
        // receiver is registered on the application, so it lives as long as the process.
        IntentFilter filter = new IntentFilter();
        filter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
        filter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(new NetworkConnectChangedReceiver(), filter);
    }

    /**
     * DialogX弹窗全局样式配置
     */
    private void dialogXconfig() {
        DialogX.DEBUGMODE = true;
        DialogX.globalTheme = DialogX.THEME.LIGHT;// 应用主题：浅色模式

        // getDimension converts sp to pixels for the current display. The casts below truncate to
        // int, and the PX unit keeps DialogX from scaling the sizes again.
        float px15Value = getResources().getDimension(R.dimen.sp_15);
        float px17Value = getResources().getDimension(R.dimen.sp_17);
        float px20Value = getResources().getDimension(R.dimen.sp_20);
        float px24Value = getResources().getDimension(R.dimen.sp_24);
        float px18Value = getResources().getDimension(R.dimen.sp_18);

        DialogX.menuTitleInfo=new TextInfo().setBold(true).setFontSize((int)px20Value).setFontSizeUnit(TextInfo.FONT_SIZE_UNIT.PX);
        // 弹窗默认内容字体样式
        DialogX.messageTextInfo = new TextInfo().setFontSize((int)px18Value).setFontSizeUnit(TextInfo.FONT_SIZE_UNIT.PX)
                .setFontColor(Color.parseColor("#FF999999"));
        // 弹窗默认按钮字体样式
        DialogX.buttonTextInfo = new TextInfo().setFontSize((int)px24Value).setFontSizeUnit(TextInfo.FONT_SIZE_UNIT.PX);
        DialogX.okButtonTextInfo = new TextInfo().setFontSize((int)px24Value).setFontSizeUnit(TextInfo.FONT_SIZE_UNIT.PX);
        // 默认标题样式
        DialogX.titleTextInfo = new TextInfo().setFontSize((int)px24Value).setFontSizeUnit(TextInfo.FONT_SIZE_UNIT.PX);

        // Showing a new PopTip replaces the current one instead of stacking.
        DialogX.onlyOnePopTip = true; // PopTip只允许一个显示
        DialogX.tipTheme = DialogX.THEME.LIGHT;
        DialogX.tipTextInfo = new TextInfo().setFontSize((int)px15Value).setFontSizeUnit(TextInfo.FONT_SIZE_UNIT.PX);

        DialogX.menuTitleInfo = new TextInfo().setFontColor(ContextCompat.getColor(context, R.color.black));
        DialogX.menuTextInfo = new TextInfo().setFontColor(Color.parseColor("#FF000000")).setFontSize((int)px17Value).setFontSizeUnit(TextInfo.FONT_SIZE_UNIT.PX);
        DialogX.backgroundColor=Color.WHITE;
        // Lets DialogX calls come from background threads.
        DialogX.autoRunOnUIThread = true;

        // Both PopTip animations use custom bottom-entry resources, each lasting 1000 ms.
        PopTip.overrideEnterAnimRes=R.anim.anim_dialogx_bottom_enter;
        PopTip.overrideExitAnimRes=R.anim.anim_dialogx_bottom_pop;
        PopTip.overrideEnterDuration=1000L;
        PopTip.overrideExitDuration=1000L;
    }

}
