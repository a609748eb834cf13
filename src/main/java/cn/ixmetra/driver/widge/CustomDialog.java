/*
 * Wraps one Dialog with the CustomDialog style, the given content view and the given window
 * gravity, such as Gravity.BOTTOM. show and dismissDialog forward to it, and getBottomDialog
 * exposes it for further setup.
 */
package cn.ixmetra.driver.widge;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import cn.ixmetra.driver.R;

/**
 * A Dialog showing view at the given gravity of the screen.
 */
public class CustomDialog {

    private final Dialog mDialog;

    public CustomDialog(Context context, View view, int gravity) {
        mDialog = new Dialog(context, R.style.CustomDialog);
        mDialog.setContentView(view);
        mDialog.getWindow().setGravity(gravity);
    }

    public Dialog getBottomDialog() {
        return mDialog;
    }

    public void show() {
        mDialog.show();
    }

    public void dismissDialog() {
        mDialog.dismiss();
    }
}
