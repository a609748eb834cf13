/*
 * Builds and shows a centered two-button confirmation dialog. Builder setters write into a private
 * DialogBuilder that holds the texts, text sizes, colours and the outside-touch flag. build()
 * inflates popview_del_cdzs, applies those values with defaults, wires the two buttons, shows the
 * CustomDialog and returns a copy of the settings. Values set after build() do not change the
 * dialog already on screen, except the two click listeners, which are read when a button is
 * tapped.
 */
package cn.ixmetra.driver.widge;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import cn.ixmetra.driver.R;

public class DialogBuilder {
    private String title;
    private String message;
    private String deleteDes;
    private String commitDes;
    private int titleSize;
    private int titleColor;
    private int messageSize;
    private int messageColor;
    private int deleteDesSize;
    private int deleteDesColor;
    private int commitDesSize;
    private int commitDesColor;
    /**
     * Passed to setCanceledOnTouchOutside; it is false by default, so a tap outside keeps the
     * dialog open.
     */
    private boolean isCancle;

    /**
     * Reachable only through Builder, which creates one instance per Builder and changes its
     * fields directly.
     */
    private DialogBuilder() {
    }

    /**
     * Copies every field, so the object returned by build() is detached from the Builder's target
     * and later Builder setters leave it unchanged.
     */
    private DialogBuilder(DialogBuilder builder) {
        this.title = builder.title;
        this.message = builder.message;
        this.deleteDes = builder.deleteDes;
        this.commitDes = builder.commitDes;
        this.titleSize = builder.titleSize;
        this.titleColor = builder.titleColor;
        this.messageSize = builder.messageSize;
        this.messageColor = builder.messageColor;
        this.deleteDesSize = builder.deleteDesSize;
        this.deleteDesColor = builder.deleteDesColor;
        this.commitDesSize = builder.commitDesSize;
        this.commitDesColor = builder.commitDesColor;
        this.isCancle = builder.isCancle;
    }

    /**
     * The getters and setters on this class only read or change the returned copy; they never
     * reach the dialog views, which build() has already filled.
     */
    public int getDeleteDesColor() {
        return deleteDesColor;
    }

    public void setDeleteDesColor(int deleteDesColor) {
        this.deleteDesColor = deleteDesColor;
    }

    public int getMessageColor() {
        return messageColor;
    }

    public void setMessageColor(int messageColor) {
        this.messageColor = messageColor;
    }

    public int getTitleColor() {
        return titleColor;
    }

    public void setTitleColor(int titleColor) {
        this.titleColor = titleColor;
    }

    public boolean isCancle() {
        return isCancle;
    }

