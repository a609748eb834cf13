/*
 * Finds the fragment's three views in the inflated layout by id and assigns them to its fields,
 * then nulls those fields again on unbind.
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

public class TaskUnstartFragment_ViewBinding implements Unbinder {
  private TaskUnstartFragment target;

  @UiThread
  public TaskUnstartFragment_ViewBinding(TaskUnstartFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the view is missing or has the wrong type, naming the
    // field in its message.
    target.rvScheldual = Utils.findRequiredViewAsType(source, R.id.rv_scheldual, "field 'rvScheldual'", RecyclerView.class);
    target.swfSchedual = Utils.findRequiredViewAsType(source, R.id.swf_schedual, "field 'swfSchedual'", SwipeRefreshLayout.class);
    target.task_container = Utils.findRequiredViewAsType(source, R.id.task_container, "field 'task_container'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TaskUnstartFragment target = this.target;
    // Nulling target first makes a second unbind throw instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvScheldual = null;
    target.swfSchedual = null;
    target.task_container = null;
  }
}
