/*
 * Shows a paged list of cars in a pull-to-refresh RecyclerView and either opens a car's details
 * or, when the fragment argument "type" is 100, posts the chosen car over EventBus and closes the
 * host activity. initView registers for EventBus, builds the presenter and requests page 1. The
 * presenter answers through returnCarListBean, which replaces or extends the shared mdatas list
 * and builds, once, a CommonAdapter wrapped in an EmptyWrapper wrapped in a LoadMoreWrapper. The
 * page counter is shared by pull-to-refresh, the load-more listener, the retry button and the edit
 * event, and getParams reads it at call time, so each caller sets page before it requests.
 */
package cn.ixmetra.driver.car.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.ixmetra.driver.R;
import cn.ixmetra.driver.base.BaseFragment;
import cn.ixmetra.driver.bill.eventbus.CarBean;
import cn.ixmetra.driver.car.bean.CarListBean;
import cn.ixmetra.driver.car.bean.MotifyCarBean;
import cn.ixmetra.driver.car.presenter.CarListPresenterImpl;
import cn.ixmetra.driver.car.ui.activity.CarDetailActivity;
import cn.ixmetra.driver.car.view.ICarListView;
import cn.ixmetra.driver.login.ui.activity.SelfInfoActivity;
import cn.ixmetra.driver.utils.GsonUtil;
import cn.ixmetra.driver.utils.ToastUtils;
import cn.ixmetra.driver.widge.LogUtil;
import cn.ixmetra.driver.widge.StateButton;
import cn.ixmetra.driver.widge.loading.VaryViewHelperController;
import cn.ixmetra.driver.widge.recyclerview.CommonAdapter;
import cn.ixmetra.driver.widge.recyclerview.base.ViewHolder;
import cn.ixmetra.driver.widge.recyclerview.wrapper.EmptyWrapper;
import cn.ixmetra.driver.widge.recyclerview.wrapper.LoadMoreWrapper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 车辆管理
 */
public class CarFragment extends BaseFragment implements ICarListView, SwipeRefreshLayout.OnRefreshListener, View.OnClickListener {
    /**
     * Request kinds passed to the presenter and handed back to returnCarListBean, which uses them
     * to choose between replacing and appending the list.
     */
    private static final int REQUEST_TYPE_REFRESH = 1;
    private static final int REQUEST_TYPE_LOADMORE = 2;
    private static final int REQUEST_TYPE_SEARCH = 3;
    /**
     * One-based page number sent as the "page" parameter; it is reset to 1 before every refresh
     * and incremented only by the load-more listener.
     */
    private int page = 1;
    /**
     * Total page count from the last successful reply; with 3 pages the load-more listener
     * requests pages 2 and 3, then marks loading done.
     */
    private double maxPages;
    /**
     * Title bar, hidden when the fragment is opened with type 100.
     */
    @BindView(R.id.rl_con_title)
    RelativeLayout rl_con_title;
    @BindView(R.id.iv_header_user)
    ImageView ivHeaderUser;
    /**
     * Container the loading, error and empty-state helper draws over, as returned by
     * getLoadingTargetView.
     */
    @BindView(R.id.fl_task_con)
    LinearLayout flTaskCon;
    @BindView(R.id.rv_scheldual)
    RecyclerView rvScheldual;
    @BindView(R.id.swf_schedual)
    SwipeRefreshLayout swfSchedual;
    /**
     * Cached helper reference used only by showErrorView; initView and returnCarListBean fetch the
     * helper from the base class themselves.
     */
    private VaryViewHelperController varyViewHelperController;

    /**
     * Stops the pull-to-refresh spinner if it is showing; the null check covers calls made before
     * binding or after unbind.
     */
    public void hideSWFLoading() {
        if (swfSchedual != null && swfSchedual.isRefreshing()) {
            swfSchedual.setRefreshing(false);
        }
    }

