/*
 * Collects one expense report (amounts by category, a date, photos and server-defined custom
 * fields) and hands it to UploadBillPresenterImpl for saving. Intent extras decide which sections
 * show and which parameters are sent: a new personal report, a new other-payout report, or a
 * report tied to an order and car passed in by the caller. Each of the eleven money fields is
 * trimmed to two decimals as it is edited, and all of them are summed into tv_total_money 800 ms
 * after the last edit, through mRunnable and mHandler. Photos from the camera or album go into a
 * five-column grid and are uploaded at once; the returned URLs collect in imageList and are joined
 * into one parameter when the report is saved. requestData validates the input and builds the
 * parameter map, and on success returnUploadBillResult closes the screen and posts EventBus
 * refresh events.
 */
package cn.ixmetra.driver.bill.ui;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.ixmetra.driver.R;
import cn.ixmetra.driver.app.ApiService;
import cn.ixmetra.driver.app.AppApplication;
import cn.ixmetra.driver.base.BaseActivity;
import cn.ixmetra.driver.bean.base.BaseResult;
import cn.ixmetra.driver.bean.model.ImageBean;
import cn.ixmetra.driver.bill.eventbus.CarBean;
import cn.ixmetra.driver.bill.eventbus.EventMessage;
import cn.ixmetra.driver.bill.ui.presenter.impl.UploadBillPresenterImpl;
import cn.ixmetra.driver.bill.ui.view.UploadBillView;
import cn.ixmetra.driver.car.bean.HomeRefreshBean;
import cn.ixmetra.driver.car.ui.activity.CarListActivity;
import cn.ixmetra.driver.client.RetrofitClient;
import cn.ixmetra.driver.common.Constans;
import cn.ixmetra.driver.customfeild.bean.CustomFeildListBean;
import cn.ixmetra.driver.customfeild.ui.CustomFeildFragment;
import cn.ixmetra.driver.photo.ImageInfo;
import cn.ixmetra.driver.photo.activity.PhotoSelectActivity;
import cn.ixmetra.driver.photo.adapter.GrideViewAdapter;
import cn.ixmetra.driver.photo.helper.AppFileHelper;
import cn.ixmetra.driver.photo.helper.PhotoHelper;
import cn.ixmetra.driver.task.ui.activity.TaskDetailActivity;
import cn.ixmetra.driver.utils.AppKeyBoardMgr;
import cn.ixmetra.driver.utils.GsonUtil;
import cn.ixmetra.driver.utils.ImageCompressUtil;
import cn.ixmetra.driver.utils.LoadingDialog;
import cn.ixmetra.driver.utils.ToastUtils;
import cn.ixmetra.driver.widge.LogUtil;
import cn.ixmetra.driver.widge.SelectPhotoMenuPopup;
import cn.ixmetra.driver.widge.StateButton;

import com.bigkoo.pickerview_wbj.builder.TimePickerBuilder;
import com.bigkoo.pickerview_wbj.listener.OnTimeSelectListener;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 添加车辆费用上报
 */

public class BillUploadActivity extends BaseActivity implements UploadBillView, View.OnClickListener {
    @BindView(R.id.sc_root)
    NestedScrollView sc_root;
    @BindView(R.id.btn_save)
    StateButton btn_save;
    @BindView(R.id.tv_driver_car)
    TextView tv_driver_car;

    @BindView(R.id.tv_date)
    TextView tv_date;
    @BindView(R.id.ll_con_car)
    LinearLayout ll_con_car;
    @BindView(R.id.ll_con_otherpayout)
    LinearLayout ll_con_otherpayout;

    //开始
    @BindView(R.id.tv_use_date)
    TextView tv_use_date;
    //结束
    @BindView(R.id.tv_select_date)
    TextView tv_select_date;
    /**
     * Despite its prefix this is a TextView; onMessageEvent fills it, and requestData reads and
     * requires it only in a new personal report.
     */
    @BindView(R.id.et_carNumber)
    TextView et_carNumber;

