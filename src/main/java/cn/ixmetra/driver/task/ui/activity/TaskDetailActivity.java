/*
 * Shows the detail of one driver task and lets the driver confirm or refuse it, report costs or
 * journeys, collect a customer signature, finish it and start navigation to a stop. initPresenter
 * asks TaskDetailPresenterImpl for the detail using the order_car_id from the launching intent;
 * the answer comes back through returnTaskDetail into updateView, which stores it in mDataBean,
 * and every button handler later reads that field. Confirm, refuse and finish results return
 * through returnDriverOperator and returnFinishTask, which post HomeRefreshBean events, while an
 * incoming TaskDetailRefreshBean reloads the detail. An AMap location client, started once
 * location permission is held, saves the device position through SPUtil for the navigation
 * buttons.
 */
package cn.ixmetra.driver.task.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import cn.ixmetra.driver.R;
import cn.ixmetra.driver.base.BaseActivity;
import cn.ixmetra.driver.bean.base.BaseResult;
import cn.ixmetra.driver.bill.bean.TaskDetailRefreshBean;
import cn.ixmetra.driver.bill.ui.BillUploadActivity;
import cn.ixmetra.driver.bill.ui.activity.ReportJourneyActivity;
import cn.ixmetra.driver.car.bean.HomeRefreshBean;
import cn.ixmetra.driver.customfeild.adapter.ImageItemDelagate;
import cn.ixmetra.driver.customfeild.adapter.TextItemDelagate;
import cn.ixmetra.driver.gps.GPSDialogFragment;
import cn.ixmetra.driver.main.MainActivity;
import cn.ixmetra.driver.task.bean.DriverOperatorBean;
import cn.ixmetra.driver.task.bean.TaskDetailBean;
import cn.ixmetra.driver.task.presenter.TaskDetailPresenterImpl;
import cn.ixmetra.driver.task.view.ITaskDetailView;
import cn.ixmetra.driver.utils.GsonUtil;
import cn.ixmetra.driver.utils.ImageUtil;
import cn.ixmetra.driver.utils.SPUtil;
import cn.ixmetra.driver.utils.ToastUtils;
import cn.ixmetra.driver.widge.DialogBuilder;
import cn.ixmetra.driver.widge.LogUtil;
import cn.ixmetra.driver.widge.recyclerview.CommonAdapter;
import cn.ixmetra.driver.widge.recyclerview.MultiItemTypeAdapter;
import cn.ixmetra.driver.widge.recyclerview.base.ViewHolder;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as both the presenter's view callback and the shared click listener; onClick dispatches by
 * view id for the views registered in initView.
 */
public class TaskDetailActivity extends BaseActivity implements ITaskDetailView, View.OnClickListener {

    @BindView(R.id.tv_task_order)
    TextView tvTaskOrder;
    @BindView(R.id.tv_task_status)
    TextView tvTaskStatus;
    @BindView(R.id.tv_go_car)
    TextView tvGoCar;
    @BindView(R.id.tv_start_time)
    TextView tvStartTime;
    @BindView(R.id.tv_end_time)
    TextView tvEndTime;
    @BindView(R.id.tv_drivertip)
    TextView tvDrivertip;
    @BindView(R.id.tv_task_type)
    TextView tvTaskType;
    /**
     * List of shuttle stops, made visible for order types 2 and 3 and filled by initTravelPathway.
     */
    @BindView(R.id.rv_receivesend)
    RecyclerView rvReceivesend;
    @BindView(R.id.tv_clllection_at)
    TextView tvClllectionAt;
    /**
     * Single gathering-place row, made visible for order type 1 and for any unrecognised order
     * type.
     */
    @BindView(R.id.ll_location_callection)
    LinearLayout llLocationCallection;
    @BindView(R.id.tv_journey_des)
    TextView tvJourneyDes;
    @BindView(R.id.ivIMGJourney)
    ImageView ivIMGJourney;
    @BindView(R.id.tv_xianshou)
    TextView tvXianshou;
    /**
     * List of real travel records, each row holding its own nested list of custom fields.
     */
    @BindView(R.id.rv_real_journey)
    RecyclerView rv_real_journey;
    /**
     * List of planned travels with score and signature access per day.
     */
    @BindView(R.id.rv_journey)
    RecyclerView rvJourney;
    @BindView(R.id.tv_operator_name)
    TextView tvOperatorName;
    @BindView(R.id.tv_operator_mobile)
    TextView tvOperatorMobile;
    @BindView(R.id.tv_custome_info)
    TextView tvCustomeInfo;
    @BindView(R.id.tv_custome_company)
    TextView tvCustomeCompany;
    @BindView(R.id.tv_custome_mobile)
    TextView tvCustomeMobile;
    /**
     * One button reused for confirm, report cost and cost detail; its text, colour and visibility
     * come from btn_type in updateView.
     */
    @BindView(R.id.btn_commit)
    TextView btnCommit;
    /**
     * Refuse button, shown only while btn_type is 1 (unconfirmed).
     */
    @BindView(R.id.btn_delete)
    TextView btnDelete;
    @BindView(R.id.btn_custom_sign)
    TextView btnCustomSign;
    @BindView(R.id.ll_scrollview)
    NestedScrollView llScrollview;
    @BindView(R.id.ll_con)
    LinearLayout llCon;
    /**
     * Shown only while the task is not finished (finished == 0).
     */
    @BindView(R.id.btn_finish_task)
    TextView btnFinishTask;
    /**
     * Navigates from the saved device position to the task's gathering place.
     */
    @BindView(R.id.iv_guide)
    ImageView iv_guide;
    /**
     * Tour guide contact block, hidden when tour_driver_see is 0.
     */
    @BindView(R.id.ll_con_customer)
    LinearLayout llConCustomer;
    /**
     * Customer yardman contact block, hidden when customer_driver_see is 0.
     */
    @BindView(R.id.ll_con_yardman)
    LinearLayout ll_con_yardman;
    @BindView(R.id.tv_custome_yardman_name)
    TextView tv_custome_yardman_name;
    @BindView(R.id.tv_custome_yardman_mobile)
    TextView tv_custome_yardman_mobile;

