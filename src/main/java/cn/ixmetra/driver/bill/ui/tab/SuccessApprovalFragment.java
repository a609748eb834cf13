/*
 * Shows the approved-entries list (type 2), loaded page by page through a presenter into a
 * RecyclerView that a LoadMoreWrapper wraps, with swipe-to-refresh. initView attaches this
 * fragment as the presenter's view and asks for page 1. After that, the swipe listener, the tab
 * becoming visible and the load-more footer each send further requests. The presenter answers
 * through returnSuccessApprovalList, showLoading, hideLoading and showError. These callbacks share
 * currentPage, maxPages and successApprovalBeans: requests move currentPage, and a status 200
 * response sets maxPages and fills the list. When the list ends up empty, the LoadSir service
 * shows an empty page carrying the server's message.
 */
package cn.ixmetra.driver.bill.ui.tab;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.ixmetra.driver.R;
import cn.ixmetra.driver.base.BaseFragment;
import cn.ixmetra.driver.bill.adapter.SuccessApprovalAdapter;
import cn.ixmetra.driver.bill.bean.SuccessApprovalBean;
import cn.ixmetra.driver.bill.ui.tab.presenter.impl.SuccessApprovalPresenterImpl;
import cn.ixmetra.driver.bill.ui.tab.view.SuccessApprovalModelView;
import cn.ixmetra.driver.common.Constans;
import cn.ixmetra.driver.widge.StateButton;
import cn.ixmetra.driver.widge.loadsir.EmptyCallback;
import cn.ixmetra.driver.widge.loadsir.RetryCallback;
import cn.ixmetra.driver.widge.recyclerview.wrapper.LoadMoreWrapper;

import com.kingja.loadsir.core.Transport;

import java.util.ArrayList;
import java.util.List;

public class SuccessApprovalFragment extends BaseFragment implements SuccessApprovalModelView {

