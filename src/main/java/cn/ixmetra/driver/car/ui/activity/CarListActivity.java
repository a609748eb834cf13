/*
 * Hosts a CarFragment inside fl_container. initView sets the title and calls initFragment, which
 * creates the fragment with a type argument of 100 and adds it in one transaction. The activity
 * has no presenter; the fragment drives its own loading, and getLoadingTargetView returns null.
 */
package cn.ixmetra.driver.car.ui.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;

import cn.ixmetra.driver.R;
import cn.ixmetra.driver.base.BaseActivity;
import cn.ixmetra.driver.car.ui.fragment.CarFragment;

public class CarListActivity extends BaseActivity {
    private CarFragment carSelfFragment;
    @BindView(R.id.fl_container)
    FrameLayout flContainer;


    @Override
    protected void leftImgClick() {
        finish();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_carlist;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {
        isShowMSGCount(false);
        getTv_title().setText("车辆列表");
        initFragment();
    }

    private void initFragment() {
        carSelfFragment = new CarFragment();
        Bundle bundle = new Bundle();
        // Arguments must be set before the transaction adds the fragment.
        bundle.putInt("type", 100);
        carSelfFragment.setArguments(bundle);
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        // The isAdded check keeps this instance from being added to the container a second time.
        if (!carSelfFragment.isAdded()) {
            transaction.add(R.id.fl_container, carSelfFragment).commit();
        }
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }
}
