/*
 * Shows a bottom-anchored, full-width sheet that lets the user pick which kind of payout to add,
 * then opens BillUploadActivity in new-upload mode. The car choice sends isOtherPayout false and
 * the other choice sends true. The close icon, the back key and a touch outside each dismiss the
 * sheet. onCreateDialog builds and sizes the window, then hands the inflated view to initView to
 * wire the clicks.
 */
package cn.ixmetra.driver.bill.ui;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.ixmetra.driver.R;

public class AddPayoutDialog extends DialogFragment {
    private static final String TAG ="AddPayoutDialog";
    /**
     * Kept so that onCreateDialog configures the same Dialog instance it returns to the framework.
     */
    private Dialog dialog;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The CustomDatePickerDialog theme supplies the dialog's look, and the title bar is
        // removed before content is set because requestWindowFeature must precede setContentView.
        dialog = new Dialog(getActivity(), R.style.CustomDatePickerDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    getDialog().dismiss();
                }
                // Returning false leaves the key event unconsumed, so the dialog's default
                // handling still runs after the dismiss.
                return false;
            }
        });
        // Inflated with a null parent, so layout params on the root of dialog_addpayout_type are
        // not applied and the window size set below governs instead.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_addpayout_type, null);
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(true);
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.gravity = Gravity.BOTTOM;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        dialogWindow.setAttributes(lp);
        initView(view);
        return dialog;
    }
    private void initView(View view) {
        ImageView iv_close = view.findViewById(R.id.iv_close);
        LinearLayout ll_con_car = view.findViewById(R.id.ll_con_car);
        LinearLayout ll_con_other = view.findViewById(R.id.ll_con_other);
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getDialog().dismiss();
            }
        });
        ll_con_car.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), BillUploadActivity.class);
                intent.putExtra("newUpload", true);
                intent.putExtra("isOtherPayout", false);
                startActivity(intent);
            }
        });

        ll_con_other.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), BillUploadActivity.class);
                intent.putExtra("newUpload", true);
                intent.putExtra("isOtherPayout", true);
                startActivity(intent);
                getDialog().dismiss();
            }
        });
    }
}
