/*
 * Shows the waiting-approval list (type 1), loaded page by page through a presenter into a
 * RecyclerView wrapped by a LoadMoreWrapper, with swipe-to-refresh. Requests come from initView,
 * pull-to-refresh, tab visibility and the load-more footer. The presenter answers through
 * returnWaitApprovalList, which sets maxPages and either replaces or extends waitApprovalBeans. A
 * row's modify action opens BillDetailModifyActivity for a result, and result code 111 reloads
 * page 1. An EventBus EventMessage with success code 200 also reloads page 1. The fragment
 * subscribes in initView and unsubscribes in onDestroy.
 */
package cn.ixmetra.driver.bill.ui.tab;

import android.content.Context;
import android.content.Intent;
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
import cn.ixmetra.driver.bill.adapter.WaiteApprovalAdapter;
import cn.ixmetra.driver.bill.bean.WaitApprovalBean;
import cn.ixmetra.driver.bill.eventbus.EventMessage;
import cn.ixmetra.driver.bill.ui.activity.BillDetailModifyActivity;
import cn.ixmetra.driver.bill.ui.tab.presenter.impl.WaitApprovalPresenterImpl;
import cn.ixmetra.driver.bill.ui.tab.view.WaitApprovalModelView;
import cn.ixmetra.driver.common.Constans;
import cn.ixmetra.driver.widge.StateButton;
import cn.ixmetra.driver.widge.loadsir.EmptyCallback;
import cn.ixmetra.driver.widge.loadsir.RetryCallback;
import cn.ixmetra.driver.widge.recyclerview.wrapper.LoadMoreWrapper;

