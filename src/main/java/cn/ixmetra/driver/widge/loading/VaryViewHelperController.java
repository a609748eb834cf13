/*
 * Shows placeholder layouts in place of a content view: network error, general error, empty, empty
 * with a login button, and loading. Each show method inflates a layout through the helper, fills
 * in its text and icon, optionally attaches a click listener, then hands the layout to the
 * helper's showLayout. restore asks the helper to return to the original view.
 */
package cn.ixmetra.driver.widge.loading;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.ixmetra.driver.R;
import cn.ixmetra.driver.utils.CommonUtils;
import cn.ixmetra.driver.widge.StateButton;

/**
 * 说明：控制不同视图的显示：加载中，网络超时，显示错误信息等
 */
public class VaryViewHelperController {

    private static final String TAG = "VaryViewHelperController";

    /**
     * Every show method and restore goes through this helper; it inflates the layouts, swaps the
     * views and supplies the context used for string lookups.
     */
    private IVaryViewHelper helper;

    /**
     * Wraps the given content view in a VaryViewHelper, so callers do not have to build the helper
     * themselves.
     */
    public VaryViewHelperController(View view) {
        this(new VaryViewHelper(view));
    }

    public VaryViewHelperController(IVaryViewHelper helper) {
        super();
        this.helper = helper;
    }

    /**
     * 显示网络连接异常
     */
    public void showNetworkError(View.OnClickListener onRetryListener) {
        // The network error text and icon always come from resources; this method takes no message
        // from the caller.
        View layout = helper.inflate(R.layout.message_net_error);
        TextView tvMessageInfo = layout.findViewById(R.id.message_info1);
        tvMessageInfo.setText(helper.getContext().getResources().getString(R.string.common_no_network_msg));
        ImageView messageIcon = layout.findViewById(R.id.message_icon1);
        messageIcon.setImageResource(R.drawable.load_error);
        //重新加载
        if (onRetryListener != null) {
            // The listener goes on the whole inflated layout, so a tap anywhere on it triggers the
            // retry; when the listener is null, none is attached.
            layout.setOnClickListener(onRetryListener);
        }
        helper.showLayout(layout);
    }

    /**
     * 显示错误信息
     */
    public void showError(String message, View.OnClickListener onRetryListener) {
        View layout = helper.inflate(R.layout.message);
        TextView tvMessageInfo = layout.findViewById(R.id.message_info);
        // When CommonUtils.isEmpty reports the message as empty, the common error string from
        // resources is shown instead.
        if (!CommonUtils.isEmpty(message)) {
            tvMessageInfo.setText(message);
        } else {
            tvMessageInfo.setText(helper.getContext().getResources().getString(R.string.common_error_msg));
        }
        ImageView messageIcon = layout.findViewById(R.id.message_icon);
        messageIcon.setImageResource(R.drawable.load_error);
        //重新加载
        if (onRetryListener != null) {
            layout.setOnClickListener(onRetryListener);
        }
        helper.showLayout(layout);
    }


    /**
     * 显示暂无内容
     */
    public void showEmpty(String message, View.OnClickListener onRetryListener) {
        View layout = helper.inflate(R.layout.message_empty);
        TextView messageInfo = layout.findViewById(R.id.message_info3);
        if (!CommonUtils.isEmpty(message)) {
            messageInfo.setText(message);
        } else {
            messageInfo.setText(helper.getContext().getResources().getString(R.string.common_empty_msg));
        }
        ImageView messageIcon = layout.findViewById(R.id.message_icon3);
        // Uses the empty icon, not the error icon that the two error views use.
        messageIcon.setImageResource(R.drawable.load_empty);
        if (onRetryListener != null) {
            layout.setOnClickListener(onRetryListener);
        }
        helper.showLayout(layout);
    }

    /**
     * 显示带登录按钮的暂无内容视图
     */
    public void showEmpty2(String message, View.OnClickListener onClickListener) {
        View layout = helper.inflate(R.layout.message_empty2);
        StateButton btnLogin = layout.findViewById(R.id.btn_login);
        // Unlike the other views, the listener is bound only to the login button, not to the whole
        // layout.
        if (onClickListener != null) {
            btnLogin.setOnClickListener(onClickListener);
        }
        // With an empty message, the layout's own text is left as it is, because no default string
        // is set here.
        if (!CommonUtils.isEmpty(message)) {
            TextView messageInfo = layout.findViewById(R.id.message_info3);
            messageInfo.setText(message);
        }
        helper.showLayout(layout);
    }

    /**
     * 显示加载中布局
     *
     * @param message 加载提示文字，为空时使用布局默认文字
     */
    public void showLoading(String message) {
        // No click listener is attached to the loading view.
        View layout = helper.inflate(R.layout.loading);
        if (!CommonUtils.isEmpty(message)) {
            TextView tvLoadingMsg = layout.findViewById(R.id.loading_msg);
            tvLoadingMsg.setText(message);
        }
        helper.showLayout(layout);
    }


    /**
     * 恢复原来视图
     */
    public void restore() {
        helper.restoreView();
    }

}
