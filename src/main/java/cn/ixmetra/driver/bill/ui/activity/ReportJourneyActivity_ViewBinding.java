/*
 * Connects ReportJourneyActivity's view fields to the views in its layout, and clears them again
 * on unbind. The one-argument constructor searches the window's decor view, and the two-argument
 * one looks up each id under source. unbind may run only once; after it, every bound field on the
 * activity is null.
 */
package cn.ixmetra.driver.bill.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.ixmetra.driver.R;
import cn.ixmetra.driver.widge.StateButton;

public class ReportJourneyActivity_ViewBinding implements Unbinder {
  private ReportJourneyActivity target;

  @UiThread
  public ReportJourneyActivity_ViewBinding(ReportJourneyActivity target) {
    // Searches the whole window's view tree, so the activity's layout must already be set or the
    // required lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReportJourneyActivity_ViewBinding(ReportJourneyActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing under source or the view is not of the given class;
    // the quoted field name is used in that error.
    target.tvSelectDate = Utils.findRequiredViewAsType(source, R.id.tv_select_date, "field 'tvSelectDate'", TextView.class);
    target.etRealLength = Utils.findRequiredViewAsType(source, R.id.et_real_length, "field 'etRealLength'", EditText.class);
    target.etRealTime = Utils.findRequiredViewAsType(source, R.id.et_real_time, "field 'etRealTime'", EditText.class);
    target.etJourney = Utils.findRequiredViewAsType(source, R.id.et_journey, "field 'etJourney'", EditText.class);
    target.btnSave = Utils.findRequiredViewAsType(source, R.id.btn_save, "field 'btnSave'", StateButton.class);
    target.llConSign = Utils.findRequiredViewAsType(source, R.id.ll_con_sign, "field 'llConSign'", LinearLayout.class);
    target.tv_start_length = Utils.findRequiredViewAsType(source, R.id.tv_start_length, "field 'tv_start_length'", TextView.class);

    target.ll_con_finish = Utils.findRequiredViewAsType(source, R.id.ll_con_finish, "field 'll_con_finish'", LinearLayout.class);
    target.et_finish_length = Utils.findRequiredViewAsType(source, R.id.et_finish_length, "field 'et_finish_length'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReportJourneyActivity target = this.target;
    // A second call throws because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every field set in the constructor so the activity keeps no view references after
    // unbinding.
    target.tvSelectDate = null;
    target.etRealLength = null;
    target.etRealTime = null;
    target.etJourney = null;
    target.btnSave = null;
    target.llConSign = null;
    target.tv_start_length = null;
    target.ll_con_finish = null;
    target.et_finish_length = null;
  }
}
