/*
 * Common base for the app's screens. In onCreate it blanks the window, hides any open keyboard,
 * and registers the activity with ActivityCollectorManager. It does this only after
 * WelcomeActivity has set the app status to 1; otherwise it sends the user back to
 * WelcomeActivity. It also applies the language chosen through MultiLanguages and hides the
 * keyboard on touches. Its PopTip helpers show messages on the UI thread and also close any
 * WaitDialog. On destroy it unregisters itself and cancels the HTTP requests tied to it.
 */
package com.dortevia.application;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.hjq.language.MultiLanguages;
import com.kongzue.dialogx.dialogs.PopTip;
import com.kongzue.dialogx.dialogs.WaitDialog;
import com.dortevia.application.data.JsonBase;
import com.dortevia.application.network.HttpRequestUtil;
import com.dortevia.application.utils.CommonInsUtil;
import com.dortevia.application.utils.TopSnackBar;
import com.dortevia.icannetzero.R;

import java.util.List;

public class BaseActivity extends AppCompatActivity {

    /**
     * Evaluated while the activity is constructed, so NZApplication.onCreate must already have set
     * its instance. Holds the sp_24 dimension converted to pixels.
     */
    public float px24Value = NZApplication.getInstance().getResources().getDimension(R.dimen.sp_24);
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        //系统弹出软键盘时平移页面，使输入区域保持可见
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        super.onCreate(savedInstanceState);
        //窗口背景改成全黑
        getWindow().getDecorView().setBackgroundColor(Color.BLACK);//全部改成黑色
        // peekDecorView returns null if the decor view does not exist yet; in that case there is
        // no window token to hide a keyboard from.
        View v = this.getWindow().peekDecorView();
        if (v != null) {
            InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }

        //0:默认初始化
        //1:已经运行了启动页
        if(CommonInsUtil.getAppStatus()==0){
            // 未经过启动页时重新启动应用
            restartApp();
        }else{
            // Only activities that passed the status check are tracked; one that restarts the app
            // finishes without being added.
            ActivityCollectorManager.addActivity(this);
        }
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the context so resources resolve with the locale managed by MultiLanguages.
        super.attachBaseContext(MultiLanguages.attach(newBase));
    }

    /**
     * Masking with 0xFF turns negative bytes into 0..255, and one-digit results get a leading
     * zero. For example, {0x0A, (byte)0xFF} gives "0aff" in lowercase. An empty array gives an
     * empty string.
     */
    public static String bytes2hex(byte[] bytes)
    {
        StringBuilder sb = new StringBuilder();
        String tmp = null;
        for (byte b : bytes)
        {
            tmp = Integer.toHexString(b & 0xFF);
            if (tmp.length() == 1) { sb.append("0"); }
            sb.append(tmp);
        }
        return sb.toString();
    }
    /**
     * 隐藏输入软键盘
     * @param activity
     * @param widgetList
     */
    public static void hideSoftKeyboard(Context activity, List<View> widgetList){
        if (widgetList == null)
            return;

        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        for(View v:widgetList){
            // 隐藏系统软键盘
            imm.hideSoftInputFromWindow(v.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            // 隐藏光标
            try {
                // Views that are not TextViews throw ClassCastException here; that is logged, and
                // their keyboard was already hidden above.
                TextView textView = (TextView) v;
                textView.setCursorVisible(false);
            } catch (Exception e) {
                Log.e("BaseActivity", "hideSoftKeyboard" + v + "switch to TextView Error");
            }
        }

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        InputMethodManager manager = (InputMethodManager) this.getSystemService(INPUT_METHOD_SERVICE);
        // Only ACTION_DOWN events that no view consumed reach the activity, so taps on blank areas
        // close the keyboard.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (this.getCurrentFocus()!=null && this.getCurrentFocus().getWindowToken()!=null) {
                manager.hideSoftInputFromWindow(this.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
        return super.onTouchEvent(event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops this activity from the stack list before cancelling its HTTP requests.
        ActivityCollectorManager.removeActivity(this);
        // 将所有HTTP连接请求取消
        HttpRequestUtil.GetObj().cancelRequest(this);
    }

    /**
     * Created lazily on first show and reused afterwards; later calls only toggle its visibility.
     */
    private View notNetWorkView;
    public void showNotNetWorkTip(){
        // Posted to the UI thread so ActivityCollectorManager can call this from any thread.
        runOnUiThread(()->{
            if(notNetWorkView==null){
                notNetWorkView = TopSnackBar.make(getWindow().getDecorView(),"Internet disrupted.");

            }
            notNetWorkView.setVisibility(View.VISIBLE);
        });
    }

    public void hideNotNetWorkTip(){
        runOnUiThread(()->{
            if(notNetWorkView!=null){
                notNetWorkView.setVisibility(View.GONE);
            }
        });
    }

    /**
     * 检查请求结果状态,
     * @param resp
     */
    protected boolean checkResponseState(Context context,JsonBase resp) {
        // A null response means the request failed: the server_error text is shown and false is
        // returned. error 0 is success; any other value shows resp.msg and returns false.
        if(resp==null){
            //网络接口请求异常,
            showToastLong(R.string.server_error);
            return false;
        }
        if(resp.error==0)
            return true;
        else{
            showToastLong(resp.msg);
        }
        return false;
    }

    /**
     * 弹窗提示信息 长展示
     * @param resId
     */
    public PopTip showToastLong(int resId){
        // When the activity is finishing, the tip is returned without ever being shown. Otherwise
        // showing it also dismisses any WaitDialog, so a message ends a loading indicator.
        PopTip tip = new PopTip(resId);
        if(isFinishing()){
            return tip;
        }
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                tip.show().showLong();
                WaitDialog.dismiss();
            }
        });
        return tip;
    }

    /**
     * 弹窗提示信息 长展示
     * @param msg
     */
    public PopTip showToastLong(String msg){
        // Same as the resource version, but with a literal message.
        PopTip tip = new PopTip(msg);
        if(isFinishing()){
            return tip;
        }
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                tip.show().showLong();
                WaitDialog.dismiss();
            }
        });

        return tip;
    }

    /**
     * 弹窗提示信息 短展示
     * @param resId
     */
    public PopTip showToastShort(int resId){
        // Short-duration variant; it also dismisses any WaitDialog.
        PopTip tip = new PopTip(resId);
        if(isFinishing()){
            return tip;
        }
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                tip.show().showShort();
                WaitDialog.dismiss();
            }
        });
        return tip;
    }

    /**
     * 弹窗提示信息 短展示
     * @param msg
     */
    public PopTip showToastShort(String msg){
        // Short-duration variant with a literal message.
        PopTip tip = new PopTip(msg);
        if(isFinishing()){
            return tip;
        }
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                tip.show().showShort();
                WaitDialog.dismiss();
            }
        });

        return tip;
    }

    /**
     * 重启
     */
    public void restartApp(){
        Intent intent = new Intent(this, WelcomeActivity.class);
        // CLEAR_TOP removes activities above an existing WelcomeActivity in the task, and finish
        // closes this screen.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }
}
