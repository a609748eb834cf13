/*
 * Binds each order that still lacks a fee report to a list row, and forwards a tap on the row's
 * upload button to a listener, but only for orders whose can_fee is 1.
 */
package cn.ixmetra.driver.bill.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import cn.ixmetra.driver.R;
import cn.ixmetra.driver.bill.bean.NotUploadBean;
import cn.ixmetra.driver.utils.ToastUtils;
import cn.ixmetra.driver.widge.recyclerview.CommonAdapter;
import cn.ixmetra.driver.widge.recyclerview.base.ViewHolder;

import java.util.List;

/**
 * @function 未上报费用的订单Adapter
 */
public class NotUploadAdapter extends CommonAdapter<NotUploadBean.DataBean.ListBean> {

    private AddBillClickListener addBillClickListener;

    public NotUploadAdapter(Context context, int layoutId, List<NotUploadBean.DataBean.ListBean> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder holder, final NotUploadBean.DataBean.ListBean bean, final int position) {
        holder.setText(R.id.tv_car_name, bean.getCar_number());
        holder.setText(R.id.tv_start_time, bean.getTravel_begin_at());
        // A missing end time hides both the end-time text and the line between the two times, so
        // the row shows just the start.
        boolean noEnd = TextUtils.isEmpty(bean.getTravel_end_at());
        holder.setText(R.id.tv_end_time, bean.getTravel_end_at());
        holder.setVisible(R.id.tv_end_time, !noEnd);
        holder.setVisible(R.id.view_line, !noEnd);
        holder.setText(R.id.tv_from_place, bean.getTravel_from_place());
        // contact blanks the customer or guide line when that name is empty.
        holder.setText(R.id.tv_customer, contact("客户", bean.getCustomer_name(), bean.getCustomer_mobile()));
        holder.setText(R.id.tv_guide, contact("导游", bean.getTour_guide_name(), bean.getTour_guide_mobile()));
        holder.setText(R.id.tv_remark, bean.getRemark_to_driver());
        holder.setOnClickListener(R.id.bt_upload_bill, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Like the task detail: fees can be reported once the trip has begun.
                if (bean.getCan_fee() != 1) {
                    // Any can_fee other than 1, such as 0, gets this toast instead of reaching the
                    // listener.
                    ToastUtils.showMessageShort("行程未开始，不可操作!");
                } else if (addBillClickListener != null) {
                    // With no listener set the tap does nothing; position is the adapter position
                    // captured when the row was bound.
                    addBillClickListener.changeRoute(bean, position);
                }
            }
        });
    }

    /**
     * Builds "label: name mobile", e.g. label 客户, name A and mobile 123 give "客户: A 123". An empty
     * or null name gives "", while a null mobile next to a name prints as the text null.
     */
    private static String contact(String label, String name, String mobile) {
        return TextUtils.isEmpty(name) ? "" : label + ": " + name + " " + mobile;
    }

    /**
     * May be set at any time, since the click handler reads the field on each tap.
     */
    public void setAddBillClickListener(AddBillClickListener addBillClickListener) {
        this.addBillClickListener = addBillClickListener;
    }

    public interface AddBillClickListener {
        void changeRoute(NotUploadBean.DataBean.ListBean bean, int position);
    }
}
