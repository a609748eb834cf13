package cn.ixmetra.driver.utils;

import android.app.Activity;
import android.app.Dialog;
import android.view.LayoutInflater;

import cn.ixmetra.driver.R;

/**
 * The one modal "加载中..." dialog of the app.
 */
public class LoadingDialog {

    private static Dialog mLoadingDialog;

    public static void showDialogForLoading(Activity context) {
        cancelDialogForLoading();
        mLoadingDialog = new Dialog(context, R.style.LoadingDialogStyle);
        mLoadingDialog.setContentView(LayoutInflater.from(context).inflate(R.layout.dialog_loading, null));
        mLoadingDialog.setCanceledOnTouchOutside(false);
        mLoadingDialog.show();
    }

    /**
     * Closes the dialog; nothing happens when none is showing.
     */
    public static void cancelDialogForLoading() {
        if (mLoadingDialog != null) {
            mLoadingDialog.dismiss();
            mLoadingDialog = null;
        }
    }
}
