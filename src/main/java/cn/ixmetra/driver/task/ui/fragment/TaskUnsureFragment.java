/*
 * Shows the driver's paged list of tasks awaiting confirmation and lets the driver accept or
 * refuse each one. initView registers for EventBus events and requests page 1. List responses
 * arrive in returnTaskListBean, which fills mdatas and builds the adapter chain on first use: the
 * item adapter, inside an empty-state wrapper, inside a load-more wrapper. Pull-to-refresh, a
 * HomeRefreshBean with position 1, and a successful accept or refuse all reset page to 1 and
 * reload, while the load-more wrapper advances page until it equals maxPages. Status 401, or a
 * message starting with "Failed", sends the user back to login and clears stored preferences.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.ixmetra.driver.R;
import cn.ixmetra.driver.app.AppManager;
import cn.ixmetra.driver.base.BaseFragment;
import cn.ixmetra.driver.bean.base.BaseResult;
import cn.ixmetra.driver.car.bean.HomeRefreshBean;
import cn.ixmetra.driver.login.ui.activity.LoginActivity;
import cn.ixmetra.driver.login.ui.activity.SelfInfoActivity;
import cn.ixmetra.driver.main.MainActivity;
import cn.ixmetra.driver.task.bean.DriverOperatorBean;
import cn.ixmetra.driver.task.bean.TaskListBean;
import cn.ixmetra.driver.task.bean.TaskRefreshBean;
import cn.ixmetra.driver.task.presenter.TaskDetailPresenterImpl;
import cn.ixmetra.driver.task.presenter.TaskListPresenterImpl;
import cn.ixmetra.driver.task.ui.activity.TaskDetailActivity;
import cn.ixmetra.driver.task.view.ITaskView;
import cn.ixmetra.driver.utils.GsonUtil;
import cn.ixmetra.driver.utils.SPUtil;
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

/**
 * Passed as the ITaskView to both presenters and registered as the swipe layout's refresh
 * listener.
 */
public class TaskUnsureFragment extends BaseFragment implements ITaskView, SwipeRefreshLayout.OnRefreshListener {

    /**
     * ButterKnife assigns these through TaskUnsureFragment_ViewBinding, so they are non-null only
     * between binding and unbind.
     */
    @BindView(R.id.rv_scheldual)
    RecyclerView rvScheldual;
    @BindView(R.id.swf_schedual)
    SwipeRefreshLayout swfSchedual;

    /**
     * Passed to the presenter and handed back as requestType in returnTaskListBean. It decides
     * whether the result replaces the list, is appended to it, or replaces it as a search result.
     */
    private static final int REQUEST_TYPE_REFRESH = 1;
    private static final int REQUEST_TYPE_LOADMORE = 2;
    private static final int REQUEST_TYPE_SEARCH = 3;

    /**
     * Page numbers start at 1. getParams reads this field at call time, so each caller sets it
     * before requesting.
     */
    private int page = 1;
    private ImageView empty_ivEmpty;
    private TextView empty_tvEmpty;
    private StateButton empty_btnEmpty;
    /**
     * Page count from the latest successful response; load-more stops asking for pages once page
     * equals it.
     */
    private int maxPages;

    private CommonAdapter<TaskListBean.DataBean.ListBean> mCommonAdapter;
    private EmptyWrapper mEmptyWrapper;
    private LoadMoreWrapper mLoadMoreWrapper;

    /**
     * Rows for the item adapter, which receives this same list object at construction; the list is
     * only cleared and refilled, never reassigned.
     */
    private List<TaskListBean.DataBean.ListBean> mdatas = new ArrayList<>();
    private TaskListPresenterImpl taskListPresenter;
    private VaryViewHelperController varyViewHelperController;
    private TaskDetailPresenterImpl detailPresenter;
    private View emptyView;

