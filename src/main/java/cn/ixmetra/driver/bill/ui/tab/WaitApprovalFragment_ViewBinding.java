/*
 * Assigns WaitApprovalFragment's root layout, list and swipe-refresh fields from the inflated
 * source view, and resets them to null on unbind.
 */
package cn.ixmetra.driver.bill.ui.tab;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.ixmetra.driver.R;

public class WaitApprovalFragment_ViewBinding implements Unbinder {
  private WaitApprovalFragment target;

  @UiThread
  public WaitApprovalFragment_ViewBinding(WaitApprovalFragment target, View source) {
    this.target = target;

    // Each required lookup throws IllegalStateException naming the field when the id is not found
    // or the view has the wrong class, so all three ids must be in the layout.
    target.ll_root = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'll_root'", LinearLayout.class);
    target.mRecycleView = Utils.findRequiredViewAsType(source, R.id.mRecycleView, "field 'mRecycleView'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WaitApprovalFragment target = this.target;
    // A repeated unbind throws, because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fields are nulled so the fragment no longer holds the destroyed views.
    target.ll_root = null;
    target.mRecycleView = null;
    target.swipeRefreshLayout = null;
  }
}