    /**
     * Parses begin times with no time part; the time is taken as midnight of that day in the
     * default time zone.
     */
    private SimpleDateFormat sdfYMD = new SimpleDateFormat("yyyy-MM-dd");
    /**
     * Parses begin times containing a space, i.e. date plus hour and minute.
     */
    private SimpleDateFormat sdfYMDHM = new SimpleDateFormat("yyyy-MM-dd HH:mm");
    /**
     * Created in initPresenter; returnDriverOperator rebuilds it if it is ever null before
     * reloading.
     */
    private TaskDetailPresenterImpl detailPresenter;
    /**
     * Null until the first successful detail response; most handlers check it before use, and each
     * reload replaces it.
     */
    private TaskDetailBean.DataBean mDataBean;
    private AMapLocationClient locationClient;
    private AMapLocationClientOption locationOption;
    /**
     * Reflects the latest location callback: true after a fix with error code 0, false after a
     * failed one; gates both navigation paths.
     */
    private boolean isLocationSuccess;

    @Override
    public int getLayoutId() {
        return R.layout.activity_taskdetail;
    }

    @Override
    protected void leftImgClick() {
        // The title bar's back image simply closes this screen.
        finish();
    }

    @Override
    public void initPresenter() {
        // The request is fired straight away, so the detail loads as soon as the presenter exists;
        // the result arrives in returnTaskDetail.
        detailPresenter = new TaskDetailPresenterImpl(this);
        detailPresenter.requestTaskDetail(getParams_2());
    }

    /**
     * Builds the single-key request map used by every detail reload. A non-empty string extra
     * wins; otherwise the extras bundle is read, which may put a null value under the key; with no
     * extras at all the map stays empty.
     */
    private HashMap<String, String> getParams_2() {
        HashMap<String, String> map = new HashMap<>();
        String order_car_id = getIntent().getStringExtra("order_car_id");
        if (TextUtils.isEmpty(order_car_id)) {
            Bundle extras = getIntent().getExtras();
            if (extras != null) {
                map.put("order_car_id", extras.getString("order_car_id"));
            }
        } else {
            map.put("order_car_id", order_car_id);
        }

        return map;
    }

    @Override
    protected View getLoadingTargetView() {
        // The base class shows its loading and error states over the scroll view, so the whole
        // detail area is covered while loading.
        return llScrollview;
    }

