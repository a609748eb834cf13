/*
 * Binds each pending bill row into a list item: the amount with a 元 suffix, the car number or
 * remark, a start time and optional end time, and an audit status label coloured by code. Tapping
 * the item body or the modify button opens BillDetailActivity with the row's fee_id as a string
 * extra. The confirm button instead hands the row and its position to whatever
 * ModifyBillClickListener the owning screen has set. If no listener is set, the confirm tap does
 * nothing.
 */
package cn.ixmetra.driver.bill.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import cn.ixmetra.driver.R;
import cn.ixmetra.driver.bill.bean.WaitApprovalBean;
import cn.ixmetra.driver.bill.ui.activity.BillDetailActivity;
import cn.ixmetra.driver.widge.recyclerview.CommonAdapter;
import cn.ixmetra.driver.widge.recyclerview.base.ViewHolder;

import java.util.List;

/**
 * @function 等待审核Adapter
 */
public class WaiteApprovalAdapter extends CommonAdapter<WaitApprovalBean.Data.ListBean> {

    /**
     * Reachable directly as well as through the getter and setter. It is null until
     * setModifyBillClickListener is called.
     */
    public ModifyBillClickListener modifyBillClickListener;

    /**
     * The context is kept in a local field as well as passed to the superclass, and this local
     * copy is the one that builds and starts the detail intents.
     */
    public WaiteApprovalAdapter(Context context, int layoutId, List<WaitApprovalBean.Data.ListBean> datas) {
        super(context, layoutId, datas);
        this.context = context;
    }

    /**
     * Declared below the constructor but still assigned there; field position has no effect on
     * that assignment.
     */
    private Context context;

    /**
     * Called for each row. A null row skips every step, so the holder keeps whatever it last
     * showed.
     */
    @Override
    protected void convert(ViewHolder holder,final WaitApprovalBean.Data.ListBean listBean, final int position) {
        if (null != listBean) {
            holder.setText(R.id.tv_total_money, listBean.getTotal_money()+"元");

            // TextUtils.isEmpty treats null and "" alike. With no car number the same view shows
            // the remark and the label switches, so car_number "" and remark "停车" displays 支出内容:
            // with 停车.
            String carNamber = listBean.getCar_number();
            if (TextUtils.isEmpty(carNamber)) {
                holder.setText(R.id.tv_car_name, listBean.getRemark());
                holder.setText(R.id.tv_payout_content, "支出内容:");
            } else {
                holder.setText(R.id.tv_car_name, carNamber);
                holder.setText(R.id.tv_payout_content, "出行车辆:");
            }

            holder.setText(R.id.tv_start_time, listBean.getBegin_at());
            View viewLine = holder.getView(R.id.view_line);
            TextView tvEndTime = holder.getView(R.id.tv_end_time);
            // Both branches set visibility so a holder first bound to a row without an end time
            // shows the view again, and one bound to a row with an end time hides it.
            if (TextUtils.isEmpty(listBean.getEnd_at())) {
                viewLine.setVisibility(View.GONE);
                tvEndTime.setVisibility(View.GONE);
            } else {
                holder.setText(R.id.tv_end_time, listBean.getEnd_at());
                viewLine.setVisibility(View.VISIBLE);
                tvEndTime.setVisibility(View.VISIBLE);
            }

            TextView tvStatus = holder.getView(R.id.tv_status);
            // 0 is shown as pending in orange and 1 as approved in the theme colour. Any other
            // value, negatives included, falls to the rejected label in red.
            if (listBean.getAudit_status() == 0) {
                tvStatus.setText("等待审核");
                tvStatus.setTextColor(Color.parseColor("#FF9600"));
            } else if (listBean.getAudit_status() == 1) {
                tvStatus.setText("审核成功");
                // This line reads the colour through the superclass's mContext, not the local
                // context field.
                tvStatus.setTextColor(mContext.getResources().getColor(R.color.color_theme_cdzs));
            } else {
                tvStatus.setText("审核失败");
                tvStatus.setTextColor(Color.parseColor("#FF1818"));
            }

            /**
             * 账单主体 点击
             */
            holder.setOnClickListener(R.id.ll_con, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //进入账单详情 传入 fee_id
                    Intent intent = new Intent(context, BillDetailActivity.class);
                    // fee_id is an int sent as a String, so 42 becomes "42" and the receiver must
                    // read it with getStringExtra.
                    intent.putExtra("fee_id", String.valueOf(listBean.getFee_id()));
                    context.startActivity(intent);
                }
            });

            /**
             * 修改金额
             */
            holder.setOnClickListener(R.id.bt_modify_money, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //跳转账单详情界面
                    Intent intent = new Intent(context, BillDetailActivity.class);
                    // Builds the same intent with the same extra as the item body click, so both
                    // entries lead to the same detail screen.
                    intent.putExtra("fee_id", String.valueOf(listBean.getFee_id()));
                    context.startActivity(intent);
                }
            });

            /**
             *  确认 交给外部监听处理
             */
            holder.getView(R.id.bt_confirm_money).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position was captured when the row was bound and is passed unchanged
                    // together with the bean.
                    if(modifyBillClickListener!=null){
                        modifyBillClickListener.modifyBill(listBean,position);
                    }
                }
            });
        }
    }

    public ModifyBillClickListener getModifyBillClickListener() {
        return modifyBillClickListener;
    }

    /**
     * Replaces any earlier listener; passing null turns the confirm tap back into a no-op.
     */
    public void setModifyBillClickListener(ModifyBillClickListener modifyBillClickListener) {
        this.modifyBillClickListener = modifyBillClickListener;
    }

    /**
     * Implemented by the owner of the adapter to handle the confirm button for one row.
     */
    public interface ModifyBillClickListener {
        void modifyBill(WaitApprovalBean.Data.ListBean listBean,int position);
    }
}
