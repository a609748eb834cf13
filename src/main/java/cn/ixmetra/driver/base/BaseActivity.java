/*
 * Base for screens that share one title-bar layout. onCreate registers the activity with
 * AppManager, inflates the subclass layout into the base content area, binds it, builds the page
 * controller and then hands over to the subclass hooks. The BaseView callbacks send loading to the
 * VaryViewHelperController and send every error kind to a short toast, so an error never replaces
 * the content.
 */
package cn.ixmetra.driver.base;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.ixmetra.driver.R;
import cn.ixmetra.driver.app.AppManager;
import cn.ixmetra.driver.utils.ToastUtils;
import cn.ixmetra.driver.widge.loading.VaryViewHelperController;

/**
 * Screen with the app's title bar (back icon, centre title, right text, message icon, divider)
 * above the layout of getLayoutId(). onCreate binds the views, then calls initPresenter() and
 * initView(). Loading, empty and error pages cover getLoadingTargetView() when it is not null.
 */
public abstract class BaseActivity extends AppCompatActivity implements BaseView {

    protected String TAG = getClass().getSimpleName();
    private View mToolbar;
    private TextView mTitle;
    private TextView mRightText;
    private View mMsg;
    private View mLine;
    private VaryViewHelperController mVaryViewHelperController;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with removeActivity in onDestroy, so AppManager.finishActivity can close this
        // screen from elsewhere.
        AppManager.getAppManager().addActivity(this);
        setContentView(R.layout.activity_base);
        mToolbar = findViewById(R.id.base_toolbar);
        mTitle = findViewById(R.id.base_title);
        mRightText = findViewById(R.id.base_right);
        mMsg = findViewById(R.id.base_msg);
        mLine = findViewById(R.id.base_line);
        findViewById(R.id.base_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                leftImgClick();
            }
        });
        // Inflated with attach=true into base_content. This must come before ButterKnife.bind,
        // which would otherwise find none of the subclass's views and fail on required ones.
        LayoutInflater.from(this).inflate(getLayoutId(), findViewById(R.id.base_content), true);
        ButterKnife.bind(this);
        // Asked only after binding, so a subclass may return a bound field here.
        View target = getLoadingTargetView();
        if (target != null) {
            // Without a target no controller exists, and every toggle below returns at once,
            // leaving the screen unchanged.
            mVaryViewHelperController = new VaryViewHelperController(target);
        }
        // The presenter is set up first, so initView can already start requests through it.
        initPresenter();
        initView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        AppManager.getAppManager().removeActivity(this);
    }

    public abstract int getLayoutId();

    public abstract void initPresenter();

    public abstract void initView();

    /**
     * The view the loading, empty and error pages replace; null for none.
     */
    protected abstract View getLoadingTargetView();

    /**
     * Tap on the title bar's back icon.
     */
    protected abstract void leftImgClick();

    public void setToolBarVisible(boolean visible) {
        // Uses GONE rather than INVISIBLE, so the content moves up into the bar's space.
        mToolbar.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void isShowMSGCount(boolean show) {
        mMsg.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    public void hideLine() {
        mLine.setVisibility(View.GONE);
    }

    public TextView getTv_title() {
        return mTitle;
    }

    /**
     * The title bar's right text, hidden until the caller shows it.
     */
    public TextView getRightTextView() {
        return mRightText;
    }

    public void startActivity(Class<?> cls) {
        startActivity(cls, null);
    }

    /**
     * Null extras start the activity with a bare explicit intent.
     */
    public void startActivity(Class<?> cls, Bundle extras) {
        Intent intent = new Intent(this, cls);
        if (extras != null) {
            intent.putExtras(extras);
        }
        startActivity(intent);
    }

    public void toggleShowLoading(boolean toggle, String msg) {
        if (mVaryViewHelperController == null) {
            return;
        }
        if (toggle) {
            mVaryViewHelperController.showLoading(msg);
        } else {
            // restore puts the target view back, whichever page was showing.
            mVaryViewHelperController.restore();
        }
    }

    public void toggleShowEmpty(boolean toggle, String msg, View.OnClickListener onClickListener) {
        if (mVaryViewHelperController == null) {
            return;
        }
        if (toggle) {
            mVaryViewHelperController.showEmpty(msg, onClickListener);
        } else {
            mVaryViewHelperController.restore();
        }
    }

    public void toggleShowError(boolean toggle, String msg, View.OnClickListener onClickListener) {
        if (mVaryViewHelperController == null) {
            return;
        }
        if (toggle) {
            mVaryViewHelperController.showError(msg, onClickListener);
        } else {
            mVaryViewHelperController.restore();
        }
    }

    @Override
    public void showLoading(String msg) {
        toggleShowLoading(true, msg);
    }

    @Override
    public void hideLoading() {
        // Hiding passes an empty message; only the restore branch runs.
        toggleShowLoading(false, "");
    }

    @Override
    public void showError(String msg) {
        // Errors become a toast, not the error page; to show that page, toggleShowError must be
        // called directly.
        ToastUtils.showMessageShort(msg);
    }

    @Override
    public void showNetError() {
        ToastUtils.showMessageShort(getString(R.string.common_no_network_msg));
    }

    @Override
    public void showException(String msg) {
        ToastUtils.showMessageShort(msg);
    }
}
