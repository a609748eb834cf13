/*
 * Shows a paged task list fetched with request type "2" and lets the driver start, report on, or
 * finish each task. initView asks TaskListPresenterImpl for page 1, and the presenter's answer
 * arrives in returnTaskListBean with the request type, which decides whether mdatas is replaced or
 * appended. The adapter chain is built lazily on the first answer: CommonAdapter over mdatas,
 * wrapped by EmptyWrapper, wrapped by LoadMoreWrapper. Row menus call startTask or finishTask, and
 * their callbacks reset page to 1 and reload. The EventBus carries task counts out and carries
 * reload requests in, both as events and as HomeRefreshBean with refreshPos 2.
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
import cn.ixmetra.driver.widge.DialogBuilder;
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

public class TaskUnstartFragment extends BaseFragment implements ITaskView, SwipeRefreshLayout.OnRefreshListener {
    /**
     * Request kinds sent with each list request and read back as responseType in
     * returnTaskListBean: REFRESH and SEARCH replace the list, LOADMORE appends to it.
     */
    private static final int REQUEST_TYPE_REFRESH = 1;
    private static final int REQUEST_TYPE_LOADMORE = 2;
    private static final int REQUEST_TYPE_SEARCH = 3;
    /**
     * The three bound views are package-private so TaskUnstartFragment_ViewBinding can assign them
     * when the layout is bound and null them on unbind.
     */
    @BindView(R.id.rv_scheldual)
    RecyclerView rvScheldual;
    @BindView(R.id.swf_schedual)
    SwipeRefreshLayout swfSchedual;
    @BindView(R.id.task_container)
    LinearLayout task_container;

    /**
     * One-based page number sent as the "page" parameter; every reload path sets it back to 1 and
     * only the load-more listener increments it.
     */
    private int page = 1;


    private TaskListPresenterImpl taskListPresenter;
    /**
     * Backing list handed to the CommonAdapter constructor; it is only cleared and refilled in
     * place, never reassigned, and the wrappers are notified afterwards.
     */
    private List<TaskListBean.DataBean.ListBean> mdatas = new ArrayList<>();
    private CommonAdapter<TaskListBean.DataBean.ListBean> mCommonAdapter;
    /**
     * Outermost adapter set on the RecyclerView; it stays null until the first successful list
     * response calls initAdapter, hence the null checks before setLoadMoreDone elsewhere.
     */
    private LoadMoreWrapper mLoadMoreWrapper;
    private View emptyView;
    /**
     * Child views of the empty view, assigned only inside getEmptyAdapter, so they are usable only
     * after initAdapter has run.
     */
    private ImageView empty_ivEmpty;
    private TextView empty_tvEmpty;
    private StateButton empty_btnEmpty;
    private EmptyWrapper mEmptyWrapper;
    private VaryViewHelperController varyViewHelperController;
    /**
     * Total page count from the latest successful response, compared against page by the load-more
     * listener.
     */
    private double maxPages;

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_tasklist;
    }

    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {
    }

    /**
     * Registers on the EventBus (undone in onDestroy), wires the pull-to-refresh listener and
     * requests page 1; the spinner is not refreshing yet, so this first response takes the
     * non-swipe REFRESH branch.
     */
    @Override
    protected void initView(Bundle savedInstanceState) {
        EventBus.getDefault().register(this);
        swfSchedual.setOnRefreshListener(this);
        swfSchedual.setColorSchemeResources(R.color.color_theme_cdzs);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvScheldual.setLayoutManager(linearLayoutManager);
        taskListPresenter = new TaskListPresenterImpl(this);
        page = 1;
        // The controller may be null; when present it shows the loading state over task_container,
        // the view returned by getLoadingTargetView.
        VaryViewHelperController controller = getmVaryViewHelperController();
        if (controller != null) {
            controller.showLoading("加载中...");
        }
        taskListPresenter.taskUnstartList(REQUEST_TYPE_REFRESH, getParams());
    }

    @Override
    public void onDestroy() {
        // Unregistering here stops bus events such as HomeRefreshBean from reaching a destroyed
        // fragment.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Builds a fresh map on each call from the current page, so it must be called after page is
     * updated; e.g. after two load-mores page is 3 and the map is {type=2, page=3}.
     */
    private HashMap<String, String> getParams() {
        HashMap<String, String> params = new HashMap<>();
        params.put("type", "2");
        params.put("page", String.valueOf(page));
        return params;
    }


    @Override
    protected View getLoadingTargetView() {
        return task_container;
    }

    @Override
    public void showNetError() {

    }

    @Override
    public void showException(String message) {

    }

    public void hideSWFLoading() {
        // Null check covers calls made after the bound views were cleared.
        if (swfSchedual != null && swfSchedual.isRefreshing()) {
            swfSchedual.setRefreshing(false);
        }
    }

    /**
     * Replaces the current state with an error message whose click resets page to 1 and requests
     * the first page again.
     */
    public void showErrorView(String message) {
        varyViewHelperController = getmVaryViewHelperController();
        if (varyViewHelperController != null) {
            LogUtil.e(TAG, "varyViewHelperController:null");
            varyViewHelperController.restore();
            varyViewHelperController.showError(message, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    page = 1;
                    taskListPresenter.taskUnstartList(REQUEST_TYPE_REFRESH, getParams());
                }
            });
        }
    }

    @Override
    public void showLoading(String msg) {

    }

    @Override
    public void hideLoading() {

    }


    /**
     * Builds the adapter chain once; the mLoadMoreWrapper guard makes later calls no-ops, and the
     * order matters because each wrapper takes the inner adapter in its constructor.
     */
    private void initAdapter() {
        if (mLoadMoreWrapper == null) {
            mCommonAdapter = getCommonAdapter();
            mEmptyWrapper = getEmptyAdapter(mCommonAdapter);
            mLoadMoreWrapper = getLoadMoreWrapper(mEmptyWrapper);
            rvScheldual.setAdapter(mLoadMoreWrapper);
        }
    }

    /**
     * Delivered on the main thread, so views may be touched; only refreshPos 2 reloads this list,
     * and turning the spinner on routes the response into the swipe branch.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(HomeRefreshBean eventBean) {
        if (eventBean == null) return;
        if (eventBean.getRefreshPos() == 2) {
            //收到了刷新通知
            page = 1;
            if (mLoadMoreWrapper != null)
                mLoadMoreWrapper.setLoadMoreDone(false, true);
            swfSchedual.setRefreshing(true);
            taskListPresenter.taskUnstartList(REQUEST_TYPE_REFRESH, getParams());
        }
    }

    /**
     * Handles each list response; counts are posted first, then responseType decides whether
     * mdatas is replaced (REFRESH, SEARCH) or appended (LOADMORE).
     */
    @Override
    public void returnTaskListBean(int responseType, TaskListBean taskListBean) {
        // Logs the whole response serialized as JSON.
        LogUtil.e(TAG, GsonUtil.GsonString(taskListBean));
        // Only status 200 counts as success. Anything else shows a toast and an error view whose
        // retry reloads page 1.
        if (taskListBean.getStatus_code() == 200) {
            // Hides the loading overlay before the list contents are shown.
            toggleShowLoading(false, "");
            TaskListBean.DataBean data = taskListBean.getData();
            if (data != null) {
                // Counts are posted as a TaskRefreshBean so other bus subscribers can update their
                // totals, even when the list itself is empty.
                TaskListBean.DataBean.NumbersBean numbers = data.getNumbers();
                if (numbers != null) {
                    TaskRefreshBean taskRefreshBean = new TaskRefreshBean();
                    taskRefreshBean.setWaiting(numbers.getWaiting());
                    taskRefreshBean.setWorking(numbers.getWorking());
                    taskRefreshBean.setFinish(numbers.getFinish());
                    EventBus.getDefault().post(taskRefreshBean);
                }

                //这个接口返回了最大页数
                maxPages = data.getPages();
                List<TaskListBean.DataBean.ListBean> list = data.getList();
                //处理第一次请求 获取列表的情况  ，滑动调用
                if (responseType == REQUEST_TYPE_REFRESH) {
                    // The two REFRESH branches differ only in stopping the swipe spinner; a
                    // refresh started by initView never turned it on.
                    if (swfSchedual.isRefreshing()) {
                        //下拉刷新
                        mdatas.clear();
                        if (list != null)
                            mdatas.addAll(list);

                        // initAdapter must run before empty_tvEmpty is used, because that view is
                        // created inside getEmptyAdapter on the first call.
                        initAdapter();
                        swfSchedual.setRefreshing(false);

                        if (mLoadMoreWrapper != null)
                            mLoadMoreWrapper.notifyDataSetChanged();

                        // An empty page, either null or size 0, shows the server's
                        // empty_list_message or the built-in fallback text, and marks loading more
                        // as done so the footer stops asking for page 2.
                        if (list == null || (list != null && list.size() == 0)) {
                            String empty_list_message = data.getEmpty_list_message();
                            if (TextUtils.isEmpty(empty_list_message)) {
                                empty_list_message = "没有查询到相关的行程";
                            }
                            empty_tvEmpty.setText(empty_list_message);
                            if (mLoadMoreWrapper != null)
                                mLoadMoreWrapper.setLoadMoreDone(true, false);
                        }
                        LogUtil.e(TAG, "*_*" + GsonUtil.GsonString(mdatas));

                    } else {
                        mdatas.clear();
                        if (list != null)
                            mdatas.addAll(list);
                        initAdapter();
                        // Not null-checked because initAdapter has just created the wrapper if it
                        // was missing.
                        mLoadMoreWrapper.notifyDataSetChanged();
                        if (list == null || (list != null && list.size() == 0)) {
                            String empty_list_message = data.getEmpty_list_message();
                            if (TextUtils.isEmpty(empty_list_message)) {
                                empty_list_message = "没有查询到相关的行程";
                            }
                            empty_tvEmpty.setText(empty_list_message);
                            if (mLoadMoreWrapper != null)
                                mLoadMoreWrapper.setLoadMoreDone(true, false);
                        }
                    }
                    // 处理第一次请求 滑动  列表的情况
                } else if (responseType == REQUEST_TYPE_LOADMORE) {
                    // Appends the new page after the rows already held; a null list leaves mdatas
                    // unchanged but still notifies.
                    if (list != null)
                        mdatas.addAll(mdatas.size(), list);
                    //加载更多我肯定是请求不回第一页的所以我只需要刷新列表
                    if (mLoadMoreWrapper != null)
                        mLoadMoreWrapper.notifyDataSetChanged();
                    //根据状态去搜索,我肯定是下拉刷新刷出来整个Adapter的
                } else if (responseType == REQUEST_TYPE_SEARCH) {
                    // SEARCH behaves like a swipe refresh: spinner off, list replaced, empty
                    // handling applied, then a single notify at the end.
                    swfSchedual.setRefreshing(false);
                    mdatas.clear();
                    if (list != null)
                        mdatas.addAll(list);
                    initAdapter();

                    if (list == null || list.size() == 0) {
                        if (mLoadMoreWrapper != null)
                            mLoadMoreWrapper.setLoadMoreDone(true, false);

                        String empty_list_message = data.getEmpty_list_message();
                        if (TextUtils.isEmpty(empty_list_message)) {
                            empty_list_message = "没有查询到相关的行程";
                        }
                        empty_tvEmpty.setText(empty_list_message);

                    }
                    if (mLoadMoreWrapper != null)
                        mLoadMoreWrapper.notifyDataSetChanged();
                }
            } else {
                // A successful status with no data object shows the base empty state with a click
                // listener that does nothing.
                toggleShowEmpty(true, "没有查询到内容", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                });
            }
        } else {
            // The server message is shown twice, once as a toast and once in the error state.
            ToastUtils.showMessageShort(taskListBean.getMessage());
            toggleShowError(true, taskListBean.getMessage(), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    page = 1;
                    taskListPresenter.taskUnstartList(REQUEST_TYPE_REFRESH, getParams());
                }
            });

        }
    }

    @Override
    public void operatorAccept(DriverOperatorBean operatorBean) {


    }

    @Override
    public void returnFinishTask(BaseResult result) {
        ToastUtils.showMessageShort(result.getMessage());
        // Only on success: reset paging and load-more, then reload page 1 and the done list.
        if (result.getStatus_code() == 200) {
            page = 1;
            if (mLoadMoreWrapper != null)
                mLoadMoreWrapper.setLoadMoreDone(false, true);
            taskListPresenter.taskUnstartList(REQUEST_TYPE_REFRESH, getParams());
            HomeRefreshBean homeRefreshBean = new HomeRefreshBean();
            homeRefreshBean.setRefreshPos(3);
            EventBus.getDefault().post(homeRefreshBean);
        }
    }

    @Override
    public void returnStartTask(int position, BaseResult baseResult) {
        // On success, reset paging and load-more, then refetch from page 1.
        if (baseResult.getStatus_code() == 200) {
            // 有条件  操作就刷新页面
            page = 1;
            if (mLoadMoreWrapper != null)
                mLoadMoreWrapper.setLoadMoreDone(false, true);
            taskListPresenter.taskUnstartList(REQUEST_TYPE_REFRESH, getParams());
        } else {
            ToastUtils.showMessageShort(baseResult.getMessage());
        }
    }

    @Override
    public void onRefresh() {
        page = 1;
        if (mLoadMoreWrapper != null)
            mLoadMoreWrapper.setLoadMoreDone(false, true);
        taskListPresenter.taskUnstartList(REQUEST_TYPE_REFRESH, getParams());
    }


    /**
     * Creates the row adapter once over mdatas; convert binds one task per row and attaches its
     * click handlers, which capture that row's listBean.
     */
    private CommonAdapter getCommonAdapter() {
        if (mCommonAdapter == null) {
            mCommonAdapter = new CommonAdapter<TaskListBean.DataBean.ListBean>(getContext(), R.layout.item_task_list_schedual, mdatas) {
                @Override
                protected void convert(ViewHolder holder, final TaskListBean.DataBean.ListBean listBean, final int position) {
                    // Shows only the begin time when the end time is empty, otherwise "begin—end",
                    // e.g. "09:00—18:00".
                    String travel_end_at_value = listBean.getTravel_end_at_value();
                    String travel_begin_at_value = listBean.getTravel_begin_at_value();
                    if (TextUtils.isEmpty(travel_end_at_value)) {
                        holder.setText(R.id.tv_journey_time, travel_begin_at_value);
                    } else {
                        holder.setText(R.id.tv_journey_time, travel_begin_at_value + "—" + travel_end_at_value);
                    }
                    // Contact priority: the tour guide when a name exists and tour_driver_see is
                    // 1, else the customer yardman when customer_driver_see is 1, else the contact
                    // row is hidden; the call button applies the same priority.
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

                    // Each optional section is explicitly hidden when its value is empty, because
                    // recycled rows would otherwise keep the visibility from a previous task.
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
                        // The collection amount is shown with a currency unit appended.
                        holder.setText(R.id.my_collection_money, listBean.getMy_collection_money() + "元");

                    }

                    holder.setOnClickListener(R.id.ll_con_task, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(getContext(), TaskDetailActivity.class);
                            // The detail screen receives order_car_id as a string.
                            intent.putExtra("order_car_id", String.valueOf(listBean.getOrder_car_id()));
                            startActivity(intent);
                        }
                    });
                    holder.setOnClickListener(R.id.tv_operator, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // started selects the menu: 1 gives four report/finish actions, 0
                            // gives a single start action, and any other value shows no menu.
                            final int started = listBean.getStarted();
                            if (started == 1) {
                                List<String> list = new ArrayList<>();
                                list.add("上报费用");
                                list.add("上报行程");
                                list.add("客户签字");
                                list.add("结束行程");
                                CustomPullPopWindow customPullPopWindow = new CustomPullPopWindow(getContext(), list);
                                customPullPopWindow.showPopupWindow(holder.getView(R.id.tv_operator));
                                customPullPopWindow.setOnItemMyListener(new CustomPullPopWindow.OnItemListener() {
                                    @Override
                                    public void OnItemListener(List<String> itemList, int itemPosition, String item) {
                                        // Actions are matched by label text, so each label added
                                        // to the list must equal its comparison string exactly.
                                        if ("上报费用".equals(item)) {
                                            //去上传单据
                                            Intent intent = new Intent(getContext(), BillUploadActivity.class);
                                            intent.putExtra("saas_order_id", listBean.getOrder_id());
                                            intent.putExtra("saas_order_car_id", listBean.getOrder_car_id());
                                            intent.putExtra("saas_car_id", listBean.getUser_car_id());
                                            intent.putExtra("carName", listBean.getCar_number());
                                            intent.putExtra("begin_at", listBean.getTravel_begin_at());
                                            intent.putExtra("end_at", listBean.getTravel_end_at());
                                            startActivity(intent);
                                        } else if ("上报行程".equals(item)) {
                                            //跳转到里程上报
                                            Bundle extras = new Bundle();
                                            extras.putString("order_id", String.valueOf(listBean.getOrder_id()));//订单号码
                                            extras.putString("order_car_id", String.valueOf(listBean.getOrder_car_id()));
                                            extras.putString("start_time", listBean.getTravel_begin_at());
                                            extras.putString("end_time", listBean.getTravel_end_at());
                                            startActivity(ReportJourneyActivity.class, extras);
                                        } else if ("客户签字".equals(item)) {
                                            //客户签字
                                            Bundle extras = new Bundle();
                                            extras.putString("order_id", String.valueOf(listBean.getOrder_id()));//订单号码
                                            extras.putString("order_car_id", String.valueOf(listBean.getOrder_car_id()));
                                            extras.putString("start_time", listBean.getTravel_begin_at());
                                            extras.putString("end_time", listBean.getTravel_end_at());
                                            extras.putBoolean("is_custom_sign", true);
                                            startActivity(ReportJourneyActivity.class, extras);
                                        } else if ("结束行程".equals(item)) {
                                            // Finishing needs confirmation; commit sends
                                            // order_car_id to finishTask, and the result comes
                                            // back through returnFinishTask.
                                            new DialogBuilder.Builder(getContext()).setTitle("温馨提示").setMessage("确定结束该任务？").
                                                    setDeleteDes("取消").
                                                    setCommitDes("结束").isCancle(true).setCommitListener(new DialogBuilder.Builder.ICommitListener() {
                                                @Override
                                                public void commit() {
                                                    HashMap<String, String> map = new HashMap<String, String>();
                                                    map.put("order_car_id", String.valueOf(listBean.getOrder_car_id()));
                                                    taskListPresenter.finishTask(map);
                                                }
                                            }).build();
                                        }
                                    }
                                });
                            } else if (started == 0) {
                                //未开始
                                //如果是0 显示“开始行程"
                                List<String> list = new ArrayList<>();
                                list.add("开始行程");
                                CustomPullPopWindow customPullPopWindow = new CustomPullPopWindow(getContext(), list);
                                customPullPopWindow.showPopupWindow(holder.getView(R.id.tv_operator));
                                customPullPopWindow.setOnItemMyListener(new CustomPullPopWindow.OnItemListener() {
                                    @Override
                                    public void OnItemListener(List<String> itemList, final int itemPosition, String item) {
                                        if ("开始行程".equals(item)) {
                                            new DialogBuilder.Builder(getContext()).setTitle("温馨提示").setMessage("确定开始行程？").
                                                    setDeleteDes("取消").
                                                    setCommitDes("确定").isCancle(true).setCommitListener(new DialogBuilder.Builder.ICommitListener() {
                                                @Override
                                                public void commit() {
                                                    HashMap<String, String> map = new HashMap<String, String>();
                                                    map.put("order_car_id", String.valueOf(listBean.getOrder_car_id()));
                                                    // Passes the popup item index, not the row's adapter
                                                    // position; returnStartTask reloads the whole list
                                                    // anyway.
                                                    taskListPresenter.startTask(itemPosition, map);
                                                }
                                            }).build();
                                        }
                                    }
                                });
                            }
                        }
                    });
                    holder.setOnClickListener(R.id.view_callcustomer, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (!TextUtils.isEmpty(listBean.getTour_guide_mobile()) && listBean.getTour_driver_see() == 1) {
                                // ACTION_DIAL opens the dialer with the number filled in and does
                                // not place the call itself.
                                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + listBean.getTour_guide_mobile()));
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                startActivity(intent);
                            } else if (listBean.getCustomer_driver_see() == 1) {
                                // The customer yardman number is dialled without an emptiness
                                // check, unlike the tour guide branch.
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
     * Creates the outer wrapper once over the empty wrapper; the listener stops at the last page,
     * otherwise it bumps page and requests the next one.
     */
    public LoadMoreWrapper getLoadMoreWrapper(EmptyWrapper emptyWrapper) {
        if (mLoadMoreWrapper == null) {
            mLoadMoreWrapper = new LoadMoreWrapper(emptyWrapper);
            mLoadMoreWrapper.setLoadMoreView(getContext(), null);
            mLoadMoreWrapper.setOnLoadMoreListener(new LoadMoreWrapper.OnLoadMoreListener() {
                @Override
                public void onLoadMoreRequested() {
                    // page is widened to double for the comparison; with maxPages 3, requests go
                    // to pages 2 and 3, and the next request finds 3 == 3.0 and marks loading as
                    // done.
                    if (page == maxPages) {
                        mLoadMoreWrapper.setLoadMoreDone(true, true);
                    } else {
                        page += 1;
                        taskListPresenter.taskUnstartList(REQUEST_TYPE_LOADMORE, getParams());
                    }

                }
            });
        }
        return mLoadMoreWrapper;
    }

    /**
     * Wraps the row adapter once and builds its empty view, storing the image, text and button in
     * fields so returnTaskListBean can later replace the text.
     */
    public EmptyWrapper getEmptyAdapter(CommonAdapter commonAdapter) {
        if (mEmptyWrapper == null) {
            mEmptyWrapper = new EmptyWrapper(commonAdapter);

            // Inflated without a parent, so MATCH_PARENT layout params are set by hand to make the
            // empty view fill the list.
            emptyView = LayoutInflater.from(getContext()).inflate(R.layout.empty_view, null, false);
            emptyView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            empty_ivEmpty = emptyView.findViewById(R.id.tv_empty_img);
            empty_tvEmpty = emptyView.findViewById(R.id.tv_empty_note);
            empty_btnEmpty = emptyView.findViewById(R.id.btn_empty);
            // The button is hidden and its click does nothing; only the image and text are shown.
            empty_btnEmpty.setVisibility(View.GONE);
            empty_ivEmpty.setImageResource(R.drawable.empty_task);
            empty_tvEmpty.setText("您还没有安排任务哦");
            empty_btnEmpty.setText("添加任务");
            empty_btnEmpty.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });

            mEmptyWrapper.setEmptyView(emptyView);
        }
        return mEmptyWrapper;
    }
}
