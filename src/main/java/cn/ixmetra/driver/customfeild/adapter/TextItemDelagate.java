/*
 * Renders each custom-field row that is not an image type as a name and value pair, showing a
 * fixed placeholder text when the value is null or empty.
 */
package cn.ixmetra.driver.customfeild.adapter;

import android.text.TextUtils;

import cn.ixmetra.driver.R;
import cn.ixmetra.driver.customfeild.bean.CustomFeildListBean;
import cn.ixmetra.driver.customfeild.view.CustomFieldView;
import cn.ixmetra.driver.widge.recyclerview.base.ItemViewDelegate;
import cn.ixmetra.driver.widge.recyclerview.base.ViewHolder;

public class TextItemDelagate implements ItemViewDelegate<CustomFeildListBean.DataBean.ListBean> {
    private static final String TAG = TextItemDelagate.class.getSimpleName();

    public TextItemDelagate() {
    }

    @Override
    public boolean isForViewType(CustomFeildListBean.DataBean.ListBean listBean, int position) {

        // Any type id other than the image type comes here, including unknown ones, so no row is
        // left without a delegate.
        return listBean.getType_id()!=CustomFieldView.type_img;
    }

    @Override
    public void convert(ViewHolder holder, CustomFeildListBean.DataBean.ListBean listBean, int position) {
        holder.setText(R.id.tv_key,listBean.getName());
        // TextUtils.isEmpty treats null and "" the same way, so both cases get the placeholder.
        if(TextUtils.isEmpty(listBean.getValue())){
            holder.setText(R.id.tv_value,"未填写");
        }else{
            holder.setText(R.id.tv_value,listBean.getValue());
        }
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_feild_text;
    }
}
