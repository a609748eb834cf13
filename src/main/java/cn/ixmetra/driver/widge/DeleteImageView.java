package cn.ixmetra.driver.widge;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.ixmetra.driver.R;

/**
 * 查看选中图片，删除图片
 */

public class DeleteImageView extends AppCompatImageView {

    @BindView(R.id.iv_upload)
    ImageView iv_upload;
    @BindView(R.id.iv_close)
    ImageView iv_close;
    @BindView(R.id.tab_item_indicator)
    View tab_item_indicator;

    public OnCloseListener onCloseListener;

    public DeleteImageView(Context context) {
        super(context);
        init(context);
    }

    public DeleteImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * Shared by both constructors, so creation from XML and from code binds the same way.
     */
    private void init(Context mContext) {
        // Binds the three @BindView fields, using the inflated layout as the root for the id
        // lookups: this image view has no children of its own.
        ButterKnife.bind(this, View.inflate(mContext, R.layout.item_photo, null));
    }

    public OnCloseListener getOnCloseListener() {
        return onCloseListener;
    }

    public void setOnCloseListener(OnCloseListener onCloseListener) {
        this.onCloseListener = onCloseListener;
    }

    /**
     * Close callback, kept in the public onCloseListener field.
     */
    public interface OnCloseListener {
        void onClose();
    }
}
