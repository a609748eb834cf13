/*
 * Shows one expense record fetched by the "fee_id" intent extra and lets the user delete it or
 * open it for editing. initPresenter attaches a MoneyDetailPresenterImpl and requests the detail,
 * and the presenter answers through returnMoneyDetail, which hands the data to updateView.
 * updateView sets the audit status header, picks the vehicle-expense or non-vehicle layout by
 * whether a car number is present, fills the five-column image grid sized in initView, and passes
 * custom fields to the embedded fragment. Deleting calls back into deleteResult, which posts an
 * EventBus message and closes the screen. Editing returns through onActivityResult, which asks for
 * the detail again.
 */
package cn.ixmetra.driver.bill.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.ixmetra.driver.R;
import cn.ixmetra.driver.base.BaseActivity;
import cn.ixmetra.driver.bean.base.BaseResult;
import cn.ixmetra.driver.bill.bean.MoneyDetailBean;
import cn.ixmetra.driver.bill.eventbus.EventMessage;
import cn.ixmetra.driver.bill.ui.tab.presenter.MoneyDetailPresenterImpl;
import cn.ixmetra.driver.bill.ui.view.IMoneyDetailView;
import cn.ixmetra.driver.customfeild.ui.CustomFeildDetailFragment;
import cn.ixmetra.driver.task.ui.activity.TaskDetailActivity;
import cn.ixmetra.driver.utils.GsonUtil;
import cn.ixmetra.driver.utils.ImageUtil;
import cn.ixmetra.driver.utils.ScreenUtils;
import cn.ixmetra.driver.utils.ToastUtils;
import cn.ixmetra.driver.widge.DialogBuilder;
import cn.ixmetra.driver.widge.LogUtil;
import cn.ixmetra.driver.widge.recyclerview.CommonAdapter;
import cn.ixmetra.driver.widge.recyclerview.base.ViewHolder;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

public class BillDetailActivity extends BaseActivity implements IMoneyDetailView, View.OnClickListener {

    /**
     * Passed to startActivityForResult for the edit screen and checked in onActivityResult, so
     * only results from that launch trigger a reload.
     */
    private static final int REQUESTCODE = 2333;
    /**
     * 屏幕宽度
     */
    private int screenWidth;
    /**
     * item的宽度
     */
    private int mWith;
    /*
     *item的间距
     */
    private int mWithPadding;

    @BindView(R.id.tv_task_status)
    TextView tvTaskStatus;
    @BindView(R.id.tv_fail_detail)
    TextView tvFailDetail;
    @BindView(R.id.tv_car_num)
    TextView tvCarNum;
    @BindView(R.id.tv_use_time)
    TextView tvUseTime;
    @BindView(R.id.tv_stop_money)
    TextView tvStopMoney;
    @BindView(R.id.tv_road_money)
    TextView tvRoadMoney;
    @BindView(R.id.tv_you_money)
    TextView tvYouMoney;
    @BindView(R.id.tv_food_money)
    TextView tvFoodMoney;
    @BindView(R.id.tv_hotel_money)
    TextView tvHotelMoney;
    @BindView(R.id.tv_water_money)
    TextView tvWaterMoney;
    @BindView(R.id.tv_baoyang_money)
    TextView tvBaoyangMoney;
    @BindView(R.id.tv_weixiu_money)
    TextView tvWeixiuMoney;
    @BindView(R.id.tv_other_money)
    TextView tvOtherMoney;
    @BindView(R.id.tv_drivertip)
    TextView tvDrivertip;
    @BindView(R.id.tv_money_key)
    TextView tvMoneyKey;
    @BindView(R.id.tv_othermoney_date)
    TextView tvOthermoneyDate;
    @BindView(R.id.tv_total_money)
    TextView tvTotalMoney;
    @BindView(R.id.ll_con_car_payout)
    LinearLayout ll_con_car_payout;
    @BindView(R.id.rv_upload_img)
    RecyclerView rvUploadImg;
    @BindView(R.id.btn_delete)
    TextView btnDelete;
    @BindView(R.id.btn_commit)
    TextView btnCommit;
    @BindView(R.id.ll_con)
    LinearLayout llCon;
    @BindView(R.id.ll_scrollview)
    NestedScrollView llScrollview;
    @BindView(R.id.view_line_1)
    View viewLine1;
    @BindView(R.id.rl_fail_con)
    RelativeLayout rlFailCon;
    @BindView(R.id.ll_order_connect)
    LinearLayout llOrderConnect;
    @BindView(R.id.ll_con_control)
    LinearLayout llConControl;
    @BindView(R.id.tv_tip_payoutcontent)
    TextView tvTipPayoutcontent;
    @BindView(R.id.tv_approve_date)
    TextView tvApproveDate;
    @BindView(R.id.ll_con_approve)
    LinearLayout llConApprove;
    @BindView(R.id.tv_report_date)
    TextView tvReportDate;
    @BindView(R.id.ll_con_report)
    LinearLayout llConReport;
    @BindView(R.id.ll_con_approve_report)
    LinearLayout llConApproveReport;
    @BindView(R.id.tv_approve_date2)
    TextView tvApproveDate2;
    @BindView(R.id.ll_con_approve2)
    LinearLayout llConApprove2;
    @BindView(R.id.tv_report_date2)
    TextView tvReportDate2;
    @BindView(R.id.ll_con_report2)
    LinearLayout llConReport2;
    @BindView(R.id.ll_con_approve_report2)
    LinearLayout llConApproveReport2;
    @BindView(R.id.tvCarWashFee)
    TextView tvCarWashFee;
    @BindView(R.id.tvWages)
    TextView tvWages;
    /**
     * Created and attached in initPresenter; its responses come back through returnMoneyDetail and
     * deleteResult. The delete dialog recreates it if it is null.
     */
    private MoneyDetailPresenterImpl moneyDetailPresenter;
    /**
     * Read from the "fee_id" intent extra and sent as the "id" entry of the detail and reload
     * requests.
     */
    private String fee_id;
    /**
     * Looked up by id from the layout rather than created here; it receives the custom fields at
     * the end of updateView.
     */
    private CustomFeildDetailFragment feildDetailFragment;