    @BindView(R.id.mRecycleView)
    RecyclerView mRecycleView;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.ll_root)
    LinearLayout ll_root;
    private LinearLayoutManager linearLayoutManager;
    private SuccessApprovalAdapter successApprovalAdapter;
    private LoadMoreWrapper mLoadMoreWrapper;
    private SuccessApprovalPresenterImpl successApprovalPresenter;

    /**
     * The 1-based page last requested, stepped back when that request fails. maxPages is taken
     * from the latest status 200 response, and load-more stops once currentPage reaches it.
     */
    private int currentPage = 1;
    private int maxPages = 1;
    /**
     * The adapter is given this same list object, so the list is cleared and refilled in place
     * rather than reassigned. A new list put in this field would not reach the adapter.
     */
    private List<SuccessApprovalBean.Data.ListBean> successApprovalBeans = new ArrayList<>();
    /**
     * Sent with every request from this fragment: 2 here, while the waiting tab sends 1.
     */
    private int type = 2;
    /**
     * 跳转到账单详情请求码
     */
    private static final int REQUESTCODE = 123;

    /**
     * Puts customer_id and date into the arguments bundle, which Android keeps when it re-creates
     * the fragment.
     */
    public static SuccessApprovalFragment newInstance(int customer_id, String date) {
        SuccessApprovalFragment fragment = new SuccessApprovalFragment();
        Bundle args = new Bundle();
        args.putInt("customer_id", customer_id);
        args.putString("date", date);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initView(Bundle saveInstanceState) {

        linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);

        swipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.color_theme_cdzs));
        successApprovalPresenter = new SuccessApprovalPresenterImpl();
        successApprovalPresenter.attachView(this);
        // Page 1 is requested as soon as the presenter has this fragment as its view.
        successApprovalPresenter.requestSuccessApprovalList(Constans.SuccessApprovalList,type, currentPage);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull-to-refresh starts over at page 1 and reopens load-more, which the last
                // page may have closed.
                currentPage = 1;
                mLoadMoreWrapper.notifyDataSetChanged();
                mLoadMoreWrapper.setLoadMoreDone(false, true);
                successApprovalPresenter.requestSuccessApprovalList(Constans.SuccessApprovalList,type, currentPage);
            }
        });
        // The wrapper field also serves as the flag that the adapter chain is already built, so it
        // is built once per fragment instance.
        if (mLoadMoreWrapper == null) {
            successApprovalAdapter=new SuccessApprovalAdapter(getActivity(),R.layout.item_approval_success,successApprovalBeans);

            // The plain adapter is set first and then replaced by the wrapper that holds it, which
            // becomes the RecyclerView's final adapter.
            mRecycleView.setAdapter(successApprovalAdapter);
            mLoadMoreWrapper = getLoadMoreWrapper(successApprovalAdapter);


            mRecycleView.setLayoutManager(linearLayoutManager);
            mRecycleView.setAdapter(mLoadMoreWrapper);
        }
    }

    /**
     * Creates and configures the wrapper only when none exists. Otherwise it returns the existing
     * wrapper and ignores the adapter argument.
     */
    public LoadMoreWrapper getLoadMoreWrapper(SuccessApprovalAdapter adapter) {

        if (mLoadMoreWrapper == null) {
            mLoadMoreWrapper = new LoadMoreWrapper<>(adapter);
            mLoadMoreWrapper.setLoadMoreView(getContext(), null);
            mLoadMoreWrapper.setOnLoadMoreListener(new LoadMoreWrapper.OnLoadMoreListener() {
                @Override
                public void onLoadMoreRequested() {
                    // This passes only when currentPage is below maxPages. With 2 of 3 it requests
                    // page 3. At 3 of 3, or at 1 when a response reported 0 pages, it marks
                    // loading done instead.
                    if (currentPage != maxPages && currentPage <= maxPages) {
                        currentPage++;
                        successApprovalPresenter.requestSuccessApprovalList(Constans.SuccessApprovalList,type, currentPage);
                    } else {
                        mLoadMoreWrapper.setLoadMoreDone(true, true);
                    }
                }
            });
        }
        return mLoadMoreWrapper;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_success_approval;
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {
        // Reloads from page 1 each time the tab is shown. The null check skips calls made before
        // initView has created the presenter.
        if (isVisible) {
            if (successApprovalPresenter != null) {
                // The assignment inside the argument sets currentPage to 1 before the request goes
                // out, so the response takes the replace branch.
                successApprovalPresenter.requestSuccessApprovalList(Constans.SuccessApprovalList,type, currentPage = 1);
            }
        }
    }

    @Override
    public void showLoading(String title) {
        // Both view callbacks check for null because the presenter may call them when the bound
        // view is not there.
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setRefreshing(true);
        }
    }

    @Override
    public void hideLoading() {
        if (swipeRefreshLayout != null && swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void showError(String errorMsg) {
        // A failed load-more goes back a page, so the footer asks for that page again.
        if (currentPage > 1) {
            currentPage--;
        }
    }

    @Override
    public void showException(String errorMsg) {

    }

    @Override
    public void showNetError() {

    }

    /**
     * 返回审核通过列表
     *
     * @param bean
     */
    @Override
    public void returnSuccessApprovalList(SuccessApprovalBean bean) {
        // A response with any other status leaves the list and maxPages as they are.
        if (bean.getStatus_code() == 200) {
            maxPages = bean.getData().getPages();
            // Page 1 replaces the list, both on first load and on a reload, and opens load-more
            // again, which the last page may have closed. Later pages are appended.
            if (currentPage == 1) {
                mLoadMoreWrapper.setLoadMoreDone(false, true);
                successApprovalBeans.clear();
                successApprovalBeans.addAll(bean.getData().getList());
            } else {
                successApprovalBeans.addAll(bean.getData().getList());
            }
            // Shows the empty page only when the whole list is empty. For example, an empty page 1
            // shows it, but an empty page 3 after earlier items keeps the content shown.
            if (successApprovalBeans.size() == 0 && bean.getData().getList().size() == 0) {
                String msg = bean.getData().getEmpty_list_message();
                // The Transport runs on the empty layout before it appears. It sets the icon and
                // the server's message and hides the add button.
                mLoadService.setCallBack(EmptyCallback.class, new Transport() {
                    @Override
                    public void order(Context context, View view) {
                        TextView messageInfo = view.findViewById(R.id.message_info);
                        ImageView messageIcon = view.findViewById(R.id.message_icon);
                        messageIcon.setImageResource(R.mipmap.empty_bill);
                        messageInfo.setText(msg);
                        StateButton btn_add = view.findViewById(R.id.btn_add);
                        btn_add.setVisibility(View.GONE);
                        LinearLayout ll_root = view.findViewById(R.id.ll_root);
                        // The listener returns true for every event, so the empty page's root
                        // consumes all touches.
                        ll_root.setOnTouchListener(new GestureListener());
                    }
                });
                showPageEmpty();
            } else {
                showPageContent();
            }
            // The wrapper is notified, not the inner adapter, because the RecyclerView is attached
            // to the wrapper.
            mLoadMoreWrapper.notifyDataSetChanged();
        } else if (currentPage > 1) {
            // A refused load-more goes back a page, so the footer asks for that page again.
            currentPage--;
        }
    }

    @Override
    public void showPageEmpty() {
        if (mLoadService != null) {
            mLoadService.showCallback(EmptyCallback.class);
        }
    }

    @Override
    public void showPageError() {
        if (mLoadService != null) {
            mLoadService.showCallback(RetryCallback.class);
        }
    }

    @Override
    public void showPageContent() {
        if (mLoadService != null) {
            mLoadService.showSuccess();
        }
    }

    @Override
    protected Object registerTarget() {
        // Here the empty and retry pages cover the RecyclerView, whereas the waiting tab hands
        // over its root layout.
        return mRecycleView;
    }

    @Override
    protected boolean useLoadSir() {
        return true;
    }

    /**
     * 手势监听
     */
    private class GestureListener implements View.OnTouchListener {
        /**
         * The position is recorded at ACTION_DOWN and the last position at each ACTION_MOVE.
         * ACTION_UP compares the vertical difference against 25 pixels: a positive difference is a
         * downward swipe and a negative one an upward swipe.
         */
        private float mPosX;
        private float mPosY;
        private float mCurPosX;
        private float mCurPosY;

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    mPosX = event.getX();
                    mPosY = event.getY();
                    break;
                case MotionEvent.ACTION_UP:
                    if ((mCurPosY - mPosY > 0)
                            && (Math.abs(mCurPosY - mPosY) > 25)) {
                        //向下滑动


                        Log.i("aaaaaa", "sssss");

                    } else if ((mCurPosY - mPosY < 0)
                            && (Math.abs(mCurPosY - mPosY) > 25)) {
                        //向上滑动
                    }
                    break;
                case MotionEvent.ACTION_MOVE:
                    mCurPosX = event.getX();
                    mCurPosY = event.getY();
                    break;
                default:
                    break;
            }
            // Every event is reported as consumed, so the view receives the whole gesture,
            // including ACTION_MOVE and ACTION_UP.
            return true;
        }
    }
}
