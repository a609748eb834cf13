/*
 * Fills the view fields of the bill-editing activity from its layout and later clears them again.
 * The constructor searches a root view for each id and stores the matching view in the target's
 * field of the same name. unbind drops the target and sets each of those fields back to null. A
 * binding must be created on the UI thread after the layout is in place, and it can be unbound
 * only once.
 */
package cn.ixmetra.driver.bill.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.ixmetra.driver.R;
import cn.ixmetra.driver.widge.StateButton;

public class BillDetailModifyActivity_ViewBinding implements Unbinder {
    /**
     * The activity whose fields are filled. unbind sets this to null, which is how a second unbind
     * call is detected.
     */
    private BillDetailModifyActivity target;

    @UiThread
    public BillDetailModifyActivity_ViewBinding(BillDetailModifyActivity target) {
        // With no root given, the search starts at the window's decor view, so the content view
        // must already be set or the required lookups fail.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BillDetailModifyActivity_ViewBinding(BillDetailModifyActivity target, View source) {
        // Kept so that unbind can reach the same fields later.
        this.target = target;

        // Each lookup is required: ButterKnife throws if the id is not found under the source view
        // or the view is not of the given class, and the quoted field name appears in that error
        // message.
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
        // The scroll container is bound the same way as the inputs, so it must also exist in the
        // layout.
        target.sc_root = Utils.findRequiredViewAsType(source, R.id.sc_root, "field 'sc_root'", NestedScrollView.class);
        target.etCarWashFee = Utils.findRequiredViewAsType(source, R.id.etCarWashFee, "field 'etCarWashFee'", EditText.class);
        target.eWages = Utils.findRequiredViewAsType(source, R.id.eWages, "field 'eWages'", EditText.class);
        target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycleView, "field 'recycleView'", RecyclerView.class);
        target.btn_save = Utils.findRequiredViewAsType(source, R.id.btn_save, "field 'btn_save'", StateButton.class);
        target.tv_date = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tv_date'", TextView.class);
        target.tv_driver_car = Utils.findRequiredViewAsType(source, R.id.tv_driver_car, "field 'tv_driver_car'", TextView.class);
        target.ll_related_order = Utils.findRequiredViewAsType(source, R.id.ll_related_order, "field 'll_related_order'", LinearLayout.class);
        target.tv_total_money = Utils.findRequiredViewAsType(source, R.id.tv_total_money, "field 'tv_total_money'", TextView.class);
        target.ll_right_order = Utils.findRequiredViewAsType(source, R.id.ll_right_order, "field 'll_right_order'", LinearLayout.class);
        target.ll_con_order_car_id = Utils.findRequiredViewAsType(source, R.id.ll_con_order_car_id, "field 'll_con_order_car_id'", LinearLayout.class);
        target.ll_con_long_stop = Utils.findRequiredViewAsType(source, R.id.ll_con_long_stop, "field 'll_con_long_stop'", LinearLayout.class);
        target.ll_con_other = Utils.findRequiredViewAsType(source, R.id.ll_con_other, "field 'll_con_other'", LinearLayout.class);
        target.ll_otherpayout = Utils.findRequiredViewAsType(source, R.id.ll_otherpayout, "field 'll_otherpayout'", LinearLayout.class);
        target.tv_select_date = Utils.findRequiredViewAsType(source, R.id.tv_select_date, "field 'tv_select_date'", TextView.class);
        // These two payout views are looked up as TextView, so the type check passes for an
        // EditText or any other TextView subclass with that id.
        target.et_payout_content = Utils.findRequiredViewAsType(source, R.id.et_payout_content, "field 'et_payout_content'", TextView.class);
        target.et_payout_money = Utils.findRequiredViewAsType(source, R.id.et_payout_money, "field 'et_payout_money'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Reading the field into a local first lets the method clear this.target right away while
        // still holding the activity whose fields it must null.
        BillDetailModifyActivity target = this.target;
        // A second call finds the target already null and fails here rather than doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After these assignments the activity no longer holds references to its bound views, and
        // any later code in it that uses these fields sees null.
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
        target.sc_root = null;
        target.etCarWashFee = null;
        target.eWages = null;
        target.recycleView = null;
        target.btn_save = null;
        target.tv_date = null;
        target.tv_driver_car = null;
        target.ll_related_order = null;
        target.tv_total_money = null;
        target.ll_right_order = null;
        target.ll_con_order_car_id = null;
        target.ll_con_long_stop = null;
        target.ll_con_other = null;
        target.ll_otherpayout = null;
        target.tv_select_date = null;
        target.et_payout_content = null;
        target.et_payout_money = null;
    }
}