    @Override
    protected void leftImgClick() {
        finish();
    }


    /**
     * Runs the first detail request. The fragment is looked up here so it is available by the time
     * updateView calls init on it.
     */
    @Override
    public void initPresenter() {
        //获取自定义字段fragment
        feildDetailFragment = (CustomFeildDetailFragment) getSupportFragmentManager().findFragmentById(R.id
                .feild_fragment);
        fee_id = getIntent().getStringExtra("fee_id");
        HashMap<String, String> map = new HashMap<>();
        map.put("id", fee_id);
        moneyDetailPresenter = new MoneyDetailPresenterImpl();
        moneyDetailPresenter.attachView(this);
        moneyDetailPresenter.requestMoneyDetail(map);
    }

    @Override
    protected View getLoadingTargetView() {
        return llScrollview;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_money_detail;
    }

    /**
     * Each image cell's size is derived from the screen width so that five cells fill one row of
     * the grid built in updateView.
     */
    @Override
    public void initView() {
        getTv_title().setText("费用详情");
        btnDelete.setOnClickListener(this);
        btnCommit.setOnClickListener(this);
        isShowMSGCount(false);
        //根据屏幕宽度计算图片尺寸
        screenWidth = ScreenUtils.getScreenWidth(this);
        // Worked example: screenWidth 1080 gives realWidth 216, mWith (int)(172.8) = 172 and
        // mWithPadding 44. The 22 px margins on each side bring each cell back to 216, and 5 × 216
        // = 1080.
        int realWidth = screenWidth / 5;
        mWith = (int) (realWidth * 0.8f);
        mWithPadding = realWidth - mWith;
    }

    /**
     * Null until a response with status code 200 arrives; the edit button passes it to the modify
     * screen as is, so editing before a successful load sends null.
     */
    private MoneyDetailBean myMoneyDetailBean;

    /**
     * Logs the response as JSON, then renders it only when the status code is 200 and data is
     * present. Otherwise it shows the server message as a toast and leaves the previous view and
     * stored bean unchanged.
     */
    @Override
    public void returnMoneyDetail(MoneyDetailBean myMoneyDetailBean) {
        LogUtil.e(TAG, GsonUtil.GsonString(myMoneyDetailBean));
        if (myMoneyDetailBean.getStatus_code() == 200) {
            this.myMoneyDetailBean = myMoneyDetailBean;
            MoneyDetailBean.DataBean data = myMoneyDetailBean.getData();
            if (data != null) {
                updateView(data);
            } else {
                ToastUtils.showMessageShort(myMoneyDetailBean.getMessage());
            }
        } else
            ToastUtils.showMessageShort(myMoneyDetailBean.getMessage());
    }

    /**
     * On status code 200 it posts EventMessage(200, "success") before finishing, so any
     * subscribers can react to the deletion. Any other code shows the message and keeps the screen
     * open.
     */
    @Override
    public void deleteResult(BaseResult baseResult) {
        if (baseResult.getStatus_code() == 200) {
            EventBus.getDefault().post(new EventMessage(200, "success"));
            finish();
        } else
            ToastUtils.showMessageShort(baseResult.getMessage());
    }

