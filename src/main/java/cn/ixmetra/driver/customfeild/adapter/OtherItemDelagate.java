/*
 * Binds one thumbnail cell of an editable image field, where the item is the image url itself. The
 * image is loaded with Glide scoped to the fragment. Tapping the image opens ImagesDetailActivity,
 * and the delete button hands this cell's url back to CustomFeildFragment.delImg together with the
 * field index fixed at construction.
 */
package cn.ixmetra.driver.customfeild.adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import cn.ixmetra.driver.R;
import cn.ixmetra.driver.customfeild.ui.CustomFeildFragment;
import cn.ixmetra.driver.task.ui.activity.ImagesDetailActivity;
import cn.ixmetra.driver.widge.LogUtil;
import cn.ixmetra.driver.widge.recyclerview.base.ItemViewDelegate;
import cn.ixmetra.driver.widge.recyclerview.base.ViewHolder;

import com.bumptech.glide.Glide;

public class OtherItemDelagate implements ItemViewDelegate<String> {
    private static final String TAG = OtherItemDelagate.class.getSimpleName();
    private CustomFeildFragment customFeildFragment;

    /**
     * The position is the index of the owning field in the fragment's list, and every delete from
     * cells bound by this delegate targets that field.
     */
    public OtherItemDelagate(CustomFeildFragment customFeildFragment, int position) {
        this.customFeildFragment=customFeildFragment;
        this.mPosition =position;
    }
    private int mPosition;

    @Override
    public boolean isForViewType(String item, int position) {

        // Only non-empty strings beginning with "http" are claimed, which also covers values
        // beginning with "https"; a local file path or an empty string is not handled by this
        // delegate.
        return !TextUtils.isEmpty(item)&&item.startsWith("http");
    }

    @Override
    public void convert(ViewHolder holder, final String img_url, int position) {
        final ImageView view = holder.getView(R.id.iv_selected);
        // Because the Glide request is tied to the fragment, the load follows the fragment's
        // lifecycle rather than the activity's.
        Glide.with(customFeildFragment).load(img_url).centerCrop().into(view);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogUtil.e(TAG,"jfjfj");
                showIMAGE(img_url);
            }
        });
        holder.setOnClickListener(R.id.iv_del, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e(TAG, "删除图片"+img_url);
                // delImg removes this url from the field's comma-separated value and refreshes the
                // list.
                customFeildFragment.delImg(mPosition,img_url);

            }
        });

    }

    /**
     * The fragment must be attached, because the window used to measure the status bar and the
     * startActivity call both come from its activity.
     */
    private void showIMAGE(String img_url) {
        Activity context = customFeildFragment.getActivity();
        Intent intent = new Intent(context, ImagesDetailActivity.class);
        Rect sbar = new Rect();
        context.getWindow().getDecorView().getWindowVisibleDisplayFrame(sbar);
        final int statusBarHeight = sbar.top;
        int[] pos = new int[2];
        int w = pos[0];
        int h = pos[1] + statusBarHeight;
        Bundle bundle = new Bundle();
        bundle.putString(ImagesDetailActivity.INTENT_IMAGE_URL_TAG, img_url);
        bundle.putInt(ImagesDetailActivity.INTENT_IMAGE_X_TAG, w);
        bundle.putInt(ImagesDetailActivity.INTENT_IMAGE_Y_TAG, h);
        intent.putExtras(bundle);
        context.startActivity(intent);
        context.overridePendingTransition(0, 0);
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_img_selected;
    }
}
