/*
 * Hosts the bill screen, which has three tab pages for not-uploaded, awaiting-approval and
 * approved bills in a NoScrollViewPager linked to a TabLayout. An add button opens AddPayoutDialog
 * and a header icon opens SelfInfoActivity. initView builds the page fragments with initFragments,
 * then the adapter, then links tabs and pager. currentPosition tracks the selected tab and is
 * applied to the pager at setup, and onAttach requires the host to be a MainActivity.
 */
package cn.ixmetra.driver.bill.ui;

import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import cn.ixmetra.driver.R;
import cn.ixmetra.driver.base.BaseFragment;
import cn.ixmetra.driver.bill.adapter.BillFragmentAdapter;
import cn.ixmetra.driver.bill.ui.tab.NotUploadFragment;
import cn.ixmetra.driver.bill.ui.tab.SuccessApprovalFragment;
import cn.ixmetra.driver.bill.ui.tab.WaitApprovalFragment;
import cn.ixmetra.driver.login.ui.activity.SelfInfoActivity;
import cn.ixmetra.driver.main.MainActivity;
import cn.ixmetra.driver.widge.NoScrollViewPager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class BillFragment extends BaseFragment {
    @BindView(R.id.tablayout)
    TabLayout mTabLayout;
    @BindView(R.id.iv_header_user)
    ImageView iv_header_user;
    @BindView(R.id.iv_add)
    ImageView iv_add;
    @BindView(R.id.viewPager)
    NoScrollViewPager mViewPager;
    private MainActivity mainActivity;
    /**
     * Filled in the same order as mTitles, which supplies the tab labels passed alongside it to
     * the adapter.
     */
    private List<Fragment> mFragmentList = new ArrayList<>();
    private NotUploadFragment not_uploadFragment;
    private WaitApprovalFragment wait_approvalFragment;
    private SuccessApprovalFragment success_approvalFragment;
    private BillFragmentAdapter billFragmentAdapter;
    /**
     * Tab labels, in order: not uploaded, awaiting approval, approved.
     */
    private String[] mTitles = {"未上报", "待审批", "审批成功"};
    /**
     * customer_id and selectDate are passed unchanged to each page's newInstance, and both keep
     * their initial values in this class.
     */
    private int customer_id = 0;
    private String selectDate = "ssss";
    /**
     * Zero until a tab is selected, so the first setup shows the first page.
     */
    private int currentPosition;


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException if this fragment is attached to any other activity.
        mainActivity = (MainActivity) context;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_bill;
    }

    @Override
    public void showLoading(String msg) {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    public void showError(String errorMsg) {
    }

    @Override
    public void showException(String errorMsg) {

    }

    @Override
    public void showNetError() {

    }

    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        initFragments();
        // Uses the activity's support FragmentManager rather than the fragment's child manager, so
        // the pages are managed at activity level.
        billFragmentAdapter = new BillFragmentAdapter(getActivity(),getActivity().getSupportFragmentManager(),mFragmentList, Arrays.asList(mTitles));
        // The limit equals the page count (3), so all three pages stay created while the user
        // moves between them.
        mViewPager.setOffscreenPageLimit(mFragmentList.size());
        mViewPager.setAdapter(billFragmentAdapter);
        mTabLayout.setupWithViewPager(mViewPager);
        iv_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               AddPayoutDialog dialog = new AddPayoutDialog();
               dialog.show(BillFragment.this.getFragmentManager(),"AccountActivity");

            }
        });
        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Records the tab index so the same page is selected again when initView runs.
                currentPosition = tab.getPosition();
                mViewPager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        mViewPager.setCurrentItem(currentPosition);
        iv_header_user.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(SelfInfoActivity.class);
            }
        });
    }


    /**
     * 初始化Fragment
     */
    private void initFragments() {
        // Each page is created only once, and later calls reuse the existing instance.
        if (not_uploadFragment == null) {
            not_uploadFragment = NotUploadFragment.newInstance(customer_id, selectDate);
        }
        if (wait_approvalFragment == null) {
            wait_approvalFragment = WaitApprovalFragment.newInstance(customer_id, selectDate);
        }
        if (success_approvalFragment == null) {
            success_approvalFragment = SuccessApprovalFragment.newInstance(customer_id, selectDate);
        }


        // Guarded so that calling initFragments again cannot append the pages a second time and
        // grow the list past three.
        if (mFragmentList.size() == 0) {
            mFragmentList.add(not_uploadFragment);
            mFragmentList.add(wait_approvalFragment);
            mFragmentList.add(success_approvalFragment);
        }

    }


    private View.OnClickListener mTabOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The view's tag must be an Integer or the cast fails; tags 0 to 2 set
            // currentPosition, and any other value leaves it unchanged.
            int pos = (Integer) v.getTag();
            if (pos == 0) {
                currentPosition = 0;
            } else if (pos == 1) {
                currentPosition = 1;
            } else if (pos == 2) {
                currentPosition = 2;
            }

        }
    };

}
