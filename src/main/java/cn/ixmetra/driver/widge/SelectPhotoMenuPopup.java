/*
 * Popup menu that slides up from the bottom of the activity window with shoot, album and cancel
 * entries, and reports the chosen entry to one listener. The popup itself listens to all three
 * entries; onClick dismisses first and then dispatches by view id.
 */
package cn.ixmetra.driver.widge;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import cn.ixmetra.driver.R;

/**
 * Bottom menu for adding a photo: 拍照 / 相册 / 取消. Each item closes the menu first.
 */
public class SelectPhotoMenuPopup extends PopupWindow implements View.OnClickListener {

    private Activity activity;
    private OnSelectPhotoMenuClickListener listener;

    public SelectPhotoMenuPopup(Activity activity) {
        // The last argument, true, makes the popup focusable, so the back key and outside touches
        // reach it.
        super(LayoutInflater.from(activity).inflate(R.layout.popup_select_photo, null),
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        this.activity = activity;
        setOutsideTouchable(true);
        // A background drawable is needed for outside touches to dismiss the popup on older
        // platforms; a transparent one keeps the layout's own look.
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setAnimationStyle(R.style.operation_popwindow_anim_style_up);
        getContentView().findViewById(R.id.tv_shoot).setOnClickListener(this);
        getContentView().findViewById(R.id.tv_album).setOnClickListener(this);
        getContentView().findViewById(R.id.tv_cancel).setOnClickListener(this);
    }

    public void setOnSelectPhotoMenuClickListener(OnSelectPhotoMenuClickListener listener) {
        this.listener = listener;
    }

    public void showPopupWindow() {
        // Anchored on the decor view, so it sits at the bottom of the window whatever view asked
        // for it.
        showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }

    @Override
    public void onClick(View v) {
        dismiss();
        // Without a listener the menu still closes.
        if (listener == null) {
            return;
        }
        // Cancel has no branch, because dismissing is all it does.
        if (v.getId() == R.id.tv_shoot) {
            listener.onShootClick();
        } else if (v.getId() == R.id.tv_album) {
            listener.onAlbumClick();
        }
    }

    public interface OnSelectPhotoMenuClickListener {
        void onShootClick();

        void onAlbumClick();
    }
}
