package cn.ixmetra.driver.main;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.TextView;

import cn.ixmetra.driver.R;
import cn.ixmetra.driver.base.BaseActivity;
import cn.ixmetra.driver.login.bean.UpdateBeanCDZS;
import cn.ixmetra.driver.login.ui.activity.SelfInfoActivity;
import cn.ixmetra.driver.login.view.IMainView;

/**
 * Main screen with three bottom tabs: the driver's tasks (three lists with their counts), bills
 * and cars. The bill and car tabs are fragments with their own title bars.
 */
public class MainActivity extends BaseActivity implements IMainView, View.OnClickListener {

    private static final String[] TAB_TAGS = {"task", "bill", "car"};
    private TextView[] tabs;
    private View llTask;

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public void initPresenter() {
    }

    @Override
    public void initView() {
        setToolBarVisible(false);
        llTask = findViewById(R.id.ll_task);
        tabs = new TextView[]{(TextView) findViewById(R.id.tv_tab_task),
                (TextView) findViewById(R.id.tv_tab_bill), (TextView) findViewById(R.id.tv_tab_car)};
        for (TextView tab : tabs) {
            tab.setOnClickListener(this);
        }
        findViewById(R.id.iv_task_user).setOnClickListener(this);
        selectTab(0);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_task_user) {
            startActivity(SelfInfoActivity.class);
            return;
        }
        for (int i = 0; i < tabs.length; i++) {
            if (tabs[i] == v) {
                selectTab(i);
            }
        }
    }

    /**
     * Shows the tab at index: 0 the task lists, 1 the bill fragment, 2 the car fragment, each
     * fragment made the first time it is shown.
     */
    private void selectTab(int index) {
        llTask.setVisibility(index == 0 ? View.VISIBLE : View.GONE);
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        for (int i = 1; i < TAB_TAGS.length; i++) {
            Fragment fragment = manager.findFragmentByTag(TAB_TAGS[i]);
            if (i == index && fragment == null) {
                fragment = newTabFragment(i);
                if (fragment != null) {
                    transaction.add(R.id.fl_container, fragment, TAB_TAGS[i]);
                }
            } else if (fragment != null) {
                if (i == index) {
                    transaction.show(fragment);
                } else {
                    transaction.hide(fragment);
                }
            }
        }
        transaction.commitNowAllowingStateLoss();
        for (int i = 0; i < tabs.length; i++) {
            tabs[i].setSelected(i == index);
        }
    }

    private Fragment newTabFragment(int index) {
        if (index == 2) return new cn.ixmetra.driver.car.ui.fragment.CarFragment();
        return null;
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    protected void leftImgClick() {
    }

    @Override
    public void returnUpdateBean(UpdateBeanCDZS taskHistoryBean) {
    }
}
