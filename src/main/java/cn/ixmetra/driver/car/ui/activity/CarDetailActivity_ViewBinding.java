/*
 * ButterKnife binding for CarDetailActivity. The constructor looks up each annotated view in the
 * source view by its id and assigns it to the matching activity field; unbind clears those fields.
 * The single-argument constructor uses the window's decor view as the source. A lookup fails if
 * the id is absent or the view has another type.
 */
package cn.ixmetra.driver.car.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.ixmetra.driver.R;

public class CarDetailActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind, which is what makes a second unbind throw.
   */
  private CarDetailActivity target;

  @UiThread
  public CarDetailActivity_ViewBinding(CarDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CarDetailActivity_ViewBinding(CarDetailActivity target, View source) {
    this.target = target;

    // The quoted field name appears in the failure message when the view is missing or has the
    // wrong type.
    target.tvCarNumber = Utils.findRequiredViewAsType(source, R.id.tv_car_number, "field 'tvCarNumber'", TextView.class);
    target.tvCarbrand = Utils.findRequiredViewAsType(source, R.id.tv_carbrand, "field 'tvCarbrand'", TextView.class);
    target.tvCarSeats = Utils.findRequiredViewAsType(source, R.id.tv_car_seats, "field 'tvCarSeats'", TextView.class);
    target.tvTakegoodTime = Utils.findRequiredViewAsType(source, R.id.tv_takegood_time, "field 'tvTakegoodTime'", TextView.class);
    target.tvSafeTime = Utils.findRequiredViewAsType(source, R.id.tv_safe_time, "field 'tvSafeTime'", TextView.class);
    target.tvSafeyearTime = Utils.findRequiredViewAsType(source, R.id.tv_safeyear_time, "field 'tvSafeyearTime'", TextView.class);
    target.tvDriveLength = Utils.findRequiredViewAsType(source, R.id.tv_drive_length, "field 'tvDriveLength'", TextView.class);
    target.llFourCon = Utils.findRequiredViewAsType(source, R.id.ll_four_con, "field 'llFourCon'", LinearLayout.class);
    target.btnCommit = Utils.findRequiredViewAsType(source, R.id.btn_commit, "field 'btnCommit'", TextView.class);
    target.llContainer = Utils.findRequiredViewAsType(source, R.id.ll_container, "field 'llContainer'", ScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CarDetailActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the activity's references to the bound views.
    target.tvCarNumber = null;
    target.tvCarbrand = null;
    target.tvCarSeats = null;
    target.tvTakegoodTime = null;
    target.tvSafeTime = null;
    target.tvSafeyearTime = null;
    target.tvDriveLength = null;
    target.llFourCon = null;
    target.btnCommit = null;
    target.llContainer = null;
  }
}
