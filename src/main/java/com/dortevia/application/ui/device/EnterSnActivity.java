/*
 * Screen where the user types a device serial number by hand. On submit, the trimmed text is
 * checked against a fixed serial format. A match opens AddDeviceActivity with the serial and a
 * manual-entry flag, and a mismatch only shows a toast. When the screen is created, the soft
 * keyboard is hidden if a focused view already holds a window.
 */
package com.dortevia.application.ui.device;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.dortevia.application.BaseActivity;
import com.dortevia.application.customviews.RXEditText;
import com.dortevia.icannetzero.R;

public class EnterSnActivity extends BaseActivity {


    private EditText entert_devSN_EditText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_enter_sn);
        // This local variable, not the field above, is the one both listeners capture.
        RXEditText entert_devSN_EditText = findViewById(R.id.enter_dev_SN_editText);
        entert_devSN_EditText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping the field turns its cursor on.
                entert_devSN_EditText.setCursorVisible(true);
            }
        });
        TextView enter_dev_sn_submit_btn=findViewById(R.id.enter_dev_sn_submit_btn);
        enter_dev_sn_submit_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String snString=entert_devSN_EditText.getText().toString().trim();
                // Two capital letters, then dash-separated groups of 2 letters or digits, 4
                // digits, 2 digits, 4 digits and 3 digits; "AB-C9-1234-56-7890-123" passes, while
                // lowercase letters or a missing group fail.
                String pattern="^[A-Z]{2}-[0-9A-Z]{2}-[0-9]{4}-[0-9]{2}-[0-9]{4}-[0-9]{3}$";
                // Only the format is checked here; no device lookup happens before the toast.
                if(snString.matches(pattern)){
                    Intent intent=new Intent(EnterSnActivity.this,AddDeviceActivity.class);
                    // AddDeviceActivity gets the flag under "isEnterSNManual" and the serial under
                    // "snString".
                    intent.putExtra("isEnterSNManual",true);
                    intent.putExtra("snString",snString);
                    EnterSnActivity.this.startActivity(intent);
                }else{
                    Toast.makeText(EnterSnActivity.this,"Device does not exist. Please retry. ",Toast.LENGTH_SHORT).show();
                }
            }
        });
        //隐藏软键盘
        InputMethodManager imm = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
        //InputMethodManager管理手机键盘和编辑文本框之间的活动
        if (getCurrentFocus() != null && getCurrentFocus().getWindowToken() != null) {//判断当前界面是否有获取焦点的视图
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();

    }
}