    @BindView(R.id.eWages)
    EditText eWages;  //司机工资
    @BindView(R.id.etCarWashFee)
    EditText etCarWashFee; //洗车费
    @BindView(R.id.et_fix_expense)
    EditText et_fix_expense;//维修费用（元）
    @BindView(R.id.et_maintenance_expense)
    EditText et_maintenance_expense;//保养费用（元）
    @BindView(R.id.et_water_expense)
    EditText et_water_expense;
    @BindView(R.id.et_hotel_expense)
    EditText et_hotel_expense;//住宿费（元）
    @BindView(R.id.et_meals)
    EditText et_meals;//餐饮费（元）
    @BindView(R.id.et_totalpass_money)
    EditText et_totalpass_money;//　过路过桥费（元）
    @BindView(R.id.et_other_expense)
    EditText et_other_expense;//其它费用（元）
    /**
     * Shows the float sum from AddToTalMoney with a 元 suffix, e.g. "30.5元".
     */
    @BindView(R.id.tv_total_money)
    TextView tv_total_money;
    @BindView(R.id.et_beizhu)
    EditText et_beizhu;
    @BindView(R.id.et_mileage)
    EditText et_mileage;//行驶公里
    @BindView(R.id.et_parking_price)
    EditText et_parking_price;//停车费用
    @BindView(R.id.recycleView)
    RecyclerView recycleView;
    @BindView(R.id.et_fuel_bills)
    EditText et_fuel_bills;    //油费
    @BindView(R.id.ll_title)
    LinearLayout ll_title;
    @BindView(R.id.ll_new_add)
    LinearLayout ll_new_add;
    @BindView(R.id.ll_otherpayout)
    LinearLayout ll_otherpayout;
    @BindView(R.id.et_payout_content)
    EditText et_payout_content;
    @BindView(R.id.et_payout_money)
    EditText et_payout_money;
    /**
     * Tapping it opens CarListActivity; the car number on this screen can change through a CarBean
     * event handled by onMessageEvent.
     */
    @BindView(R.id.car_not_active)//车辆是否停驶
            ImageView car_not_active;
    @BindView(R.id.ll_related_order)
    LinearLayout ll_related_order;
    @BindView(R.id.tv_order)
    TextView tv_order;
    @BindView(R.id.ll_right_order)
    LinearLayout ll_right_order;

    /**
     * Set from the intent; when true the report carries only a remark and other_money, not the
     * per-category amounts and total.
     */
    private boolean isOtherPayout;

    /**
     * Holds the sum from the last AddToTalMoney run. The fields are summed 800 ms after the last
     * edit, and again by requestData before it sends this value as total_money.
     */
    private float totalmoney;
    /**
     * Message code that mHandler reacts to; any other what value is ignored.
     */
    private static final int EDIT_OK = 11111;
    private GrideViewAdapter grideViewAdapter;
    /**
     * Last list returned by the album picker; it is used for the upload started with it.
     */
    private List<ImageInfo> imageInfoList = new ArrayList<>();
    private GridLayoutManager gridLayoutManager;
    private SelectPhotoMenuPopup mSelectPhotoMenuPopup;
    /**
     * Photos shown in the grid, created in initView before the adapter receives it; deletes remove
     * from it, and a finished upload keeps a URL only while its photo is still here.
     */
    private List<ImageInfo> selectedPhotos;
    /**
     * Order and car ids from the intent, 0 when absent; a 0 order car id hides the related-order
     * row, and all three ids are sent only when the report is not a new upload.
     */
    private int saas_order_car_id;
    private int saas_order_id;
    private int saas_car_id;
    private CustomFeildFragment feildFragment;
    /**
     * Comma-joined image URLs built by requestData; it keeps its last value between saves.
     */
    private String img_Url;
    /**
     * Server URLs of uploaded photos, index for index with uploadedPhotos.
     */
    private List<String> imageList = new ArrayList<>();
    /**
     * The grid's photos whose URL is in imageList, at the same index. A photo whose upload failed
     * or has not come back yet has none.
     */
    private List<ImageInfo> uploadedPhotos = new ArrayList<>();
    /**
     * True for a report started without an order: the date comes from the picker and the title row
     * is hidden.
     */
    private boolean newUpload;
    /**
     * Period passed by the caller; shown in tv_date and sent as begin_at and end_at when the
     * report is not a new upload.
     */
    private String begin_at, end_at;
    /**
     * Picked date in yyyy-MM-dd, written by either date row; the last pick wins and is sent as
     * begin_at in a new upload.
     */
    private String mDate;
    /**
     * Car number from the intent, shown in tv_driver_car and sent as car_number when the report is
     * not a new upload.
     */
    private String carName;
    private UploadBillPresenterImpl uploadBillPresenter;

    @Override
    protected void leftImgClick() {
        // The back arrow closes the screen; nothing is saved.
        finish();
    }

    @Override
    public void initPresenter() {
        // requestData later reads this fragment's getCustomDefinedList, so the layout must contain
        // feild_fragment.
        feildFragment = (CustomFeildFragment) getSupportFragmentManager().findFragmentById(R.id.feild_fragment);
        uploadBillPresenter = new UploadBillPresenterImpl(this);
        // This activity is the UploadBillView, so the save result comes back through
        // returnUploadBillResult.
        uploadBillPresenter.attachView(this);
        feildFragment.requestNet("8");

    }

    @Override
    protected View getLoadingTargetView() {
        // Loading states cover the scroll area rather than the whole screen.
        return sc_root;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_uploadbill;
    }

