/*
 * Collects a driver's trip report for one order car and either posts it to the server or hands it
 * to the signing screen. initView reads the mode flag, the order ids and the usage period from the
 * intent, adjusts the form for the mode, and picks a default travel date. The date picker can
 * later replace that date, and both submit paths require it in mDate. In normal mode, upload
 * validates the form and the required custom fields, posts the data, and on success broadcasts a
 * refresh event and closes. In custom-sign mode the values go to TaskSignActivity instead.
 */
package cn.ixmetra.driver.bill.ui.activity;

import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.ixmetra.driver.R;
import cn.ixmetra.driver.app.ApiService;
import cn.ixmetra.driver.app.AppApplication;
import cn.ixmetra.driver.base.BaseActivity;
import cn.ixmetra.driver.bean.base.BaseResult;
import cn.ixmetra.driver.bill.bean.TaskDetailRefreshBean;
import cn.ixmetra.driver.client.RetrofitClient;
import cn.ixmetra.driver.customfeild.bean.CustomFeildListBean;
import cn.ixmetra.driver.customfeild.ui.CustomFeildFragment;
import cn.ixmetra.driver.task.ui.activity.TaskSignActivity;
import cn.ixmetra.driver.utils.AppKeyBoardMgr;
import cn.ixmetra.driver.utils.GsonUtil;
import cn.ixmetra.driver.utils.LoadingDialog;
import cn.ixmetra.driver.utils.ToastUtils;
import cn.ixmetra.driver.widge.LogUtil;
import cn.ixmetra.driver.widge.StateButton;

