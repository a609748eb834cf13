/*
 * Renders a read-only custom-field row whose type id marks it as an image field, showing the field
 * name above a four-column grid of thumbnails taken from the field's comma-separated value. Each
 * thumbnail is loaded with Glide. Tapping one opens ImagesDetailActivity with the url and a start
 * position packed in a Bundle, with the window transition animations turned off. It is registered
 * next to TextItemDelagate in a multi-type adapter, and the two isForViewType tests split the rows
 * on the same type id.
 */
package cn.ixmetra.driver.customfeild.adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import cn.ixmetra.driver.R;
import cn.ixmetra.driver.customfeild.bean.CustomFeildListBean;
import cn.ixmetra.driver.customfeild.view.CustomFieldView;
import cn.ixmetra.driver.task.ui.activity.ImagesDetailActivity;
import cn.ixmetra.driver.widge.LogUtil;
import cn.ixmetra.driver.widge.recyclerview.CommonAdapter;
import cn.ixmetra.driver.widge.recyclerview.base.ItemViewDelegate;
import cn.ixmetra.driver.widge.recyclerview.base.ViewHolder;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

public class ImageItemDelagate implements ItemViewDelegate<CustomFeildListBean.DataBean.ListBean> {
    private static final String TAG = ImageItemDelagate.class.getSimpleName();
    /**
     * Serves three roles: the context for the grid's layout manager, the Glide load scope, and the
     * activity that starts the detail screen.
     */
    private Activity activity;

    public ImageItemDelagate(Activity activity) {
        this.activity = activity;
    }


    @Override
    public boolean isForViewType(CustomFeildListBean.DataBean.ListBean listBean, int position) {

        // This test is the exact complement of TextItemDelagate's test, so a row goes to one of
        // the two delegates and never to both.
        return listBean.getType_id()==CustomFieldView.type_img;
    }

    @Override
    public void convert(ViewHolder holder, CustomFeildListBean.DataBean.ListBean listBean, int position) {
        RecyclerView rvImg= holder.getView(R.id.rv_imgs);
        holder.setText(R.id.tv_key,listBean.getName());
        String img_url = listBean.getValue();

        // A new layout manager is set on every bind, replacing whatever the holder's inner list
        // had from an earlier bind.
        GridLayoutManager gridLayoutManager=new GridLayoutManager(activity, 4);
        rvImg.setLayoutManager(gridLayoutManager);
        // A null or empty value takes the else branch, which removes the adapter so the row shows
        // no thumbnails.
        if(!TextUtils.isEmpty(img_url)){
            List<String> picList = new ArrayList<>();
            // the value holds one or more comma separated image urls
            if(img_url.contains(",")){
                // For example, "a.jpg,b.jpg" gives two urls; String.split drops trailing empty
                // strings, so "a.jpg," gives one, but a leading comma gives an empty first entry.
                String[] split = img_url.split(",");
                for (int i = 0; i <split.length ; i++) {
                    picList.add(split[i]);
                }
            }else{
                picList.add(img_url);
            }
            // The inner adapter binds one ImageView per url from item_img_show, and each view gets
            // its own click handler that captures its url.
            CommonAdapter<String> adapterImg = new CommonAdapter<String>(activity, R.layout.item_img_show, picList) {
                @Override
                protected void convert(ViewHolder holder, final String url, int position) {
                    ImageView view = holder.getView(R.id.iv_selected);
                    Glide.with(activity).load(url).centerCrop().into(view);
                    view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            LogUtil.e(TAG, "jfjfj");
                            showIMAGE(url);
                        }
                    });
                }
            };
            rvImg.setAdapter(adapterImg);
        } else {
            // Clearing the adapter matters on rebind, since the grid could otherwise keep showing
            // images from the previous bind.
            rvImg.setAdapter(null);
        }

    }

    /**
     * X comes from pos[0], and Y is pos[1] plus the status bar height; pos is a new zero-filled
     * array, so X is 0 and Y equals the status bar height.
     */
    private void showIMAGE(String url) {
        Activity context = activity;
        Intent intent = new Intent(context, ImagesDetailActivity.class);
        Rect sbar = new Rect();
        context.getWindow().getDecorView().getWindowVisibleDisplayFrame(sbar);
        // The top of the window's visible display frame is used as the status bar height.
        final int statusBarHeight = sbar.top;
        int[] pos = new int[2];
        int w = pos[0];
        int h = pos[1] + statusBarHeight;
        Bundle bundle = new Bundle();
        bundle.putString(ImagesDetailActivity.INTENT_IMAGE_URL_TAG, url);
        bundle.putInt(ImagesDetailActivity.INTENT_IMAGE_X_TAG, w);
        bundle.putInt(ImagesDetailActivity.INTENT_IMAGE_Y_TAG, h);
        intent.putExtras(bundle);
        context.startActivity(intent);
        // Passing 0 for both animation resources turns off the default enter and exit transitions.
        context.overridePendingTransition(0, 0);
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_feild_img;
    }
}
