/*
 * Shows a paged, pull-to-refresh list of tasks for one fixed list type. It asks
 * TaskListPresenterImpl for each page and renders the answers passed back to returnTaskListBean.
 * Every request carries a request-type tag, and the callback uses it to either replace the shared
 * mdatas list (refresh, search) or append to it (load more). The adapter chain CommonAdapter,
 * EmptyWrapper, LoadMoreWrapper is built lazily on the first successful response and reused after
 * that. page and maxPages carry paging state between the load-more listener and the responses, and
 * EventBus carries task counts out and HomeRefreshBean reload requests in.
 */
package cn.ixmetra.driver.task.ui.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.ixmetra.driver.R;
import cn.ixmetra.driver.base.BaseFragment;
import cn.ixmetra.driver.bean.base.BaseResult;
import cn.ixmetra.driver.bill.ui.BillUploadActivity;
import cn.ixmetra.driver.bill.ui.activity.BillDetailActivity;
import cn.ixmetra.driver.bill.ui.activity.ReportJourneyActivity;
import cn.ixmetra.driver.car.bean.HomeRefreshBean;
import cn.ixmetra.driver.task.bean.DriverOperatorBean;
import cn.ixmetra.driver.task.bean.TaskListBean;
import cn.ixmetra.driver.task.bean.TaskRefreshBean;
import cn.ixmetra.driver.task.presenter.TaskListPresenterImpl;
import cn.ixmetra.driver.task.ui.activity.TaskDetailActivity;
import cn.ixmetra.driver.task.view.ITaskView;
import cn.ixmetra.driver.utils.GsonUtil;
import cn.ixmetra.driver.utils.ToastUtils;
import cn.ixmetra.driver.widge.CustomPullPopWindow;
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
 * Acts as the presenter's view. Several ITaskView callbacks are empty here, so only
 * returnTaskListBean changes the screen.
 */
public class TaskDoneFragment extends BaseFragment implements ITaskView, SwipeRefreshLayout.OnRefreshListener {

    /**
     * Bound views are filled in by TaskDoneFragment_ViewBinding and set back to null on unbind,
     * which is why hideSWFLoading checks swfSchedual for null.
     */
    @BindView(R.id.rv_scheldual)
    RecyclerView rvScheldual;
    @BindView(R.id.swf_schedual)
    SwipeRefreshLayout swfSchedual;
    @BindView(R.id.task_container)
    LinearLayout task_container;
    /**
     * Created once by getCommonAdapter over mdatas.
     */
    private CommonAdapter<TaskListBean.DataBean.ListBean> mCommonAdapter;
    /**
     * The single row list for the whole fragment. Responses clear and refill it in place instead
     * of assigning a new list, because the adapter was constructed with this instance.
     */
    private List<TaskListBean.DataBean.ListBean> mdatas = new ArrayList<TaskListBean.DataBean.ListBean>();
    private EmptyWrapper mEmptyWrapper;
    private View emptyView;
    /**
     * Outermost adapter, the one set on the RecyclerView. Being non-null means the whole chain
     * exists, and initAdapter uses it as its build-once guard.
     */
    private LoadMoreWrapper mLoadMoreWrapper;
    /**
     * Views inside the inflated empty view. They stay null until getEmptyAdapter runs, so
     * returnTaskListBean sets the empty text only after calling initAdapter.
     */
    private TextView empty_tvEmpty;
    private ImageView empty_ivEmpty;
    private StateButton empty_btnEmpty;
    private TaskListPresenterImpl taskListPresenter;

    /**
     * One-based page number sent in every request. Refresh paths reset it to 1, and the load-more
     * listener raises it before asking for the next page.
     */
    private int page = 1;
    /**
     * Page count from the latest response, compared with page in the load-more listener. For
     * example, with pages 3 and page 3 the listener marks loading done instead of requesting page
     * 4.
     */
    private double maxPages;
    /**
     * Assigned only in showErrorView; initView reads the controller into a local variable of the
     * same name instead.
     */
    private VaryViewHelperController varyViewHelperController;
    /**
     * Tags handed to the presenter and passed back unchanged to returnTaskListBean, where they
     * select replace or append handling.
     */
    private static final int REQUEST_TYPE_REFRESH = 0X01;
    private static final int REQUEST_TYPE_LOADMORE = 0X02;
    private static final int REQUEST_TYPE_SEARCH = 0X03;

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_tasklist;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Lets onMessageEvent receive HomeRefreshBean posts. It is balanced by the unregister in
        // onDestroy, and EventBus rejects registering the same subscriber twice.
        EventBus.getDefault().register(this);
        swfSchedual.setOnRefreshListener(this);
        // 设置下拉刷新进度条的颜色
        swfSchedual.setColorSchemeResources(R.color.color_theme_cdzs);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvScheldual.setLayoutManager(layoutManager);