    /**
     * Replaces the loading area with an error message whose retry action restarts from page 1 as a
     * refresh request.
     */
    public void showErrorView(String msg) {
        varyViewHelperController = getmVaryViewHelperController();
        if (varyViewHelperController != null) {
            LogUtil.e(TAG, "varyViewHelperController:null");
            varyViewHelperController.restore();
            varyViewHelperController.showError(msg
                    , new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            //重新加载
                            page = 1;
                            carListPresenter.getCarList(REQUEST_TYPE_REFRESH, getParams());
                        }
                    });
        }
    }

    /**
     * Runs on the main thread after a car edit. Only status 200 triggers a reload. Turning the
     * spinner on first sends the reply through the refreshing branch of returnCarListBean, which
     * turns it off again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MotifyCarBean motifyCarBean) {
        if (motifyCarBean != null) {
            if (motifyCarBean.getStatus_code() == 200) {
                //修改车辆成功，刷新列表
                page = 1;
                // Resets the load-more footer with the same arguments onRefresh uses; the wrapper
                // stays null until the first successful reply has built the adapters.
                if (mLoadMoreWrapper != null) {
                    mLoadMoreWrapper.setLoadMoreDone(false, true);
                }
                swfSchedual.setRefreshing(true);
                carListPresenter.getCarList(REQUEST_TYPE_REFRESH, getParams());
            }
        }
    }


    @Override
    protected void initView(Bundle savedInstanceState) {
        // Paired with unregister in onDestroy; registration lets onMessageEvent receive
        // MotifyCarBean posts.
        EventBus.getDefault().register(this);

        // Type 100 selects picker mode: the title bar is hidden here, and tapping a row returns
        // the car instead of opening its details.
        Bundle bundle = getArguments();
        if (bundle != null) {
            int type = bundle.getInt("type");
            if (type == 100) {
                rl_con_title.setVisibility(View.GONE);
            }
        }

        //初始化swf
        swfSchedual.setOnRefreshListener(this);
        swfSchedual.setColorSchemeResources(R.color.color_theme_cdzs);
        //初始化recyclerview
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvScheldual.setLayoutManager(layoutManager);
        // The presenter must exist before any getCarList call, including the first request at the
        // end of this method.
        carListPresenter = new CarListPresenterImpl(this);
        //显示加载框
        page = 1;
        // This local variable shadows the field; the full-page loading view stays up until
        // returnCarListBean calls restore.
        VaryViewHelperController varyViewHelperController = getmVaryViewHelperController();
        if (varyViewHelperController != null) {
            varyViewHelperController.showLoading("加载中...");
        }
        ivHeaderUser.setOnClickListener(this);
        // The first request goes out with the spinner off, so its reply takes the non-refreshing
        // branch of returnCarListBean.
        carListPresenter.getCarList(REQUEST_TYPE_REFRESH, getParams());
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_car;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Builds the request parameters from the current page, so callers must update page first;
     * after two load-more calls from page 1 it holds page=3.
     */
    private HashMap<String, String> getParams() {
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("page", String.valueOf(page));
        return hashMap;
    }

    //加载中的显示相关
    @Override
    protected View getLoadingTargetView() {
        return flTaskCon;
    }

    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {

    }

    /**
     * Its adapter chain is built lazily in initAdapter, so it stays null until the first
     * successful reply arrives.
     */
    private CarListPresenterImpl carListPresenter;
    private CommonAdapter<CarListBean.DataBean.ListBean> mCommonAdapter;
    private EmptyWrapper mEmptyWrapper;
    /**
     * Outermost adapter, the one set on the RecyclerView; all data-change notifications go through
     * it.
     */
    private LoadMoreWrapper mLoadMoreWrapper;
    /**
     * Single backing list handed to CommonAdapter; it is cleared and refilled in place, never
     * replaced, so the adapter keeps reading the same list.
     */
    private List<CarListBean.DataBean.ListBean> mdatas = new ArrayList<>();

    /**
     * Empty-state views filled in by getEmptyAdapter; returnCarListBean later puts the server's
     * empty message into empty_tvEmpty.
     */
    private View emptyView;
    private ImageView empty_ivEmpty;
    private TextView empty_tvEmpty;
    private StateButton empty_btnEmpty;

    /**
     * Builds the three-layer adapter chain once and attaches it; later calls do nothing, and the
     * list argument is not read because rows come from mdatas.
     */
    private void initAdapter(List<CarListBean.DataBean.ListBean> list) {
        if (mLoadMoreWrapper == null) {
            mCommonAdapter = getCommonAdapter();
            mEmptyWrapper = getEmptyAdapter(mCommonAdapter);
            mLoadMoreWrapper = getLoadMoreWrapper(mEmptyWrapper);
            rvScheldual.setAdapter(mLoadMoreWrapper);
        }
    }

    /**
     * Handles every presenter reply: a non-200 status shows the server message as an error view,
     * while a 200 stores the page count and replaces the list for refresh and search or appends to
     * it for load more.
     */
    @Override
    public void returnCarListBean(int type, CarListBean carListBean) {
        LogUtil.e(TAG, GsonUtil.GsonString(carListBean));
        // Removes the initial loading or error view before either outcome is drawn.
        getmVaryViewHelperController().restore();
        if (carListBean.getStatus_code() == 200) {
            final CarListBean.DataBean data = carListBean.getData();
            if (data != null) {
                // Stored as a double and compared against the int page in the load-more listener.
                maxPages = data.getPages();
                List<CarListBean.DataBean.ListBean> list = data.getList();
                if (type == REQUEST_TYPE_REFRESH) {
                    // A showing spinner means pull-to-refresh or an edit event started this
                    // request; the only difference from the else branch is turning the spinner
                    // off.
                    if (swfSchedual.isRefreshing()) {
                        mdatas.clear();
                        if (list != null)
                            mdatas.addAll(list);
                        // Must run before mLoadMoreWrapper is used below, because the first reply
                        // is what creates it.
                        initAdapter(list);
                        swfSchedual.setRefreshing(false);
                        mLoadMoreWrapper.notifyDataSetChanged();
                        String emptyText;
                        // An empty first page shows the server's empty message, or a default when
                        // that is blank, and marks load more done so page 2 is never requested.
                        if (list == null || list != null && list.size() == 0) {
                            String empty_list_message = data.getEmpty_list_message();
                            emptyText = TextUtils.isEmpty(empty_list_message)?"没有相关的车辆":empty_list_message;
                            empty_tvEmpty.setText(emptyText);
                            mLoadMoreWrapper.setLoadMoreDone(true, false);
                        }
                        LogUtil.e(TAG, "*_*" + GsonUtil.GsonString(mdatas));
                    } else {
                        mdatas.clear();
                        if (list != null)
                            mdatas.addAll(list);
                        initAdapter(list);
                        mLoadMoreWrapper.notifyDataSetChanged();
                        String emptyText;
                        if (list == null || list != null && list.size() == 0) {
                            String empty_list_message = data.getEmpty_list_message();
                            emptyText = TextUtils.isEmpty(empty_list_message)?"没有相关的车辆":empty_list_message;
                            empty_tvEmpty.setText(emptyText);
                            mLoadMoreWrapper.setLoadMoreDone(true, false);
                        }
                    }
                } else if (type == REQUEST_TYPE_LOADMORE) {
                    // Appends at the end of the current rows; a null list leaves the data
                    // unchanged, but the view is still notified.
                    if (list != null)
                        mdatas.addAll(mdatas.size(), list);
                    mLoadMoreWrapper.notifyDataSetChanged();
                } else if (type == REQUEST_TYPE_SEARCH) {
                    // Like a refresh, but it always stops the spinner and notifies only after the
                    // empty text is set.
                    swfSchedual.setRefreshing(false);
                    mdatas.clear();
                    if (list != null)
                        mdatas.addAll(list);
                    initAdapter(list);
                    String emptyText;
                    if (list == null || list.size() == 0) {
                        mLoadMoreWrapper.setLoadMoreDone(true, false);
                        String empty_list_message = data.getEmpty_list_message();
                        emptyText = TextUtils.isEmpty(empty_list_message)?"没有相关的车辆":empty_list_message;
                        empty_tvEmpty.setText(emptyText);
                    }
                    mLoadMoreWrapper.notifyDataSetChanged();
                }
            }
        } else {
            getmVaryViewHelperController().restore();
            // The retry action here only shows a toast and sends no request, unlike the one in
            // showErrorView.
            getmVaryViewHelperController().showError(carListBean.getMessage()
                    , new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ToastUtils.showMessageShort("重新加载吧！");
                        }
                    });
        }
    }

    /**
     * This and the following view callbacks have empty bodies, so loading, exception,
     * network-error and error notices produce no change on screen.
     */
    @Override
    public void showLoading(String msg) {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showException(String msg) {

    }

    @Override
    public void showNetError() {

    }

    /**
     * Called by SwipeRefreshLayout with its spinner already showing, so the reply takes the
     * refreshing branch; it restarts from page 1 and resets the load-more footer.
     */
    @Override
    public void onRefresh() {
        page = 1;
        if (mLoadMoreWrapper != null) {
            mLoadMoreWrapper.setLoadMoreDone(false, true);
        }
        carListPresenter.getCarList(REQUEST_TYPE_REFRESH, getParams());
    }

    @Override
    public void showError(String msg) {

    }

    /**
     * Creates the row adapter once over mdatas; each row shows car type, plate number, seat count,
     * three day counts and mileage.
     */
    public CommonAdapter getCommonAdapter() {
        if (mCommonAdapter == null) {
            mCommonAdapter = new CommonAdapter<CarListBean.DataBean.ListBean>(getContext(),
                    R.layout.item_car_manager, mdatas) {
                @Override
                protected void convert(ViewHolder holder, final CarListBean.DataBean.ListBean listBean, int position) {
                    //给item设置数据
                    holder.setText(R.id.tv_driver_name, listBean.getCar_type());
                    holder.setText(R.id.tv_carnum, listBean.getCar_number());
                    holder.setText(R.id.tv_carnick, listBean.getSeat_num() + "座");
                    String next_annual_audit_at = listBean.getNext_annual_audit_at();//年审
                    // Each date field shows "未填" when blank and "N天" when it parses as an integer,
                    // so "15" becomes "15天"; a value that fails to parse is shown as received.
                    if (TextUtils.isEmpty(next_annual_audit_at)) {
                        next_annual_audit_at = "未填";
                    } else {
                        try {
                            int i = Integer.parseInt(next_annual_audit_at);
                            next_annual_audit_at = i + "天";
                        } catch (Exception e) {

                        }
                    }
                    String next_maintain_at = listBean.getNext_maintain_at();//保养
                    if (TextUtils.isEmpty(next_maintain_at)) {
                        next_maintain_at = "未填";
                    } else {
                        try {
                            int i = Integer.parseInt(next_maintain_at);
                            next_maintain_at = i + "天";
                        } catch (Exception e) {

                        }
                    }
                    String next_insurance_at = listBean.getNext_insurance_at();//保险
                    if (TextUtils.isEmpty(next_insurance_at)) {
                        next_insurance_at = "未填";
                    } else {
                        try {
                            int i = Integer.parseInt(next_insurance_at);
                            next_insurance_at = i + "天";
                        } catch (Exception e) {

                        }
                    }
                    // Mileage is shown as received, with no unit, or as the placeholder when
                    // blank.
                    String run_km = listBean.getRun_km();
                    if (TextUtils.isEmpty(run_km)) {
                        run_km = "未填";
                    }
                    holder.setText(R.id.tv_car_annual_day, next_annual_audit_at);
                    holder.setText(R.id.tv_takegood_day, next_maintain_at);
                    holder.setText(R.id.tv_safe_day, next_insurance_at);
                    holder.setText(R.id.tv_drive_length, run_km);

                    //设置点击监听
                    holder.setOnClickListener(R.id.item_con, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Arguments are read at click time, and missing arguments behave like
                            // normal mode.
                            Bundle arguments = getArguments();
                            if (arguments != null) {
                                int type = arguments.getInt("type");
                                if (type == 100) {

                                    // Only the car id and plate number are posted, then the host
                                    // activity is finished.
                                    CarBean carBean = new CarBean();
                                    carBean.setCar_id(listBean.getCar_id());
                                    carBean.setCar_number(listBean.getCar_number());
                                    //传递选中的车辆
                                    EventBus.getDefault().post(carBean);
                                    getActivity().finish();
                                } else {
                                    Intent intent = new Intent(getContext(), CarDetailActivity.class);
                                    // The id is passed as a String extra under "car_id".
                                    intent.putExtra("car_id", String.valueOf(listBean.getCar_id()));
                                    startActivity(intent);
                                }
                            } else {
                                Intent intent = new Intent(getContext(), CarDetailActivity.class);
                                intent.putExtra("car_id", String.valueOf(listBean.getCar_id()));
                                startActivity(intent);
                            }
                        }
                    });
                }
            };
        }
        return mCommonAdapter;
    }

    /**
     * 初始化emptyadapter
     */
    public EmptyWrapper getEmptyAdapter(CommonAdapter commonAdapter) {
        // Built once; the inflated empty view and its child views are kept in fields so
        // returnCarListBean can change the message later.
        if (mEmptyWrapper == null) {
            mEmptyWrapper = new EmptyWrapper(commonAdapter);
            // Inflated with no parent, so explicit MATCH_PARENT params are set to let it fill the
            // list area.
            emptyView = LayoutInflater.from(getContext()).inflate(R.layout.empty_view, null, false);
            emptyView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
            empty_ivEmpty = emptyView.findViewById(R.id.tv_empty_img);
            empty_tvEmpty = emptyView.findViewById(R.id.tv_empty_note);
            empty_btnEmpty = emptyView.findViewById(R.id.btn_empty);
            // The add-car button is hidden, so only the image and the note are shown.
            empty_btnEmpty.setVisibility(View.GONE);
            empty_ivEmpty.setImageResource(R.drawable.empty_car);
            empty_tvEmpty.setText("您还没有添加自有车辆哦");
            empty_btnEmpty.setText("添加车辆");
            empty_btnEmpty.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
            mEmptyWrapper.setEmptyView(emptyView);
        }
        return mEmptyWrapper;
    }

    public LoadMoreWrapper getLoadMoreWrapper(EmptyWrapper emptyWrapper) {
        // Built once; its footer listener either stops paging or advances page and fetches the
        // next page.
        if (mLoadMoreWrapper == null) {
            mLoadMoreWrapper = new LoadMoreWrapper(emptyWrapper);
            mLoadMoreWrapper.setLoadMoreView(getContext(), null);
            mLoadMoreWrapper.setOnLoadMoreListener(new LoadMoreWrapper.OnLoadMoreListener() {
                @Override
                public void onLoadMoreRequested() {
                    // Compares the int page with the double page count for exact equality; with 3
                    // pages, page 3 marks loading done, while page 2 advances to 3 and requests
                    // it.
                    if (page == maxPages) {
                        mLoadMoreWrapper.setLoadMoreDone(true, true);
                    } else {
                        // Incremented before the request because getParams reads page.
                        page++;
                        carListPresenter.getCarList(REQUEST_TYPE_LOADMORE, getParams());
                    }
                }
            });
        }
        return mLoadMoreWrapper;
    }

    @Override
    public void onClick(View v) {
        // Only the header avatar registers this listener; tapping it opens the profile screen.
        switch (v.getId()) {
            case R.id.iv_header_user:
                startActivity(SelfInfoActivity.class);
                break;
        }
    }

}
