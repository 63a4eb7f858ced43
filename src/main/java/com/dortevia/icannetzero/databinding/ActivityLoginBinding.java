/*
 * Collects the login screen's views into one object. The inflate methods load the login layout and
 * hand its root to bind. bind resolves nine views, including the account and password inputs, the
 * submit, register and forgot-password texts, the no-network notice, the scroll container and the
 * navigation bar, then passes them to the private constructor. getRoot returns the layout root. If
 * any id is missing under the root, bind stops at that view and throws, so no partly bound
 * instance is created.
 */
package com.dortevia.icannetzero.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dortevia.application.customviews.AddMakeSureView;
import com.dortevia.application.customviews.NavView;
import com.dortevia.application.customviews.RXEditText;
import com.dortevia.icannetzero.R;

/**
 * 登录界面
 */
public final class ActivityLoginBinding implements ViewBinding {
  /**
   * The ConstraintLayout root, reachable only through getRoot. bind casts the supplied view to
   * this type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * 内容ScrollView
   */
  @NonNull
  public final ScrollView bgContentScrollview;

  /**
   * 登录号
   */
  @NonNull
  public final RXEditText loginAccountEditText;

  /**
   * No description is given for this view. It is still required, so a layout without
   * R.id.login_add_ms_view makes bind throw.
   */
  @NonNull
  public final AddMakeSureView loginAddMsView;

  /**
   * 忘记密码
   */
  @NonNull
  public final TextView loginForgetTView;

  /**
   * 无网络提示
   */
  @NonNull
  public final TextView loginNotnet;

  /**
   * 密码
   */
  @NonNull
  public final RXEditText loginPwdEditText;

  /**
   * 注册
   */
  @NonNull
  public final TextView loginRegisterTView;

  /**
   * 登录button
   */
  @NonNull
  public final TextView loginSubmitTextView;

  /**
   * 标题bar
   */
  @NonNull
  public final NavView topNav;

  /**
   * Private and only called by bind once all nine lookups have returned views, which keeps every
   * field non-null.
   */
  private ActivityLoginBinding(@NonNull ConstraintLayout rootView,
      @NonNull ScrollView bgContentScrollview, @NonNull RXEditText loginAccountEditText,
      @NonNull AddMakeSureView loginAddMsView, @NonNull TextView loginForgetTView,
      @NonNull TextView loginNotnet, @NonNull RXEditText loginPwdEditText,
      @NonNull TextView loginRegisterTView, @NonNull TextView loginSubmitTextView,
      @NonNull NavView topNav) {
    this.rootView = rootView;
    this.bgContentScrollview = bgContentScrollview;
    this.loginAccountEditText = loginAccountEditText;
    this.loginAddMsView = loginAddMsView;
    this.loginForgetTView = loginForgetTView;
    this.loginNotnet = loginNotnet;
    this.loginPwdEditText = loginPwdEditText;
    this.loginRegisterTView = loginRegisterTView;
    this.loginSubmitTextView = loginSubmitTextView;
    this.topNav = topNav;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no container layout params and stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is given only for layout params. Attaching is done below by addView, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.bg_content_scrollview;
      ScrollView bgContentScrollview = ViewBindings.findChildViewById(rootView, id);
      if (bgContentScrollview == null) {
        break missingId;
      }

      // The account and password inputs are both RXEditText, so only their ids keep them apart.
      // The lookup order follows the id names alphabetically, and the first empty result decides
      // which id the error reports.
      id = R.id.login_account_editText;
      RXEditText loginAccountEditText = ViewBindings.findChildViewById(rootView, id);
      if (loginAccountEditText == null) {
        break missingId;
      }

      id = R.id.login_add_ms_view;
      AddMakeSureView loginAddMsView = ViewBindings.findChildViewById(rootView, id);
      if (loginAddMsView == null) {
        break missingId;
      }

      id = R.id.login_forget_tView;
      TextView loginForgetTView = ViewBindings.findChildViewById(rootView, id);
      if (loginForgetTView == null) {
        break missingId;
      }

      id = R.id.login_notnet;
      TextView loginNotnet = ViewBindings.findChildViewById(rootView, id);
      if (loginNotnet == null) {
        break missingId;
      }

      id = R.id.login_pwd_editText;
      RXEditText loginPwdEditText = ViewBindings.findChildViewById(rootView, id);
      if (loginPwdEditText == null) {
        break missingId;
      }

      id = R.id.login_register_tView;
      TextView loginRegisterTView = ViewBindings.findChildViewById(rootView, id);
      if (loginRegisterTView == null) {
        break missingId;
      }

      id = R.id.login_submit_textView;
      TextView loginSubmitTextView = ViewBindings.findChildViewById(rootView, id);
      if (loginSubmitTextView == null) {
        break missingId;
      }

      id = R.id.top_nav;
      NavView topNav = ViewBindings.findChildViewById(rootView, id);
      if (topNav == null) {
        break missingId;
      }

      // Arguments must follow the constructor's order. With four TextView and two RXEditText
      // parameters, a misplaced pair would compile and bind the wrong views.
      return new ActivityLoginBinding((ConstraintLayout) rootView, bgContentScrollview,
          loginAccountEditText, loginAddMsView, loginForgetTView, loginNotnet, loginPwdEditText,
          loginRegisterTView, loginSubmitTextView, topNav);
    }
    // Reached only by a break. id still holds the failed id, which getResourceName expands into
    // its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
