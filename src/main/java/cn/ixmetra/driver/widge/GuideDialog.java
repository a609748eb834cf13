/*
 * Shows a full-screen guide that steps through drawable resource ids, one per tap.
 * instanceGuideDialog stores the ids and a key in the arguments, and onCreate reads the ids back.
 * onCreateDialog builds a dialog that the back key and outside taps cannot close, and onClick
 * advances currentPos. After the last image is tapped, the key is written to ACache and the dialog
 * closes.
 */
package cn.ixmetra.driver.widge;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import cn.ixmetra.driver.R;
import cn.ixmetra.driver.utils.ACache;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

public class GuideDialog extends DialogFragment implements View.OnClickListener {

    private ArrayList<Integer> mImages;
    private ImageView guideIV;
    /**
     * Index of the image on screen; it starts at the first id.
     */
    private int currentPos = 0;

    /**
     * guideKey is read only after the final tap, where it is stored as both the cache key and its
     * value.
     */
    public static GuideDialog instanceGuideDialog(ArrayList<Integer> images, String guideKey) {
        GuideDialog guideDialog = new GuideDialog();
        Bundle bundle = new Bundle();
        bundle.putIntegerArrayList("images", images);
        bundle.putString("guideKey", guideKey);
        guideDialog.setArguments(bundle);
        return guideDialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            mImages = bundle.getIntegerArrayList("images");
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // 创建dialog
        Dialog dialog = new Dialog(getActivity(), R.style.CustomDatePickerDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // 加载布局
        View view = getActivity().getLayoutInflater().inflate(R.layout.view_guide, null);
        // 设置内容区域为自定义的布局
        dialog.setContentView(view);

        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Consuming the back key, together with setCancelable(false), leaves tapping
                // through every image as the only way out.
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    //拦截返回键
                    return true;
                }
                return false;
            }
        });

        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.BOTTOM; // 显示在底部
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(params);

        initView(view);

        return dialog;
    }

    private void initView(View view) {
        guideIV = view.findViewById(R.id.iv_guide);
        guideIV.setOnClickListener(this);

        // An empty list loads nothing here, and the first tap then moves currentPos to 1, past the
        // end, so it stores the key and dismisses at once.
        if (mImages != null && mImages.size() > 0) {
            Integer resId = mImages.get(0);
            Glide.with(getActivity()).load(resId).into(guideIV);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_guide:
                currentPos++;
                // With three images, taps one and two show images two and three; tap three makes
                // currentPos 3, equal to the size, and ends the guide.
                if (currentPos < mImages.size()) {
                    Integer nextResId = mImages.get(currentPos);
                    // The previous image is the placeholder, so it stays on screen while the next
                    // one loads.
                    Glide.with(getContext()).load(nextResId)
                            .placeholder(mImages.get(currentPos - 1))
                            .into(guideIV);
                } else {
                    // 引导页全部点击完，dismiss guide页
                    String guideKey = getArguments().getString("guideKey");
                    ACache aCache = ACache.get(getContext());
                    aCache.put(guideKey, guideKey);
                    getDialog().dismiss();
                }
                break;
        }
    }
}
