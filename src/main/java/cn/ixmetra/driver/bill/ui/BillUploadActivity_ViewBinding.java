/*
 * Binds the view fields of BillUploadActivity to views in its layout by id and clears them in
 * unbind. The one-argument constructor searches the activity window's decor view, while the
 * two-argument one searches any given root, and both fill the same fields. Binding must happen
 * after the activity's content view is set, or the required lookups fail.
 */
package cn.ixmetra.driver.bill.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.ixmetra.driver.R;
import cn.ixmetra.driver.widge.StateButton;

/**
 * Holds the bound activity until unbind, and null afterwards marks the bindings as cleared.
 */
public class BillUploadActivity_ViewBinding implements Unbinder {
  private BillUploadActivity target;

  @UiThread
  public BillUploadActivity_ViewBinding(BillUploadActivity target) {
    // getDecorView covers the whole window, so every id in the content layout can be reached from
    // it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BillUploadActivity_ViewBinding(BillUploadActivity target, View source) {
    this.target = target;

    // Every lookup is required, so a missing id or a view of another class throws at bind time
    // with the field name in the message. Renaming an id in the layout needs the same change here.
    target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycleView, "field 'recycleView'", RecyclerView.class);
    target.tv_total_money = Utils.findRequiredViewAsType(source, R.id.tv_total_money, "field 'tv_total_money'", TextView.class);
    // The amount inputs from et_mileage through et_other_expense, plus et_beizhu, are all bound as
    // EditText.
    target.et_mileage = Utils.findRequiredViewAsType(source, R.id.et_mileage, "field 'et_mileage'", EditText.class);
    target.et_parking_price = Utils.findRequiredViewAsType(source, R.id.et_parking_price, "field 'et_parking_price'", EditText.class);
    target.et_totalpass_money = Utils.findRequiredViewAsType(source, R.id.et_totalpass_money, "field 'et_totalpass_money'", EditText.class);
    target.et_fuel_bills = Utils.findRequiredViewAsType(source, R.id.et_fuel_bills, "field 'et_fuel_bills'", EditText.class);
    target.et_meals = Utils.findRequiredViewAsType(source, R.id.et_meals, "field 'et_meals'", EditText.class);
    target.et_hotel_expense = Utils.findRequiredViewAsType(source, R.id.et_hotel_expense, "field 'et_hotel_expense'", EditText.class);
    target.et_water_expense = Utils.findRequiredViewAsType(source, R.id.et_water_expense, "field 'et_water_expense'", EditText.class);
    target.et_maintenance_expense = Utils.findRequiredViewAsType(source, R.id.et_maintenance_expense, "field 'et_maintenance_expense'", EditText.class);
    target.et_fix_expense = Utils.findRequiredViewAsType(source, R.id.et_fix_expense, "field 'et_fix_expense'", EditText.class);
    target.et_other_expense = Utils.findRequiredViewAsType(source, R.id.et_other_expense, "field 'et_other_expense'", EditText.class);
    target.et_beizhu = Utils.findRequiredViewAsType(source, R.id.et_beizhu, "field 'et_beizhu'", EditText.class);
    // StateButton is a project widget class, so the view with id btn_save must be of that class in
    // the layout.
    target.btn_save = Utils.findRequiredViewAsType(source, R.id.btn_save, "field 'btn_save'", StateButton.class);
    target.sc_root = Utils.findRequiredViewAsType(source, R.id.sc_root, "field 'sc_root'", NestedScrollView.class);
    // These layouts and text views are bound as plain LinearLayout and TextView, so any subclass
    // in the layout also passes the type check.
    target.ll_title = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'll_title'", LinearLayout.class);
    target.ll_new_add = Utils.findRequiredViewAsType(source, R.id.ll_new_add, "field 'll_new_add'", LinearLayout.class);
    target.ll_related_order = Utils.findRequiredViewAsType(source, R.id.ll_related_order, "field 'll_related_order'", LinearLayout.class);
    target.tv_driver_car = Utils.findRequiredViewAsType(source, R.id.tv_driver_car, "field 'tv_driver_car'", TextView.class);
    target.tv_order = Utils.findRequiredViewAsType(source, R.id.tv_order, "field 'tv_order'", TextView.class);
    target.tv_date = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tv_date'", TextView.class);
    target.tv_use_date = Utils.findRequiredViewAsType(source, R.id.tv_use_date, "field 'tv_use_date'", TextView.class);
    // etCarWashFee and eWages are further EditText inputs with camel-case names rather than the
    // et_ prefix used above.
    target.etCarWashFee = Utils.findRequiredViewAsType(source, R.id.etCarWashFee, "field 'etCarWashFee'", EditText.class);
    target.eWages = Utils.findRequiredViewAsType(source, R.id.eWages, "field 'eWages'", EditText.class);
    // Despite the et_ prefix, et_carNumber is bound as a TextView, so the layout may hold a
    // TextView or any subclass such as EditText under that id.
    target.et_carNumber = Utils.findRequiredViewAsType(source, R.id.et_carNumber, "field 'et_carNumber'", TextView.class);
    target.car_not_active = Utils.findRequiredViewAsType(source, R.id.car_not_active, "field 'car_not_active'", ImageView.class);
    // The remaining layouts and inputs, including ll_otherpayout and ll_con_otherpayout, are
    // required just like the rest, so each must exist in the layout.
    target.ll_right_order = Utils.findRequiredViewAsType(source, R.id.ll_right_order, "field 'll_right_order'", LinearLayout.class);
    target.ll_otherpayout = Utils.findRequiredViewAsType(source, R.id.ll_otherpayout, "field 'll_otherpayout'", LinearLayout.class);
    target.tv_select_date = Utils.findRequiredViewAsType(source, R.id.tv_select_date, "field 'tv_select_date'", TextView.class);
    target.et_payout_content = Utils.findRequiredViewAsType(source, R.id.et_payout_content, "field 'et_payout_content'", EditText.class);
    target.et_payout_money = Utils.findRequiredViewAsType(source, R.id.et_payout_money, "field 'et_payout_money'", EditText.class);
    target.ll_con_car = Utils.findRequiredViewAsType(source, R.id.ll_con_car, "field 'll_con_car'", LinearLayout.class);
    target.ll_con_otherpayout = Utils.findRequiredViewAsType(source, R.id.ll_con_otherpayout, "field 'll_con_otherpayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BillUploadActivity target = this.target;
    // Calling unbind twice throws IllegalStateException, since target is set to null on the first
    // call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is set to null here, so a field added to one list must be
    // added to the other.
    target.recycleView = null;
    target.tv_total_money = null;
    target.et_mileage = null;
    target.et_parking_price = null;
    target.et_totalpass_money = null;
    target.et_fuel_bills = null;
    target.et_meals = null;
    target.et_hotel_expense = null;
    target.et_water_expense = null;
    target.et_maintenance_expense = null;
    target.et_fix_expense = null;
    target.et_other_expense = null;
    target.et_beizhu = null;
    target.btn_save = null;
    target.sc_root = null;
    target.ll_title = null;
    target.ll_new_add = null;
    target.ll_related_order = null;
    target.tv_driver_car = null;
    target.tv_order = null;
    target.tv_date = null;
    target.tv_use_date = null;
    target.etCarWashFee = null;
    target.eWages = null;
    target.et_carNumber = null;
    target.car_not_active = null;
    target.ll_right_order = null;
    target.ll_otherpayout = null;
    target.tv_select_date = null;
    target.et_payout_content = null;
    target.et_payout_money = null;
    target.ll_con_car = null;
    target.ll_con_otherpayout = null;
  }
}