        // Created before the first request. Every reload path (swipe, retry, load more, refresh
        // event) uses it and assumes it is non-null.
        taskListPresenter = new TaskListPresenterImpl(this);
        page = 1;
        // The base class may return no controller, so the loading state is shown only when one
        // exists. A successful response clears it through toggleShowLoading(false, "").
        VaryViewHelperController varyViewHelperController = getmVaryViewHelperController();
        if (varyViewHelperController != null)
            varyViewHelperController.showLoading("加载中...");
        // The swipe spinner is not showing yet, so this response goes through the non-swipe
        // refresh branch, which is where the adapter chain is first built.
        taskListPresenter.taskUnDoneList(REQUEST_TYPE_REFRESH, getParams());
    }

    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected View getLoadingTargetView() {
        // Hands task_container to the base class as the target view for its loading state.
        return task_container;
    }

    @Override
    public void showLoading(String message) {
    }

    @Override
    public void hideLoading() {
    }

    /**
     * Stops the swipe spinner only when the view is still bound and actually refreshing.
     */
    public void hideSWFLoading() {
        if (swfSchedual != null && swfSchedual.isRefreshing()) {
            swfSchedual.setRefreshing(false);
        }
    }

    @Override
    public void showNetError() {

    }

    /**
     * Restores the controller before showing the error. Its retry restarts from page 1 with a
     * refresh request.
     */
    public void showErrorView(String errorMsg) {
        varyViewHelperController = getmVaryViewHelperController();
        if (varyViewHelperController != null) {
            LogUtil.e(TAG, "varyViewHelperController:null");
            varyViewHelperController.restore();
            varyViewHelperController.showError(errorMsg, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    page = 1;
                    taskListPresenter.taskUnDoneList(REQUEST_TYPE_REFRESH, getParams());
                }
            });
        }
    }

    @Override
    public void showError(String errorMsg) {

    }

    @Override
    public void showException(String errorMsg) {

    }

    @Override
    public void returnTaskListBean(int requestType, final TaskListBean taskListBean) {
        LogUtil.e(TAG, GsonUtil.GsonString(taskListBean));
        if (taskListBean.getStatus_code() == 200) {
            toggleShowLoading(false, "");
            final TaskListBean.DataBean data = taskListBean.getData();
            if (data != null) {
                // Counts are posted as a TaskRefreshBean on every successful response, load-more
                // pages included, so subscribers always get the counts from the newest response.
                TaskListBean.DataBean.NumbersBean numberBean = data.getNumbers();
                if (numberBean != null) {
                    TaskRefreshBean bean = new TaskRefreshBean();
                    bean.setWaiting(numberBean.getWaiting());
                    bean.setWorking(numberBean.getWorking());
                    bean.setFinish(numberBean.getFinish());
                    EventBus.getDefault().post(bean);
                }

                // Updated on each response, so the load-more check compares against the server's
                // latest page count.
                maxPages = data.getPages();

                final List<TaskListBean.DataBean.ListBean> list = data.getList();
                //下拉刷新
                if (requestType == REQUEST_TYPE_REFRESH) {
                    // The spinner is showing when the refresh came from a swipe or from
                    // onMessageEvent. This branch must also stop it, unlike the branch below.
                    if (swfSchedual.isRefreshing()) {
                        mdatas.clear();
                        if (list != null) {
                            mdatas.addAll(list);
                        }
                        // Builds the adapter chain only on the first call; later calls do nothing,
                        // so the notify below is what redraws the replaced rows.
                        initAdapter();
                        swfSchedual.setRefreshing(false);
                        if (mLoadMoreWrapper != null) {
                            mLoadMoreWrapper.notifyDataSetChanged();
                        }
                        // The same as list being null or empty.
                        if (list == null || list != null && list.size() == 0) {
                            String message = data.getEmpty_list_message();
                            if (TextUtils.isEmpty(message)) {
                                message = "没有查询到相关的行程";
                            }
                            empty_tvEmpty.setText(message);
                            if (mLoadMoreWrapper != null) {
                                mLoadMoreWrapper.setLoadMoreDone(true, false);
                            }
                        }
                        LogUtil.e(TAG, "*_*" + GsonUtil.GsonString(mdatas));
                    } else {
                        // The first load from initView arrives here without a spinner. initAdapter
                        // has just run, so mLoadMoreWrapper is already set when it is notified
                        // below.
                        mdatas.clear();
                        if (list != null) {
                            mdatas.addAll(list);
                        }
                        initAdapter();
                        mLoadMoreWrapper.notifyDataSetChanged();
                        if (list == null || list != null && list.size() == 0) {
                            String message = data.getEmpty_list_message();
                            if (TextUtils.isEmpty(message)) {
                                message = "没有查询到相关的行程";
                            }
                            empty_tvEmpty.setText(message);
                            if (mLoadMoreWrapper != null) {
                                mLoadMoreWrapper.setLoadMoreDone(true, false);
                            }
                        }
                    }
                    // 上拉加载
                } else if (requestType == REQUEST_TYPE_LOADMORE) {
                    // Appends the new page after the current rows; a null list adds nothing, but
                    // the wrapper is still notified. page was already raised by the load-more
                    // listener before this request was sent.
                    if (list != null) {
                        mdatas.addAll(mdatas.size(), list);
                    }
                    if (mLoadMoreWrapper != null) {
                        mLoadMoreWrapper.notifyDataSetChanged();
                    }
                    //查询
                } else if (requestType == REQUEST_TYPE_SEARCH) {
                    // Search always stops the spinner and replaces the rows. Its empty-result
                    // handling matches the refresh branches and runs before the final notify.
                    swfSchedual.setRefreshing(false);
                    mdatas.clear();
                    if (list != null) {
                        mdatas.addAll(list);
                    }
                    initAdapter();

                    if (list == null || list.size() == 0) {
                        if (mLoadMoreWrapper != null) {
                            mLoadMoreWrapper.setLoadMoreDone(true, false);
                        }
                        String message = data.getEmpty_list_message();
                        if (TextUtils.isEmpty(message)) {
                            message = "没有查询到相关的行程";
                        }
                        empty_tvEmpty.setText(message);
                    }

                    if (mLoadMoreWrapper != null) {
                        mLoadMoreWrapper.notifyDataSetChanged();
                    }
                }
            } else {
                // A success response without a data object shows the base class's empty state,
                // with a click handler that does nothing.
                toggleShowEmpty(true, "没有查询到内容", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                });
            }
        } else {
            // Non-200 status: the retry in the error view resets page to 1 before refreshing.
            ToastUtils.showMessageShort(taskListBean.getMessage());
            toggleShowError(true, taskListBean.getMessage(), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    page = 1;
                    taskListPresenter.taskUnDoneList(REQUEST_TYPE_REFRESH, getParams());
                }
            });
        }

    }

    @Override
    public void operatorAccept(DriverOperatorBean driverOperatorBean) {

    }

    @Override
    public void returnFinishTask(BaseResult baseResult) {

    }

    @Override
    public void returnStartTask(int position, BaseResult baseResult) {

    }

    /**
     * Builds a fresh map on each call from the current page, so callers must update page first;
     * with page 2 it yields type "3" and page "2". The type value is constant for this fragment.
     */
    private HashMap<String, String> getParams() {
        HashMap<String, String> params = new HashMap<>();
        params.put("type", "3");
        params.put("page", String.valueOf(page));
        return params;
    }

    @Override
    public void onRefresh() {
        page = 1;
        if (mLoadMoreWrapper != null) {
            mLoadMoreWrapper.setLoadMoreDone(false, true);
        }
        taskListPresenter.taskUnDoneList(REQUEST_TYPE_REFRESH, getParams());
    }

    /**
     * Creates the row adapter on first use only. convert binds one task to a reused row holder, so
     * each optional section sets its visibility in both directions.
     */
    private CommonAdapter getCommonAdapter() {
        if (mCommonAdapter == null) {
            mCommonAdapter = new CommonAdapter<TaskListBean.DataBean.ListBean>(getContext(), R.layout.item_task_list_schedual, mdatas) {
                @Override
                protected void convert(ViewHolder holder, final TaskListBean.DataBean.ListBean listBean, int position) {
                    final String travel_end_at_value = listBean.getTravel_end_at_value();
                    final String travel_begin_at_value = listBean.getTravel_begin_at_value();
                    // With no end time, only the start is shown; otherwise start and end are
                    // joined with a dash, as begin—end.
                    if (TextUtils.isEmpty(travel_end_at_value)) {
                        holder.setText(R.id.tv_journey_time, travel_begin_at_value);
                    } else {
                        holder.setText(R.id.tv_journey_time, travel_begin_at_value + "—" + travel_end_at_value);
                    }

                    // The guide is shown when a guide name exists and tour_driver_see is 1.
                    // Otherwise the customer contact is shown when customer_driver_see is 1, else
                    // the contact row is hidden. The dial handler below checks in the same order,
                    // so the name shown matches the number dialed.
                    if (!TextUtils.isEmpty(listBean.getTour_guide_name()) && listBean.getTour_driver_see() == 1) {
                        holder.setVisible(R.id.ll_con_passenger, true);
                        holder.setText(R.id.tv_customer, listBean.getTour_guide_name());
                    } else if (listBean.getCustomer_driver_see() == 1) {
                        holder.setVisible(R.id.ll_con_passenger, true);
                        holder.setText(R.id.tv_customer, listBean.getCustomer_yardman_name());
                    } else {
                        holder.setVisible(R.id.ll_con_passenger, false);
                    }

                    holder.setText(R.id.tv_car_num, listBean.getCar_number());
                    holder.setText(R.id.tv_clllection_at, listBean.getTravel_from_place());

                    // The remark, journey and collected-money sections are hidden when their text
                    // is null or empty. Otherwise a reused holder could keep a previous task's
                    // section visible.
                    if (TextUtils.isEmpty(listBean.getRemark_to_driver())) {
                        holder.setVisible(R.id.llConRemark, false);
                    } else {
                        holder.setVisible(R.id.llConRemark, true);
                        holder.setText(R.id.tv_tip_msg, listBean.getRemark_to_driver());
                    }

                    if (TextUtils.isEmpty(listBean.getTravel_content())) {
                        holder.setVisible(R.id.llConJourney, false);
                    } else {
                        holder.setVisible(R.id.llConJourney, true);
                        holder.setText(R.id.tv_travel_content, listBean.getTravel_content());
                    }

                    if (TextUtils.isEmpty(listBean.getMy_collection_money())) {
                        holder.setVisible(R.id.llConCollectionMoney, false);
                    } else {
                        holder.setVisible(R.id.llConCollectionMoney, true);
                        // Appends a currency unit to the amount text.
                        holder.setText(R.id.my_collection_money, listBean.getMy_collection_money() + "元");
                    }

                    // Types 1, 2 and 3 show the divider and the same details label; 0 hides the
                    // divider and shows a deleted label. Other values leave both views as they
                    // were. btn_type also drives the row click, the operator button and the popup
                    // menu below.
                    final int btn_type = listBean.getBtn_type();
                    if (1 == btn_type) {
                        holder.setVisible(R.id.view_line, true);
                        holder.setText(R.id.tv_tip_txt, "查看详情");
                    } else if (2 == btn_type) {
                        holder.setVisible(R.id.view_line, true);
                        holder.setText(R.id.tv_tip_txt, "查看详情");
                    } else if (3 == btn_type) {
                        holder.setVisible(R.id.view_line, true);
                        holder.setText(R.id.tv_tip_txt, "查看详情");
                    } else if (0 == btn_type) {
                        holder.setVisible(R.id.view_line, false);
                        holder.setText(R.id.tv_tip_txt, "已删除");
                    }

                    // A deleted task (type 0) only shows a toast; any other type opens
                    // TaskDetailActivity with order_car_id passed as a string.
                    holder.setOnClickListener(R.id.ll_con_task, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (btn_type == 0) {
                                ToastUtils.showMessageShort("订单已删除");
                            } else {
                                Intent intent = new Intent(getContext(), TaskDetailActivity.class);
                                intent.putExtra("order_car_id", String.valueOf(listBean.getOrder_car_id()));
                                startActivity(intent);
                            }
                        }
                    });

                    // The operator button is hidden for deleted tasks, so its listener below only
                    // runs for other types.
                    if (btn_type == 0) {
                        holder.setVisible(R.id.tv_operator, false);
                    } else {
                        holder.setVisible(R.id.tv_operator, true);
                    }

                    // The menu is rebuilt on each click: the journey report entry first, then the
                    // fee upload entry for type 2 or the fee details entry for type 3, then
                    // customer signature. Type 2 gives three entries and type 1 gives two. The
                    // listener matches items by label text, so these labels must stay identical to
                    // the strings compared below.
                    holder.setOnClickListener(R.id.tv_operator, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            List<String> dataSource = new ArrayList<String>();
                            dataSource.add("上报行程");
                            if (btn_type == 2) {
                                dataSource.add("上报费用");
                            } else if (btn_type == 3) {
                                dataSource.add("费用详情");
                            }
                            dataSource.add("客户签字");
                            CustomPullPopWindow pullPopWindow = new CustomPullPopWindow(getContext(), dataSource);
                            pullPopWindow.showPopupWindow(holder.getView(R.id.tv_operator));
                            pullPopWindow.setOnItemMyListener(new CustomPullPopWindow.OnItemListener() {
                                @Override
                                public void OnItemListener(List<String> data, int position, String content) {
                                    if ("上报费用".equals(content)) {
                                        // Fee upload gets the order, order-car and car ids as the
                                        // raw getter values, while the other target screens
                                        // receive ids converted with String.valueOf.
                                        Intent intent = new Intent(getContext(), BillUploadActivity.class);
                                        intent.putExtra("saas_order_id", listBean.getOrder_id());
                                        intent.putExtra("saas_order_car_id", listBean.getOrder_car_id());
                                        intent.putExtra("saas_car_id", listBean.getUser_car_id());
                                        intent.putExtra("carName", listBean.getCar_number());
                                        intent.putExtra("begin_at", listBean.getTravel_begin_at());
                                        intent.putExtra("end_at", listBean.getTravel_end_at());
                                        startActivity(intent);
                                    } else if ("上报行程".equals(content)) {

                                        // Uses the base class's startActivity(Class, Bundle) with
                                        // the order ids and travel times as strings.
                                        Bundle bundle = new Bundle();
                                        bundle.putString("order_id", String.valueOf(listBean.getOrder_id()));
                                        bundle.putString("order_car_id", String.valueOf(listBean.getOrder_car_id()));
                                        bundle.putString("start_time", listBean.getTravel_begin_at());
                                        bundle.putString("end_time", listBean.getTravel_end_at());
                                        startActivity(ReportJourneyActivity.class, bundle);
                                    } else if ("客户签字".equals(content)) {

                                        Bundle bundle = new Bundle();
                                        bundle.putString("order_id", String.valueOf(listBean.getOrder_id()));
                                        bundle.putString("order_car_id", String.valueOf(listBean.getOrder_car_id()));
                                        bundle.putString("start_time", listBean.getTravel_begin_at());
                                        bundle.putString("end_time", listBean.getTravel_end_at());
                                        // Opens the same screen with the same extras as the
                                        // journey report; the two are told apart only by
                                        // is_custom_sign set to true.
                                        bundle.putBoolean("is_custom_sign", true);
                                        startActivity(ReportJourneyActivity.class, bundle);
                                    } else if ("费用详情".equals(content)) {
                                        Intent intent = new Intent(getContext(), BillDetailActivity.class);
                                        // fee_id is the task's driver_fee_id converted to a
                                        // string.
                                        intent.putExtra("fee_id", String.valueOf(listBean.getDriver_fee_id()));
                                        startActivity(intent);
                                    }
                                }
                            });
                        }
                    });

                    holder.setOnClickListener(R.id.view_callcustomer, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Uses the same order as the contact row: the guide's mobile first,
                            // then the customer's. When neither applies, the click does nothing.
                            // ACTION_DIAL only opens the dialer with the number filled in and
                            // places no call.
                            if (!TextUtils.isEmpty(listBean.getTour_guide_mobile()) && listBean.getTour_driver_see() == 1) {//拨打导游电话
                                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + listBean.getTour_guide_mobile()));
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                startActivity(intent);
                            } else if (listBean.getCustomer_driver_see() == 1) {//拨打客户电话
                                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + listBean.getCustomer_yardman_mobile()));
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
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
     * Wraps the given adapter once; later calls return the existing wrapper and ignore the
     * argument. The listener ends paging when page equals maxPages and otherwise requests the next
     * page. With maxPages 3 and page 1, it asks for pages 2 and 3, then marks loading done on the
     * following request.
     */
    public LoadMoreWrapper getLoadMoreWrapper(EmptyWrapper emptyWrapper) {
        if (mLoadMoreWrapper == null) {
            mLoadMoreWrapper = new LoadMoreWrapper(emptyWrapper);
            mLoadMoreWrapper.setLoadMoreView(getContext(), null);
            mLoadMoreWrapper.setOnLoadMoreListener(new LoadMoreWrapper.OnLoadMoreListener() {
                @Override
                public void onLoadMoreRequested() {
                    if (page == maxPages) {
                        mLoadMoreWrapper.setLoadMoreDone(true, true);
                    } else {
                        page = page + 1;
                        taskListPresenter.taskUnDoneList(REQUEST_TYPE_LOADMORE, getParams());
                    }
                }
            });
        }
        return mLoadMoreWrapper;
    }

    /**
     * Inflates the empty view once and sizes it to fill the list. Its text starts as a generic
     * placeholder and is overwritten with the server's or the default message when a response has
     * no rows.
     */
    public EmptyWrapper getEmptyAdapter(CommonAdapter mAdapter) {
        if (mEmptyWrapper == null) {
            mEmptyWrapper = new EmptyWrapper(mAdapter);
            emptyView = LayoutInflater.from(getContext()).inflate(R.layout.empty_view, null, false);
            ViewGroup.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            emptyView.setLayoutParams(layoutParams);
            empty_ivEmpty = emptyView.findViewById(R.id.tv_empty_img);
            empty_tvEmpty = emptyView.findViewById(R.id.tv_empty_note);
            empty_btnEmpty = emptyView.findViewById(R.id.btn_empty);

            // The button is hidden, so its label and its empty click handler have no visible
            // effect.
            empty_btnEmpty.setVisibility(View.GONE);
            empty_ivEmpty.setImageResource(R.drawable.empty_task);
            empty_tvEmpty.setText("您还没有安排任务哦");
            empty_btnEmpty.setText("添加任务");

            empty_btnEmpty.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                }
            });
            mEmptyWrapper.setEmptyView(emptyView);
        }
        return mEmptyWrapper;
    }

    /**
     * Builds the chain from inner to outer, each adapter wrapping the previous one, and attaches
     * only the outermost to the RecyclerView. The guard on mLoadMoreWrapper limits this to a
     * single build.
     */
    private void initAdapter() {
        if (mLoadMoreWrapper == null) {
            mCommonAdapter = getCommonAdapter();
            mEmptyWrapper = getEmptyAdapter(mCommonAdapter);
            mLoadMoreWrapper = getLoadMoreWrapper(mEmptyWrapper);
            rvScheldual.setAdapter(mLoadMoreWrapper);
        }
    }

    // 收到首页刷新事件后在主线程重新加载列表
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(HomeRefreshBean refreshBean) {
        // Only refreshPos 3 reloads this list. Turning the spinner on first makes the response
        // take the swipe branch of returnTaskListBean, which turns it off again.
        if (refreshBean != null) {
            if (refreshBean.getRefreshPos() == 3) {
                page = 1;
                if (mLoadMoreWrapper != null) {
                    mLoadMoreWrapper.setLoadMoreDone(false, true);
                }
                swfSchedual.setRefreshing(true);
                taskListPresenter.taskUnDoneList(REQUEST_TYPE_REFRESH, getParams());
            }
        }
    }
}
