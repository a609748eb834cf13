/*
 * Binds the five annotated views of CarFragment from its inflated layout and clears them on
 * unbind. The constructor looks up each id in source and assigns the view to the fragment's field.
 * Unbind works once: it nulls target, so a second call throws IllegalStateException.
 */
package cn.ixmetra.driver.car.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.ixmetra.driver.R;

public class CarFragment_ViewBinding implements Unbinder {
  private CarFragment target;

  @UiThread
  public CarFragment_ViewBinding(CarFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with the quoted field description when the id is missing from
    // the layout or has another view type.
    target.rl_con_title = Utils.findRequiredViewAsType(source, R.id.rl_con_title, "field 'rl_con_title'", RelativeLayout.class);
    target.ivHeaderUser = Utils.findRequiredViewAsType(source, R.id.iv_header_user, "field 'ivHeaderUser'", ImageView.class);
    target.flTaskCon = Utils.findRequiredViewAsType(source, R.id.fl_task_con, "field 'flTaskCon'", LinearLayout.class);
    target.rvScheldual = Utils.findRequiredViewAsType(source, R.id.rv_scheldual, "field 'rvScheldual'", RecyclerView.class);
    target.swfSchedual = Utils.findRequiredViewAsType(source, R.id.swf_schedual, "field 'swfSchedual'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CarFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes the check above reject every later call.
    this.target = null;

    target.rl_con_title = null;
    target.ivHeaderUser = null;
    target.flTaskCon = null;
    target.rvScheldual = null;
    target.swfSchedual = null;
  }
}