    public TaskUnsureFragment() {
        // Required empty public constructor
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_tasklist;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Paired with the unregister in onDestroy; without it onMessageEvent would never receive
        // HomeRefreshBean posts.
        EventBus.getDefault().register(this);
        swfSchedual.setOnRefreshListener(this);
        swfSchedual.setColorSchemeResources(R.color.color_theme_cdzs);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvScheldual.setLayoutManager(layoutManager);

        taskListPresenter = new TaskListPresenterImpl(this);
        detailPresenter = new TaskDetailPresenterImpl(this);

        // The first load is a refresh of page 1. The swipe spinner is not showing, so
        // returnTaskListBean takes its non-swipe branch.
        page = 1;
        // The loading state is shown only when the base class provides a controller.
        VaryViewHelperController controller = getmVaryViewHelperController();
        if (controller != null) {
            controller.showLoading("加载中...");
        }
        taskListPresenter.taskUnsureList(REQUEST_TYPE_REFRESH, getParams());
    }

    /**
     * Unregistering here stops events from reaching the fragment after it is destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected View getLoadingTargetView() {
        // The bound container is handed to the base class as the target for loading and error
        // states, so it is available only after binding.
        return task_container;
    }

    @BindView(R.id.task_container)
    LinearLayout task_container;

    @Override
    public void showLoading(String loadingMsg) {

    }

    @Override
    public void hideLoading() {

    }

    /**
     * Stops the swipe spinner only if the view is still bound and currently spinning.
     */
    public void hideSWFLoading() {
        if (swfSchedual != null && swfSchedual.isRefreshing()) {
            swfSchedual.setRefreshing(false);
        }
    }

    /**
     * Builds the list request from the fixed type "1" and the current page; for example, page 3
     * gives type=1 and page=3.
     */
    private HashMap<String, String> getParams() {
        HashMap<String, String> params = new HashMap<>();

        params.put("type", "1");
        params.put("page", String.valueOf(page));

        return params;
    }

    /**
     * Replaces the current state with an error message whose retry reloads page 1 as a refresh.
     * Nothing happens if the base class has no controller.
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
                    taskListPresenter.taskUnsureList(REQUEST_TYPE_REFRESH, getParams());
                }
            });
        }
    }

    @Override
    public void showError(String message) {

    }

    @Override
    public void showNetError() {

    }

    /**
     * Resets paging to page 1 and calls setLoadMoreDone(false, true) before requesting. This
     * undoes the done state set at the last page or on an empty list, so the list can page again.
     */
    @Override
    public void onRefresh() {
        page = 1;
        if (mLoadMoreWrapper != null) {
            mLoadMoreWrapper.setLoadMoreDone(false, true);
        }
        taskListPresenter.taskUnsureList(REQUEST_TYPE_REFRESH, getParams());
    }

    @Override
    public void showException(String message) {

    }

    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {

    }

