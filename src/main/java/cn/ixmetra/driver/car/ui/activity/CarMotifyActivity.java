/*
 * Shows one car's details for editing and sends the edited maintenance, insurance and annual-audit
 * dates plus mileage back through CarDetailPresenterImpl. initPresenter reads car_id from the
 * launching Intent and requests the details at once; the presenter answers through
 * returnCarDetailBean, which fills the views, and through returnMotifyResult after a submit. The
 * three date fields share one picker that writes its choice straight into the tapped TextView, so
 * the screen text is the only store of the edited dates. commitToServer reads that text back and
 * converts it before sending, so the edit depends on updateView and the picker using the same
 * display format.
 */
package cn.ixmetra.driver.car.ui.activity;

import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;

import cn.ixmetra.driver.R;
import cn.ixmetra.driver.base.BaseActivity;
import cn.ixmetra.driver.car.bean.CarDetailBean;
import cn.ixmetra.driver.car.bean.MotifyCarBean;
import cn.ixmetra.driver.car.presenter.CarDetailPresenterImpl;
import cn.ixmetra.driver.car.view.ICarDetailView;
import cn.ixmetra.driver.main.MainActivity;
import cn.ixmetra.driver.utils.CalendarUtils;
import cn.ixmetra.driver.utils.ToastUtils;
import cn.ixmetra.driver.widge.ClearEditText;
import cn.ixmetra.driver.widge.LogUtil;

import com.bigkoo.pickerview_wbj.builder.TimePickerBuilder;
import com.bigkoo.pickerview_wbj.listener.OnTimeSelectListener;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

