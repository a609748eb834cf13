/*
 * Binds each fee record to a row showing its amount, its car or expense text, its time range and a
 * coloured audit status, and opens BillDetailActivity when a row is tapped.
 */
package cn.ixmetra.driver.bill.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import cn.ixmetra.driver.R;
import cn.ixmetra.driver.bill.bean.SuccessApprovalBean;
import cn.ixmetra.driver.bill.ui.activity.BillDetailActivity;
import cn.ixmetra.driver.widge.recyclerview.CommonAdapter;
import cn.ixmetra.driver.widge.recyclerview.base.ViewHolder;

import java.util.List;

/**
 * @function 审核成功Adapter: rows as in WaiteApprovalAdapter, without its buttons; a row opens
 * the bill's detail.
 */
public class SuccessApprovalAdapter extends CommonAdapter<SuccessApprovalBean.Data.ListBean> {

    public SuccessApprovalAdapter(Context context, int layoutId, List<SuccessApprovalBean.Data.ListBean> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder holder, final SuccessApprovalBean.Data.ListBean listBean, int position) {
        // Appends the yuan sign to the amount, e.g. 120 gives "120元".
        holder.setText(R.id.tv_total_money, listBean.getTotal_money() + "元");
        boolean noCar = TextUtils.isEmpty(listBean.getCar_number());
        // Records with no car number show their remark instead, and the label switches from 出行车辆
        // (travel vehicle) to 支出内容 (expense content) to match.
        holder.setText(R.id.tv_car_name, noCar ? listBean.getRemark() : listBean.getCar_number());
        holder.setText(R.id.tv_payout_content, noCar ? "支出内容:" : "出行车辆:");
        holder.setText(R.id.tv_start_time, listBean.getBegin_at());
        // A missing end time hides the end text and its separator line.
        boolean noEnd = TextUtils.isEmpty(listBean.getEnd_at());
        holder.setText(R.id.tv_end_time, listBean.getEnd_at());
        holder.setVisible(R.id.tv_end_time, !noEnd);
        holder.setVisible(R.id.view_line, !noEnd);
        TextView tvStatus = holder.getView(R.id.tv_status);
        // audit_status 1 shows success in the theme colour and 0 shows waiting in orange; any
        // other value, e.g. 2, shows failure in red.
        if (listBean.getAudit_status() == 1) {
            tvStatus.setText("审核成功");
            tvStatus.setTextColor(mContext.getResources().getColor(R.color.color_theme_cdzs));
        } else {
            tvStatus.setText(listBean.getAudit_status() == 0 ? "等待审核" : "审核失败");
            tvStatus.setTextColor(Color.parseColor(listBean.getAudit_status() == 0 ? "#FF9600" : "#FF1818"));
        }
        holder.setOnClickListener(R.id.ll_con, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, BillDetailActivity.class);
                // fee_id travels as a String extra, so the detail screen must read it with
                // getStringExtra.
                intent.putExtra("fee_id", String.valueOf(listBean.getFee_id()));
                mContext.startActivity(intent);
            }
        });
    }
}