    /**
     * Builds the adapter chain once, guarded by mLoadMoreWrapper. Each getter also keeps its own
     * null guard, and the outermost wrapper is what the RecyclerView shows.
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
     * Runs on the main thread. Only refresh position 1 reloads this list; positions 2 and 3, which
     * operatorAccept posts, are ignored here. It turns the spinner on itself, so the response
     * takes the swipe branch.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(HomeRefreshBean event) {
        if (event == null) {
            return;
        }
        int refreshPos = event.getRefreshPos();
        if (refreshPos == 1) {
            page = 1;
            if (mLoadMoreWrapper != null) {
                mLoadMoreWrapper.setLoadMoreDone(false, true);
            }
            swfSchedual.setRefreshing(true);
            taskListPresenter.taskUnsureList(REQUEST_TYPE_REFRESH, getParams());
        }

    }

    /**
     * Status 200 updates the counts and the list. A 401, or a message starting with "Failed",
     * forces a new login, and any other result shows an error with retry.
     */
    @Override
    public void returnTaskListBean(int requestType, TaskListBean taskListBean) {
        LogUtil.e(TAG, GsonUtil.GsonString(taskListBean));
        if (taskListBean.getStatus_code() == 200) {

            // Hides the base loading state before the list is drawn.
            toggleShowLoading(false, "");

            TaskListBean.DataBean data = taskListBean.getData();
            if (data != null) {
                // Posts the waiting, working and finished counts as a TaskRefreshBean for other
                // subscribers whenever the response includes them.
                TaskListBean.DataBean.NumbersBean numbers = data.getNumbers();
                if (numbers != null) {
                    TaskRefreshBean bean = new TaskRefreshBean();
                    bean.setWaiting(numbers.getWaiting());
                    bean.setWorking(numbers.getWorking());
                    bean.setFinish(numbers.getFinish());
                    EventBus.getDefault().post(bean);
                }
                // Stored for the load-more listener. For example, 3 pages allow requests for pages
                // 2 and 3 after page 1.
                maxPages = data.getPages();
                List<TaskListBean.DataBean.ListBean> list = data.getList();
                if (requestType == REQUEST_TYPE_REFRESH) {
                    // A swipe-started refresh must also stop the spinner once the list has been
                    // replaced.
                    if (swfSchedual.isRefreshing()) {
                        mdatas.clear();
                        if (list != null) {
                            mdatas.addAll(list);
                        }
                        // initAdapter has to run before empty_tvEmpty is used, because that view
                        // exists only after getEmptyAdapter has inflated the empty layout.
                        initAdapter();
                        swfSchedual.setRefreshing(false);
                        if (mLoadMoreWrapper != null) {
                            mLoadMoreWrapper.notifyDataSetChanged();
                        }
                        // A missing or empty list shows the server's empty message, or a built-in
                        // default when none is given, and calls setLoadMoreDone(true, false),
                        // which onRefresh later undoes.
                        if (list == null || (list != null && list.size() == 0)) {
                            String empty_list_message = data.getEmpty_list_message();
                            if (TextUtils.isEmpty(empty_list_message)) {
                                empty_list_message = "没有查询到相关的行程";
                            }
                            empty_tvEmpty.setText(empty_list_message);

                            if (mLoadMoreWrapper != null) {
                                mLoadMoreWrapper.setLoadMoreDone(true, false);
                            }
                        }
                        LogUtil.e(TAG, "*_*" + GsonUtil.GsonString(mdatas));
                    } else {
                        // This is the initial load without the spinner and replaces the list the
                        // same way; initAdapter has just run, so the wrapper exists for the
                        // notify.
                        mdatas.clear();
                        if (list != null) {
                            mdatas.addAll(list);
                        }
                        initAdapter();
                        mLoadMoreWrapper.notifyDataSetChanged();
                        if (list == null || (list != null && list.size() == 0)) {
                            String empty_list_message = data.getEmpty_list_message();
                            if (TextUtils.isEmpty(empty_list_message)) {
                                empty_list_message = "没有查询到相关的行程";
                            }
                            empty_tvEmpty.setText(empty_list_message);

                            if (mLoadMoreWrapper != null) {
                                mLoadMoreWrapper.setLoadMoreDone(true, false);
                            }
                        }
                    }
                } else if (requestType == REQUEST_TYPE_LOADMORE) {
                    // Appends the new page after the rows already shown. No initAdapter call is
                    // needed, since only the existing wrapper triggers these requests.
                    if (list != null) {
                        mdatas.addAll(mdatas.size(), list);
                    }
                    if (mLoadMoreWrapper != null) {
                        mLoadMoreWrapper.notifyDataSetChanged();
                    }
                } else if (requestType == REQUEST_TYPE_SEARCH) {
                    // Search results replace the list like a refresh, but the spinner is stopped
                    // unconditionally.
                    swfSchedual.setRefreshing(false);

                    mdatas.clear();
                    if (list != null) {
                        mdatas.addAll(list);
                    }
                    initAdapter();
                    if (list == null || (list != null && list.size() == 0)) {
                        if (mLoadMoreWrapper != null) {
                            mLoadMoreWrapper.setLoadMoreDone(true, false);
                        }

                        String empty_list_message = data.getEmpty_list_message();
                        if (TextUtils.isEmpty(empty_list_message)) {
                            empty_list_message = "没有查询到相关的行程";
                        }
                        empty_tvEmpty.setText(empty_list_message);
                    }
                    if (mLoadMoreWrapper != null) {
                        mLoadMoreWrapper.notifyDataSetChanged();
                    }
                }
            } else {
                // A 200 response without data shows the base empty state; its click listener does
                // nothing.
                toggleShowEmpty(true, "没有查询到内容", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                });
            }


        } else if (taskListBean.getStatus_code() == 401) {
            // 返回的错误码有401， 说明是没有登陆，那么就重新让其登陆
            String mobile = (String) SPUtil.get(getActivity(), "mobile", "");
            // The stored mobile is read before SPUtil.clear wipes preferences, so it can still be
            // passed to LoginActivity. MainActivity and SelfInfoActivity are then closed through
            // AppManager.
            Bundle bundle = new Bundle();
            bundle.putString("mobile", mobile);
            startActivity(LoginActivity.class, bundle);
            AppManager.getAppManager().finishActivity(MainActivity.class);
            AppManager.getAppManager().finishActivity(SelfInfoActivity.class);
            SPUtil.clear(getActivity());
        } else if (!TextUtils.isEmpty(taskListBean.getMessage()) && taskListBean.getMessage().startsWith("Failed")) {
            // 消息以 Failed 开头时同样重新登录
            String mobile = (String) SPUtil.get(getActivity(), "mobile", "");
            // Same sequence as the 401 branch: read the mobile, open login, close both activities,
            // then clear preferences.
            Bundle bundle = new Bundle();
            bundle.putString("mobile", mobile);
            startActivity(LoginActivity.class, bundle);
            AppManager.getAppManager().finishActivity(MainActivity.class);
            AppManager.getAppManager().finishActivity(SelfInfoActivity.class);
            SPUtil.clear(getActivity());
        } else {
            // Any other failure shows the message both as a toast and in the error state.
            ToastUtils.showMessageShort(taskListBean.getMessage());
            // The retry restarts paging with a refresh request for page 1.
            toggleShowError(true, taskListBean.getMessage(), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    page = 1;
                    taskListPresenter.taskUnsureList(REQUEST_TYPE_REFRESH, getParams());
                }
            });
        }
    }

    @Override
    public void returnStartTask(int position, BaseResult baseResult) {

    }

    @Override
    public void returnFinishTask(BaseResult baseResult) {

    }

    /**
     * Handles the result of an accept or refusal sent by goCarOperator. On success it reloads this
     * list from page 1 with the spinner on, then posts refresh positions 2 and 3; on failure it
     * shows only the message.
     */
    @Override
    public void operatorAccept(DriverOperatorBean operatorBean) {
        if (operatorBean.getStatus_code() == 200) {
            ToastUtils.showMessageShort(operatorBean.getMessage());
            // 让它刷新自己
            page = 1;
            if (mLoadMoreWrapper != null) {
                mLoadMoreWrapper.setLoadMoreDone(false, true);
            }
            swfSchedual.setRefreshing(true);
            taskListPresenter.taskUnsureList(REQUEST_TYPE_REFRESH, getParams());
            // 通知位置 2 和 3 的列表刷新
            HomeRefreshBean homeRefreshBean = new HomeRefreshBean();
            homeRefreshBean.setRefreshPos(2);
            EventBus.getDefault().post(homeRefreshBean);

            // The same bean object is reused: it is set to 2, posted, then set to 3 and posted
            // again.
            homeRefreshBean.setRefreshPos(3);
            EventBus.getDefault().post(homeRefreshBean);
        } else {
            ToastUtils.showMessageShort(operatorBean.getMessage());
        }
    }

    /**
     * Creates the item adapter once over mdatas. convert fills one row from a ListBean and wires
     * three click targets: the row, the operator button and the call view.
     */
    private CommonAdapter getCommonAdapter() {
        if (mCommonAdapter == null) {
            mCommonAdapter = new CommonAdapter<TaskListBean.DataBean.ListBean>(getContext(), R.layout.item_task_list_schedual, mdatas) {
                @Override
                protected void convert(final ViewHolder holder, final TaskListBean.DataBean.ListBean listBean, int position) {

                    // When end is empty the time shows begin alone; otherwise begin and end are
                    // joined by a dash, so 08:00 and 18:00 give 08:00—18:00.
                    String travel_begin_at_value = listBean.getTravel_begin_at_value();
                    String travel_end_at_value = listBean.getTravel_end_at_value();

                    if (TextUtils.isEmpty(travel_end_at_value)) {
                        holder.setText(R.id.tv_journey_time, travel_begin_at_value);
                    } else {
                        holder.setText(R.id.tv_journey_time, travel_begin_at_value + "—" + travel_end_at_value);
                    }

                    // The tour guide is shown when a name exists and tour_driver_see is 1.
                    // Otherwise the customer yardman name is shown when customer_driver_see is 1,
                    // and the row is hidden if neither applies. For example, a guide name with
                    // tour_driver_see 0 and customer_driver_see 1 shows the yardman.
                    String tour_guide_name = listBean.getTour_guide_name();
                    if (!TextUtils.isEmpty(tour_guide_name) && listBean.getTour_driver_see() == 1) {
                        holder.setVisible(R.id.ll_con_passenger, true);

                        holder.setText(R.id.tv_customer, tour_guide_name);
                    } else if (listBean.getCustomer_driver_see() == 1) {
                        holder.setVisible(R.id.ll_con_passenger, true);

                        holder.setText(R.id.tv_customer, listBean.getCustomer_yardman_name());
                    } else {
                        holder.setVisible(R.id.ll_con_passenger, false);
                    }

                    holder.setText(R.id.tv_car_num, listBean.getCar_number());
                    holder.setText(R.id.tv_clllection_at, listBean.getTravel_from_place());

                    // Each optional row is hidden when its text is empty, so a recycled row does
                    // not show the previous item's section.
                    String remark_to_driver = listBean.getRemark_to_driver();
                    if (TextUtils.isEmpty(remark_to_driver)) {
                        holder.setVisible(R.id.llConRemark, false);
                    } else {
                        holder.setVisible(R.id.llConRemark, true);
                        holder.setText(R.id.tv_tip_msg, remark_to_driver);
                    }


                    String travel_content = listBean.getTravel_content();
                    if (TextUtils.isEmpty(travel_content)) {
                        holder.setVisible(R.id.llConJourney, false);
                    } else {
                        holder.setVisible(R.id.llConJourney, true);
                        holder.setText(R.id.tv_travel_content, travel_content);
                    }

                    String my_collection_money = listBean.getMy_collection_money();
                    if (TextUtils.isEmpty(my_collection_money)) {
                        holder.setVisible(R.id.llConCollectionMoney, false);
                    } else {
                        holder.setVisible(R.id.llConCollectionMoney, true);
                        // The amount is shown with a currency suffix appended.
                        holder.setText(R.id.my_collection_money, my_collection_money + "元");
                    }



                    // Tapping the row opens TaskDetailActivity with order_car_id as a string
                    // extra.
                    holder.setOnClickListener(R.id.ll_con_task, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(getContext(), TaskDetailActivity.class);
                            String order_car_id = String.valueOf(listBean.getOrder_car_id());
                            intent.putExtra("order_car_id", order_car_id);
                            startActivity(intent);
                        }
                    });

                    // Opens a two-item popup under the operator button. The first item confirms
                    // with driver_status 1, and any other choice refuses with driver_status 2.
                    holder.setOnClickListener(R.id.tv_operator, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            List<String> data = new ArrayList<String>();
                            data.add("确认出车");
                            data.add("拒绝出车");
                            CustomPullPopWindow customPullPopWindow = new CustomPullPopWindow(getContext(), data);
                            customPullPopWindow.showPopupWindow(holder.getView(R.id.tv_operator));
                            customPullPopWindow.setOnItemMyListener(new CustomPullPopWindow.OnItemListener() {
                                @Override
                                public void OnItemListener(List<String> list, int position, String pullStr) {
                                    if ("确认出车".equals(pullStr)) {
                                        goCarOperator(String.valueOf(listBean.getOrder_id()), String.valueOf(listBean.getOrder_car_id()), 1);
                                    } else {
                                        goCarOperator(String.valueOf(listBean.getOrder_id()), String.valueOf(listBean.getOrder_car_id()), 2);
                                    }
                                }
                            });
                        }
                    });

                    // Dialing follows the contact row's precedence but tests the guide's mobile
                    // rather than the name. ACTION_DIAL opens the dialer without placing the call,
                    // and nothing happens when neither see flag is 1.
                    holder.setOnClickListener(R.id.view_callcustomer, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            String tour_guide_mobile = listBean.getTour_guide_mobile();
                            if (!TextUtils.isEmpty(tour_guide_mobile)
                                    && listBean.getTour_driver_see() == 1) {
                                Intent intent = new Intent(Intent.ACTION_DIAL,
                                        Uri.parse("tel:" + listBean.getTour_guide_mobile()));
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                startActivity(intent);

                            } else if (listBean.getCustomer_driver_see() == 1) {
                                Intent intent = new Intent(Intent.ACTION_DIAL,
                                        Uri.parse("tel:" + listBean.getCustomer_yardman_mobile()));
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
     * Status 1 sends an accept at once; any other status sends a refusal only after the user
     * confirms in a dialog. Both send order_id, the stored user_id as driver_id, order_car_id and
     * the status.
     */
    private void goCarOperator(final String order_id, final String order_car_id, final int driver_status) {
        // Created here on demand in case initView has not set it.
        if (detailPresenter == null) {
            detailPresenter = new TaskDetailPresenterImpl(this);
        }
        if (driver_status == 1) {
            // 确认出车
            HashMap<String, String> params = new HashMap<String, String>();
            params.put("order_id", order_id);
            // driver_id falls back to an empty string when no user_id is stored.
            params.put("driver_id", (String) SPUtil.get(getContext(), "user_id", ""));
            params.put("order_car_id", order_car_id);
            params.put("driver_status", String.valueOf(driver_status));
            detailPresenter.operatorAccept(params);

        } else {
            // The dialog can be cancelled, and the refusal is sent only from commit.
            new DialogBuilder.Builder(getContext())
                    .setTitle("温馨提示")
                    .setMessage("是否拒绝发单？拒绝发单此订单将与你擦肩而过!")
                    .setDeleteDes("取消")
                    .setCommitDes("确定")
                    .isCancle(true)
                    .setCommitListener(new DialogBuilder.Builder.ICommitListener() {
                        @Override
                        public void commit() {
                            // 拒绝
                            HashMap<String, String> params = new HashMap<String, String>();
                            params.put("order_id", order_id);
                            params.put("driver_id", (String) SPUtil.get(getContext(), "user_id", ""));
                            params.put("order_car_id", order_car_id);
                            params.put("driver_status", String.valueOf(driver_status));
                            detailPresenter.operatorAccept(params);
                        }
                    })
                    .build();
        }
    }

    /**
     * Wraps the empty wrapper once and drives paging. When page equals maxPages the listener marks
     * loading done; otherwise it increments page and requests the next one. With maxPages 3 and
     * page 1, two scroll-ends fetch pages 2 and 3, and the third calls setLoadMoreDone(true,
     * true).
     */
    public LoadMoreWrapper getLoadMoreWrapper(EmptyWrapper mEmptyWrapper) {
        if (mLoadMoreWrapper == null) {
            mLoadMoreWrapper = new LoadMoreWrapper<>(mEmptyWrapper);
            mLoadMoreWrapper.setLoadMoreView(getContext(), null);
            mLoadMoreWrapper.setOnLoadMoreListener(new LoadMoreWrapper.OnLoadMoreListener() {
                @Override
                public void onLoadMoreRequested() {
                    if (page == maxPages) {
                        mLoadMoreWrapper.setLoadMoreDone(true, true);
                    } else {
                        page++;
                        taskListPresenter.taskUnsureList(REQUEST_TYPE_LOADMORE, getParams());
                    }
                }
            });
        }
        return mLoadMoreWrapper;
    }

    /**
     * Wraps the item adapter once and inflates the empty layout at match-parent size. Its text
     * view is kept in empty_tvEmpty so returnTaskListBean can replace the default message; the
     * button is hidden and its listener does nothing.
     */
    public EmptyWrapper getEmptyAdapter(CommonAdapter mCommonAdapter) {
        if (mEmptyWrapper == null) {
            mEmptyWrapper = new EmptyWrapper<>(mCommonAdapter);
            emptyView = LayoutInflater.from(getContext()).inflate(R.layout.empty_view, null, false);
            emptyView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
            empty_ivEmpty = emptyView.findViewById(R.id.tv_empty_img);
            empty_tvEmpty = emptyView.findViewById(R.id.tv_empty_note);
            empty_btnEmpty = emptyView.findViewById(R.id.btn_empty);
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
