/*
 * Connects the @BindView fields of BillDetailActivity to views in its layout, and later
 * disconnects them. A constructor looks up each view id under a root view and assigns it to the
 * matching field, checking its type. unbind sets every field back to null and drops the target, so
 * a second unbind fails. The constructor must run after the layout has been inflated, and unbind
 * only once.
 */
package cn.ixmetra.driver.bill.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.ixmetra.driver.R;

/**
 * Implements Unbinder, so whoever holds this instance releases the views by calling unbind once.
 */
public class BillDetailActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields were filled. It is nulled by unbind, and that null is how a repeated
   * unbind is detected.
   */
  private BillDetailActivity target;

  /**
   * Uses the window's decor view as the root, so the activity's content view must already be set
   * or the required lookups fail.
   */
  @UiThread
  public BillDetailActivity_ViewBinding(BillDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every id listed here must exist under source. findRequiredViewAsType fails with an exception
   * when a view is absent or of the wrong type, and uses the quoted field description in its
   * message.
   */
  @UiThread
  public BillDetailActivity_ViewBinding(BillDetailActivity target, View source) {
    this.target = target;

    target.tvTaskStatus = Utils.findRequiredViewAsType(source, R.id.tv_task_status, "field 'tvTaskStatus'", TextView.class);
    target.tvFailDetail = Utils.findRequiredViewAsType(source, R.id.tv_fail_detail, "field 'tvFailDetail'", TextView.class);
    target.tvCarNum = Utils.findRequiredViewAsType(source, R.id.tv_car_num, "field 'tvCarNum'", TextView.class);
    target.tvUseTime = Utils.findRequiredViewAsType(source, R.id.tv_use_time, "field 'tvUseTime'", TextView.class);
    target.tvStopMoney = Utils.findRequiredViewAsType(source, R.id.tv_stop_money, "field 'tvStopMoney'", TextView.class);
    target.tvRoadMoney = Utils.findRequiredViewAsType(source, R.id.tv_road_money, "field 'tvRoadMoney'", TextView.class);
    target.tvYouMoney = Utils.findRequiredViewAsType(source, R.id.tv_you_money, "field 'tvYouMoney'", TextView.class);
    target.tvFoodMoney = Utils.findRequiredViewAsType(source, R.id.tv_food_money, "field 'tvFoodMoney'", TextView.class);
    target.tvHotelMoney = Utils.findRequiredViewAsType(source, R.id.tv_hotel_money, "field 'tvHotelMoney'", TextView.class);
    target.tvWaterMoney = Utils.findRequiredViewAsType(source, R.id.tv_water_money, "field 'tvWaterMoney'", TextView.class);
    target.tvBaoyangMoney = Utils.findRequiredViewAsType(source, R.id.tv_baoyang_money, "field 'tvBaoyangMoney'", TextView.class);
    target.tvWeixiuMoney = Utils.findRequiredViewAsType(source, R.id.tv_weixiu_money, "field 'tvWeixiuMoney'", TextView.class);
    target.tvOtherMoney = Utils.findRequiredViewAsType(source, R.id.tv_other_money, "field 'tvOtherMoney'", TextView.class);
    target.tvDrivertip = Utils.findRequiredViewAsType(source, R.id.tv_drivertip, "field 'tvDrivertip'", TextView.class);
    target.tvMoneyKey = Utils.findRequiredViewAsType(source, R.id.tv_money_key, "field 'tvMoneyKey'", TextView.class);
    target.tvOthermoneyDate = Utils.findRequiredViewAsType(source, R.id.tv_othermoney_date, "field 'tvOthermoneyDate'", TextView.class);
    target.tvTotalMoney = Utils.findRequiredViewAsType(source, R.id.tv_total_money, "field 'tvTotalMoney'", TextView.class);
    target.ll_con_car_payout = Utils.findRequiredViewAsType(source, R.id.ll_con_car_payout, "field 'll_con_car_payout'", LinearLayout.class);
    target.rvUploadImg = Utils.findRequiredViewAsType(source, R.id.rv_upload_img, "field 'rvUploadImg'", RecyclerView.class);
    target.btnDelete = Utils.findRequiredViewAsType(source, R.id.btn_delete, "field 'btnDelete'", TextView.class);
    target.btnCommit = Utils.findRequiredViewAsType(source, R.id.btn_commit, "field 'btnCommit'", TextView.class);
    target.llCon = Utils.findRequiredViewAsType(source, R.id.ll_con, "field 'llCon'", LinearLayout.class);
    target.llScrollview = Utils.findRequiredViewAsType(source, R.id.ll_scrollview, "field 'llScrollview'", NestedScrollView.class);
    // viewLine1 is declared as a plain View, so it is fetched without a type check.
    target.viewLine1 = Utils.findRequiredView(source, R.id.view_line_1, "field 'viewLine1'");
    target.rlFailCon = Utils.findRequiredViewAsType(source, R.id.rl_fail_con, "field 'rlFailCon'", RelativeLayout.class);
    target.llOrderConnect = Utils.findRequiredViewAsType(source, R.id.ll_order_connect, "field 'llOrderConnect'", LinearLayout.class);
    target.llConControl = Utils.findRequiredViewAsType(source, R.id.ll_con_control, "field 'llConControl'", LinearLayout.class);
    target.tvTipPayoutcontent = Utils.findRequiredViewAsType(source, R.id.tv_tip_payoutcontent, "field 'tvTipPayoutcontent'", TextView.class);
    target.tvApproveDate = Utils.findRequiredViewAsType(source, R.id.tv_approve_date, "field 'tvApproveDate'", TextView.class);
    target.llConApprove = Utils.findRequiredViewAsType(source, R.id.ll_con_approve, "field 'llConApprove'", LinearLayout.class);
    target.tvReportDate = Utils.findRequiredViewAsType(source, R.id.tv_report_date, "field 'tvReportDate'", TextView.class);
    target.llConReport = Utils.findRequiredViewAsType(source, R.id.ll_con_report, "field 'llConReport'", LinearLayout.class);
    target.llConApproveReport = Utils.findRequiredViewAsType(source, R.id.ll_con_approve_report, "field 'llConApproveReport'", LinearLayout.class);
    target.tvApproveDate2 = Utils.findRequiredViewAsType(source, R.id.tv_approve_date2, "field 'tvApproveDate2'", TextView.class);
    target.llConApprove2 = Utils.findRequiredViewAsType(source, R.id.ll_con_approve2, "field 'llConApprove2'", LinearLayout.class);
    target.tvReportDate2 = Utils.findRequiredViewAsType(source, R.id.tv_report_date2, "field 'tvReportDate2'", TextView.class);
    target.llConReport2 = Utils.findRequiredViewAsType(source, R.id.ll_con_report2, "field 'llConReport2'", LinearLayout.class);
    target.llConApproveReport2 = Utils.findRequiredViewAsType(source, R.id.ll_con_approve_report2, "field 'llConApproveReport2'", LinearLayout.class);
    // These two ids use camel case, unlike the others, and must match the layout exactly as
    // written.
    target.tvCarWashFee = Utils.findRequiredViewAsType(source, R.id.tvCarWashFee, "field 'tvCarWashFee'", TextView.class);
    target.tvWages = Utils.findRequiredViewAsType(source, R.id.tvWages, "field 'tvWages'", TextView.class);
  }

  /**
   * Clears every binding made by the constructor so the activity no longer references its views.
   * Subclasses that override this must call super.
   */
  @Override
  @CallSuper
  public void unbind() {
    BillDetailActivity target = this.target;
    // A second call finds target already null and throws IllegalStateException instead of nulling
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is detached before the fields are cleared, so even a partial failure below leaves
    // this binding marked as used.
    this.target = null;

    // Each field assigned in the constructor is set back to null here; a field added to one list
    // must be added to the other.
    target.tvTaskStatus = null;
    target.tvFailDetail = null;
    target.tvCarNum = null;
    target.tvUseTime = null;
    target.tvStopMoney = null;
    target.tvRoadMoney = null;
    target.tvYouMoney = null;
    target.tvFoodMoney = null;
    target.tvHotelMoney = null;
    target.tvWaterMoney = null;
    target.tvBaoyangMoney = null;
    target.tvWeixiuMoney = null;
    target.tvOtherMoney = null;
    target.tvDrivertip = null;
    target.tvMoneyKey = null;
    target.tvOthermoneyDate = null;
    target.tvTotalMoney = null;
    target.ll_con_car_payout = null;
    target.rvUploadImg = null;
    target.btnDelete = null;
    target.btnCommit = null;
    target.llCon = null;
    target.llScrollview = null;
    target.viewLine1 = null;
    target.rlFailCon = null;
    target.llOrderConnect = null;
    target.llConControl = null;
    target.tvTipPayoutcontent = null;
    target.tvApproveDate = null;
    target.llConApprove = null;
    target.tvReportDate = null;
    target.llConReport = null;
    target.llConApproveReport = null;
    target.tvApproveDate2 = null;
    target.llConApprove2 = null;
    target.tvReportDate2 = null;
    target.llConReport2 = null;
    target.llConApproveReport2 = null;
    target.tvCarWashFee = null;
    target.tvWages = null;
  }
}
