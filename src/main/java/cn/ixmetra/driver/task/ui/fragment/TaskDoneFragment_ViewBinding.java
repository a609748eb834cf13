/*
 * Generated ButterKnife binding for TaskDoneFragment. The constructor looks up the fragment's
 * three bound views in the inflated layout and assigns them, and unbind clears them again.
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

public class TaskDoneFragment_ViewBinding implements Unbinder {
  private TaskDoneFragment target;

  @UiThread
  public TaskDoneFragment_ViewBinding(TaskDoneFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with an error naming the field when the id is missing or the
    // view has another type.
    target.rvScheldual = Utils.findRequiredViewAsType(source, R.id.rv_scheldual, "field 'rvScheldual'", RecyclerView.class);
    target.swfSchedual = Utils.findRequiredViewAsType(source, R.id.swf_schedual, "field 'swfSchedual'", SwipeRefreshLayout.class);
    target.task_container = Utils.findRequiredViewAsType(source, R.id.task_container, "field 'task_container'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TaskDoneFragment target = this.target;
    // A second unbind throws; clearing target first marks this binding as used.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvScheldual = null;
    target.swfSchedual = null;
    target.task_container = null;
  }
}
