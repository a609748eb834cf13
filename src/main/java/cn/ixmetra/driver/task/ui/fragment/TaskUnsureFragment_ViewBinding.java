/*
 * Binds the three @BindView fields of TaskUnsureFragment to views found by id under the given
 * root, and sets them back to null on unbind.
 */
package cn.ixmetra.driver.task.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.ixmetra.driver.R;

public class TaskUnsureFragment_ViewBinding implements Unbinder {
  private TaskUnsureFragment target;

  @UiThread
  public TaskUnsureFragment_ViewBinding(TaskUnsureFragment target, View source) {
    this.target = target;

    // Each lookup must find a view of the stated type; the quoted field name is used in the
    // failure message.
    target.rvScheldual = Utils.findRequiredViewAsType(source, R.id.rv_scheldual, "field 'rvScheldual'", RecyclerView.class);
    target.swfSchedual = Utils.findRequiredViewAsType(source, R.id.swf_schedual, "field 'swfSchedual'", SwipeRefreshLayout.class);
    target.task_container = Utils.findRequiredViewAsType(source, R.id.task_container, "field 'task_container'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TaskUnsureFragment target = this.target;
    // target is cleared before the fields, so a second unbind throws instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvScheldual = null;
    target.swfSchedual = null;
    target.task_container = null;
  }
}