    @Override
    public void initView() {
        // Builds a location client before permission is checked, so startLocation always has a
        // client; requestPermission may replace it with a fresh one.
        initLocation();
        // Registration is needed for onMessageEvent to receive refresh events and is undone in
        // onDestroy.
        EventBus.getDefault().register(this);
        TextView rightTextView = getRightTextView();
        rightTextView.setVisibility(View.VISIBLE);
        // The title bar's right text becomes a journey-report entry; clicks go through
        // isCanReportJourney rather than opening the report screen directly.
        rightTextView.setText("上报行程");
        rightTextView.setTextColor(getResources().getColor(R.color.color_theme_cdzs));
        rightTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isCanReportJourney();
            }
        });
        getTv_title().setText("任务详情");
        isShowMSGCount(false);
        btnCommit.setOnClickListener(this);
        btnDelete.setOnClickListener(this);
        btnCustomSign.setOnClickListener(this);
        btnFinishTask.setOnClickListener(this);
        iv_guide.setOnClickListener(this);
        ivIMGJourney.setOnClickListener(this);

        // Nested scrolling is turned off on both inner lists so they lay out fully and scroll
        // together with the outer NestedScrollView.
        rv_real_journey.setNestedScrollingEnabled(false);
        rvJourney.setNestedScrollingEnabled(false);
        requestPermission();
    }

    /**
     * Opens the journey report only when the driver has not refused (0) or left unconfirmed (1)
     * the task and the begin time has passed. The begin string picks its parser by containing a
     * space: with a time part, reporting opens after that minute; date-only values open from
     * midnight of that day. An empty begin time, a null mDataBean or a parse failure does nothing
     * visible to the user.
     */
    private void isCanReportJourney() {
        if (mDataBean != null) {
            //0拒绝 1未确认 2已确认 3已上报
            int btn_type = mDataBean.getBtn_type();
            if (btn_type == 0) {
                ToastUtils.showMessageShort("您已拒绝出错，无法上报费用!");
                return;
            } else if (btn_type == 1) {
                ToastUtils.showMessageShort("您还未确认出车，无法上报费用!");
                return;
            }

            // Milliseconds since the epoch, compared strictly, so reporting is refused during the
            // exact start millisecond.
            long currentTime = new Date().getTime();
            String travel_begin_at = mDataBean.getTravel_begin_at();
            if (!TextUtils.isEmpty(travel_begin_at)) {
                if (travel_begin_at.contains(" ")) {
                    try {
                        long orderStartTime = sdfYMDHM.parse(travel_begin_at).getTime();
                        if (currentTime > orderStartTime) {
                            // Same four keys as the customer-sign path in onClick, which
                            // additionally sets is_custom_sign.
                            Bundle bundle = new Bundle();
                            bundle.putString("order_id", String.valueOf(mDataBean.getOrder_id()));
                            bundle.putString("order_car_id", String.valueOf(mDataBean.getOrder_car_id()));
                            bundle.putString("start_time", mDataBean.getTravel_begin_at());
                            bundle.putString("end_time", mDataBean.getTravel_end_at());
                            startActivity(ReportJourneyActivity.class, bundle);
                        } else {
                            ToastUtils.showMessageShort("行程未开始无法上报");
                        }
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                } else {
                    // Date-only branch; identical to the one above except for the parser used.
                    try {
                        long orderStartTime = sdfYMD.parse(travel_begin_at).getTime();
                        if (currentTime > orderStartTime) {
                            Bundle bundle = new Bundle();
                            bundle.putString("order_id", String.valueOf(mDataBean.getOrder_id()));
                            bundle.putString("order_car_id", String.valueOf(mDataBean.getOrder_car_id()));
                            bundle.putString("start_time", mDataBean.getTravel_begin_at());
                            bundle.putString("end_time", mDataBean.getTravel_end_at());
                            startActivity(ReportJourneyActivity.class, bundle);
                        } else {
                            ToastUtils.showMessageShort("行程未开始无法上报");
                        }
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    /***************************订阅Event************************/
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(TaskDetailRefreshBean event) {
        // Any refresh event reloads the detail with the same order_car_id taken from the intent.
        if (event != null) {
            detailPresenter.requestTaskDetail(getParams_2());
        }
    }

    @Override
    protected void onDestroy() {
        // Unregistering here pairs with the registration in initView; destroying the client stops
        // the continuous location updates set up by getDefaultOption.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (locationClient != null) {
            locationClient.onDestroy();
        }
    }

    /**
     * Called by the presenter with the detail response. A status code of 200 renders the data; any
     * other code shows the error view with the server message and a retry listener that does
     * nothing.
     */
    @Override
    public void returnTaskDetail(TaskDetailBean taskDetailBean) {
        LogUtil.e(TAG, GsonUtil.GsonString(taskDetailBean));
        if (taskDetailBean.getStatus_code() == 200) {
            updateView(taskDetailBean.getData());
        } else {
            toggleShowError(true, taskDetailBean.getMessage(), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
        }
    }

    @Override
    public void returnDriverOperator(int operatorType, DriverOperatorBean baseResult) {
        // operatorType is the same driver_status value goCarOperator sent, so 1 means a
        // confirmation and 2 a refusal came back.
        if (baseResult.getStatus_code() == 200) {
            if (operatorType == 1) {
                ToastUtils.showMessageShort(baseResult.getMessage());
                // Rebuilt only as a guard so the reload below cannot run on a null presenter.
                if (detailPresenter == null) {
                    detailPresenter = new TaskDetailPresenterImpl(this);
                }
                // After a confirmation the screen stays open and reloads, so btn_type moves on and
                // updateView swaps the buttons.
                detailPresenter.requestTaskDetail(getParams_2());
                // One bean object is posted three times with positions 1, 2 and 3 so each refresh
                // target receives its own event.
                HomeRefreshBean bean = new HomeRefreshBean();
                bean.setRefreshPos(1);
                EventBus.getDefault().post(bean);
                bean.setRefreshPos(2);
                EventBus.getDefault().post(bean);
                bean.setRefreshPos(3);
                EventBus.getDefault().post(bean);
            } else if (operatorType == 2) {
                // After a refusal the task no longer needs this screen, so the driver is sent to
                // MainActivity and the same three refresh events are posted.
                ToastUtils.showMessageShort(baseResult.getMessage());
                startActivity(MainActivity.class);

                HomeRefreshBean bean = new HomeRefreshBean();
                bean.setRefreshPos(1);
                EventBus.getDefault().post(bean);
                bean.setRefreshPos(2);
                EventBus.getDefault().post(bean);
                bean.setRefreshPos(3);
                EventBus.getDefault().post(bean);
            }
        } else {
            // Any non-200 result only shows the server message; no reload or navigation happens.
            ToastUtils.showMessageShort(baseResult.getMessage());
        }
    }

    @Override
    public void returnFinishTask(BaseResult baseResult) {
        // The message is shown whether or not finishing succeeded; only a 200 status leaves the
        // screen and triggers the refresh events.
        ToastUtils.showMessageShort(baseResult.getMessage());
        if (baseResult.getStatus_code() == 200) {
            startActivity(MainActivity.class);

            HomeRefreshBean bean = new HomeRefreshBean();
            bean.setRefreshPos(1);
            EventBus.getDefault().post(bean);
            bean.setRefreshPos(2);
            EventBus.getDefault().post(bean);
            bean.setRefreshPos(3);
            EventBus.getDefault().post(bean);
        }
    }

    /**
     * Renders one detail response onto the views and keeps it in mDataBean. It runs again on every
     * reload, so each branch sets both visible and hidden states where it touches a view; a view a
     * branch does not touch keeps what the previous load or the layout gave it.
     */
    private void updateView(TaskDetailBean.DataBean dataBean) {
        mDataBean = dataBean;
        tvTaskOrder.setText(String.valueOf(dataBean.getOrder_num()));
        int driver_status = dataBean.getDriver_status();
        String driver_status_text = dataBean.getDriver_status_text();

        tvTaskStatus.setText(driver_status_text);
        // Status 0 and 2 get fixed colours and 1 the theme colour; any other status keeps the
        // previous text colour.
        if (driver_status == 0) {
            tvTaskStatus.setTextColor(Color.parseColor("#FF7200"));
        } else if (1 == driver_status) {
            tvTaskStatus.setTextColor(getResources().getColor(R.color.color_theme_cdzs));
        } else if (2 == driver_status) {//拒绝
            tvTaskStatus.setTextColor(Color.parseColor("#FF0101"));
        }
        tvGoCar.setText(dataBean.getCar_number());
        tvStartTime.setText(dataBean.getTravel_begin_at());
        tvEndTime.setText(dataBean.getTravel_end_at());
        String remark_to_driver = dataBean.getRemark_to_driver();
        if (TextUtils.isEmpty(remark_to_driver)) {
            remark_to_driver = "无";
        }
        tvDrivertip.setText(remark_to_driver);

        // Order type 1 is charter with one gathering place; 2 (pick-up/drop-off) and 3 (shuttle
        // bus) show a stop list instead; any other type is shown as charter.
        if (dataBean.getOrder_type() == 1) {
            tvTaskType.setText("包车");
            llLocationCallection.setVisibility(View.VISIBLE);
            rvReceivesend.setVisibility(View.GONE);
            tvClllectionAt.setText(dataBean.getTravel_from_place());
        } else if (dataBean.getOrder_type() == 2) {
            tvTaskType.setText("接送");
            llLocationCallection.setVisibility(View.GONE);
            rvReceivesend.setVisibility(View.VISIBLE);
            // Without a shuttle_travels object the stop list is made visible but keeps whatever
            // adapter it had, possibly none.
            if (dataBean.getShuttle_travels() != null) {
                initTravelPathway(dataBean);
            }
        } else if (dataBean.getOrder_type() == 3) {
            tvTaskType.setText("班车");
            llLocationCallection.setVisibility(View.GONE);
            rvReceivesend.setVisibility(View.VISIBLE);
            if (dataBean.getShuttle_travels() != null) {
                initTravelPathway(dataBean);
            }
        } else {
            tvTaskType.setText("包车");
            llLocationCallection.setVisibility(View.VISIBLE);
            rvReceivesend.setVisibility(View.GONE);
            tvClllectionAt.setText(dataBean.getTravel_from_place());
        }

        String travel_content = dataBean.getTravel_content();
        if (TextUtils.isEmpty(travel_content)) {
            travel_content = "无";
        }
        tvJourneyDes.setText(travel_content);
        // The image is loaded only for values starting with http; otherwise the ImageView keeps
        // its previous content.
        if (!TextUtils.isEmpty(dataBean.getTravel_content_image()) && dataBean.getTravel_content_image().startsWith("http")) {
            ImageUtil.showImgCenterCrop(ivIMGJourney, dataBean.getTravel_content_image());
        }
        // An empty amount is shown as "0元"; otherwise the raw string gets the 元 suffix.
        String my_collection_money = dataBean.getMy_collection_money();
        if (TextUtils.isEmpty(my_collection_money)) {
            tvXianshou.setText("0元");
        } else {
            tvXianshou.setText(my_collection_money + "元");
        }

        List<TaskDetailBean.DataBean.RealTravelsBean> real_travels = dataBean.getReal_travels();
        // The adapter is set only for a non-empty list; a null or empty list leaves the list as it
        // was.
        if (real_travels != null && real_travels.size() > 0) {
            rv_real_journey.setLayoutManager(new LinearLayoutManager(this));
            rv_real_journey.setNestedScrollingEnabled(false);
            rv_real_journey.setAdapter(new CommonAdapter<TaskDetailBean.DataBean.RealTravelsBean>(TaskDetailActivity.this, R.layout.item_real_journey, real_travels) {
                @Override
                protected void convert(ViewHolder holder, TaskDetailBean.DataBean.RealTravelsBean travelsBean, int position) {
                    // Marking the holder non-recyclable keeps each row's view, with its nested
                    // RecyclerView and adapter, from being reused for a different record.
                    holder.setIsRecyclable(false);
                    holder.setText(R.id.tv_day_journey, String.format("%s行程信息", travelsBean.getTravel_at()));
                    String start_km = travelsBean.getStart_km();
                    // Cuts everything from the last dot, so "1234.56" shows as "1234" and "1.2.3"
                    // as "1.2"; a value with no dot is shown as is.
                    if (!TextUtils.isEmpty(start_km) && start_km.contains(".")) {
                        holder.setText(R.id.tv_start_km, start_km.substring(0, start_km.lastIndexOf(".")));
                    } else {
                        holder.setText(R.id.tv_start_km, start_km);
                    }
                    String end_km = travelsBean.getEnd_km();
                    if (!TextUtils.isEmpty(end_km) && end_km.contains(".")) {
                        holder.setText(R.id.tv_end_km, end_km.substring(0, end_km.lastIndexOf(".")));
                    } else {
                        holder.setText(R.id.tv_end_km, end_km);
                    }
                    holder.setText(R.id.tv_real_time, travelsBean.getPractical_travel_at());
                    holder.setText(R.id.tv_travel, TextUtils.isEmpty(travelsBean.getTravel_content()) ? "无" : travelsBean.getTravel_content());

                    RecyclerView rv_list = holder.getView(R.id.rv_list);
                    // Custom fields render through a multi-type adapter that picks between the
                    // text and image delegates for each field; with no fields the nested list is
                    // left untouched.
                    if (travelsBean.getDefinable_fields() != null && travelsBean.getDefinable_fields().size() > 0) {
                        rv_list.setLayoutManager(new LinearLayoutManager(TaskDetailActivity.this));
                        MultiItemTypeAdapter multiAdapter = new MultiItemTypeAdapter(TaskDetailActivity.this, travelsBean.getDefinable_fields());
                        multiAdapter.addItemViewDelegate(new TextItemDelagate());
                        multiAdapter.addItemViewDelegate(new ImageItemDelagate(TaskDetailActivity.this));
                        rv_list.setAdapter(multiAdapter);
                    }
                }
            });
        }

        List<TaskDetailBean.DataBean.TravelsBean> travels = dataBean.getTravels();
        if (travels != null && travels.size() > 0) {
            // Same rule as the real travels: the adapter is replaced only when the list is
            // non-empty.
            rvJourney.setLayoutManager(new LinearLayoutManager(this));
            rvJourney.setNestedScrollingEnabled(false);
            rvJourney.setAdapter(new CommonAdapter<TaskDetailBean.DataBean.TravelsBean>(TaskDetailActivity.this, R.layout.item_journey, travels) {
                @Override
                protected void convert(ViewHolder holder, TaskDetailBean.DataBean.TravelsBean travelsBean, int position) {
                    holder.setText(R.id.tv_day_journey, String.format("%s行程信息", travelsBean.getTravel_at()));
                    holder.setText(R.id.tv_real_length, travelsBean.getPractical_km());
                    holder.setText(R.id.tv_real_time, travelsBean.getPractical_travel_at());
                    String score = travelsBean.getScore();
                    // Shows only the first character of the score plus 星, so "4.5" becomes "4星";
                    // an empty score shows 无.
                    holder.setText(R.id.tv_custom_judge, TextUtils.isEmpty(score) ? "无" : score.charAt(0) + "星");
                    // Tapping the signature area opens the signature image full screen when one
                    // exists, otherwise a toast reports no customer signature.
                    holder.setOnClickListener(R.id.ll_con_sign, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (!TextUtils.isEmpty(travelsBean.getImage())) {
                                showIMAGE(travelsBean.getImage());
                            } else {
                                ToastUtils.showMessageShort("无客户签字");
                            }

                        }
                    });
                    holder.setText(R.id.tv_travel, TextUtils.isEmpty(travelsBean.getTravel_content()) ? "无" : travelsBean.getTravel_content());
                }
            });
        }
        tvOperatorName.setText(dataBean.getUser_name());
        tvOperatorMobile.setText(dataBean.getUser_mobile());

        // A value of 0 hides the yardman contact; any other value shows name and mobile.
        int customer_driver_see = dataBean.getCustomer_driver_see();
        if (customer_driver_see == 0 ) {
            ll_con_yardman.setVisibility(View.GONE);
        } else {
            ll_con_yardman.setVisibility(View.VISIBLE);
            tv_custome_yardman_name.setText(dataBean.getCustomer_yardman_name());
            tv_custome_yardman_mobile.setText(dataBean.getCustomer_yardman_mobile());
        }
        int tour_driver_see = dataBean.getTour_driver_see();
        String tour_guide_name = dataBean.getTour_guide_name();
        // Same rule for the tour guide contact; the guide name goes into the company text view.
        if (tour_driver_see == 0 ) {
            llConCustomer.setVisibility(View.GONE);
        } else {
            llConCustomer.setVisibility(View.VISIBLE);
            tvCustomeCompany.setText(tour_guide_name);
            tvCustomeMobile.setText(dataBean.getTour_guide_mobile());
        }

        // The section header is hidden only when both contact blocks are hidden.
        if (customer_driver_see==0&&tour_driver_see==0){
            tvCustomeInfo.setVisibility(View.GONE);
        }else {
            tvCustomeInfo.setVisibility(View.VISIBLE);
        }

        //0拒绝 1未确认 2已确认 3已上报
        int btn_type = dataBean.getBtn_type();
        // Unconfirmed: both confirm and refuse are offered, and judgeOperator / deleteBtn turn
        // them into goCarOperator(1) or (2).
        if (1 == btn_type) {
            btnDelete.setVisibility(View.VISIBLE);
            btnDelete.setText("拒绝出车");
            btnCommit.setVisibility(View.VISIBLE);
            btnCommit.setText("确认出车");
        } else if (2 == btn_type) {//可以上报费用
            btnDelete.setVisibility(View.GONE);
            btnCommit.setVisibility(View.VISIBLE);
            btnCommit.setText("上报费用");
            // can_fee 0 hides the button entirely; 1 shows it with the rounded background; any
            // other value leaves it visible as set just above.
            int can_fee = dataBean.getCan_fee();
            if (can_fee == 0) {
                btnCommit.setBackgroundColor(Color.GRAY);
                btnCommit.setTextColor(Color.WHITE);
                btnCommit.setVisibility(View.GONE);
            } else if (can_fee == 1) {
                btnCommit.setVisibility(View.VISIBLE);
                btnCommit.setBackgroundResource(R.drawable.bg_round_0db592);
            }
        } else if (3 == btn_type) {
            btnDelete.setVisibility(View.GONE);
            btnCommit.setVisibility(View.GONE);
            btnCommit.setBackgroundColor(getResources().getColor(R.color.color_theme_cdzs));
            btnCommit.setTextColor(Color.WHITE);
            btnCommit.setText("费用详情");
        } else if (btn_type == 0) {//0拒绝
            btnDelete.setVisibility(View.GONE);
            btnCommit.setVisibility(View.GONE);
        }
        // Must run after mDataBean is assigned above, since isShowSignBtn reads it without a null
        // check.
        isShowSignBtn();

        int finished = dataBean.getFinished();
        // Finished tasks also get an empty label so no stale text remains on the hidden button.
        if (finished == 0) {
            btnFinishTask.setVisibility(View.VISIBLE);
            btnFinishTask.setText("结束任务");
        } else {
            btnFinishTask.setVisibility(View.GONE);
            btnFinishTask.setText("");
        }
    }

    /**
     * Builds the ordered stop list: an optional start row typed 10, then the server's pathway
     * stops, then an optional end row typed 20. Start and end places and coordinates are copied
     * into the travel_from_* fields so the row binder reads one set of fields. A start, two stops
     * and an end give four rows labelled start, via, via, end.
     */
    private void initTravelPathway(TaskDetailBean.DataBean dataBean) {
        List<TaskDetailBean.DataBean.ShuttleTravelsBean.TravelPathwayBean> shuttle_travels = new ArrayList<TaskDetailBean.DataBean.ShuttleTravelsBean.TravelPathwayBean>();
        if (!TextUtils.isEmpty(dataBean.getShuttle_travels().getTravel_from_place())) {
            TaskDetailBean.DataBean.ShuttleTravelsBean.TravelPathwayBean travelsBeanFrom = new TaskDetailBean.DataBean.ShuttleTravelsBean.TravelPathwayBean();
            travelsBeanFrom.setType(10);
            travelsBeanFrom.setTravel_from_place(dataBean.getShuttle_travels().getTravel_from_place());
            travelsBeanFrom.setTravel_from_lat(dataBean.getShuttle_travels().getTravel_from_lat());
            travelsBeanFrom.setTravel_from_lng(dataBean.getShuttle_travels().getTravel_from_lng());
            shuttle_travels.add(travelsBeanFrom);
        }

        // Server stops keep their own type; unless it happens to be 10 or 20 they are labelled as
        // via points.
        if ((dataBean.getShuttle_travels().getTravel_pathway() != null) && (dataBean.getShuttle_travels().getTravel_pathway().size() > 0)) {
            shuttle_travels.addAll(dataBean.getShuttle_travels().getTravel_pathway());
        }
        if (!TextUtils.isEmpty(dataBean.getShuttle_travels().getTravel_to_place())) {
            TaskDetailBean.DataBean.ShuttleTravelsBean.TravelPathwayBean travelsBeanTo = new TaskDetailBean.DataBean.ShuttleTravelsBean.TravelPathwayBean();
            travelsBeanTo.setType(20);
            travelsBeanTo.setTravel_from_place(dataBean.getShuttle_travels().getTravel_to_place());
            travelsBeanTo.setTravel_from_lat(dataBean.getShuttle_travels().getTravel_to_lat());
            travelsBeanTo.setTravel_from_lng(dataBean.getShuttle_travels().getTravel_to_lng());
            shuttle_travels.add(travelsBeanTo);
        }

        rvReceivesend.setLayoutManager(new LinearLayoutManager(this));
        rvReceivesend.setAdapter(new CommonAdapter<TaskDetailBean.DataBean.ShuttleTravelsBean.TravelPathwayBean>(this, R.layout.item_layout_pathway, shuttle_travels) {
            @Override
            protected void convert(ViewHolder holder, TaskDetailBean.DataBean.ShuttleTravelsBean.TravelPathwayBean travelPathwayBean, int position) {
                holder.setText(R.id.tv_clllection_at, travelPathwayBean.getTravel_from_place());
                if (travelPathwayBean.getType() == 10) {
                    holder.setText(R.id.tv_leftkey, "起点");
                } else if (travelPathwayBean.getType() == 20) {
                    holder.setText(R.id.tv_leftkey, "终点");
                } else {
                    holder.setText(R.id.tv_leftkey, "途径地");
                }
                // Each row navigates from the saved device position to its own stop; it needs a
                // successful location fix, both saved coordinates and both coordinates of the
                // stop, otherwise a toast explains which part is missing.
                holder.setOnClickListener(R.id.iv_guide, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (isLocationSuccess) {
                            String startLat = (String) SPUtil.get(TaskDetailActivity.this, "lat", "");
                            String startLng = (String) SPUtil.get(TaskDetailActivity.this, "lng", "");
                            if (!TextUtils.isEmpty(startLat) && !TextUtils.isEmpty(startLng)) {
                                if (!TextUtils.isEmpty(travelPathwayBean.getTravel_from_lat()) && !TextUtils.isEmpty(travelPathwayBean.getTravel_from_lng())) {
                                    // Both ends are passed as "lat,lng" strings built from the
                                    // stored values.
                                    toOpenMapGuide((startLat + "," + startLng), (travelPathwayBean.getTravel_from_lat() + "," + travelPathwayBean.getTravel_from_lng()));
                                } else {
                                    ToastUtils.showMessageShort("该集合地点无经纬度，导航失败");
                                }
                            } else {
                                ToastUtils.showMessageShort("未成功获取定位信息，导航失败");
                            }
                        } else {
                            ToastUtils.showMessageShort("无集合地点经纬度无法导航");
                        }
                    }
                });
            }
        });
    }


    /**
     * Opens the image viewer with the image URL and a start position. The y offset is the status
     * bar height, read as the top of the window's visible frame; the x offset stays 0. Passing 0
     * to overridePendingTransition removes the default activity animation so the viewer's own
     * transition shows.
     */
    private void showIMAGE(String image) {
        Intent intent = new Intent(this, ImagesDetailActivity.class);
        Rect frame = new Rect();
        getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
        int statusBarHeight = frame.top;
        int location[] = new int[2];
        location[1] += statusBarHeight;
        Bundle bundle = new Bundle();
        bundle.putString(ImagesDetailActivity.INTENT_IMAGE_URL_TAG, image);
        bundle.putInt(ImagesDetailActivity.INTENT_IMAGE_X_TAG, location[0]);
        bundle.putInt(ImagesDetailActivity.INTENT_IMAGE_Y_TAG, location[1]);
        intent.putExtras(bundle);
        startActivity(intent);
        overridePendingTransition(0, 0);
    }

    /**
     * 按照行程开始时间判断，若未开始，就不显示客户签字按钮。
     */
    private void isShowSignBtn() {
        // Uses the same space-based choice of parser as isCanReportJourney; an empty begin time or
        // a parse failure leaves the button's visibility unchanged.
        long currentTime = new Date().getTime();
        String travel_begin_at = mDataBean.getTravel_begin_at();
        if (!TextUtils.isEmpty(travel_begin_at)) {
            if (travel_begin_at.contains(" ")) {
                try {
                    long orderStartTime = sdfYMDHM.parse(travel_begin_at).getTime();
                    if (currentTime > orderStartTime) {
                        btnCustomSign.setVisibility(View.VISIBLE);
                    } else {
                        btnCustomSign.setVisibility(View.GONE);
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            } else {
                try {
                    long orderStartTime = sdfYMD.parse(travel_begin_at).getTime();
                    if (currentTime > orderStartTime) {
                        btnCustomSign.setVisibility(View.VISIBLE);
                    } else {
                        btnCustomSign.setVisibility(View.GONE);
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }

        }
    }

    @Override
    public void onClick(View v) {
        // The right title text is not handled here; it has its own listener set in initView.
        switch (v.getId()) {
            case R.id.btn_commit:
                judgeOperator();
                break;
            case R.id.btn_delete:
                deleteBtn();
                break;
            case R.id.btn_custom_sign:
                // Opens the same report screen as the journey report, with is_custom_sign set to
                // true to ask for a customer signature.
                if (mDataBean != null) {
                    Bundle bundle = new Bundle();
                    bundle.putString("order_id", String.valueOf(mDataBean.getOrder_id()));
                    bundle.putString("order_car_id", String.valueOf(mDataBean.getOrder_car_id()));
                    bundle.putString("start_time", mDataBean.getTravel_begin_at());
                    bundle.putString("end_time", mDataBean.getTravel_end_at());
                    bundle.putBoolean("is_custom_sign", true);
                    startActivity(ReportJourneyActivity.class, bundle);
                }
                break;
            case R.id.btn_finish_task:
                finishTask();
                break;
            case R.id.iv_guide:
                // Reads mDataBean without a null check, so this branch relies on a detail having
                // been loaded. A finished task only shows a toast.
                if (mDataBean.getFinished() == 0) {
                    if (!TextUtils.isEmpty(mDataBean.getTravel_from_lat())) {
                        // Without a successful fix this branch does nothing, with no message; only
                        // a start latitude is checked before continuing.
                        if (isLocationSuccess) {
                            String startLat = (String) SPUtil.get(this, "lat", "");
                            String startLng = (String) SPUtil.get(this, "lng", "");
                            if (!TextUtils.isEmpty(startLat) && !TextUtils.isEmpty(startLng)) {
                                toOpenMapGuide((startLat + "," + startLng), (mDataBean.getTravel_from_lat() + "," + mDataBean.getTravel_from_lng()));
                            } else {
                                ToastUtils.showMessageShort("未成功获取定位信息，导航失败");
                            }

                        }
                    } else {
                        ToastUtils.showMessageShort("无集合地点经纬度无法导航");
                    }
                } else {
                    ToastUtils.showMessageShort("订单已完成!");
                }
                break;
            case R.id.ivIMGJourney:
                // The same http-prefix rule as in updateView decides whether the image may be
                // opened.
                if (mDataBean != null && !TextUtils.isEmpty(mDataBean.getTravel_content_image()) && mDataBean.getTravel_content_image().startsWith("http")) {
                    ImageUtil.showIMAGE(this, mDataBean.getTravel_content_image());
                }
                break;
        }
    }

    /**
     * Starts location right away only when both fine and coarse permission are held; otherwise
     * asks for both under request code 200, which onRequestPermissionsResult matches.
     */
    private void requestPermission() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION}, 200);
        } else {
            initLocation();
            startLocation();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 200) {
            // Only the first result, the fine-location permission, decides whether location
            // starts.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {//成功
                // Rebuilding the client here replaces the one made in initView before starting
                // updates.
                initLocation();
                startLocation();
            } else {
                Toast.makeText(this, "未开启定位权限,请手动到设置去开启权限", Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Needs initLocation to have run first, since it uses locationClient and locationOption
     * without checks.
     */
    private void startLocation() {
        locationClient.setLocationOption(locationOption);
        locationClient.startLocation();
    }

    /**
     * Destroying any existing client first keeps at most one client alive and receiving updates
     * for this screen.
     */
    private void initLocation() {
        if (locationClient != null) {
            locationClient.onDestroy();
        }
        locationClient = new AMapLocationClient(getApplicationContext());
        locationOption = getDefaultOption();
        locationClient.setLocationOption(locationOption);
        locationClient.setLocationListener(locationListener);
    }

    /**
     * 开启导航
     */
    private void toOpenMapGuide(String start, String end) {
        // The two position strings go to the dialog as arguments under start_lnglat and
        // end_lnglat; the dialog is shown under a fixed fragment tag.
        GPSDialogFragment gpsDialogFragment = new GPSDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString("start_lnglat", start);
        bundle.putString("end_lnglat", end);
        gpsDialogFragment.setArguments(bundle);
        gpsDialogFragment.show(getSupportFragmentManager(), "gpsDialogFragment");
    }

    /**
     * Handles each update from the continuous location client. Error code 0 marks success and
     * stores latitude and longitude through SPUtil under "lat" and "lng", the keys both navigation
     * paths read back; any other code clears isLocationSuccess. A null location only shows a toast
     * and leaves the flag as it was.
     */
    AMapLocationListener locationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation location) {
            if (null != location) {
                //判断定位是否成功:errorCode => 0代表成功
                StringBuffer sb = new StringBuffer();
                if (location.getErrorCode() == 0) {
                    sb.append("定位成功" + "\n");
                    sb.append("定位类型: " + location.getLocationType() + "\n");
                    sb.append("经    度    : " + location.getLongitude() + "\n");
                    sb.append("纬    度    : " + location.getLatitude() + "\n");
                    sb.append("精    度    : " + location.getAccuracy() + "米" + "\n");
                    LogUtil.e(TAG, "成功" + sb.toString());
                    isLocationSuccess = true;
                    SPUtil.put(TaskDetailActivity.this, "lat", location.getLatitude());
                    SPUtil.put(TaskDetailActivity.this, "lng", location.getLongitude());
                } else {
                    isLocationSuccess = false;
                    sb.append("定位失败" + "\n");
                    sb.append("错误码:" + location.getErrorCode() + "\n");
                    sb.append("错误信息:" + location.getErrorInfo() + "\n");
                    sb.append("错误描述:" + location.getLocationDetail() + "\n");
                }
                // The quality report is built for both outcomes, but only the success text is
                // logged above, before this part is appended.
                sb.append("***定位质量报告***").append("\n");
                sb.append("* WIFI开关：").append(location.getLocationQualityReport().isWifiAble() ? "开启" : "关闭").append("\n");
                sb.append("* GPS星数：").append(location.getLocationQualityReport().getGPSSatellites()).append("\n");
                sb.append("* 网络类型：" + location.getLocationQualityReport().getNetworkType()).append("\n");
                sb.append("* 网络耗时：" + location.getLocationQualityReport().getNetUseTime()).append("\n");
                sb.append("****************").append("\n");
            } else {
                ToastUtils.showMessageShort("获取当前位置失败");
            }
        }
    };

    /**
     * Configures continuous high-accuracy updates every 2000 ms with a 30000 ms network timeout,
     * address lookup, Wi-Fi scanning and cached fixes. The protocol is set through a static call,
     * so it applies to the location library as a whole, not only to this option object.
     */
    private AMapLocationClientOption getDefaultOption() {
        AMapLocationClientOption mOption = new AMapLocationClientOption();
        mOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);//设置定位模式为高精度
        mOption.setGpsFirst(false);//设置是否gps优先
        mOption.setHttpTimeOut(30000);//设置网络请求超时时间
        mOption.setInterval(2000);//设置定位间隔
        mOption.setNeedAddress(true);//设置是否返回逆地理地址信息
        mOption.setOnceLocation(false);//设置是否单次定位
        mOption.setOnceLocationLatest(false);//设置是否等待wifi刷新
        AMapLocationClientOption.setLocationProtocol(AMapLocationClientOption.AMapLocationProtocol.HTTP);//设置网络请求的协议
        mOption.setSensorEnable(false);//设置是否使用传感器
        mOption.setWifiScan(true); //设置是否开启wifi扫描
        mOption.setLocationCacheEnable(true); //设置是否使用缓存定位
        mOption.setGeoLanguage(AMapLocationClientOption.GeoLanguage.DEFAULT);//设置逆地理信息的语言
        return mOption;
    }

    private void finishTask() {

        // Finishing goes through a confirmation dialog; the request is only sent from its commit
        // callback, and the result comes back through returnFinishTask.
        new DialogBuilder.Builder(this)
                .setTitle("温馨提示")
                .setMessage("确定结束该任务？")
                .setDeleteDes("取消")
                .setCommitDes("结束")
                .isCancle(true)
                .setCommitListener(new DialogBuilder.Builder.ICommitListener() {
                    @Override
                    public void commit() {
                        // The dialog may outlive a reload, so mDataBean is checked again when the
                        // user confirms.
                        if (mDataBean != null) {
                            HashMap<String, String> map = new HashMap<>();
                            map.put("order_car_id", String.valueOf(mDataBean.getOrder_car_id()));
                            detailPresenter.finishTask(map);
                        }
                    }
                }).build();
    }

    /**
     * Refusal is only possible while the task is unconfirmed (btn_type 1); in every other state a
     * tap does nothing.
     */
    private void deleteBtn() {
        if (mDataBean != null) {
            int btn_type = mDataBean.getBtn_type();
            if (1 == btn_type) {//未确认的可以拒绝出车
                goCarOperator(2);
            }
        }

    }

    /**
     * Maps the shared commit button to its action: btn_type 1 confirms, 2 opens cost upload when
     * can_fee is 1 (otherwise a not-started toast), 3 shows an already-reported toast, and 0 does
     * nothing.
     */
    private void judgeOperator() {
        if (mDataBean != null) {
            int btn_type = mDataBean.getBtn_type();
            if (1 == btn_type) {//未确认
                goCarOperator(1);
            } else if (2 == btn_type) {//已确认，可以上报费用
                if (mDataBean.getCan_fee() == 1) {
                    // Cost upload receives the ids and car data under its own saas_* and date
                    // keys, not the keys used by the journey report.
                    Intent intent = new Intent(this, BillUploadActivity.class);
                    intent.putExtra("saas_order_id", mDataBean.getOrder_id());
                    intent.putExtra("saas_order_car_id", mDataBean.getOrder_car_id());
                    intent.putExtra("saas_car_id", mDataBean.getUser_car_id());
                    intent.putExtra("carName", mDataBean.getCar_number());
                    intent.putExtra("begin_at", mDataBean.getTravel_begin_at());
                    intent.putExtra("end_at", mDataBean.getTravel_end_at());
                    startActivity(intent);
                } else {
                    ToastUtils.showMessageShort("行程未开始，不可操作!");
                }

            } else if (3 == btn_type) { // 已上报，不可操作了
                ToastUtils.showMessageShort("已上报不可操作");
            }
        }
    }

    /**
     * 确认出车，拒绝出车
     *
     * @param driver_status 1确认接单  2拒绝接单
     */
    private void goCarOperator(final int driver_status) {
        // Confirmation is sent at once, while refusal first asks in a dialog. Both send order id,
        // driver id, order_car_id and the status; the driver id comes from SPUtil's user_id and
        // defaults to an empty string. The status is also passed as the operator type so
        // returnDriverOperator knows which action finished.
        if (driver_status == 1) {
            HashMap<String, String> map = new HashMap<>();
            map.put("order_id", String.valueOf(mDataBean.getOrder_id()));
            map.put("driver_id", (String) SPUtil.get(TaskDetailActivity.this, "user_id", ""));
            map.put("order_car_id", String.valueOf(mDataBean.getOrder_car_id()));
            map.put("driver_status", String.valueOf(driver_status));//1 确认接单
            detailPresenter.requestOperator(driver_status, map);
        } else {
            new DialogBuilder.Builder(this)
                    .setTitle("温馨提示")
                    .setMessage("是否拒绝发单？拒绝发单此订单将与你擦肩而过!")
                    .setDeleteDes("取消")
                    .setCommitDes("确定")
                    .isCancle(true)
                    .setCommitListener(new DialogBuilder.Builder.ICommitListener() {
                        @Override
                        public void commit() {
                            // The request is built inside the commit callback, so it uses whatever
                            // detail is in mDataBean when the user confirms.
                            HashMap<String, String> map = new HashMap<>();
                            map.put("order_id", String.valueOf(mDataBean.getOrder_id()));
                            map.put("driver_id", (String) SPUtil.get(TaskDetailActivity.this, "user_id", ""));
                            map.put("order_car_id", String.valueOf(mDataBean.getOrder_car_id()));
                            map.put("driver_status", String.valueOf(driver_status));//2 拒绝接单
                            detailPresenter.requestOperator(driver_status, map);
                        }
                    }).build();
        }
    }
}