import com.bigkoo.pickerview_wbj.builder.TimePickerBuilder;
import com.bigkoo.pickerview_wbj.listener.OnTimeSelectListener;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ReportJourneyActivity extends BaseActivity implements View.OnClickListener {


    @BindView(R.id.et_finish_length)
    EditText et_finish_length;
    @BindView(R.id.ll_con_finish)
    LinearLayout ll_con_finish;
    @BindView(R.id.btn_save)
    StateButton btnSave;
    /**
     * Ids of the order and of its car, taken from the intent. Both must be non-empty, or either
     * submit path stops with a toast.
     */
    private String order_id, order_car_id;
    @BindView(R.id.tv_select_date)
    TextView tvSelectDate;
    /**
     * The travel date that is sent as travel_at or passed on to signing. It is set in initView or
     * by the picker, and it stays null when the period cannot be used, which blocks both submit
     * paths at their first check.
     */
    private String mDate;
    @BindView(R.id.et_real_length)
    EditText etRealLength;
    @BindView(R.id.et_real_time)
    EditText etRealTime;
    @BindView(R.id.et_journey)
    EditText etJourney;
    @BindView(R.id.ll_con_sign)
    LinearLayout llConSign;
    @BindView(R.id.tv_start_length)
    TextView tv_start_length;

    /**
     * The usage period from the intent. initView cuts each value to the text before its first
     * space, so from then on they hold only the date part.
     */
    private String start_time, end_time;
    /**
     * Used to parse the period and to format today's date. sdfYMD turns a date into midnight of
     * that day in the device time zone.
     */
    private SimpleDateFormat sdfYMD = new SimpleDateFormat("yyyy-MM-dd");
    private SimpleDateFormat sdfYMDHM = new SimpleDateFormat("yyyy-MM-dd HH:mm");
    /**
     * The embedded fragment that holds the custom fields. In normal mode its list is checked and
     * sent with the report.
     */
    private CustomFeildFragment feildFragment;
    private boolean is_custom_sign;//是否是自定义签字

    @Override
    protected void leftImgClick() {
        finish();
    }

    @Override
    public void initView() {
        // A missing extra means normal mode.
        is_custom_sign = getIntent().getBooleanExtra("is_custom_sign", false);
        btnSave.setText(is_custom_sign ? "前去签字确认" : "保存");
        getTv_title().setText(is_custom_sign ? "客户签字" : "上报行程");
        // The fragment is looked up by id in this layout, so the cast fails if that id holds a
        // different fragment type.
        feildFragment = (CustomFeildFragment) getSupportFragmentManager().findFragmentById(R.id.feild_fragment);
        if (is_custom_sign) {
            // Custom-sign mode hides the end-kilometre row and relabels the first distance field
            // as actual kilometres, while its input type stays as the layout defines it.
            ll_con_finish.setVisibility(View.GONE);
            etRealLength.setHint(" 请输入实际公里数");
            tv_start_length.setText("　实际公里数");
        } else {
            // Normal mode limits both distance fields to digits, shows the end-kilometre row and
            // asks the fragment to load its fields.
            etRealLength.setInputType(InputType.TYPE_CLASS_NUMBER);
            et_finish_length.setInputType(InputType.TYPE_CLASS_NUMBER);
            ll_con_finish.setVisibility(View.VISIBLE);
            etRealLength.setHint(" 请输入起点公里数(公里)");
            tv_start_length.setText("　起点公里数");
            feildFragment.requestNet("9");//调用一下网络就显示了
        }


        order_id = getIntent().getStringExtra("order_id");
        order_car_id = getIntent().getStringExtra("order_car_id");
        start_time = getIntent().getStringExtra("start_time");
        end_time = getIntent().getStringExtra("end_time");
        // Keeps only the text before the first space, so a value that includes a time of day loses
        // that time.
        if (!TextUtils.isEmpty(start_time) && start_time.contains(" ")) {
            start_time = start_time.split(" ")[0];
        }
        if (!TextUtils.isEmpty(end_time) && end_time.contains(" ")) {
            end_time = end_time.split(" ")[0];
        }
        // If either end of the period is missing, no default date is set, and selectorDate refuses
        // to open as well, so mDate stays null and submission is never possible.
        if (!TextUtils.isEmpty(start_time) && !TextUtils.isEmpty(end_time)) {
            try {
                long start_mm = 0;
                long end_mm = 0;
                if (start_time.contains(" ")) {
                    start_mm = sdfYMDHM.parse(start_time).getTime();
                } else {
                    start_mm = sdfYMD.parse(start_time).getTime();
                }
                if (end_time.contains(" ")) {
                    end_mm = sdfYMDHM.parse(end_time).getTime();
                } else {
                    // A date alone ends with its last millisecond, so its whole day is in range.
                    end_mm = sdfYMD.parse(end_time).getTime() + 24 * 60 * 60 * 1000 - 1;
                }
                Calendar calendar = Calendar.getInstance();
                long cureentTime = calendar.getTime().getTime();
                // The start bound is the first day's midnight, and the end bound is the last day's
                // midnight plus 86,399,999 ms. For a period from day A to day C, a current time
                // anywhere on day B picks today's date, while a time after day C falls back to the
                // start date.
                if (cureentTime >= start_mm && cureentTime <= end_mm) {//当前时间在用车时间之内
                    if (start_time.contains(" ")) {
                        Date date = calendar.getTime();
                        mDate = sdfYMDHM.format(date);
                        tvSelectDate.setText(mDate);
                    } else {
                        Date date = calendar.getTime();
                        mDate = sdfYMD.format(date);
                        tvSelectDate.setText(mDate);
                    }
                } else {
                    // Outside the period the default is the first day of use, already in
                    // yyyy-MM-dd form after the cut.
                    mDate = start_time;
                    tvSelectDate.setText(start_time);
                }
            } catch (ParseException e) {
                // If parsing fails, mDate stays null and the date text keeps its layout default,
                // so a date must be picked before submitting.
                e.printStackTrace();
            }
        }

        tvSelectDate.setOnClickListener(this);
        btnSave.setOnClickListener(this);
        llConSign.setOnClickListener(this);
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_report_journey;
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    public void onClick(View v) {
        // The save button's action depends on the mode, but the sign row always goes to signing,
        // whatever the mode.
        switch (v.getId()) {
            case R.id.btn_save://上报行程
                if (is_custom_sign) {
                    toSignOrUdateSign();
                } else {
                    upload();
                }

                break;
            case R.id.tv_select_date:
                // The keyboard is hidden first so that it does not cover the picker.
                AppKeyBoardMgr.hideInputMethod(ReportJourneyActivity.this);
                selectorDate(v);
                break;
            case R.id.ll_con_sign://签字
                toSignOrUdateSign();
                break;
        }
    }

    /**
     * Checks the date, the distance and the actual time in that order, and shows the hint of the
     * first empty one as the message. It then opens TaskSignActivity with the values instead of
     * calling the server. The distance is passed as practical_km rather than start_km, and neither
     * an end distance nor custom fields are included.
     */
    private void toSignOrUdateSign() {
        if (TextUtils.isEmpty(mDate)) {
            ToastUtils.showMessageShort(tvSelectDate.getHint().toString());
            return;
        }
        String start_km = etRealLength.getText().toString().trim();
        if (TextUtils.isEmpty(start_km)) {
            ToastUtils.showMessageShort(etRealLength.getHint().toString().trim());
            return;
        }
        String practical_travel_at = etRealTime.getText().toString().trim();
        if (TextUtils.isEmpty(practical_travel_at)) {
            ToastUtils.showMessageShort(etRealTime.getHint().toString().trim());
            return;
        }

        String travel_content = etJourney.getText().toString().trim();
        if (TextUtils.isEmpty(travel_content)) {
            travel_content = "";
        }
        // Both ids are needed. If either is missing, nothing is opened and only a toast is shown.
        if (!TextUtils.isEmpty(order_id) && !TextUtils.isEmpty(order_car_id)) {
            Bundle bundle = new Bundle();
            bundle.putString("travel_at", mDate);
            bundle.putString("practical_km", start_km);
            bundle.putString("practical_travel_at", practical_travel_at);
            bundle.putString("travel_content", travel_content);
            bundle.putString("order_id", order_id);
            bundle.putString("order_car_id", order_car_id);
            startActivity(TaskSignActivity.class, bundle);
        } else {
            ToastUtils.showMessageShort("缺少订单id");
        }
    }

    /**
     * Runs the same first three checks as toSignOrUdateSign, then requires the end distance in
     * normal mode. The kilometre values are sent as the trimmed strings the user typed.
     */
    private void upload() {
        if (TextUtils.isEmpty(mDate)) {
            ToastUtils.showMessageShort(tvSelectDate.getHint().toString());
            return;
        }
        String start_km = etRealLength.getText().toString().trim();
        if (TextUtils.isEmpty(start_km)) {
            ToastUtils.showMessageShort(etRealLength.getHint().toString().trim());
            return;
        }
        String practical_travel_at = etRealTime.getText().toString().trim();
        if (TextUtils.isEmpty(practical_travel_at)) {
            ToastUtils.showMessageShort(etRealTime.getHint().toString().trim());
            return;
        }

        // Stays null in custom-sign mode, where the end_km key is also left out of the request.
        String end_km = null;
        if (!is_custom_sign) {
            end_km = et_finish_length.getText().toString().trim();
            if (TextUtils.isEmpty(end_km)) {
                ToastUtils.showMessageShort(et_finish_length.getHint().toString().trim());
                return;
            }
        }
        String travel_content = etJourney.getText().toString().trim();
        if (TextUtils.isEmpty(travel_content)) {
            travel_content = "";
        }
        if (!TextUtils.isEmpty(order_id) && !TextUtils.isEmpty(order_car_id)) {
            HashMap<String, Object> hashMap = new HashMap<>();
            hashMap.put("travel_at", mDate);
            hashMap.put("practical_travel_at", practical_travel_at);
            hashMap.put("start_km", start_km);
            if (!is_custom_sign) {
                hashMap.put("end_km", end_km);
            }
            hashMap.put("travel_content", travel_content);
            hashMap.put("order_id", order_id);
            hashMap.put("order_car_id", order_car_id);

            // Each custom field with is_required equal to 1 and an empty value stops the upload,
            // and the toast names the first such field. When the list is null or empty, the
            // definable_fields key is left out. Otherwise the whole list is sent as the fragment
            // holds it.
            if (!is_custom_sign) {//自定义签字不需要有自定义字段
                if (feildFragment != null) {
                    if (feildFragment.getCustomDefinedList() != null && feildFragment.getCustomDefinedList().size() > 0) {
                        List<CustomFeildListBean.DataBean.ListBean> customDefinedList = feildFragment.getCustomDefinedList();
                        for (int i = 0; i < customDefinedList.size(); i++) {
                            if (customDefinedList.get(i).getIs_required() == 1) {//是必填项
                                if (TextUtils.isEmpty(customDefinedList.get(i).getValue())) {
                                    ToastUtils.showMessageShort("请填写自定义字段:" + customDefinedList.get(i).getName());
                                    return;
                                }
                            }
                        }
                        hashMap.put("definable_fields", customDefinedList);
                    }
                }
            }

            // A new service is built on each upload against a fixed base URL.
            ApiService apiService = RetrofitClient.getInstance(AppApplication.getAppContext(), "http://api.driverapp.example/").create(ApiService.class);
            apiService.reportJourney(hashMap)
                    .map(new Function<BaseResult, BaseResult>() {
                        @Override
                        public BaseResult apply(BaseResult baseResult) throws Exception {
                            // Returns its input unchanged, so the map does not alter the result.
                            return baseResult;
                        }
                    })
                    .compose(RetrofitClient.schedulersTransformer)
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<BaseResult>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            // The loading dialog appears as soon as the request is subscribed, and
                            // each callback after this one closes it again.
                            LoadingDialog.showDialogForLoading(ReportJourneyActivity.this);
                        }

                        @Override
                        public void onNext(BaseResult baseResult) {
                            // The callbacks run on the main thread because of observeOn, so they
                            // may touch dialogs, toasts and the activity.
                            Log.e(TAG, GsonUtil.GsonString(baseResult));
                            LoadingDialog.cancelDialogForLoading();
                            ToastUtils.showMessageShort(baseResult.getMessage());
                            // Only status_code 200 counts as success. It then posts
                            // TaskDetailRefreshBean on the default EventBus so that subscribers
                            // can reload, and it closes this screen. Any other code shows the
                            // message and leaves the form open for another attempt.
                            if (baseResult.getStatus_code() == 200) {
                                EventBus.getDefault().post(new TaskDetailRefreshBean());
                                ReportJourneyActivity.this.finish();
                            } else {
                                ToastUtils.showMessageShort(baseResult.getMessage());
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            LoadingDialog.cancelDialogForLoading();
                            // A failed request shows the exception text and keeps the form as it
                            // was.
                            ToastUtils.showMessageShort(e.toString());
                        }

                        @Override
                        public void onComplete() {
                            LoadingDialog.cancelDialogForLoading();
                        }
                    });
        } else {
            ToastUtils.showMessageShort("缺少订单id");
        }

    }


    /**
     * Opens a wheel picker for year, month and day, limited to the usage period. start_time gives
     * the lower bound and the initial selection, and end_time gives the upper bound.
     * Calendar.MONTH is zero-based and Calendar.set takes it back the same way, so month needs no
     * adjustment. Because each Calendar starts as getInstance, setting the date leaves the current
     * time of day in it.
     */
    private void selectorDate(final View view) {
        Calendar date = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();

        // Without both ends the range cannot be built, so the picker is not shown.
        if (TextUtils.isEmpty(start_time) || TextUtils.isEmpty(end_time)) {
            ToastUtils.showMessageShort("时间出错，无法上报");
            return;
        }
        // These are shared by both parses. After the end date parses, they hold the end date,
        // which is what the log line prints.
        int year = 0, month = 0, day = 0;
        if (start_time.contains(" ")) {
            try {
                Date parse = sdfYMDHM.parse(start_time);
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(parse);
                year = calendar.get(Calendar.YEAR);
                month = calendar.get(Calendar.MONTH);
                day = calendar.get(Calendar.DAY_OF_MONTH);
                startDate.set(year, month, day);
                date.set(year, month, day);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        } else {
            try {
                Date parse = sdfYMD.parse(start_time);
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(parse);
                year = calendar.get(Calendar.YEAR);
                month = calendar.get(Calendar.MONTH);
                day = calendar.get(Calendar.DAY_OF_MONTH);
                startDate.set(year, month, day);
                date.set(year, month, day);
            } catch (ParseException e) {
                e.printStackTrace();
            }

        }
        if (end_time.contains(" ")) {//结束时间有具体的时间
            try {
                Date parse = sdfYMDHM.parse(end_time);
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(parse);
                year = calendar.get(Calendar.YEAR);
                month = calendar.get(Calendar.MONTH);
                day = calendar.get(Calendar.DAY_OF_MONTH);
                endDate.set(year, month, day);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        } else {
            try {
                Date parse = sdfYMD.parse(end_time);
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(parse);
                year = calendar.get(Calendar.YEAR);
                month = calendar.get(Calendar.MONTH);
                day = calendar.get(Calendar.DAY_OF_MONTH);
                endDate.set(year, month, day);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }

        // year is still 0 only when neither date parsed. If only the start fails, the picker still
        // opens, with the current moment as both the lower bound and the initial date.
        if(year==0){
            ToastUtils.showMessageShort("时间出错");
            return;
        }


        LogUtil.e(TAG, "year:" + year + "|month:" + month + "|day:" + day);
        // Only the year, month and day wheels are enabled. On selection, mDate gets the yyyy-MM-dd
        // form that the request needs, while the clicked view shows the same day as a Chinese
        // year-month-day label. Because both are set together, the label always matches what will
        // be sent.
        new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // A new formatter is made on each selection instead of reusing the sdfYMD field.
                SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd");
                mDate = sdf1.format(date);
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日");
                String time = sdf.format(date);
                ((TextView) view).setText(time);
            }
        }).setType(new boolean[]{true, true, true, false, false, false})
                .setCancelText("取消")//取消按钮文字
                .setSubmitText("确定")//确认按钮文字
                .setContentTextSize(18)//滚轮文字大小
                .setCancelColor(0xff999999)//取消按钮文字颜色
                .setSubmitColor(0xff0db592)//确定按钮文字颜色
                .setSubCalSize(16)
                .setOutSideCancelable(true)//点击屏幕，点在控件外部范围时，是否取消显示
                .isCyclic(false)//是否循环滚动
                .setTitleColor(0xff333333)//标题文字颜色
                .setTitleBgColor(0xfff5f5f5)//标题背景颜色
                .setDividerColor(0xffcccccc)//分割线的颜色
                .setTextColorCenter(0xff555555)//分割线之间的文字颜色
                .setLineSpacingMultiplier(2.2f)//设置两横线之间的间隔倍数
                .setTextColorOut(0xff888888)//分割线以外的文字颜色
                .setBgColor(0xffffffff)
                .setDate(date)
                .setRangDate(startDate, endDate)
                .setLabel("年", "月", "日", "时", "分", "秒")
                .isCenterLabel(false)
                .isDialog(false)//是否显示为对话框样式
                .build()
                .show();
    }
}