    /**
     * Rebuilds every section from one DataBean, and can run more than once after edits. Each
     * branch therefore sets visibility both ways rather than relying on the layout defaults.
     */
    private void updateView(MoneyDetailBean.DataBean dataBean) {
        // Only 0, 1 and -1 are handled; any other value leaves the status text, colour and
        // failure/control panels as they were. The delete/edit controls stay visible for pending
        // and failed records and are hidden once approved.
        int audit_status = dataBean.getAudit_status();
        //0待审核     1审核通过     -1审核失败
        if (0 == audit_status) {
            tvTaskStatus.setText("等待审批");
            rlFailCon.setVisibility(View.GONE);
            llConControl.setVisibility(View.VISIBLE);
            viewLine1.setVisibility(View.GONE);
            tvTaskStatus.setTextColor(Color.parseColor("#FF9600"));
        } else if (1 == audit_status) {
            tvTaskStatus.setText("审核通过");
            tvTaskStatus.setTextColor(getResources().getColor(R.color.color_theme_cdzs));
            viewLine1.setVisibility(View.GONE);
            rlFailCon.setVisibility(View.GONE);
            llConControl.setVisibility(View.GONE);
        } else if (-1 == audit_status) {
            tvTaskStatus.setText("审核失败");
            llConControl.setVisibility(View.VISIBLE);
            tvTaskStatus.setTextColor(Color.parseColor("#FF1818"));
            viewLine1.setVisibility(View.VISIBLE);
            rlFailCon.setVisibility(View.VISIBLE);
            // The failure reason is shown only in the -1 branch; the other branches hide its
            // container instead of clearing the text.
            tvFailDetail.setText(dataBean.getAudit_remark());
        }

        // An id of 0 means no linked order, so the link row is hidden; any other id makes the row
        // open TaskDetailActivity.
        final int saas_order_car_id = dataBean.getSaas_order_car_id();
        if (saas_order_car_id == 0) {
            llOrderConnect.setVisibility(View.GONE);
        } else {
            llOrderConnect.setVisibility(View.VISIBLE);
            llOrderConnect.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The id is read again at click time and sent as a String extra
                    // "order_car_id".
                    String order_car_id = String.valueOf(dataBean.getSaas_order_car_id());
                    Intent intent = new Intent(BillDetailActivity.this, TaskDetailActivity.class);
                    intent.putExtra("order_car_id", order_car_id);
                    startActivity(intent);
                }
            });
        }


        // An empty or null car number selects the non-vehicle layout: the second approve/report
        // block, relabelled headers, a single total, and the per-category vehicle amounts hidden.
        if (TextUtils.isEmpty(dataBean.getCar_number())) {
            //未关联车辆的费用

            llConApproveReport.setVisibility(View.GONE);
            llConApproveReport2.setVisibility(View.VISIBLE);
            // The approval row appears only once an audit time exists; the report date is always
            // filled from created_at.
            if (TextUtils.isEmpty(dataBean.getAudit_at())) {
                llConApprove2.setVisibility(View.GONE);
            } else {
                llConApprove2.setVisibility(View.VISIBLE);
                tvApproveDate2.setText(dataBean.getAudit_at());
            }
            tvReportDate2.setText(dataBean.getCreated_at());

            tvTipPayoutcontent.setText("支出内容");
            //备注
            tvDrivertip.setText(dataBean.getRemark());
            // Here tvOtherMoney shows the start date under a "使用日期" label instead of an amount.
            tvOthermoneyDate.setText("使用日期");
            tvOtherMoney.setText(dataBean.getBegin_at());

            tvMoneyKey.setText("价格明细");
            tvTotalMoney.setText(String.format("%s元", dataBean.getTotal_money()));
            ll_con_car_payout.setVisibility(View.GONE);

        } else {
            //车辆费用
            ll_con_car_payout.setVisibility(View.VISIBLE);
            llConApproveReport.setVisibility(View.VISIBLE);
            llConApproveReport2.setVisibility(View.GONE);

            if (TextUtils.isEmpty(dataBean.getAudit_at())) {
                llConApprove.setVisibility(View.GONE);
            } else {
                llConApprove.setVisibility(View.VISIBLE);
                tvApproveDate.setText(dataBean.getAudit_at());
            }
            tvApproveDate.setText(dataBean.getAudit_at());
            tvReportDate.setText(dataBean.getCreated_at());

            tvCarNum.setText(dataBean.getCar_number());
            String begin_at = dataBean.getBegin_at();
            String end_at = dataBean.getEnd_at();
            // With no end time only the start is shown; otherwise the range reads "begin-end".
            if (TextUtils.isEmpty(end_at)) {
                tvUseTime.setText(begin_at);
            } else {
                tvUseTime.setText(String.format("%s-%s", begin_at, end_at));
            }


            // Each amount getter is formatted with "%s元", so whatever the getter returns is
            // printed as is with the unit appended.
            tvStopMoney.setText(String.format("%s元", dataBean.getPark_money()));
            tvRoadMoney.setText(String.format("%s元", dataBean.getToll_money()));
            tvYouMoney.setText(String.format("%s元", dataBean.getOil_money()));
            tvFoodMoney.setText(String.format("%s元", dataBean.getMeal_money()));
            tvHotelMoney.setText(String.format("%s元", dataBean.getHotel_money()));
            tvWaterMoney.setText(String.format("%s元", dataBean.getWater_money()));
            tvBaoyangMoney.setText(String.format("%s元", dataBean.getMaintain_money()));
            tvWeixiuMoney.setText(String.format("%s元", dataBean.getRepair_money()));
            tvCarWashFee.setText(String.format("%s元", dataBean.getWashing_money()));
            tvWages.setText(String.format("%s元", dataBean.getDriver_salary()));
            tvOtherMoney.setText(String.format("%s元", dataBean.getOther_money()));
            // An empty remark is replaced by "无" so the row never appears blank.
            String remark = dataBean.getRemark();
            if (TextUtils.isEmpty(remark)) {
                remark = "无";
            }

            tvDrivertip.setText(remark);
            tvTotalMoney.setText(dataBean.getTotal_money() + "元");
        }


        // Five columns match the screenWidth / 5 split in initView.
        final GridLayoutManager manager = new GridLayoutManager(this, 5);
        rvUploadImg.setLayoutManager(manager);
        // Nested scrolling is turned off so the grid scrolls as part of the outer NestedScrollView
        // instead of on its own.
        rvUploadImg.setNestedScrollingEnabled(false);
        // One cell per image URL from getImages(); a fresh adapter is set on every updateView
        // call.
        rvUploadImg.setAdapter(new CommonAdapter<String>(this, R.layout.item_image, dataBean.getImages()) {
            @Override
            protected void convert(ViewHolder holder, final String url, int position) {
                final ImageView imageView = holder.getView(R.id.iv_card);
                // The cast requires the item_image layout to place iv_card inside a
                // RelativeLayout; any other parent would throw ClassCastException.
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) imageView.getLayoutParams();
                params.height = mWith;
                params.width = mWith;
                //设置ImageView的排版参数
                params.setMargins(mWithPadding / 2, mWithPadding / 2, mWithPadding / 2, mWithPadding / 2);
                imageView.setLayoutParams(params);
                ImageUtil.showRoundCenterCropImage(imageView, url);
                // Tapping a thumbnail opens the same URL through ImageUtil.showIMAGE.
                imageView.setOnClickListener(view -> ImageUtil.showIMAGE(BillDetailActivity.this, url));
            }
        });

        //加载自定义字段详情
        feildDetailFragment.init(dataBean.getDefinable_fields());
    }

    /**
     * Delete asks for confirmation before any request is sent. Edit hands the stored bean to
     * BillDetailModifyActivity and waits for its result.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_delete:
                //删除
                new DialogBuilder.Builder(this)
                        .setTitle("温馨提示")
                        .setMessage("是否该费用详情?删除后将不可恢复!")
                        .setDeleteDes("取消")
                        .setCommitDes("确定")
                        .isCancle(true)
                        .setCommitListener(new DialogBuilder.Builder.ICommitListener() {
                            @Override
                            public void commit() {
                                // Rebuilds and reattaches the presenter if it was cleared, so the
                                // delete request still has a view to report to.
                                if (moneyDetailPresenter == null) {
                                    moneyDetailPresenter = new MoneyDetailPresenterImpl();
                                    moneyDetailPresenter.attachView(BillDetailActivity.this);
                                }
                                HashMap<String, String> map = new HashMap<>();
                                // The id comes from the launching intent again, so it matches
                                // fee_id.
                                map.put("id", getIntent().getStringExtra("fee_id"));
                                moneyDetailPresenter.requestDelete(map);
                            }
                        })
                        .build();
                break;
            case R.id.btn_commit:
                //编辑
                Intent intent = new Intent(this, BillDetailModifyActivity.class);
                Bundle bundle = new Bundle();
                // The whole response bean is passed as a Parcelable under "MoneyDetailBean"; the
                // edit screen gets what was last loaded.
                bundle.putParcelable("MoneyDetailBean", myMoneyDetailBean);
                intent.putExtras(bundle);
                startActivityForResult(intent, REQUESTCODE);
                break;
            default:
                break;

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads only when the edit screen returns result code 111 for this request code; any
        // other result leaves the displayed data unchanged.
        if (requestCode == REQUESTCODE && resultCode == 111) {
            //重新加载
            HashMap<String, String> map = new HashMap<>();
            map.put("id", fee_id);
            // The reload is skipped silently if no presenter exists.
            if (moneyDetailPresenter != null)

                moneyDetailPresenter.requestMoneyDetail(map);
        }
    }
}
