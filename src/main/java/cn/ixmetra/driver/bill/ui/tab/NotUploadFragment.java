/*
 * Shows the paged list of bills not yet uploaded, loaded through NotUploadPresenterImpl, with
 * pull-to-refresh and a load-more footer. currentPage and maxPages are shared by the refresh
 * listener, the footer listener, the presenter callbacks and the visibility and result hooks. Each
 * reload sets currentPage to 1, load-more raises it until it reaches maxPages, and failures lower
 * it again. Page 1 responses replace notUploads and later pages append to it, and the adapter
 * reads that same list. Tapping an item's add-bill action opens BillUploadActivity, and a matching
 * result reloads the list from page 1.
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
import cn.ixmetra.driver.bill.adapter.NotUploadAdapter;
import cn.ixmetra.driver.bill.bean.NotUploadBean;
import cn.ixmetra.driver.bill.ui.BillUploadActivity;
import cn.ixmetra.driver.bill.ui.tab.presenter.impl.NotUploadPresenterImpl;
import cn.ixmetra.driver.bill.ui.tab.view.NotUploadModelView;
import cn.ixmetra.driver.common.Constans;
import cn.ixmetra.driver.widge.StateButton;
import cn.ixmetra.driver.widge.loadsir.EmptyCallback;
import cn.ixmetra.driver.widge.loadsir.RetryCallback;
import cn.ixmetra.driver.widge.recyclerview.wrapper.LoadMoreWrapper;

import com.kingja.loadsir.core.Transport;

import java.util.ArrayList;
import java.util.List;

/**
 * 未上交
 */
