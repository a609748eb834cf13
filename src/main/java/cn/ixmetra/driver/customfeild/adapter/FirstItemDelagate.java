/*
 * Makes the image-list entry whose text is exactly "first" act as the add button; tapping it asks
 * the fragment to start picture selection for the field at mPosition.
 */
package cn.ixmetra.driver.customfeild.adapter;

import android.text.TextUtils;
import android.view.View;

import cn.ixmetra.driver.R;
import cn.ixmetra.driver.customfeild.ui.CustomFeildFragment;
import cn.ixmetra.driver.utils.ToastUtils;
import cn.ixmetra.driver.widge.recyclerview.base.ItemViewDelegate;
import cn.ixmetra.driver.widge.recyclerview.base.ViewHolder;

import java.util.ArrayList;

/**
 * @描述 第一项添加，点击添加修改数据
 */

public class FirstItemDelagate implements ItemViewDelegate<String> {
    private static final String TAG = "FirstItemDelagate";
    private CustomFeildFragment mCustomFeildFragment;
    /**
     * The outer field's row index passed to startSelectPic, not this item's position in the image
     * list.
     */
    private int mPosition;
    /**
     * Its size limits how many more pictures may be requested; null means none are present yet.
     */
    private ArrayList<String> mImgs;

    public FirstItemDelagate(CustomFeildFragment customFeildFragment, int position, ArrayList<String> imgs) {
        this.mCustomFeildFragment = customFeildFragment;
        this.mPosition = position;
        this.mImgs = imgs;
    }

    @Override
    public boolean isForViewType(String item, int position) {
        // Only the exact string "first" matches. The isEmpty check also turns a null item into
        // false instead of throwing.
        return !TextUtils.isEmpty(item) && "first".equals(item);
    }

    @Override
    public void convert(ViewHolder holder, String path, final int position) {
        // Reads mImgs at click time, so images added after binding are counted.
        holder.setOnClickListener(R.id.iv_add_img_feild, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The count passed on is 4 minus the list size, so one entry allows 3 more (MAX_PIC
                // without a list). At 4 or more entries, only the toast appears.
                if (mImgs == null || mImgs.size() < 4) {
                    //选择图片
                    mCustomFeildFragment.startSelectPic(mPosition, mImgs == null ? CustomFeildFragment.MAX_PIC : 4 - mImgs.size());
                } else {
                    ToastUtils.showMessageShort("图片最多可上传3张");
                }


            }
        });
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_img_add;
    }
}
