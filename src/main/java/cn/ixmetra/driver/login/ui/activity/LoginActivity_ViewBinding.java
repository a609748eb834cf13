/*
 * Binds LoginActivity's annotated view fields to the views of its layout and clears them again.
 * The constructor looks up each id under the given root and assigns it, throwing if a view is
 * missing or of another type; unbind nulls every field and refuses to run twice.
 */
package cn.ixmetra.driver.login.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatCheckBox;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.ixmetra.driver.R;
import cn.ixmetra.driver.widge.ClearEditText;
import cn.ixmetra.driver.widge.StateButton;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // With no root given, the decor view of the activity window is searched, so the layout must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target, View source) {
    this.target = target;

    target.ivLogo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'ivLogo'", ImageView.class);
    target.loginPhone = Utils.findRequiredViewAsType(source, R.id.loginPhone, "field 'loginPhone'", ClearEditText.class);
    target.loginCode = Utils.findRequiredViewAsType(source, R.id.loginCode, "field 'loginCode'", ClearEditText.class);
    target.login_get_code = Utils.findRequiredViewAsType(source, R.id.login_get_code, "field 'login_get_code'", Button.class);
    target.ckb = Utils.findRequiredViewAsType(source, R.id.ckb, "field 'ckb'", AppCompatCheckBox.class);
    target.tvUserXie = Utils.findRequiredViewAsType(source, R.id.tv_user_xie, "field 'tvUserXie'", TextView.class);
    target.btnLogin = Utils.findRequiredViewAsType(source, R.id.btn_login, "field 'btnLogin'", StateButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    // Clearing target before the fields makes a second unbind throw instead of repeating.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views.
    target.ivLogo = null;
    target.loginPhone = null;
    target.loginCode = null;
    target.login_get_code = null;
    target.ckb = null;
    target.tvUserXie = null;
    target.btnLogin = null;
  }
}
