/*
 * Shows one car's details. initPresenter reads car_id from the launching Intent and starts the
 * load, the presenter calls back returnCarDetailBean, and updateView fills the text fields. A
 * missing id shows an empty state without sending any request. A non-200 status shows an error
 * that retries when clicked, and null data shows an empty state. The commit button opens
 * CarMotifyActivity with the same car_id.
 */
package cn.ixmetra.driver.car.ui.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;

import cn.ixmetra.driver.R;
import cn.ixmetra.driver.base.BaseActivity;
import cn.ixmetra.driver.car.bean.CarDetailBean;
import cn.ixmetra.driver.car.bean.MotifyCarBean;
import cn.ixmetra.driver.car.presenter.CarDetailPresenterImpl;
import cn.ixmetra.driver.car.view.ICarDetailView;
import cn.ixmetra.driver.utils.CalendarUtils;

import java.util.HashMap;

public class CarDetailActivity extends BaseActivity implements ICarDetailView {


    @BindView(R.id.tv_car_number)
    TextView tvCarNumber;
    @BindView(R.id.tv_carbrand)
    TextView tvCarbrand;
    @BindView(R.id.tv_car_seats)
    TextView tvCarSeats;
    @BindView(R.id.tv_takegood_time)
    TextView tvTakegoodTime;
    @BindView(R.id.tv_safe_time)
    TextView tvSafeTime;
    @BindView(R.id.tv_safeyear_time)
    TextView tvSafeyearTime;
    @BindView(R.id.tv_drive_length)
    TextView tvDriveLength;
    @BindView(R.id.ll_four_con)
    LinearLayout llFourCon;
    @BindView(R.id.btn_commit)
    TextView btnCommit;
    @BindView(R.id.ll_container)
    ScrollView llContainer;
    /**
     * Built in initPresenter with this activity, so only its getCarDetail path applies here.
     */
    private CarDetailPresenterImpl carDetailPresenter;

    /**
     * Read once from the Intent extra car_id; it may be null or empty.
     */
    private String car_id;


    @Override
    protected void leftImgClick() {
        finish();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_cdms_cardetail;
    }

    @Override
    public void initPresenter() {

        // car_id must be read before loadCarDetail runs, because the request is built from it.
        car_id = getIntent().getStringExtra("car_id");
        carDetailPresenter = new CarDetailPresenterImpl(this);

        loadCarDetail();
    }

    /**
     * Returns null instead of a map when car_id is null or empty, and loadCarDetail treats that as
     * no request. Otherwise it returns a one-entry map, for example {car_id=42}.
     */
    private HashMap<String, String> getParams_2() {
        HashMap<String, String> map = new HashMap<>();

        if (TextUtils.isEmpty(car_id)) {
            return null;
        }

        map.put("car_id", car_id);

        return map;
    }

    @Override
    protected View getLoadingTargetView() {
        // Loading, empty and error states are drawn over this scroll container.
        return llContainer;
    }

    @Override
    public void initView() {
        isShowMSGCount(false);
        getTv_title().setText("车辆详情");
        btnCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the same car_id so that the edit screen can load this car.
                Intent intent = new Intent(CarDetailActivity.this,CarMotifyActivity.class);
                intent.putExtra("car_id",car_id);
                startActivity(intent);
            }
        });
    }

    @Override
    public void returnCarDetailBean(CarDetailBean bean) {
        // Hidden again here, although the presenter already hid it in onNext.
        toggleShowLoading(false, "加载中...");
        // Only status 200 counts as success; any other code shows the server's message as an
        // error.
        if (bean.getStatus_code() == 200) {

            final CarDetailBean.DataBean dataBean = bean.getData();
            if (dataBean == null) {
                // The empty state's click handler does nothing, so no retry is offered from it.
                toggleShowEmpty(true, "没有查到车辆信息", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                });
            } else {

                updateView(dataBean);
            }
        } else {
            toggleShowError(true, bean.getMessage(), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A retry reruns the full load, including the car_id check.
                    loadCarDetail();
                }
            });
        }
    }

    private void loadCarDetail() {
        HashMap<String, String> params = getParams_2();
        if (params != null) {
            carDetailPresenter.getCarDetail(params);
        } else {
            // No network call is made without an id.
            toggleShowEmpty(true, "id is null", null);
        }
    }

    private void updateView(CarDetailBean.DataBean dataBean) {
        tvCarbrand.setText(dataBean.getCar_type());
        tvCarNumber.setText(dataBean.getCar_number());
        // The seat count gets a suffix, for example 5 becomes 5座.
        tvCarSeats.setText(dataBean.getSeat_num() + "座");

        String next_annual_audit_at = dataBean.getNext_annual_audit_at();//年审时间
        // Each date is shown as 未填 when blank and is otherwise reformatted by
        // CalendarUtils.YMD_toYMD4; run_km is shown as given, or 未填 when blank.
        next_annual_audit_at = TextUtils.isEmpty(next_annual_audit_at) ? "未填" : CalendarUtils.YMD_toYMD4(next_annual_audit_at);
        String next_maintain_at = dataBean.getNext_maintain_at();//维护时间
        next_maintain_at = TextUtils.isEmpty(next_maintain_at) ? "未填" : CalendarUtils.YMD_toYMD4(next_maintain_at);
        String next_insurance_at = dataBean.getNext_insurance_at();//保险时间
        next_insurance_at = TextUtils.isEmpty(next_insurance_at) ? "未填" : CalendarUtils.YMD_toYMD4(next_insurance_at);
        String run_km = dataBean.getRun_km();
        run_km = TextUtils.isEmpty(run_km) ? "未填" : run_km;

        // Maintenance, insurance and annual-audit dates go to the takegood, safe and safeyear
        // fields respectively.
        tvTakegoodTime.setText(next_maintain_at);
        tvSafeTime.setText(next_insurance_at);
        tvSafeyearTime.setText(next_annual_audit_at);
        tvDriveLength.setText(run_km);
    }

    /**
     * This screen only calls getCarDetail, so nothing here triggers a modification result, and the
     * body is empty.
     */
    @Override
    public void returnMotifyResult(MotifyCarBean bean) {

    }
}