    @Override
    public void initView() {
        getTv_title().setText("上报费用");
        EventBus.getDefault().register(this);
        // Missing extras read as 0 or false, so a start with no extras gives an order-linked
        // report with order car id 0, which hides the related-order row.
        saas_order_id = getIntent().getIntExtra("saas_order_id", 0);
        saas_order_car_id = getIntent().getIntExtra("saas_order_car_id", 0);
        saas_car_id = getIntent().getIntExtra("saas_car_id", 0);
        newUpload = getIntent().getBooleanExtra("newUpload", false);
        isOtherPayout = getIntent().getBooleanExtra("isOtherPayout", false);
        //初始化监听
        tv_use_date.setOnClickListener(this);
        tv_select_date.setOnClickListener(this);
        // In a new upload the title row hides; other payout then shows only its own section in
        // place of the car and expense sections.
        if (newUpload == true) {
            ll_title.setVisibility(View.GONE);
            if (isOtherPayout) {
                //其他费用(运营费用)
                ll_con_car.setVisibility(View.GONE);
                ll_con_otherpayout.setVisibility(View.GONE);
                ll_otherpayout.setVisibility(View.VISIBLE);
            } else {
                //个人费用
                ll_otherpayout.setVisibility(View.GONE);
            }

        } else {
            // The order-linked paths never show ll_new_add; the related-order row shows only when
            // an order car id came in.
            if (saas_order_car_id == 0) {
                //未关联订单的个人上报
                ll_related_order.setVisibility(View.GONE);
                ll_new_add.setVisibility(View.GONE);
            } else {
                //从正常的上报费用界面跳过来
                ll_new_add.setVisibility(View.GONE);
            }

        }

        carName = getIntent().getStringExtra("carName");
        tv_driver_car.setText(carName);
        begin_at = getIntent().getStringExtra("begin_at");
        end_at = getIntent().getStringExtra("end_at");
        // tv_date shows begin_at alone, or begin_at-end_at when an end is given.
        if (TextUtils.isEmpty(end_at)) {
            tv_date.setText(begin_at);
        } else {
            tv_date.setText(begin_at + "-" + end_at);
        }

        btn_save.setOnClickListener(this);

        // Created here so that the grid adapter built in initPreviewImageView gets a list, never
        // null.
        if (selectedPhotos == null) {
            selectedPhotos = new ArrayList<>();
        }
        // Must run before any edit can fire a watcher, because the watchers post to the mHandler
        // created in it.
        initTextChangeListener();

        initPreviewImageView();

        car_not_active.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(BillUploadActivity.this, CarListActivity.class);
                startActivity(intent);
            }
        });

        ll_right_order.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(BillUploadActivity.this, TaskDetailActivity.class);
                // TaskDetailActivity gets the id as a String extra, so the int is concatenated
                // with an empty string.
                intent.putExtra("order_car_id", saas_order_car_id + "");
                startActivity(intent);
            }
        });

    }

    private void initTextChangeListener() {
        // Bound to the looper of the thread that runs initView, so AddToTalMoney runs there and
        // can read and write the views.
        mHandler = new Handler() {

            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                if (EDIT_OK == msg.what) {
                    AddToTalMoney();
                    Log.d(TAG, "handleMessage() returned:输入完成 ");
                }
            }
        };
        // Mileage gets only the two-decimal trim; it is not a money field, adds nothing to the
        // total and posts no recalculation.
        et_mileage.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                String temp = s.toString();
                int posDot = temp.indexOf(".");
                if (posDot >= 0) {
                    // Counts the digits after the point: "12.345" gives 6 - 2 - 1 = 3, one too
                    // many.
                    if (temp.length() - posDot - 1 > 2) {
                        ToastUtils.showMessageLong("您输入的数字保留在小数点后两位");
                        // Removes the third decimal. The edit calls afterTextChanged again, so a
                        // pasted longer tail loses one digit per pass: "1.2345" becomes "1.235"
                        // and then "1.23".
                        s.delete(posDot + 3, posDot + 4);
                    }
                }

            }
        });

        et_parking_price.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Cancels the pending recalculation so that only the last edit within 800 ms
                // triggers a sum; every money field below uses the same cancel-then-repost
                // pattern.
                if (mRunnable != null) {
                    mHandler.removeCallbacks(mRunnable);
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {


            }

            @Override
            public void afterTextChanged(Editable s) {
                AddMoney(s);

                // mRunnable fires 800 ms after this edit unless a later edit cancels it first.
                mHandler.postDelayed(mRunnable, 800);

            }
        });

        et_totalpass_money.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                if (mRunnable != null) {
                    mHandler.removeCallbacks(mRunnable);
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {


            }

            @Override
            public void afterTextChanged(Editable s) {
                //限制小数点后两位
                AddMoney(s);

                mHandler.postDelayed(mRunnable, 800);

            }
        });

        et_fuel_bills.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                if (mRunnable != null) {
                    mHandler.removeCallbacks(mRunnable);
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {


            }

            @Override
            public void afterTextChanged(Editable s) {
                AddMoney(s);

                mHandler.postDelayed(mRunnable, 800);

            }
        });
        et_meals.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                if (mRunnable != null) {
                    mHandler.removeCallbacks(mRunnable);
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {


            }

            @Override
            public void afterTextChanged(Editable s) {
                AddMoney(s);

                mHandler.postDelayed(mRunnable, 800);

            }
        });


        et_hotel_expense.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                if (mRunnable != null) {
                    mHandler.removeCallbacks(mRunnable);
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {


            }

            @Override
            public void afterTextChanged(Editable s) {
                AddMoney(s);
                mHandler.postDelayed(mRunnable, 800);

            }
        });
        et_water_expense.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                if (mRunnable != null) {
                    mHandler.removeCallbacks(mRunnable);
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {


            }

            @Override
            public void afterTextChanged(Editable s) {
                AddMoney(s);

                mHandler.postDelayed(mRunnable, 800);


            }
        });
        et_maintenance_expense.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                if (mRunnable != null) {
                    mHandler.removeCallbacks(mRunnable);
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {


            }

            @Override
            public void afterTextChanged(Editable s) {
                AddMoney(s);


                mHandler.postDelayed(mRunnable, 800);

            }
        });

        et_fix_expense.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                if (mRunnable != null) {
                    mHandler.removeCallbacks(mRunnable);
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {


            }

            @Override
            public void afterTextChanged(Editable s) {
                AddMoney(s);
                mHandler.postDelayed(mRunnable, 800);

            }
        });

        etCarWashFee.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                if (mRunnable != null) {
                    mHandler.removeCallbacks(mRunnable);
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {


            }

            @Override
            public void afterTextChanged(Editable s) {
                AddMoney(s);
                mHandler.postDelayed(mRunnable, 800);

            }
        });

        // Driver wages count toward the total like any other expense.
        eWages.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                if (mRunnable != null) {
                    mHandler.removeCallbacks(mRunnable);
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {


            }

            @Override
            public void afterTextChanged(Editable s) {
                AddMoney(s);
                mHandler.postDelayed(mRunnable, 800);

            }
        });
        et_other_expense.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                if (mRunnable != null) {
                    mHandler.removeCallbacks(mRunnable);
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {


            }

            @Override
            public void afterTextChanged(Editable s) {
                AddMoney(s);
                mHandler.postDelayed(mRunnable, 800);

            }
        });

    }

    /**
     * Only trims input to two decimal places and shows a toast, and makes a lone point "0.". The
     * summing happens in AddToTalMoney after the debounce.
     */
    private void AddMoney(Editable s) {
        String temp = s.toString();
        // A lone decimal point is read as "0." so that the total can parse it.
        if (".".equals(temp)) {
            s.insert(0, "0");
        }
        // temp still holds the text from before the insert, so for "." this check finds no
        // decimals; the insert has already re-run the watchers with "0.".
        int posDot = temp.indexOf(".");
        if (posDot >= 0) {
            // E.g. "8.999": posDot is 1 and 5 - 1 - 1 = 3 > 2, so index 4 is deleted, leaving
            // "8.99".
            if (temp.length() - posDot - 1 > 2) {
                ToastUtils.showMessageLong("您输入的数字保留在小数点后两位");
                // Like the mileage trim, this edit re-enters the watcher, which cancels and
                // reposts the 800 ms recalculation.
                s.delete(posDot + 3, posDot + 4);
            }
        }
    }

    private void AddToTalMoney() {
        // Starts from zero on each call, so the result is a fresh sum of the fields' current text
        // rather than a running total.
        totalmoney = 0;
        // Empty fields count as zero and each non-empty one is parsed as a float; mileage is not
        // part of the sum.
        if (!TextUtils.isEmpty(et_parking_price.getText().toString().trim())) {
            totalmoney += Float.parseFloat(et_parking_price.getText().toString().trim());
        }
        if (!TextUtils.isEmpty(et_totalpass_money.getText().toString().trim())) {
            totalmoney += Float.parseFloat(et_totalpass_money.getText().toString().trim());
        }
        if (!TextUtils.isEmpty(et_fuel_bills.getText().toString().trim())) {
            totalmoney += Float.parseFloat(et_fuel_bills.getText().toString().trim());
        }
        if (!TextUtils.isEmpty(et_meals.getText().toString().trim())) {
            totalmoney += Float.parseFloat(et_meals.getText().toString().trim());
        }
        if (!TextUtils.isEmpty(et_hotel_expense.getText().toString().trim())) {
            totalmoney += Float.parseFloat(et_hotel_expense.getText().toString().trim());
        }
        if (!TextUtils.isEmpty(et_water_expense.getText().toString().trim())) {
            totalmoney += Float.parseFloat(et_water_expense.getText().toString().trim());
        }
        if (!TextUtils.isEmpty(et_maintenance_expense.getText().toString().trim())) {
            totalmoney += Float.parseFloat(et_maintenance_expense.getText().toString().trim());
        }
        if (!TextUtils.isEmpty(et_fix_expense.getText().toString().trim())) {
            totalmoney += Float.parseFloat(et_fix_expense.getText().toString().trim());
        }
        if (!TextUtils.isEmpty(etCarWashFee.getText().toString().trim())) {
            totalmoney += Float.parseFloat(etCarWashFee.getText().toString().trim());
        }
        if (!TextUtils.isEmpty(eWages.getText().toString().trim())) {
            totalmoney += Float.parseFloat(eWages.getText().toString().trim());
        }
        if (!TextUtils.isEmpty(et_other_expense.getText().toString().trim())) {
            totalmoney += Float.parseFloat(et_other_expense.getText().toString().trim());
        }
        // Float-to-text concatenation: 12.5 and 18 give "30.5元", and a whole sum shows as "30.0元".
        tv_total_money.setText(totalmoney + "元");
    }

    private void initPreviewImageView() {
        grideViewAdapter = new GrideViewAdapter(this, selectedPhotos);
        // Five thumbnails per row.
        gridLayoutManager = new GridLayoutManager(this, 5);
        recycleView.setLayoutManager(gridLayoutManager);
        recycleView.setHasFixedSize(true);
        recycleView.setAdapter(grideViewAdapter);

        //添加图片
        grideViewAdapter.setOnImageClickListener(new GrideViewAdapter.OnImageClickListener() {
            @Override
            public void onAddPhoto() {
                //弹出选择相机相册框
                showSelectPhotoPopup();

            }

            @Override
            public void onShowDetail() {

            }
        });

        grideViewAdapter.setOnDeleteClickListener(new GrideViewAdapter.OnDeleteClickListener() {
            @Override
            public void onDelete(int position) {
                // Removes this position from the shown photos and, when its upload has come back,
                // its URL from the uploaded URL list, then redraws the grid.
                int uploaded = uploadedPhotos.indexOf(selectedPhotos.remove(position));
                // indexOf is -1 when the photo's upload failed or has not returned, so only the
                // grid entry goes. Otherwise both lists drop the same index to stay aligned:
                // [A,B,C] and [u1,u2,u3] without B become [A,C] and [u1,u3].
                if (uploaded >= 0) {
                    uploadedPhotos.remove(uploaded);
                    imageList.remove(uploaded);
                }
                grideViewAdapter.notifyDataSetChanged();
            }
        });
    }

    private void showSelectPhotoPopup() {
        // Built once and reused, so its listener is set only on the first show.
        if (mSelectPhotoMenuPopup == null) {
            mSelectPhotoMenuPopup = new SelectPhotoMenuPopup(this);
            mSelectPhotoMenuPopup.setOnSelectPhotoMenuClickListener(new SelectPhotoMenuPopup.OnSelectPhotoMenuClickListener() {

                @Override
                public void onShootClick() {
                    //开始拍照
                    PhotoHelper.fromCamera(BillUploadActivity.this, false);
                }

                @Override
                public void onAlbumClick() {
                    //进入相册选择
                    ToastUtils.showMessageLong("手机相册选择");
                    Intent intent = new Intent(BillUploadActivity.this, PhotoSelectActivity.class);
                    // Limits the album pick to the number of slots the adapter reports as left.
                    intent.putExtra("maxSelectCount", grideViewAdapter.getRestCount());
                    // 1000 is the request code that onActivityResult checks for album results.
                    startActivityForResult(intent, 1000);
                }
            });
        }
        mSelectPhotoMenuPopup.showPopupWindow();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is first offered to PhotoHelper, whose onFinish callback receives a single
        // image path.
        PhotoHelper.handleActivityResult(this, requestCode, resultCode, data, new PhotoHelper.PhotoCallback() {

            @Override
            public void onFinish(String imagePath) {
                List<ImageInfo> list = new ArrayList<>();
                // A bare ImageInfo with only the path; uploadPicture falls back from the missing
                // thumbnail to this path.
                ImageInfo imageInfo = new ImageInfo(imagePath, null, null, 0, 0);
                list.add(imageInfo);
                grideViewAdapter.addSingleData(imageInfo);
                // Uploaded alone, as a one-item list, so its URL lines up with index 0 in onNext.
                uploadPicture(list);
            }

            @Override
            public void onError(String msg) {
                ToastUtils.showMessageLong(msg);
            }
        });
        if (requestCode == 1000 // 相册选择返回
                && resultCode == RESULT_OK) {

            // This local shadows the field of the same name; the picked photos reach the grid only
            // through addData below.
            ArrayList<ImageInfo> selectedPhotos = data.getParcelableArrayListExtra("selectedPhoto");
            if (selectedPhotos != null) {
                imageInfoList = selectedPhotos;
                grideViewAdapter.addData(imageInfoList);
                // The whole batch goes in one request, so its URLs come back together.
                uploadPicture(imageInfoList);
            }

        }
    }

    /**
     * Created in initTextChangeListener and null until initView runs, which is why onDestroy
     * checks it.
     */
    private Handler mHandler;
    // 输入停止后通知重新计算总金额
    private Runnable mRunnable = new Runnable() {
        @Override
        public void run() {
            // The watchers post and remove this one instance, so removeCallbacks matches the
            // pending post and cancels it.
            mHandler.sendEmptyMessage(EDIT_OK);
        }
    };

    /**
     * Compresses each image and sends them all in one multipart request as imgfile0, imgfile1, and
     * so on. The thumbnail path is used when present, otherwise the full image path. Each URL the
     * server returns is appended to imageList, with its photo to uploadedPhotos, while that photo
     * is still in the grid.
     */
    private void uploadPicture(List<ImageInfo> infos) {
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        if (infos != null) {
            int index = 0;
            for (ImageInfo info : infos) {
                // The thumbnail is preferred; an empty or null thumbnail path falls back to the
                // full image path.
                String path = info.getThumbnailPath();
                File file;
                if (TextUtils.isEmpty(path)) {
                    file = new File(info.getImagePath());
                } else {
                    file = new File(info.getThumbnailPath());
                }
                // The compressed copy goes beside the source with a small_ prefix, e.g. /x/a.jpg
                // becomes /x/small_a.jpg.
                File newFile = new File(file.getParent(), "small_" + file.getName());
                File compressedFile = ImageCompressUtil.compressIMG(this, file, newFile);
                RequestBody reqBody = RequestBody.create(MediaType.parse("multipart/form-data"), compressedFile);
                // Part names count up from imgfile0 in list order; the file name sent is the
                // source's, not the small_ copy's.
                builder.addFormDataPart("imgfile" + index, file.getName(), reqBody);
                index++;
            }
        }

        // One request carries every part built above.
        RetrofitClient.getInstance(AppApplication.getAppContext(), "http://api.upload.example/").create(ApiService.class)
                .uploadPicture("image", builder.build()).map(new Function<ImageBean, ImageBean>() {
            @Override
            public ImageBean apply(ImageBean imageBean) throws Exception {
                // Identity map; the response passes on unchanged.
                return imageBean;
            }
        })
                .compose(RetrofitClient.schedulersTransformer)
                .subscribe(new Observer<ImageBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ImageBean imageBean) {
                        // Only status 200 records URLs; any other status shows a toast and records
                        // nothing.
                        if (imageBean.getStatus_code() == 200) {
                            Map<String, String> list = imageBean.getData().getList();
                            int index = 0;
                            for (String key : list.keySet()) {
                                Log.i("img_url-----", list.get(key));
                                // The URLs come in the order of the parts. A photo deleted while
                                // it was uploading keeps none.
                                ImageInfo info = infos.get(index++);
                                if (selectedPhotos.contains(info)) {
                                    uploadedPhotos.add(info);
                                    imageList.add(list.get(key));
                                }
                            }
                            LoadingDialog.cancelDialogForLoading();
                        } else {
                            ToastUtils.showMessageShort("图片上传失败");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure no URL is recorded, so the photo stays in the grid without a
                        // URL and is left out of images when the report is saved.
                        LogUtil.e(TAG, e.toString());
                        ToastUtils.showMessageLong(e.getMessage());
                        LoadingDialog.cancelDialogForLoading();
                    }

                    @Override
                    public void onComplete() {
                    }


                });

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the screen, including after the camera or album activity.
        AppFileHelper.initStroagePath(this);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_save:
                requestData();

                break;
            case R.id.tv_select_date:  //结束时间
                AppKeyBoardMgr.hideInputMethod(this);
                // Both date rows share selectorDate, which writes the chosen text to the tapped
                // view and to the same mDate.
                selectorDate(tv_select_date);
                //设置日期
                break;
            case R.id.tv_use_date:  //开始时间
                AppKeyBoardMgr.hideInputMethod(this);
                selectorDate(tv_use_date);
                //设置日期

                break;
        }
    }

    private void requestData() {
        HashMap hashMap = new HashMap();
        // New upload: a car number (personal report only) and a picked date are required; the
        // first one missing shows a toast and nothing is sent.
        if (newUpload) {
            if (!isOtherPayout) {
                if (TextUtils.isEmpty(et_carNumber.getText())) {
                    ToastUtils.showMessageLong("请输入车牌号");
                    return;
                }
                hashMap.put("car_number", et_carNumber.getText().toString().trim());
            }

            if (TextUtils.isEmpty(mDate)) {
                ToastUtils.showMessageLong("请选择日期");
                return;
            }

            // mDate holds the date from whichever date row was picked last.
            hashMap.put("begin_at", mDate);

        } else {
            // Order-linked report: values come from the intent unchanged, end_at only when
            // present, and the ids as strings, "0" when absent.
            hashMap.put("begin_at", begin_at);
            hashMap.put("car_number", carName);
            if (!TextUtils.isEmpty(end_at)) {
                hashMap.put("end_at", end_at);
            }
            hashMap.put("saas_order_id", String.valueOf(saas_order_id));
            hashMap.put("saas_order_car_id", String.valueOf(saas_order_car_id));
            hashMap.put("saas_car_id", String.valueOf(saas_car_id));
        }
        // Other payout sends only remark and other_money, with no total; the category fields are
        // skipped.
        if (isOtherPayout) {
            String payout_content = et_payout_content.getText().toString().trim();
            if (TextUtils.isEmpty(payout_content)) {
                // The field's hint doubles as the toast text.
                ToastUtils.showMessageShort(et_payout_content.getHint().toString());
                return;
            }
            hashMap.put("remark", payout_content);
            String payout_money = et_payout_money.getText().toString().trim();
            if (TextUtils.isEmpty(payout_money)) {
                ToastUtils.showMessageShort(et_payout_money.getHint().toString());
                return;
            }
            // The amount is parsed as an int, and "0" or a negative value is rejected with a
            // toast.
            if (Integer.valueOf(payout_money) <= 0) {
                ToastUtils.showMessageShort("支出费用需要大于0");
                return;
            }
            hashMap.put("other_money", payout_money);
        } else {
            // Each amount is sent trimmed as typed, only when non-empty; the server keys differ
            // from the field names, e.g. et_fuel_bills becomes oil_money.
            if (!TextUtils.isEmpty(et_mileage.getText().toString().trim())) {
                hashMap.put("current_km", et_mileage.getText().toString().trim());
            }
            if (!TextUtils.isEmpty(et_parking_price.getText().toString().trim())) {
                hashMap.put("park_money", et_parking_price.getText().toString().trim());
            }
            if (!TextUtils.isEmpty(et_totalpass_money.getText().toString().trim())) {
                hashMap.put("toll_money", et_totalpass_money.getText().toString().trim());
            }
            if (!TextUtils.isEmpty(et_fuel_bills.getText().toString().trim())) {
                hashMap.put("oil_money", et_fuel_bills.getText().toString().trim());
            }
            if (!TextUtils.isEmpty(et_meals.getText().toString().trim())) {
                hashMap.put("meal_money", et_meals.getText().toString().trim());
            }
            if (!TextUtils.isEmpty(et_hotel_expense.getText().toString().trim())) {
                hashMap.put("hotel_money", et_hotel_expense.getText().toString().trim());
            }
            if (!TextUtils.isEmpty(et_water_expense.getText().toString().trim())) {
                hashMap.put("water_money", et_water_expense.getText().toString().trim());
            }
            if (!TextUtils.isEmpty(et_maintenance_expense.getText().toString().trim())) {
                hashMap.put("maintain_money", et_maintenance_expense.getText().toString().trim());
            }
            if (!TextUtils.isEmpty(et_fix_expense.getText().toString().trim())) {
                hashMap.put("repair_money", et_fix_expense.getText().toString().trim());
            }
            if (!TextUtils.isEmpty(etCarWashFee.getText().toString().trim())) {
                hashMap.put("washing_money", etCarWashFee.getText().toString().trim());
            }
            if (!TextUtils.isEmpty(eWages.getText().toString().trim())) {
                hashMap.put("driver_salary", eWages.getText().toString().trim());
            }
            if (!TextUtils.isEmpty(et_other_expense.getText().toString().trim())) {
                hashMap.put("other_money", et_other_expense.getText().toString().trim());
            }
            if (!TextUtils.isEmpty(et_beizhu.getText().toString().trim())) {
                hashMap.put("remark", et_beizhu.getText().toString().trim());
            }
            // Summed again here, as the debounced sum misses edits of the last 800 ms. Sent as the
            // float's string form, e.g. "30.5".
            AddToTalMoney();
            hashMap.put("total_money", String.valueOf(totalmoney));
        }
        LogUtil.e(TAG, "hashMap:" + GsonUtil.GsonString(hashMap));
        LogUtil.e(TAG, "imageList:" + GsonUtil.GsonString(imageList));
        // The URLs are joined with commas; with none there is no images key.
        if (imageList.size() > 0) {
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < imageList.size(); i++) {
                sb.append(imageList.get(i));
                sb.append(",");
                // Rebuilt on every pass without the trailing comma: after u1 and u2 it is "u1,u2".
                img_Url = sb.substring(0, sb.length() - 1);
                Log.i("updatePhotoUrl", img_Url);
            }
            hashMap.put("images", img_Url);
        }
        if (feildFragment != null) {
            // Custom fields are checked last, so their toast appears only after every earlier
            // check has passed.
            if (feildFragment.getCustomDefinedList() != null && feildFragment.getCustomDefinedList().size() > 0) {
                List<CustomFeildListBean.DataBean.ListBean> list = feildFragment.getCustomDefinedList();
                for (int i = 0; i < list.size(); i++) {
                    // Only fields with is_required equal to 1 need a value; the first empty one
                    // stops the save.
                    if (list.get(i).getIs_required() == 1) {
                        if (TextUtils.isEmpty(list.get(i).getValue())) {
                            ToastUtils.showMessageShort("请填写自定义字段:" + list.get(i).getName());
                            return;
                        }
                    }
                }
                // The bean list itself goes into the raw map beside the string values, so the
                // presenter gets both kinds of value.
                hashMap.put("definable_fields", list);
            }
        }
        LogUtil.e(TAG, "hashMap" + GsonUtil.GsonString(hashMap));
        // The result arrives in returnUploadBillResult.
        uploadBillPresenter.saveUploadBill(Constans.SaveBillUpload, hashMap);

    }

    @Override
    public void returnUploadBillResult(BaseResult baseResult) {
        // Only status 200 counts as success; any other status shows the server's message and keeps
        // the screen and its input.
        if (baseResult.getStatus_code() == 200) {
            //成功
            ToastUtils.showMessageLong("上报费用成功");
            // Result code 111 with an empty intent tells the caller the report was saved.
            setResult(111, new Intent());
            EventBus.getDefault().post(new EventMessage(200, "success"));
            // finish() does not return early; the refresh posts below still run.
            finish();

            // One instance is changed between posts to carry refresh positions 1, 2 and 3; a
            // subscriber that is delivered after a later setRefreshPos sees the later value.
            HomeRefreshBean homeRefreshBean = new HomeRefreshBean();
            homeRefreshBean.setRefreshPos(1);
            EventBus.getDefault().post(homeRefreshBean);

            homeRefreshBean.setRefreshPos(2);
            EventBus.getDefault().post(homeRefreshBean);

            homeRefreshBean.setRefreshPos(3);
            EventBus.getDefault().post(homeRefreshBean);


        } else {
            ToastUtils.showMessageLong(baseResult.getMessage());
        }
    }

    /**
     * 时间选择器
     *
     * @param view
     */
    private void selectorDate(final View view) {
        //时间选择器
        Calendar selectedDate = Calendar.getInstance();
        // All three start at now: selectedDate is the wheel's first position and the other two
        // bound the range.
        Calendar startDate = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();

        // Calendar months are 0-based and go back into set unchanged, so no offset is needed.
        final int year = selectedDate.get(Calendar.YEAR); //系统当前时间
        final int month = selectedDate.get(Calendar.MONTH);
        final int day = selectedDate.get(Calendar.DAY_OF_MONTH);

        LogUtil.e(TAG, "year:" + year + "|month:" + month + "|day:" + day);
        // The range runs from the same day one year back to today, so future dates and dates more
        // than a year old cannot be picked.
        selectedDate.set(year, month, day);
        //开始时间
        startDate.set(year - 1, month, day);
        //结束时间
        endDate.set(year, month, day);


        // The listener captures view, so each call updates the row that opened the picker.
        new TimePickerBuilder(BillUploadActivity.this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                // requestData sends this yyyy-MM-dd form, while the row shows the yyyy年MM月dd日
                // form.
                mDate = sdf.format(date);
                SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy年MM月dd日");
                String time = sdf2.format(date);
                ((TextView) view).setText(time);
            }
        })

                .setType(new boolean[]{true, true, true, false, false, false})// 默认全部显示
                .setCancelText("取消")//取消按钮文字
                .setSubmitText("确定")//确认按钮文字
                .setContentTextSize(18)//滚轮文字大小
                .setCancelColor(0xFF999999)//取消按钮颜色
                .setSubmitColor(0xFF0DB592)//确定按钮颜色
                .setSubCalSize(16)//确定和取消文字大小
                .setOutSideCancelable(true)//点击外部dismiss default true
                .isCyclic(false)//是否循环滚动
                .setTitleColor(0xFF333333)//标题文字颜色
                .setTitleBgColor(0xFFF5F5F5)
                .setDividerColor(0xFFCCCCCC)
                .setTextColorCenter(0xFF555555)//设置选中项的颜色
                .setLineSpacingMultiplier((float) 2.2)
                .setTextColorOut(0xFF888888)//设置没有被选中的项的颜色
                .setBgColor(0xFFFFFFFF)
                .setDate(selectedDate)//注：如果不设置，则默认初始化显示系统当前时间
                .setRangDate(startDate, endDate)//注：如果不设置，则默认最小值为1900年，最大值为2100年
                .setLabel("年", "月", "日", "时", "分", "秒")//默认设置为年月日时分秒
                .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
                .isDialog(false)//是否是对话框模式
                .build()//创建TimePickerView
                .show();//弹出时间选择器
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops any pending debounce runnable or message so AddToTalMoney cannot run after the
        // views are gone.
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
        // Pairs with the register call in initView.
        EventBus.getDefault().unregister(this);
    }

    /**
     * 监听订单作业换车
     *
     * @param carBean
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(CarBean carBean) {
        // The new car number shows here, and requestData sends it as car_number only in a new
        // personal report.
        et_carNumber.setText(carBean.getCar_number());
        // The new id is sent as saas_car_id only when the report is not a new upload.
        saas_car_id = carBean.getCar_id();
    }
}
