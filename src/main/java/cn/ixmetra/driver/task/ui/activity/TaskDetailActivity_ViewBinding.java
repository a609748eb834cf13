/*
 * Binds thirty-one view fields of TaskDetailActivity to views in its layout, and sets all of them
 * back to null on unbind. The two-argument constructor takes a source view, and the one-argument
 * form uses the activity window's decor view. Each field is assigned by id with the widget class
 * it is declared as. unbind clears its own target reference first, so it can run only once. After
 * it runs, any later read of these fields sees null.
 */
package cn.ixmetra.driver.task.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.ixmetra.driver.R;

public class TaskDetailActivity_ViewBinding implements Unbinder {
  private TaskDetailActivity target;

  @UiThread
  public TaskDetailActivity_ViewBinding(TaskDetailActivity target) {
    // The decor view is the root of the whole window, so every id in the activity's view tree can
    // be reached from it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TaskDetailActivity_ViewBinding(TaskDetailActivity target, View source) {
    this.target = target;

    // Each lookup throws instead of leaving the field null if the id is not under source or the
    // view is not of the given class. The quoted string names the field in that error.
    target.tvTaskOrder = Utils.findRequiredViewAsType(source, R.id.tv_task_order, "field 'tvTaskOrder'", TextView.class);
    target.llCon = Utils.findRequiredViewAsType(source, R.id.ll_con, "field 'llCon'", LinearLayout.class);
    target.tvTaskStatus = Utils.findRequiredViewAsType(source, R.id.tv_task_status, "field 'tvTaskStatus'", TextView.class);
    target.tvGoCar = Utils.findRequiredViewAsType(source, R.id.tv_go_car, "field 'tvGoCar'", TextView.class);
    target.tvStartTime = Utils.findRequiredViewAsType(source, R.id.tv_start_time, "field 'tvStartTime'", TextView.class);
    target.tvEndTime = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'tvEndTime'", TextView.class);
    target.tvDrivertip = Utils.findRequiredViewAsType(source, R.id.tv_drivertip, "field 'tvDrivertip'", TextView.class);
    target.tvClllectionAt = Utils.findRequiredViewAsType(source, R.id.tv_clllection_at, "field 'tvClllectionAt'", TextView.class);
    target.tvJourneyDes = Utils.findRequiredViewAsType(source, R.id.tv_journey_des, "field 'tvJourneyDes'", TextView.class);
    target.tvOperatorName = Utils.findRequiredViewAsType(source, R.id.tv_operator_name, "field 'tvOperatorName'", TextView.class);
    target.tvOperatorMobile = Utils.findRequiredViewAsType(source, R.id.tv_operator_mobile, "field 'tvOperatorMobile'", TextView.class);
    target.tvCustomeCompany = Utils.findRequiredViewAsType(source, R.id.tv_custome_company, "field 'tvCustomeCompany'", TextView.class);
    target.tvCustomeMobile = Utils.findRequiredViewAsType(source, R.id.tv_custome_mobile, "field 'tvCustomeMobile'", TextView.class);
    // The three btn fields are declared as TextView, so the matching layout views must be TextView
    // or a subclass of it, such as Button.
    target.btnDelete = Utils.findRequiredViewAsType(source, R.id.btn_delete, "field 'btnDelete'", TextView.class);
    target.btnFinishTask = Utils.findRequiredViewAsType(source, R.id.btn_finish_task, "field 'btnFinishTask'", TextView.class);
    target.btnCommit = Utils.findRequiredViewAsType(source, R.id.btn_commit, "field 'btnCommit'", TextView.class);
    // This lookup expects the support library's NestedScrollView, so the layout must use that
    // class or a subclass of it.
    target.llScrollview = Utils.findRequiredViewAsType(source, R.id.ll_scrollview, "field 'llScrollview'", NestedScrollView.class);
    target.tvCustomeInfo = Utils.findRequiredViewAsType(source, R.id.tv_custome_info, "field 'tvCustomeInfo'", TextView.class);
    target.llConCustomer = Utils.findRequiredViewAsType(source, R.id.ll_con_customer, "field 'llConCustomer'", LinearLayout.class);
    target.tvXianshou = Utils.findRequiredViewAsType(source, R.id.tv_xianshou, "field 'tvXianshou'", TextView.class);
    // The three RecyclerView fields are rvJourney, rv_real_journey and rvReceivesend. Each is cast
    // to RecyclerView and gets nothing else here.
    target.rvJourney = Utils.findRequiredViewAsType(source, R.id.rv_journey, "field 'rvJourney'", RecyclerView.class);
    // The field names mix camelCase and underscore forms and must match the declarations exactly,
    // and the id does not have to share the field's name. For example, tvClllectionAt binds to
    // tv_clllection_at.
    target.rv_real_journey = Utils.findRequiredViewAsType(source, R.id.rv_real_journey, "field 'rv_real_journey'", RecyclerView.class);
    target.btnCustomSign = Utils.findRequiredViewAsType(source, R.id.btn_custom_sign, "field 'btnCustomSign'", TextView.class);
    target.iv_guide = Utils.findRequiredViewAsType(source, R.id.iv_guide, "field 'iv_guide'", ImageView.class);
    target.ll_con_yardman = Utils.findRequiredViewAsType(source, R.id.ll_con_yardman, "field 'll_con_yardman'", LinearLayout.class);
    target.tv_custome_yardman_name = Utils.findRequiredViewAsType(source, R.id.tv_custome_yardman_name, "field 'tv_custome_yardman_name'", TextView.class);
    target.tv_custome_yardman_mobile = Utils.findRequiredViewAsType(source, R.id.tv_custome_yardman_mobile, "field 'tv_custome_yardman_mobile'", TextView.class);
    target.llLocationCallection = Utils.findRequiredViewAsType(source, R.id.ll_location_callection, "field 'llLocationCallection'", LinearLayout.class);
    target.rvReceivesend = Utils.findRequiredViewAsType(source, R.id.rv_receivesend, "field 'rvReceivesend'", RecyclerView.class);
    target.tvTaskType = Utils.findRequiredViewAsType(source, R.id.tv_task_type, "field 'tvTaskType'", TextView.class);
    target.ivIMGJourney = Utils.findRequiredViewAsType(source, R.id.ivIMGJourney, "field 'ivIMGJourney'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The reference is copied to a local so that the field can be nulled before the view fields
    // are cleared through the copy.
    TaskDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields means a repeated unbind hits the null check above and
    // never touches the activity again.
    this.target = null;

    // Every field bound in the constructor is set to null here, in the same order, so the activity
    // keeps no view references after unbind. A new binding needs a line in both places.
    target.tvTaskOrder = null;
    target.llCon = null;
    target.tvTaskStatus = null;
    target.tvGoCar = null;
    target.tvStartTime = null;
    target.tvEndTime = null;
    target.tvDrivertip = null;
    target.tvClllectionAt = null;
    target.tvJourneyDes = null;
    target.tvOperatorName = null;
    target.tvOperatorMobile = null;
    target.tvCustomeCompany = null;
    target.tvCustomeMobile = null;
    target.btnDelete = null;
    target.btnFinishTask = null;
    target.btnCommit = null;
    target.llScrollview = null;
    target.tvCustomeInfo = null;
    target.llConCustomer = null;
    target.tvXianshou = null;
    target.rvJourney = null;
    target.rv_real_journey = null;
    target.btnCustomSign = null;
    target.iv_guide = null;
    target.ll_con_yardman = null;
    target.tv_custome_yardman_name = null;
    target.tv_custome_yardman_mobile = null;
    target.llLocationCallection = null;
    target.rvReceivesend = null;
    target.tvTaskType = null;
    target.ivIMGJourney = null;
  }
}
