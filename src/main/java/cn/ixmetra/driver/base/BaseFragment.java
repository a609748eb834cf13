/*
 * Base for the app's fragments. The first onCreateView inflates and binds the layout, optionally
 * wraps a target in LoadSir, builds a VaryViewHelperController when given a target and calls
 * initView; later calls hand back the same root. ViewPager hints and show/hide changes both end in
 * onFragmentVisibleChange. The BaseView callbacks behave as in BaseActivity: loading uses the
 * controller and errors become toasts.
 */
package cn.ixmetra.driver.base;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import cn.ixmetra.driver.R;
import cn.ixmetra.driver.utils.ToastUtils;
import cn.ixmetra.driver.widge.loading.VaryViewHelperController;

import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;

/**
 * Fragment that inflates getLayoutResource() and calls initView once for its whole life (the view
 * is kept and given back when the fragment is shown again). Pages come either from LoadSir on
 * registerTarget() (when useLoadSir()) or from a VaryViewHelperController on
 * getLoadingTargetView(). Visibility changes go to onFragmentVisibleChange.
 */
public abstract class BaseFragment extends Fragment implements BaseView {

    protected String TAG = getClass().getSimpleName();
    protected LoadService mLoadService;
    private VaryViewHelperController mVaryViewHelperController;
    private View mRootView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A view can have only one parent, so the kept root is detached from its old container
        // before the system adds it again; otherwise Android throws IllegalStateException.
        if (mRootView != null) {
            ViewGroup parent = (ViewGroup) mRootView.getParent();
            if (parent != null) {
                parent.removeView(mRootView);
            }
            return mRootView;
        }
        // attachToRoot is false because the fragment manager adds the returned view itself.
        View view = inflater.inflate(getLayoutResource(), container, false);
        ButterKnife.bind(this, view);
        mRootView = view;
        if (useLoadSir()) {
            Object target = registerTarget();
            // No page reloads on a tap: the tabs reload when they are shown again.
            mLoadService = LoadSir.getDefault().register(target, null);
            // When the root itself was registered, LoadSir puts a LoadLayout in its place, so that
            // layout must be returned. For a child target the LoadLayout sits inside the root, and
            // the root is returned unchanged.
            if (target == view) {
                mRootView = mLoadService.getLoadLayout();
            }
        }
        View loadingTarget = getLoadingTargetView();
        if (loadingTarget != null) {
            mVaryViewHelperController = new VaryViewHelperController(loadingTarget);
        }
        // Runs only on first creation, because the reuse branch returns early; state set here
        // lasts for the fragment's whole life.
        initView(savedInstanceState);
        return mRootView;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Under a ViewPager this hint can arrive before onCreateView, while bound views are still
        // null.
        onFragmentVisibleChange(isVisibleToUser);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Inverted, because hidden=true means not visible.
        onFragmentVisibleChange(!hidden);
    }

    protected abstract int getLayoutResource();

    protected abstract void initView(Bundle savedInstanceState);

    /**
     * The view the VaryViewHelperController pages replace; null for none.
     */
    protected abstract View getLoadingTargetView();

    /**
     * Called on every visibility change, also before the view exists.
     */
    protected abstract void onFragmentVisibleChange(boolean isVisible);

    /**
     * Override this together with registerTarget; with the default false, mLoadService stays null.
     */
    protected boolean useLoadSir() {
        return false;
    }

    /**
     * The View LoadSir wraps when useLoadSir() is true.
     */
    protected Object registerTarget() {
        return null;
    }

    /**
     * These three do nothing here; a subclass must override them for any page to appear.
     */
    public void showPageEmpty() {
    }

    public void showPageError() {
    }

    public void showPageContent() {
    }

    public VaryViewHelperController getmVaryViewHelperController() {
        return mVaryViewHelperController;
    }

    public void startActivity(Class<?> cls) {
        startActivity(cls, null);
    }

    public void startActivity(Class<?> cls, Bundle extras) {
        Intent intent = new Intent(getActivity(), cls);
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
        // Drives the VaryViewHelperController only; a LoadSir page is not touched.
        toggleShowLoading(true, msg);
    }

    @Override
    public void hideLoading() {
        toggleShowLoading(false, "");
    }

    @Override
    public void showError(String msg) {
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
