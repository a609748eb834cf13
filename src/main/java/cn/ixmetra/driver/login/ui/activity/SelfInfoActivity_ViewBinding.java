/*
 * Binds SelfInfoActivity's six annotated view fields. The constructor looks up each id in a root
 * view, the window's decor view by default, and stores the result in the activity's
 * package-visible field. findRequiredViewAsType fails if a view is missing or has the wrong type.
 * unbind sets each field back to null and may run only once.
 */
package cn.ixmetra.driver.login.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.ixmetra.driver.R;

public class SelfInfoActivity_ViewBinding implements Unbinder {
  private SelfInfoActivity target;

  @UiThread
  public SelfInfoActivity_ViewBinding(SelfInfoActivity target) {
    // Delegates to the two-argument constructor with the whole window as the search root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelfInfoActivity_ViewBinding(SelfInfoActivity target, View source) {
    this.target = target;

    // The quoted field name is used only to build the error message when the lookup fails.
    target.tvCompanyName = Utils.findRequiredViewAsType(source, R.id.tv_company_name, "field 'tvCompanyName'", TextView.class);
    target.tvSelfName = Utils.findRequiredViewAsType(source, R.id.tv_self_name, "field 'tvSelfName'", TextView.class);
    target.tvSelfMobile = Utils.findRequiredViewAsType(source, R.id.tv_self_mobile, "field 'tvSelfMobile'", TextView.class);
    target.tvSelfVersion = Utils.findRequiredViewAsType(source, R.id.tv_self_version, "field 'tvSelfVersion'", TextView.class);
    target.tvExitApp = Utils.findRequiredViewAsType(source, R.id.tv_exit_app, "field 'tvExitApp'", TextView.class);
    target.llCon = Utils.findRequiredViewAsType(source, R.id.ll_con, "field 'llCon'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelfInfoActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCompanyName = null;
    target.tvSelfName = null;
    target.tvSelfMobile = null;
    target.tvSelfVersion = null;
    target.tvExitApp = null;
    target.llCon = null;
  }
}