    public void setCancle(boolean cancle) {
        isCancle = cancle;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getDeleteDes() {
        return deleteDes;
    }

    public void setDeleteDes(String deleteDes) {
        this.deleteDes = deleteDes;
    }

    public String getCommitDes() {
        return commitDes;
    }

    public void setCommitDes(String commitDes) {
        this.commitDes = commitDes;
    }

    public int getTitleSize() {
        return titleSize;
    }

    public void setTitleSize(int titleSize) {
        this.titleSize = titleSize;
    }

    public int getMessageSize() {
        return messageSize;
    }

    public void setMessageSize(int messageSize) {
        this.messageSize = messageSize;
    }

    public int getDeleteDesSize() {
        return deleteDesSize;
    }

    public void setDeleteDesSize(int deleteDesSize) {
        this.deleteDesSize = deleteDesSize;
    }

    public int getCommitDesSize() {
        return commitDesSize;
    }

    public void setCommitDesSize(int commitDesSize) {
        this.commitDesSize = commitDesSize;
    }

    public static class Builder {
        private DialogBuilder target;
        private Context mContext;
        private ICancleListener mICancleListener;
        private ICommitListener mICommitListener;

        /**
         * Each Builder owns one target, so calling build() twice inflates and shows two dialogs
         * with the same settings.
         */
        public Builder(Context mContext) {
            this.mContext = mContext;
            target = new DialogBuilder();
        }

        public Builder setTitle(String title) {
            target.title = title;
            return this;
        }

        public Context getmContext() {
            return mContext;
        }

        /**
         * Takes effect only if called before build(), which uses mContext for inflation, for the
         * dialog and for the confirm colour lookup.
         */
        public void setmContext(Context mContext) {
            this.mContext = mContext;
        }

        public Builder setMessage(String message) {
            target.message = message;
            return this;
        }

        public Builder setDeleteDes(String deleteDes) {
            target.deleteDes = deleteDes;
            return this;
        }

        public Builder setCommitDes(String commitDes) {
            target.commitDes = commitDes;
            return this;
        }

        public Builder setTitleSize(int titleSize) {
            target.titleSize = titleSize;
            return this;
        }

        public Builder setTitleColor(int titleColor) {
            target.titleColor = titleColor;
            return this;
        }

        public Builder setMessageSize(int messageSize) {
            target.messageSize = messageSize;
            return this;
        }

        public Builder setMessageColor(int messageColor) {
            target.messageColor = messageColor;
            return this;
        }

        public Builder setDeleteDesSize(int deleteDesSize) {
            target.deleteDesSize = deleteDesSize;
            return this;
        }

        public Builder setDeleteDesColor(int deleteDesColor) {
            target.deleteDesColor = deleteDesColor;
            return this;
        }

        public Builder setCommitDesSize(int commitDesSize) {
            target.commitDesSize = commitDesSize;
            return this;
        }

        public Builder setCommitDesColor(int commitDesColor) {
            target.commitDesColor = commitDesColor;
            return this;
        }

        /**
         * Sets whether a tap outside the dialog cancels it.
         */
        public Builder isCancle(boolean isCancle) {
            target.isCancle = isCancle;
            return this;
        }

        public DialogBuilder build() {
            View view = View.inflate(mContext, R.layout.popview_del_cdzs, null);
            final CustomDialog customDialog = new CustomDialog(mContext, view, Gravity.CENTER);
            // Only outside taps are governed by isCancle here; nothing in build() touches the back
            // key.
            customDialog.getBottomDialog().setCanceledOnTouchOutside(target.isCancle);
            TextView tv_title = view.findViewById(R.id.tv_title);
            TextView tv_sure_des = view.findViewById(R.id.tv_content_des);
            TextView tv_sure = view.findViewById(R.id.tv_sure);
            TextView tv_cancel = view.findViewById(R.id.tv_cancel);
            tv_title.setText(target.title);
            // Zero means unset for every size and colour: titleSize 0 becomes 18, while 22 stays
            // 22, and sizes are applied in sp. Since 0 is also Color.TRANSPARENT, a fully
            // transparent colour cannot be requested and falls back to the default.
            tv_title.setTextSize(target.titleSize == 0 ? 18 : target.titleSize);
            tv_title.setTextColor(target.titleColor == 0 ? Color.parseColor("#222222") : target.titleColor);
            tv_sure_des.setText(target.message);
            tv_sure_des.setTextSize(target.messageSize == 0 ? 15 : target.messageSize);
            tv_sure_des.setTextColor(target.messageColor == 0 ? Color.parseColor("#666666") : target.messageColor);
            // Button labels fall back to the default text only when null.
            tv_sure.setText(target.commitDes == null ? "确定" : target.commitDes);
            tv_sure.setTextSize(target.commitDesSize == 0 ? 16 : target.commitDesSize);
            // The confirm button's default colour comes from the theme colour resource, read
            // through the context.
            tv_sure.setTextColor(target.commitDesColor == 0 ? mContext.getResources().getColor(R.color.color_theme_cdzs) : target.commitDesColor);
            tv_cancel.setText(target.deleteDes == null ? "取消" : target.deleteDes);
            tv_cancel.setTextSize(target.deleteDesSize == 0 ? 16 : target.deleteDesSize);
            tv_cancel.setTextColor(target.deleteDesColor == 0 ? Color.parseColor("#222222") : target.deleteDesColor);
            tv_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The listener field is read at tap time, so setCancleListener still works if
                    // called after build(); the callback runs before the dialog is dismissed.
                    if (mICancleListener != null) {
                        mICancleListener.cancle();
                        customDialog.dismissDialog();
                    } else {
                        customDialog.dismissDialog();
                    }
                }
            });
            tv_sure.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Same order as cancel: commit() runs first, then the dialog is dismissed
                    // whether or not a listener is set.
                    if (mICommitListener != null) {
                        mICommitListener.commit();
                        customDialog.dismissDialog();
                    } else {
                        customDialog.dismissDialog();
                    }
                }
            });
            // The dialog is shown before the settings copy is returned, so build() must run where
            // a dialog can be displayed.
            customDialog.show();
            return new DialogBuilder(target);
        }

        public Builder setCancleListener(ICancleListener mICancleListener) {
            this.mICancleListener = mICancleListener;
            return this;
        }

        public Builder setCommitListener(ICommitListener mICommitListener) {
            this.mICommitListener = mICommitListener;
            return this;
        }

        public interface ICancleListener {
            void cancle();
        }

        public interface ICommitListener {
            void commit();
        }

    }
}