public class CarMotifyActivity extends BaseActivity implements ICarDetailView,
        View.OnClickListener {
    @BindView(R.id.ll_con)
    LinearLayout llCon;
    @BindView(R.id.tv_car_number)
    TextView tvCarNumber;
    @BindView(R.id.tv_carbrand)
    TextView tvCarbrand;
    @BindView(R.id.tv_car_seats)
    TextView tvCarSeats;
    @BindView(R.id.tv_takegood_time)
    TextView tvTakegoodTime;
    @BindView(R.id.iv_question)
    ImageView ivQuestion;
    @BindView(R.id.tv_safe_time)
    TextView tvSafeTime;
    @BindView(R.id.tv_safeyear_time)
    TextView tvSafeyearTime;
    @BindView(R.id.et_drive_length)
    ClearEditText etDriveLength;
    @BindView(R.id.ll_other_con)
    LinearLayout llOtherCon;
    @BindView(R.id.btn_commit)
    TextView btnCommit;
    /**
     * Set once in initPresenter and reused for both the detail request and the edit request.
     */
    private String car_id;
    private CarDetailPresenterImpl carDetailPresenter;

    @Override
    protected void leftImgClick() {
        finish();
    }

    @Override
    public void initPresenter() {
        car_id = getIntent().getStringExtra("car_id");
        carDetailPresenter = new CarDetailPresenterImpl(this);
        // Runs right after the presenter exists, because loadCarDetail calls into it.
        loadCarDetail();
    }

    private void loadCarDetail() {
        HashMap<String, String> map = getParams_2();

        // A null map means car_id was missing or empty, so only a toast is shown and no request is
        // made.
        if (map != null) {
            carDetailPresenter.getCarDetailMotify(map);
        } else
            ToastUtils.showMessageShort("ID是空,查询失败!");
    }

    /**
     * 获取车辆信息参数
     */
    private HashMap<String, String> getParams_2() {
        HashMap<String, String> param = new HashMap<>();
        if (TextUtils.isEmpty(car_id)) {
            // Returns null rather than an empty map so loadCarDetail can tell "no id" apart from a
            // real request.
            return null;
        }
        param.put("car_id", car_id);
        return param;
    }

    @Override
    protected View getLoadingTargetView() {
        return llCon;
    }

    @Override
    public void initView() {
        isShowMSGCount(false);
        getTv_title().setText("修改车辆");
        ivQuestion.setOnClickListener(this);
        btnCommit.setOnClickListener(this);
        tvTakegoodTime.setOnClickListener(this);
        tvSafeyearTime.setOnClickListener(this);
        tvSafeTime.setOnClickListener(this);
        btnCommit.setOnClickListener(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_car_motify;
    }


    @Override
    public void returnCarDetailBean(CarDetailBean carDetailBean) {
        // Only status 200 fills the screen; any other code just shows the server message and
        // leaves the fields as laid out.
        if (carDetailBean.getStatus_code() == 200) {
            updateView(carDetailBean.getData());
        } else {
            ToastUtils.showMessageShort(carDetailBean.getMessage());
        }
    }

    @Override
    public void returnMotifyResult(MotifyCarBean motifyCarBean) {
        // On success the toast comes first, then MainActivity is started and the same bean is
        // posted on the default EventBus for any subscribers.
        if (motifyCarBean.getStatus_code() == 200) {
            ToastUtils.showMessageShort(motifyCarBean.getMessage());
            startActivity(MainActivity.class);
            EventBus.getDefault().post(motifyCarBean);
        } else {
            ToastUtils.showMessageShort(motifyCarBean.getMessage());
        }
    }

    private void updateView(CarDetailBean.DataBean data) {
        tvCarbrand.setText(data.getCar_type());
        tvCarNumber.setText(data.getCar_number());
        // Seat count gets the "座" suffix; the other fields are shown as returned.
        tvCarSeats.setText(data.getSeat_num() + "座");

        // Dates pass through CalendarUtils.YMD_toYMD4 before display; commitToServer turns the
        // displayed text back with YMD_toYMD3, so both must agree on the display format.
        String next_annual_audit_at = CalendarUtils.YMD_toYMD4(data.getNext_annual_audit_at());
        String next_maintain_at = CalendarUtils.YMD_toYMD4(data.getNext_maintain_at());
        String next_insurance_at = CalendarUtils.YMD_toYMD4(data.getNext_insurance_at());
        String run_km = data.getRun_km();
        tvTakegoodTime.setText(next_maintain_at);
        tvSafeTime.setText(next_insurance_at);
        tvSafeyearTime.setText(next_annual_audit_at);
        etDriveLength.setText(run_km);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // All three date rows share selectorDate; the clicked view itself is where the chosen
            // date is written.
            case R.id.tv_safeyear_time: //年审时间
                selectorDate(v);
                break;
            case R.id.tv_safe_time: //保险时间
                selectorDate(v);
                break;
            case R.id.tv_takegood_time://下次保养时间
                selectorDate(v);
                break;
            case R.id.iv_question: //气泡
                showPopWindow(v);
                break;
            case R.id.btn_commit: //提交
                commitToServer();
                break;
        }
    }

    /**
     * 提交到服务器
     */
    private void commitToServer() {
        String takegood_time = tvTakegoodTime.getText().toString().trim();
        String safe_time = tvSafeTime.getText().toString().trim();
        String  safeyear_time= tvSafeyearTime.getText().toString().trim();
        String drive_length = etDriveLength.getText().toString().trim();
        //将中文替换成系统格式
        takegood_time = TextUtils.isEmpty(takegood_time)?"":CalendarUtils.YMD_toYMD3(takegood_time);
        safe_time = TextUtils.isEmpty(safe_time)?"":CalendarUtils.YMD_toYMD3(safe_time);
        safeyear_time = TextUtils.isEmpty(safeyear_time)?"":CalendarUtils.YMD_toYMD3(safeyear_time);
        drive_length = TextUtils.isEmpty(drive_length)? "" :drive_length;

        HashMap<String, String> params = new HashMap<>();
        // car_id is sent as read from the Intent, without the emptiness check that loadCarDetail
        // applies.
        params.put("car_id", car_id);
        params.put("next_maintain_at", takegood_time);
        params.put("next_insurance_at", safe_time);
        params.put("next_annual_audit_at", safeyear_time);
        params.put("run_km", drive_length);

        carDetailPresenter.motifyCar(params);
    }

    /**
     * 显示气泡
     */
    private void showPopWindow(View v) {
        View view = LayoutInflater.from(this).inflate(R.layout.pop_addcarnote,null);
        PopupWindow popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        // Measuring with 0, 0 (unspecified) gives the popup content a measured width before it is
        // shown, which the offset below needs.
        view.measure(0, 0);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(false);
        // A focusable popup takes key events, so Back closes it before it reaches the activity.
        popupWindow.setFocusable(true);
        view.measure(0, 0);
        // Centres the popup under the anchor, then shifts it 50 px right; e.g. anchor 60 px wide,
        // popup 200 px: x = 30 - 100 = -70, shown at -20.
        int x = v.getWidth()/2 - view.getMeasuredWidth()/2;
        popupWindow.showAsDropDown(v,x+50,0);
    }

    /**
     * 选取日期
     * 视图  view
     */
    private void selectorDate(final View view) {
        //时间选择器
        //当前日期
        Calendar selectedDate = Calendar.getInstance();
        //开始日期
        Calendar startDate = Calendar.getInstance();
        //结束日期
        Calendar endDate = Calendar.getInstance();
        int year = selectedDate.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based; it is passed straight back to set, so no correction is
        // needed, but the logged month is one lower than the calendar month.
        int month = selectedDate.get(Calendar.MONTH);
        int day = selectedDate.get(Calendar.DAY_OF_MONTH);
        LogUtil.e(TAG,"year:"+year+"|month:"+month+"|day:"+day);
        selectedDate.set(year, month, day);
        startDate.set(year, month, day);
        // The picker range runs from today to the same day twenty years later, so past dates can't
        // be chosen; year Y allows up to Y + 20.
        endDate.set(year + 20, month, day);

        TimePickerBuilder timePickerBuilder = new TimePickerBuilder(CarMotifyActivity.this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                // Writes the same "yyyy年MM月dd日" text that commitToServer later converts; the cast
                // assumes every caller passes a TextView.
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日");
                String format = sdf.format(date);
                ((TextView) view).setText(format);
            }
        });
        // Only year, month and day wheels are shown; the hour, minute and second labels below
        // belong to hidden wheels.
        timePickerBuilder.setType(new boolean[]{true, true, true, false, false, false}) //决定显示日期时分等
                .setCancelText("取消")//取消按钮文字
                .setSubmitText("确定")//确认按钮文字
                .setContentTextSize(18)//滚轮文字大小
                .setCancelColor(0xff999999)//取消按钮文字颜色
                .setSubmitColor(0xff0db592)//确定按钮文字颜色
                .setSubCalSize(16)//确定和取消文字大小
                .setOutSideCancelable(true)//点击外部dismiss
                .isCyclic(false)//是否循环滚动
                .setTitleColor(0xff333333)//标题文字颜色
                .setTitleBgColor(0xfff5f5f5)//标题背景颜色
                .setDividerColor(0xffcccccc)//分割线颜色
                .setTextColorCenter(0xff555555)//中间文字颜色
                .setLineSpacingMultiplier((float) 2.2)//设置间距倍数
                .setTextColorOut(0xff888888)
                .setBgColor(0xffffffff)
                .setDate(selectedDate)//设置默认时间
                .setRangDate(startDate, endDate) //设置日期范围
                .setLabel("年", "月", "日", "时", "分", "秒")//单位标签
                .isCenterLabel(false)
                .isDialog(false);
        timePickerBuilder.build().show();
    }
}
