/*
 * Connects the @BindView fields of CarMotifyActivity to views in its layout and clears them again.
 * Construction looks up every view by id and assigns it to the matching field; unbind releases the
 * activity and nulls the same fields, and it can run only once per binding.
 */
package cn.ixmetra.driver.car.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.ixmetra.driver.R;
import cn.ixmetra.driver.widge.ClearEditText;

public class CarMotifyActivity_ViewBinding implements Unbinder {
  private CarMotifyActivity target;

  @UiThread
  public CarMotifyActivity_ViewBinding(CarMotifyActivity target) {
    // With no source view given, lookups start from the window's decor view, so the content layout
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CarMotifyActivity_ViewBinding(CarMotifyActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with an exception naming the field when the id is absent or of
    // another type, so a layout change shows up at bind time rather than as a later null.
    target.llCon = Utils.findRequiredViewAsType(source, R.id.ll_con, "field 'llCon'", LinearLayout.class);
    target.tvCarNumber = Utils.findRequiredViewAsType(source, R.id.tv_car_number, "field 'tvCarNumber'", TextView.class);
    target.tvCarbrand = Utils.findRequiredViewAsType(source, R.id.tv_carbrand, "field 'tvCarbrand'", TextView.class);
    target.tvCarSeats = Utils.findRequiredViewAsType(source, R.id.tv_car_seats, "field 'tvCarSeats'", TextView.class);
    target.tvTakegoodTime = Utils.findRequiredViewAsType(source, R.id.tv_takegood_time, "field 'tvTakegoodTime'", TextView.class);
    target.ivQuestion = Utils.findRequiredViewAsType(source, R.id.iv_question, "field 'ivQuestion'", ImageView.class);
    target.tvSafeTime = Utils.findRequiredViewAsType(source, R.id.tv_safe_time, "field 'tvSafeTime'", TextView.class);
    target.tvSafeyearTime = Utils.findRequiredViewAsType(source, R.id.tv_safeyear_time, "field 'tvSafeyearTime'", TextView.class);
    target.etDriveLength = Utils.findRequiredViewAsType(source, R.id.et_drive_length, "field 'etDriveLength'", ClearEditText.class);
    target.llOtherCon = Utils.findRequiredViewAsType(source, R.id.ll_other_con, "field 'llOtherCon'", LinearLayout.class);
    target.btnCommit = Utils.findRequiredViewAsType(source, R.id.btn_commit, "field 'btnCommit'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CarMotifyActivity target = this.target;
    // A second unbind throws instead of passing silently, since target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binding drops its own reference before clearing the fields, so the activity is no longer
    // held through it.
    this.target = null;

    target.llCon = null;
    target.tvCarNumber = null;
    target.tvCarbrand = null;
    target.tvCarSeats = null;
    target.tvTakegoodTime = null;
    target.ivQuestion = null;
    target.tvSafeTime = null;
    target.tvSafeyearTime = null;
    target.etDriveLength = null;
    target.llOtherCon = null;
    target.btnCommit = null;
  }
}