import com.kingja.loadsir.core.Transport;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WaitApprovalFragment extends BaseFragment implements WaitApprovalModelView{

    @BindView(R.id.mRecycleView)
    RecyclerView mRecycleView;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.ll_root)
    LinearLayout ll_root;
    private LinearLayoutManager linearLayoutManager;
    private WaiteApprovalAdapter waiteApprovalAdapter;
    private LoadMoreWrapper mLoadMoreWrapper;


    /**
     * The 1-based page last requested, stepped back when that request fails. Load-more stops once
     * it reaches maxPages from the latest status 200 response.
     */
    private int currentPage = 1;
    private int maxPages = 1;
    /**
     * The adapter holds this same list object, so the list is cleared and refilled in place rather
     * than reassigned.
     */
    private List<WaitApprovalBean.Data.ListBean> waitApprovalBeans = new ArrayList<>();
    /**
     * Sent with every request from this fragment: 1 here, while the approved tab sends 2.
     */
    private int type = 1;
    private WaitApprovalPresenterImpl waitApprovalPresenter;
    /**
     * 跳转到账单详情请求码
     */
    private static final int REQUESTCODE =123;

    /**
     * Puts customer_id and date into the arguments bundle, which Android keeps when it re-creates
     * the fragment.
     */
    public static WaitApprovalFragment newInstance(int customer_id, String date) {
        WaitApprovalFragment fragment = new WaitApprovalFragment();
        Bundle args = new Bundle();
        args.putInt("customer_id", customer_id);
        args.putString("date", date);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initView(Bundle saveInstanceState) {

        // Must stay paired with the unregister call in onDestroy. Otherwise the default bus keeps
        // a reference to this fragment and keeps delivering events to it.
        EventBus.getDefault().register(this);
        linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);

        swipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.color_theme_cdzs));
        waitApprovalPresenter = new WaitApprovalPresenterImpl();
        waitApprovalPresenter.attachView(this);
        waitApprovalPresenter.requestWaitApprovalList(Constans.WaitApprovalList,type, currentPage);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull-to-refresh starts over at page 1 and reopens load-more so the footer
                // works again after the last page closed it.
                currentPage = 1;
                mLoadMoreWrapper.notifyDataSetChanged();
                mLoadMoreWrapper.setLoadMoreDone(false, true);
                waitApprovalPresenter.requestWaitApprovalList(Constans.WaitApprovalList,type, currentPage);
            }
        });
        // The wrapper field doubles as the built-once flag, so the adapter, wrapper and click
        // listener are set up once per fragment instance.
        if (mLoadMoreWrapper == null) {
            waiteApprovalAdapter=new WaiteApprovalAdapter(getActivity(),R.layout.item_wait_approval,waitApprovalBeans);

            // The plain adapter is set first and then replaced by the wrapper that holds it, which
            // stays attached.
            mRecycleView.setAdapter(waiteApprovalAdapter);
            mLoadMoreWrapper = getLoadMoreWrapper(waiteApprovalAdapter);


            mRecycleView.setLayoutManager(linearLayoutManager);
            mRecycleView.setAdapter(mLoadMoreWrapper);
            // The click listener is attached to the inner adapter, so row clicks still reach it
            // after wrapping.
            waiteApprovalAdapter.setModifyBillClickListener(new WaiteApprovalAdapter.ModifyBillClickListener() {
                @Override
                public void modifyBill(WaitApprovalBean.Data.ListBean bean, int position) {
                    /**
                     *
                     * 跳转到账单详情页
                     * */
                    Intent intent=new Intent(getActivity(), BillDetailModifyActivity.class);
                    // The row's fee id is sent under the key bill_id.
                    intent.putExtra("bill_id",bean.getFee_id());
                    // Started from the fragment, so the result comes back to this fragment's
                    // onActivityResult with REQUESTCODE.
                    startActivityForResult(intent,REQUESTCODE);
                }
            });
        }
    }

    /**
     * Creates and configures the wrapper only when none exists. Otherwise it returns the existing
     * wrapper and ignores the adapter argument.
     */
    public LoadMoreWrapper getLoadMoreWrapper(WaiteApprovalAdapter adapter) {

        if (mLoadMoreWrapper == null) {
            mLoadMoreWrapper = new LoadMoreWrapper<>(adapter);
            mLoadMoreWrapper.setLoadMoreView(getContext(), null);
            mLoadMoreWrapper.setOnLoadMoreListener(new LoadMoreWrapper.OnLoadMoreListener() {
                @Override
                public void onLoadMoreRequested() {
                    // This passes only when currentPage is below maxPages. With 1 of 4 it asks for
                    // page 2. At 4 of 4, or when maxPages came back as 0, it marks loading done.
                    if (currentPage != maxPages && currentPage <= maxPages) {
                        currentPage++;
                        waitApprovalPresenter.requestWaitApprovalList(Constans.WaitApprovalList,type, currentPage);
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
        return R.layout.fragment_wait_approval;
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {
        // Reloads from page 1 whenever the tab becomes visible. It is skipped until initView has
        // created the presenter.
        if (isVisible) {
            if (waitApprovalPresenter != null) {
                // Assigning 1 inside the argument resets currentPage before the call, so the
                // response replaces the list.
                waitApprovalPresenter.requestWaitApprovalList(Constans.WaitApprovalList,type, currentPage = 1);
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

    @Override
    public void returnWaitApprovalList(WaitApprovalBean bean) {
        // Responses with any other status code leave the list and maxPages as they are.
        if (bean.getStatus_code() == 200) {
            maxPages = bean.getData().getPages();
            // Page 1 replaces the list, both on first load and on a reload, and opens load-more
            // again, which the last page may have closed. Later pages are appended.
            if (currentPage == 1) {
                mLoadMoreWrapper.setLoadMoreDone(false, true);
                waitApprovalBeans.clear();
                waitApprovalBeans.addAll(bean.getData().getList());
            } else {
                waitApprovalBeans.addAll(bean.getData().getList());
            }
            // The empty page appears only when nothing is held at all. An empty later page after
            // earlier items keeps the content shown.
            if (waitApprovalBeans.size() == 0 && bean.getData().getList().size() == 0) {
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
                        // The listener consumes every touch on the empty page's root.
                        ll_root.setOnTouchListener(new GestureListener());

                    }
                });
                showPageEmpty();
            } else {
                showPageContent();
            }
            // The wrapper is notified because it is the adapter attached to the RecyclerView.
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
        // The LoadSir pages cover the root layout here, not only the RecyclerView.
        return ll_root;
    }

    @Override
    protected boolean useLoadSir() {
        return true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A reload starts only when the detail screen answers this request code with result 111.
        // Any other result keeps the current list and page.
        if (requestCode==REQUESTCODE&&resultCode==111){
            if (waitApprovalPresenter!=null)
                waitApprovalPresenter.requestWaitApprovalList(Constans.WaitApprovalList,type, currentPage = 1);
        }
    }

    /**
     * 刷新待审核列表
     *
     * @param message
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventMessage message) {
        // Delivered on the main thread. Only events with success code 200 trigger a reload from
        // page 1.
        if (message.getSuccess_code() == 200) {
            if (waitApprovalPresenter != null) {
                waitApprovalPresenter.requestWaitApprovalList(Constans.WaitApprovalList,type, currentPage = 1);
            }
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters after super.onDestroy, so no further EventMessage is delivered to this
        // fragment.
        EventBus.getDefault().unregister(this);
    }

    /**
     * 手势监听
     */
    private class GestureListener implements View.OnTouchListener {
        /**
         * The position is recorded at ACTION_DOWN and the last position at each ACTION_MOVE.
         * ACTION_UP compares the vertical difference with 25 pixels: positive means a downward
         * swipe, negative an upward one.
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
            // Returning true consumes every event, which keeps the following ACTION_MOVE and
            // ACTION_UP events coming to this listener.
            return true;
        }
    }
}