public class NotUploadFragment extends BaseFragment
        implements NotUploadModelView {

    @BindView(R.id.ll_root)
    LinearLayout ll_root;

    @BindView(R.id.mRecycleView)
    RecyclerView mRecycleView;

    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;

    private LinearLayoutManager linearLayoutManager;
    private NotUploadPresenterImpl notUploadPresenter;
    private NotUploadAdapter notUploadAdapter;
    /**
     * Page most recently requested, counted from 1; raised before a load-more request and lowered
     * again when that request fails.
     */
    private int currentPage = 1;
    private LoadMoreWrapper mLoadMoreWrapper;
    /**
     * The adapter holds this same list object, so it is cleared and filled in place rather than
     * replaced.
     */
    private List<NotUploadBean.DataBean.ListBean> notUploads = new ArrayList<>();
    /**
     * Page count from the last successful response; because it starts at 1, load-more stops at
     * once until a response raises it.
     */
    private int maxPages = 1;

    /**
     * Identifies the BillUploadActivity launch when its result comes back to onActivityResult.
     */
    private static final int REQUESTCODE = 123;

    /**
     * Stores customer_id and date in the arguments bundle under those key names.
     */
    public static NotUploadFragment newInstance(int customer_id, String date) {
        NotUploadFragment fragment = new NotUploadFragment();
        Bundle arguments = new Bundle();
        arguments.putInt("customer_id", customer_id);
        arguments.putString("date", date);
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_not_upload;
    }

    @Override
    protected boolean useLoadSir() {
        return true;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        swipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.color_theme_cdzs));

        notUploadPresenter = new NotUploadPresenterImpl();
        notUploadPresenter.attachView(this);
        // The first load asks for page 1 as soon as the view is built.
        notUploadPresenter.requestNotUploadList(Constans.NotUploadList, currentPage);

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Paging is reset before the request so that returnNotUploadList treats the
                // response as page 1 and replaces the list, and the footer is reopened in case the
                // last page closed it.
                currentPage = 1;
                mLoadMoreWrapper.notifyDataSetChanged();
                mLoadMoreWrapper.setLoadMoreDone(false, true);
                notUploadPresenter.requestNotUploadList(Constans.NotUploadList, currentPage);
            }

        });

        // The adapter and wrapper are built only once; the refresh listener above relies on
        // mLoadMoreWrapper existing by the time a pull happens.
        if (mLoadMoreWrapper == null) {
            notUploadAdapter = new NotUploadAdapter(getActivity(), R.layout.item_not_upload, notUploads);
            notUploadAdapter.setAddBillClickListener(new NotUploadAdapter.AddBillClickListener() {
                @Override
                public void changeRoute(NotUploadBean.DataBean.ListBean bean, int position) {
                    Intent intent = new Intent(getActivity(), BillUploadActivity.class);
                    // Passes the order, order-car and car ids, the car number and the travel start
                    // and end times to BillUploadActivity.
                    intent.putExtra("saas_order_id", bean.getSaas_order_id());
                    intent.putExtra("saas_order_car_id", bean.getSaas_order_car_id());
                    intent.putExtra("saas_car_id", bean.getSaas_car_id());
                    intent.putExtra("carName", bean.getCar_number());
                    intent.putExtra("begin_at", bean.getTravel_begin_at());
                    intent.putExtra("end_at", bean.getTravel_end_at());
                    // Launched for a result under REQUESTCODE so that onActivityResult can reload
                    // the list after an upload.
                    startActivityForResult(intent, REQUESTCODE);
                }
            });
            mRecycleView.setAdapter(notUploadAdapter);
            mLoadMoreWrapper = getLoadMoreWrapper(notUploadAdapter);
            mRecycleView.setLayoutManager(linearLayoutManager);
            // The wrapper replaces the plain adapter and adds the load-more footer around the same
            // items.
            mRecycleView.setAdapter(mLoadMoreWrapper);
        }
    }

    /**
     * 分页
     */
    public LoadMoreWrapper getLoadMoreWrapper(NotUploadAdapter adapter) {
        // Creates the wrapper only on the first call; later calls return the existing one and
        // ignore adapter.
        if (mLoadMoreWrapper == null) {
            mLoadMoreWrapper = new LoadMoreWrapper(adapter);
            mLoadMoreWrapper.setLoadMoreView(getContext(), null);

            mLoadMoreWrapper.setOnLoadMoreListener(new LoadMoreWrapper.OnLoadMoreListener() {
                @Override
                public void onLoadMoreRequested() {
                    // Load-more ends once currentPage has reached maxPages or gone past it;
                    // otherwise the next page is requested. For example, with maxPages 3 and
                    // currentPage 2, currentPage becomes 3 and page 3 is requested, and the next
                    // call then marks loading done.
                    if (currentPage == maxPages) {
                        mLoadMoreWrapper.setLoadMoreDone(true, true);
                    } else if (currentPage > maxPages) {
                        mLoadMoreWrapper.setLoadMoreDone(true, true);
                    } else {
                        currentPage++;
                        notUploadPresenter.requestNotUploadList(Constans.NotUploadList, currentPage);
                    }
                }
            });
        }
        return mLoadMoreWrapper;
    }

    /**
     * 判断Fragment是否改变
     */
    @Override
    protected void onFragmentVisibleChange(boolean isVisibleToUser) {
        // Reloads from page 1 each time the tab becomes visible. The null check covers
        // visibility changes that come before initView.
        if (isVisibleToUser && notUploadPresenter != null) {
            notUploadPresenter.requestNotUploadList(Constans.NotUploadList, currentPage = 1);
        }
    }

    @Override
    protected View getLoadingTargetView() {
        // No separate view is given for the loading state.
        return null;
    }

    @Override
    public void showLoading(String msg) {
        // Does nothing if the refresh layout is null; msg is not shown, and the refresh spinner
        // stands for loading.
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setRefreshing(true);
        }
    }

    @Override
    public void hideLoading() {
        if (swipeRefreshLayout != null) {
            // Only stops the spinner when it is running.
            if (swipeRefreshLayout.isRefreshing()) {
                swipeRefreshLayout.setRefreshing(false);
            }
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
    public void returnNotUploadList(NotUploadBean notUploadBean) {
        // Any other status code leaves the list and maxPages as they were.
        if (notUploadBean.getStatus_code() == 200) {

            // Read before the page is merged, so the footer's next check uses the new count.
            maxPages = notUploadBean.getData().getPages();

            // Page 1 replaces the whole list and opens load-more again, which the last page may
            // have closed. Later pages are appended.
            if (currentPage == 1) {
                mLoadMoreWrapper.setLoadMoreDone(false, true);
                notUploads.clear();
                notUploads.addAll(notUploadBean.getData().getList());
            } else {
                notUploads.addAll(notUploadBean.getData().getList());
            }

            // The empty page is shown only when nothing is held after merging; its message comes
            // from this response.
            if (notUploads.size() == 0 && notUploadBean.getData().getList().size() == 0) {
                final String msg = notUploadBean.getData().getEmpty_list_message();
                // Fills the empty view with the bill icon and the server's message, hides its add
                // button and puts GestureListener on its root.
                mLoadService.setCallBack(EmptyCallback.class, new Transport() {
                    @Override
                    public void order(Context context, View view) {
                        TextView messageInfo = view.findViewById(R.id.message_info);
                        ImageView imageView = view.findViewById(R.id.message_icon);

                        imageView.setImageResource(R.mipmap.empty_bill);
                        messageInfo.setText(msg);
                        StateButton btn_add = view.findViewById(R.id.btn_add);
                        btn_add.setVisibility(View.GONE);

                        LinearLayout ll_root = view.findViewById(R.id.ll_root);
                        ll_root.setOnTouchListener(new GestureListener());
                    }
                });
                showPageEmpty();
            } else {
                showPageContent();
            }
            // Runs for every successful response, including an empty one, so rows cleared from the
            // list also disappear from the screen.
            mLoadMoreWrapper.notifyDataSetChanged();
        } else if (currentPage > 1) {
            // A refused load-more goes back a page, so the footer asks for that page again.
            currentPage--;
        }
    }

    @Override
    public void showPageEmpty() {
        // Each page-state method does nothing when mLoadService is null.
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
        // Hands BaseFragment the bound root layout as the target.
        return ll_root;
    }

    /**
     * Tracks vertical swipes on the empty view's root: on release, a vertical distance of more
     * than 25 pixels from the press point counts as a downward or an upward swipe, depending on
     * its sign.
     */
    private class GestureListener implements View.OnTouchListener {

        /**
         * Updated on every ACTION_MOVE, and compared with the press point on release.
         */
        private float mCurPosX;//当前坐标
        private float mCurPosY;

        /**
         * Set on ACTION_DOWN.
         */
        private float mPosX;//有一个按下的瞬时坐标
        private float mPosY;

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    mPosX = event.getX();
                    mPosY = event.getY();
                    break;
                case MotionEvent.ACTION_UP:
                    // Uses the last move position, not the release point, as the end of the swipe.
                    if (mCurPosY - mPosY > 0 && (Math.abs(mCurPosY - mPosY) > 25)) {
                        //向下滑动
                        Log.i("aaaaaa", "sssss");
                    } else if (mCurPosY - mPosY < 0 && (Math.abs(mCurPosY - mPosY) > 25)) {
                        //向上滑动
                    }
                    break;
                case MotionEvent.ACTION_MOVE:
                    mCurPosX = event.getX();
                    mCurPosY = event.getY();
                    break;

            }
            // Consuming every event keeps the move and up events of the gesture coming to this
            // listener.
            return true;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads from page 1 only when BillUploadActivity returns result code 111.
        if (requestCode == REQUESTCODE && resultCode == 111 && notUploadPresenter != null) {
            notUploadPresenter.requestNotUploadList(Constans.NotUploadList, currentPage = 1);
        }
    }
}
