/*
 * Empty screen that inherits everything from BaseActivity and adds nothing.
 */
package com.dortevia.application.ui.device;

import com.dortevia.application.BaseActivity;

public class DevsDetailActivity extends BaseActivity {


}
