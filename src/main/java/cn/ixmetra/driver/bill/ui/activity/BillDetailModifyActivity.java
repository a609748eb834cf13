/*
 * Lets the user edit an existing expense bill and save it back to the server. The bill comes
 * either as a parcel in the launching Intent or, failing that, from MoneyDetailPresenterImpl by
 * bill_id, and updateView fills the form from it. There are two layouts: a vehicle bill with
 * per-category fee fields, or, when the bill has no car_number, a single "other payout" with a
 * date, a description and an amount. Fee edits are debounced through mHandler into a recomputed
 * total. Photos are uploaded as soon as they are picked, and their URLs wait in imageList.
 * btn_save runs requestData, which builds the request map, checks required fields and hands it to
 * uploadBillPresenter.
 */
package cn.ixmetra.driver.bill.ui.activity;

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
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.ixmetra.driver.R;
import cn.ixmetra.driver.app.ApiService;
import cn.ixmetra.driver.app.AppApplication;
import cn.ixmetra.driver.base.BaseActivity;
import cn.ixmetra.driver.bean.base.BaseResult;
import cn.ixmetra.driver.bean.model.ImageBean;
import cn.ixmetra.driver.bill.bean.MoneyDetailBean;
import cn.ixmetra.driver.bill.eventbus.EventMessage;
import cn.ixmetra.driver.bill.ui.presenter.impl.UploadBillPresenterImpl;
import cn.ixmetra.driver.bill.ui.tab.presenter.MoneyDetailPresenterImpl;
import cn.ixmetra.driver.bill.ui.view.IMoneyDetailView;
import cn.ixmetra.driver.bill.ui.view.UploadBillView;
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
import java.util.Set;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;

/**
 * Works as the view for two presenters: returnUploadBillResult answers a save and
 * returnMoneyDetail answers a detail load. It also handles its own clicks on the save button and
 * on the date label.
 */
public class BillDetailModifyActivity extends BaseActivity implements UploadBillView, IMoneyDetailView, View.OnClickListener {
    @BindView(R.id.ll_con_other)
    LinearLayout ll_con_other;
    @BindView(R.id.ll_con_order_car_id)
    LinearLayout ll_con_order_car_id;
    @BindView(R.id.ll_otherpayout)
    LinearLayout ll_otherpayout;

    @BindView(R.id.tv_date)
    TextView tv_date;

    @BindView(R.id.tv_driver_car)
    TextView tv_driver_car;

    @BindView(R.id.tv_select_date)
    TextView tv_select_date;

    @BindView(R.id.et_mileage)
    EditText et_mileage;
    @BindView(R.id.et_payout_content)
    TextView et_payout_content;
    @BindView(R.id.et_payout_money)
    TextView et_payout_money;

    @BindView(R.id.et_parking_price)
    EditText et_parking_price;

    @BindView(R.id.et_totalpass_money)
    EditText et_totalpass_money;

    @BindView(R.id.et_fuel_bills)
    EditText et_fuel_bills;

    @BindView(R.id.et_meals)
    EditText et_meals;

    @BindView(R.id.et_hotel_expense)
    EditText et_hotel_expense;

    @BindView(R.id.et_water_expense)
    EditText et_water_expense;

    @BindView(R.id.et_maintenance_expense)
    EditText et_maintenance_expense;

    @BindView(R.id.et_fix_expense)
    EditText et_fix_expense;

    @BindView(R.id.etCarWashFee)
    EditText etCarWashFee;

    @BindView(R.id.eWages)
    EditText eWages;
    @BindView(R.id.et_other_expense)
    EditText et_other_expense;
    @BindView(R.id.et_beizhu)
    EditText et_beizhu;
    @BindView(R.id.ll_related_order)
    LinearLayout ll_related_order;

    @BindView(R.id.btn_save)
    StateButton btn_save;
    @BindView(R.id.tv_total_money)
    TextView tv_total_money;
    @BindView(R.id.recycleView)
    RecyclerView recycleView;

    /**
     * Image URLs sent as the comma-joined "images" value on save. It holds the server images
     * loaded in updateView and the URLs returned by uploads, kept index-aligned with
     * uploadedPhotos.
     */
    private List<String> imageList = new ArrayList<>();
    // The grid's photos whose URL is in imageList, at the same index. A photo whose upload failed
    // or has not come back yet has none.
    private List<ImageInfo> uploadedPhotos = new ArrayList<>();

    /**
     * Built in initView over selectedPhotos, so adding to or removing from that list changes what
     * the grid shows.
     */
    private GrideViewAdapter grideViewAdapter;
    private GridLayoutManager gridLayoutManager;
    /**
     * The list behind the grid adapter. It holds every photo shown, whether its upload has
     * succeeded, failed or is still running.
     */
    private List<ImageInfo> selectedPhotos = new ArrayList<>();
    /**
     * Created on the first tap of the add tile and reused after that.
     */
    private SelectPhotoMenuPopup mSelectPhotoMenuPopup;

    @BindView(R.id.sc_root)
    NestedScrollView sc_root;
    @BindView(R.id.ll_con_long_stop)
    LinearLayout ll_con_long_stop;
    @BindView(R.id.ll_right_order)
    LinearLayout ll_right_order;
    /**
     * Only created when the Intent carries no MoneyDetailBean.
     */
    private MoneyDetailPresenterImpl moneyDetailPresenter;
    private MoneyDetailBean moneyDetailBean;
    /**
     * Read from the Intent only in the load-by-id path. It defaults to 0 when the extra is absent.
     */
    private int bill_id;
    private UploadBillPresenterImpl uploadBillPresenter;
    /**
     * The bill date as sent in the other-payout case. It starts as the server's begin_at, and
     * selectorDate overwrites it with a yyyy-MM-dd string.
     */
    private String mDate;

    /**
     * The what-code of the message that mRunnable sends to mHandler once typing in a fee field has
     * paused.
     */
    private static final int EDIT_OK = 11111;
    private Handler mHandler;
    /**
     * Only written by AddToTalMoney, which resets it to 0 before summing.
     */
    private float totalmoney;
    private CustomFeildFragment feildFragment;

    /**
     * Holds the last joined URL string built by requestData.
     */
    private String img_Url;

    /**
     * The title bar's left image closes the screen without saving.
     */
    @Override
    protected void leftImgClick() {
        finish();
    }

    /**
     * Attaches the save presenter to this view. Its answer arrives in returnUploadBillResult.
     */
    @Override
    public void initPresenter() {
        uploadBillPresenter = new UploadBillPresenterImpl(this);
        uploadBillPresenter.attachView(this);
    }

    /**
     * The scroll view holding the form is given to BaseActivity as the target of its loading view.
     */
    @Override
    protected View getLoadingTargetView() {
        return sc_root;
    }

    /**
     * Here the listeners go on before updateView fills the fields. That order matters: every
     * setText in updateView fires the fee watchers, so the total is recomputed from the fields 800
     * ms after the load.
     */
    @Override
    public void initView() {
        getTv_title().setText("修改费用");

        feildFragment = (CustomFeildFragment) getSupportFragmentManager().findFragmentById(R.id.feild_fragment);
        // With the bean present the form is filled at once, and no network request for the detail
        // is made.
        moneyDetailBean = (MoneyDetailBean) getIntent().getParcelableExtra("MoneyDetailBean");
        initTextChangeListener();
        if (moneyDetailBean != null) {
            updateView(moneyDetailBean);
        } else {
            // Without the bean, the detail is fetched by id. The form stays empty until
            // returnMoneyDetail calls updateView.
            bill_id = getIntent().getIntExtra("bill_id", 0);
            HashMap<String, String> map = new HashMap<>();
            map.put("id", bill_id + "");
            moneyDetailPresenter = new MoneyDetailPresenterImpl();
            moneyDetailPresenter.attachView(this);
            moneyDetailPresenter.requestMoneyDetail(map);
        }

        // The photo grid has five columns.
        gridLayoutManager = new GridLayoutManager(this, 5);
        grideViewAdapter = new GrideViewAdapter(this, selectedPhotos);
        recycleView.setLayoutManager(gridLayoutManager);
        recycleView.setHasFixedSize(true);
        recycleView.setAdapter(grideViewAdapter);
        btn_save.setOnClickListener(this);
        tv_select_date.setOnClickListener(this);
        ll_right_order.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(BillDetailModifyActivity.this, TaskDetailActivity.class);
                // This reads moneyDetailBean, which is set only once the bill is loaded, so the
                // button does nothing before. The row holding this button is hidden in updateView
                // when saas_order_car_id is 0.
                if (moneyDetailBean == null) {
                    return;
                }
                intent.putExtra("order_car_id", moneyDetailBean.getData().getSaas_order_car_id()+"");
                startActivity(intent);
            }
        });

        // The add tile opens the camera-or-album popup. Tapping an existing photo does nothing.
        grideViewAdapter.setOnImageClickListener(new GrideViewAdapter.OnImageClickListener() {
            @Override
            public void onAddPhoto() {
                showSelectPhotoPopup();
            }

            @Override
            public void onShowDetail() {

            }

        });
        // A deletion takes the photo out of the grid. Its URL is dropped from imageList only if
        // the photo is found in uploadedPhotos, which keeps the two lists aligned index for index.
        grideViewAdapter.setOnDeleteClickListener(new GrideViewAdapter.OnDeleteClickListener() {
            @Override
            public void onDelete(int position) {

                // The photo's URL goes from imageList only when its upload has come back; server
                // images are added to both lists in one loop in updateView.
                int uploaded = uploadedPhotos.indexOf(selectedPhotos.remove(position));
                if (uploaded >= 0) {
                    uploadedPhotos.remove(uploaded);
                    imageList.remove(uploaded);
                }
                grideViewAdapter.notifyDataSetChanged();


            }
        });
    }

    /**
     * The popup's two choices both end in onActivityResult: the camera through PhotoHelper's own
     * request, the album through request code 1000.
     */
    private void showSelectPhotoPopup() {
        if (mSelectPhotoMenuPopup == null) {
            mSelectPhotoMenuPopup = new SelectPhotoMenuPopup(this);
            mSelectPhotoMenuPopup.setOnSelectPhotoMenuClickListener(new SelectPhotoMenuPopup.OnSelectPhotoMenuClickListener() {
                @Override
                public void onShootClick() {
                    PhotoHelper.fromCamera(BillDetailModifyActivity.this, false);
                }

                @Override
                public void onAlbumClick() {
                    Intent intent = new Intent(BillDetailModifyActivity.this, PhotoSelectActivity.class);
                    // Limits how many photos the album picker allows, using how much room the grid
                    // has left.
                    intent.putExtra("maxSelectCount", grideViewAdapter.getRestCount());
                    startActivityForResult(intent, 1000);
                }
            });
        }
        mSelectPhotoMenuPopup.showPopupWindow();
    }


    /**
     * Both the save button and the date label send their clicks here.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_save:
                requestData();
                break;
            case R.id.tv_select_date:
                // Hides the soft keyboard so that it does not cover the wheel picker.
                AppKeyBoardMgr.hideInputMethod(this);
                selectorDate(tv_select_date);
                break;

        }
    }

    //日期选择器
    private void selectorDate(final View view) {

        // All three calendars begin at the current moment, so the picker opens on today.
        Calendar selectedDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();
        int year = selectedDate.get(Calendar.YEAR);
        int month = selectedDate.get(Calendar.MONTH);
        int day = selectedDate.get(Calendar.DAY_OF_MONTH);

        LogUtil.e(TAG, "year:" + year + "|month:" + month + "|day:" + day);

        selectedDate.set(year, month, day);
        // The range runs from the same day one year earlier up to today. Dates in the future
        // cannot be picked.
        startDate.set(year - 1, month, day);
        endDate.set(year, month, day);

        TimePickerBuilder timePickerBuilder = new TimePickerBuilder(BillDetailModifyActivity.this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                // mDate gets the yyyy-MM-dd form that requestData sends. The label gets a separate
                // display form with year, month and day characters.
                SimpleDateFormat sdf3 = new SimpleDateFormat("yyyy-MM-dd");
                mDate = sdf3.format(date);
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日");
                String time = sdf.format(date);
                ((TextView) view).setText(time);
            }
        });
        // Only the year, month and day wheels are shown. Hour, minute and second are off.
        timePickerBuilder.setType(new boolean[]{true, true, true, false, false, false});
        timePickerBuilder.setCancelText("取消");//取消按钮文字
        timePickerBuilder.setSubmitText("确定");//确认按钮文字
        timePickerBuilder.setContentTextSize(18);//滚轮文字大小
        timePickerBuilder.setCancelColor(0xff999999);//取消按钮文字颜色
        timePickerBuilder.setSubmitColor(0xff0db592);//确定按钮文字颜色
        timePickerBuilder.setSubCalSize(16);//确定和取消文字大小
        timePickerBuilder.setOutSideCancelable(true);//点击屏幕，点在控件外部范围时，是否取消显示
        timePickerBuilder.isCyclic(false);//是否循环滚动
        timePickerBuilder.setTitleColor(0xff333333);//标题文字颜色
        timePickerBuilder.setTitleBgColor(0xfff5f5f5);//标题背景颜色
        timePickerBuilder.setDividerColor(0xffcccccc);//分割线颜色
        timePickerBuilder.setTextColorCenter(0xff555555);//设置选中项的颜色
        timePickerBuilder.setLineSpacingMultiplier(2.2f);//设置两横线之间的间隔倍数
        timePickerBuilder.setTextColorOut(0xff888888);//设置没被选中项的颜色
        timePickerBuilder.setBgColor(0xffffffff);//滚轮背景颜色
        timePickerBuilder.setDate(selectedDate);//初始选中日期
        timePickerBuilder.setRangDate(startDate, endDate);//起始终止年月日设定
        timePickerBuilder.setLabel("年", "月", "日", "时", "分", "秒");
        timePickerBuilder.isCenterLabel(false); //是否只显示中间选中项的label文字，false则每项item全部都带有label。
        timePickerBuilder.isDialog(false); //是否显示为对话框样式

        // The date is applied only in onTimeSelect. Cancelling leaves mDate and the label as they
        // were.
        timePickerBuilder.build().show();
    }

    //监听输入框的变化  用handler的handleMessage() 进行延时输入
    private void initTextChangeListener() {

        // Only EDIT_OK triggers a recompute, and that message is sent only by mRunnable.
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
        // Mileage is limited to two decimal places but never counted in the total, so it posts no
        // recompute. For "3.141" the dot is at 1 with three digits after it, so the character at 4
        // is deleted, leaving "3.14".
        et_mileage.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {


            }


            @Override
            public void afterTextChanged(Editable editable) {
                String temp = editable.toString();
                int posDot = temp.indexOf(".");
                if (posDot >= 0) {
                    if (temp.length() - posDot - 1 > 2) {
                        ToastUtils.showMessageLong("您输入的数字保留在小数点后两位");
                        editable.delete(posDot + 3, posDot + 4);
                    }
                }


            }
        });
        // The eleven fee watchers below all share one pattern. Each change cancels the pending
        // mRunnable, trims the decimals through AddMoney, and posts mRunnable again 800 ms later.
        // Steady typing in any of these fields therefore yields a single total recompute, 800 ms
        // after the last keystroke.
        et_parking_price.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                //每次editText有变化的时候，则移除上次发出的延迟线程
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
        et_totalpass_money.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                //每次editText有变化的时候，则移除上次发出的延迟线程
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
        et_fuel_bills.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                //每次editText有变化的时候，则移除上次发出的延迟线程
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
                //每次editText有变化的时候，则移除上次发出的延迟线程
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
                //每次editText有变化的时候，则移除上次发出的延迟线程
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
                //每次editText有变化的时候，则移除上次发出的延迟线程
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
                //每次editText有变化的时候，则移除上次发出的延迟线程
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
                //每次editText有变化的时候，则移除上次发出的延迟线程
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
                //每次editText有变化的时候，则移除上次发出的延迟线程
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
        eWages.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                //每次editText有变化的时候，则移除上次发出的延迟线程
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
                //每次editText有变化的时候，则移除上次发出的延迟线程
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
    //检测输入框的数字的小数范围
    private void AddMoney(Editable s) {
        // This trims a third decimal digit. For "12.345" the dot is at 2 with three digits after
        // it, so the character at 5 is deleted, giving "12.34". The deletion fires the watchers
        // again, so a pasted "1.2345" becomes "1.235" and then "1.23", with a toast on each pass.
        // A lone decimal point becomes "0." so that the total can parse it.
        String temp = s.toString();
        // This insertion changes the Editable and fires the watchers again. On that pass the text
        // is "0.", which has no digits after the dot, so nothing more is trimmed.
        if (".".equals(temp)) {
            s.insert(0, "0");
        }
        int posDot = temp.indexOf(".");
        if (posDot >= 0) {
            if (temp.length() - posDot - 1 > 2) {
                ToastUtils.showMessageLong("您输入的数字保留在小数点后两位");
                s.delete(posDot + 3, posDot + 4);
            }

        }
    }


    /**
     * A field initializer, so it exists before any watcher can run. Its only job is to send
     * EDIT_OK, which mHandler turns into AddToTalMoney on the main thread.
     */
    private Runnable mRunnable = new Runnable() {
        //延迟结束后发送输入完成消息
        @Override
        public void run() {

            mHandler.sendEmptyMessage(EDIT_OK);
        }
    };

    //计算费用合计
    private void AddToTalMoney() {
        // Adds the eleven fee fields and skips empty ones. For example, parking "12.5" plus fuel
        // "100" with all others empty gives 112.5, shown as "112.5元". Float.parseFloat takes
        // inputs such as "0." or "3.", which AddMoney can leave behind.
        totalmoney = 0;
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
        // The float is turned into text with Java's default formatting, and the yuan sign is
        // appended.
        tv_total_money.setText(totalmoney + "元");
    }


    /**
     * The storage path is set up again on every resume, before any camera or album result is
     * handled.
     */
    @Override
    protected void onResume() {
        super.onResume();
        AppFileHelper.initStroagePath(this);
    }

    /**
     * Builds the save request and sends it through uploadBillPresenter. On a missing required
     * value it shows a toast and returns without sending anything.
     */
    private void requestData() {

        HashMap<String, Object> map = new HashMap<>();
        // moneyDetailBean is set either from the Intent or by returnMoneyDetail. Until then there
        // is no bill to save. The id sent is its fee_id.
        if (moneyDetailBean == null) {
            return;
        }
        // Every save carries the bill's fee_id, whichever layout is in use.
        map.put("id", moneyDetailBean.getData().getFee_id());
        // The same empty car_number test as updateView decides the layout. So the fields read here
        // are exactly the ones updateView made visible.
        if (TextUtils.isEmpty(moneyDetailBean.getData().getCar_number())) {
            // mDate holds the server's begin_at unless the user has picked a new date, in which
            // case it is the picked yyyy-MM-dd string.
            map.put("begin_at", mDate);
            String payout_content = et_payout_content.getText().toString().trim();
            if (TextUtils.isEmpty(payout_content)) {
                // The field's hint doubles as the prompt for the missing value.
                ToastUtils.showMessageShort(et_payout_content.getHint().toString());
                return;
            }
            map.put("remark", payout_content);
            String payout_money = et_payout_money.getText().toString().trim();
            if (TextUtils.isEmpty(payout_money)) {
                ToastUtils.showMessageShort(et_payout_money.getHint().toString());
                return;
            }
            // In this layout the typed amount goes to the server as other_money, and the
            // description goes as remark.
            map.put("other_money", payout_money);
        } else {
            // The dates, car and order ids go back as loaded. The user cannot edit any of them on
            // this screen.
            map.put("begin_at", moneyDetailBean.getData().getBegin_at());
            map.put("car_number", moneyDetailBean.getData().getCar_number());
            if (!TextUtils.isEmpty(moneyDetailBean.getData().getEnd_at())) {
                map.put("end_at", moneyDetailBean.getData().getEnd_at());
            }
            map.put("saas_order_id", moneyDetailBean.getData().getSaas_order_id());
            map.put("saas_order_car_id", moneyDetailBean.getData().getSaas_order_car_id());
            map.put("saas_car_id", moneyDetailBean.getData().getSaas_car_id());
            // Fee fields left empty are left out of the map rather than sent as blank values.
            if (!TextUtils.isEmpty(et_mileage.getText().toString().trim())) {
                map.put("current_km", et_mileage.getText().toString().trim());
            }
            if (!TextUtils.isEmpty(et_parking_price.getText().toString().trim())) {
                map.put("park_money", et_parking_price.getText().toString().trim());
            }
            if (!TextUtils.isEmpty(et_totalpass_money.getText().toString().trim())) {
                map.put("toll_money", et_totalpass_money.getText().toString().trim());
            }
            if (!TextUtils.isEmpty(et_fuel_bills.getText().toString().trim())) {
                map.put("oil_money", et_fuel_bills.getText().toString().trim());
            }
            if (!TextUtils.isEmpty(et_meals.getText().toString().trim())) {
                map.put("meal_money", et_meals.getText().toString().trim());
            }
            if (!TextUtils.isEmpty(et_hotel_expense.getText().toString().trim())) {
                map.put("hotel_money", et_hotel_expense.getText().toString().trim());
            }
            if (!TextUtils.isEmpty(et_water_expense.getText().toString().trim())) {
                map.put("water_money", et_water_expense.getText().toString().trim());
            }
            if (!TextUtils.isEmpty(et_maintenance_expense.getText().toString().trim())) {
                map.put("maintain_money", et_maintenance_expense.getText().toString().trim());
            }
            if (!TextUtils.isEmpty(et_fix_expense.getText().toString().trim())) {
                map.put("repair_money", et_fix_expense.getText().toString().trim());
            }
            if (!TextUtils.isEmpty(etCarWashFee.getText().toString().trim())) {
                map.put("washing_money", etCarWashFee.getText().toString().trim());
            }
            if (!TextUtils.isEmpty(eWages.getText().toString().trim())) {
                map.put("driver_salary", eWages.getText().toString().trim());
            }
            if (!TextUtils.isEmpty(et_other_expense.getText().toString().trim())) {
                map.put("other_money", et_other_expense.getText().toString().trim());
            }
            if (!TextUtils.isEmpty(et_beizhu.getText().toString().trim())) {
                map.put("remark", et_beizhu.getText().toString().trim());
            }

        }
        //自定义字段
        if(feildFragment != null && feildFragment.getCustomDefinedList() != null && feildFragment.getCustomDefinedList().size() > 0) {
            // Save is refused while any custom field has is_required == 1 and an empty value, and
            // the toast names the first such field. The whole list is then sent as one map value.
            List<CustomFeildListBean.DataBean.ListBean> definedList = feildFragment.getCustomDefinedList();
            for (int i = 0; i < definedList.size(); i++) {
                if (definedList.get(i).getIs_required() == 1 && TextUtils.isEmpty(definedList.get(i).getValue())) {
                    ToastUtils.showMessageShort("请填写自定义字段:" + definedList.get(i).getName());
                    return;
                }
            }

            map.put("definable_fields", definedList);
        }

        // With no images the "images" key is left out entirely.
        if (imageList.size() > 0) {
            StringBuilder stringBuilder = new StringBuilder();
            for (int i = 0; i < imageList.size(); i++) {
                stringBuilder.append(imageList.get(i)).append(",");
                // Rebuilt after each append without the final comma, so after the last URL it is
                // the full join. For ["a", "b"] it is "a,b".
                img_Url = stringBuilder.substring(0, stringBuilder.length() - 1);
                Log.i("updatePhotoUrl", img_Url);
            }
            map.put("images", img_Url);
        }
        // The reply arrives in returnUploadBillResult.
        uploadBillPresenter.saveUploadBill(Constans.SaveBillUpload, map);
    }

    /**
     * Callback for a save. Only status_code 200 counts as success.
     */
    @Override
    public void returnUploadBillResult(BaseResult baseResult) {
        if (baseResult.getStatus_code() == 200) {
            ToastUtils.showMessageLong("修改成功");
            // Result code 111 and the EventBus message tell the caller and any subscribers that
            // the bill has changed. finish then closes the editor.
            setResult(111, new Intent());
            EventBus.getDefault().post(new EventMessage(200, "success"));
            finish();

        } else {
            // On failure the screen stays open, so the user can correct the entry and save again.
            ToastUtils.showMessageLong(baseResult.getMessage());
        }

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_bill_modify;
    }

    /**
     * Camera results go through PhotoHelper, album results through request code 1000. Each is
     * shown in the grid first and uploaded right after.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //单拍
        PhotoHelper.handleActivityResult(this, requestCode, resultCode, data, new PhotoHelper.PhotoCallback() {
            @Override
            public void onFinish(String imagePath) {
                // A camera shot arrives as a single path. It is wrapped in an ImageInfo with no
                // thumbnail and given its own one-element upload.
                List<ImageInfo> selectPaths = new ArrayList<>();
                ImageInfo imageInfo = new ImageInfo(imagePath, null, null, 0, 0);
                selectPaths.add(imageInfo);
                // The same ImageInfo object goes to the grid and to the upload. uploadPicture's
                // contains check can then tell whether it was deleted during the upload.
                grideViewAdapter.addSingleData(imageInfo);
                uploadPicture(selectPaths);
            }

            @Override
            public void onError(String errorMessage) {
                ToastUtils.showMessageLong(errorMessage);
            }
        });

        //多选标签回调
        if (requestCode == 1000 && resultCode == RESULT_OK) {
            // Reads the photos the picker returned under "selectedPhoto". Nothing is done when
            // that list is null.
            ArrayList<ImageInfo> parcelableArrayListExtra = data.getParcelableArrayListExtra("selectedPhoto");
            if (parcelableArrayListExtra != null) {
                // The picked photos are added to the grid's list, which is the selectedPhotos field.
                grideViewAdapter.addData(parcelableArrayListExtra);
                uploadPicture(parcelableArrayListExtra);
            }
        }
    }

    /**
     * Sends every photo in pathList as one multipart request. URLs of photos still in the grid are
     * recorded in imageList as the response comes back.
     */
    private void uploadPicture(List<ImageInfo> pathList) {
        MultipartBody.Builder bodyBuilder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        if (pathList != null) {
            int index = 0;
            //轮询添加文件
            for (ImageInfo path : pathList) {
                // The thumbnail is used when there is one, which keeps the upload smaller;
                // otherwise the full image path is used.
                String file_path = TextUtils.isEmpty(path.getThumbnailPath()) ? path.getImagePath() : path.getThumbnailPath();
                File file = new File(file_path);
                //  压缩图片
                File newFile = new File(file.getParent(), "small_" + file.getName());
                // The compressed copy is written beside the source as "small_" plus the file name,
                // and that copy is what is uploaded.
                File compressedFile = ImageCompressUtil.compressIMG(this, file, newFile);
                RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), compressedFile);
                // Parts are named imgfile0, imgfile1 and so on, in pathList order, each carrying
                // the original file name.
                bodyBuilder.addFormDataPart("imgfile" + index, file.getName(), requestFile);
                index++;
            }
        }
        // Uploads go through a client made for its own base address, not the one the presenters
        // use.
        RetrofitClient client = RetrofitClient.getInstance(AppApplication.getAppContext(), "http://api.service.example/");
        client.create(ApiService.class).uploadPicture(Constans.Images, bodyBuilder.build())
                .map(new Function<ImageBean, ImageBean>() {
                    @Override
                    public ImageBean apply(ImageBean imageBean) throws Exception {
                        return imageBean;
                    }
                })
                .compose(RetrofitClient.schedulersTransformer) //线程处理
                .subscribe(new Observer<ImageBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(ImageBean imageBean) {
                        // Every returned URL of a photo still in the grid is appended to imageList,
                        // which the save then sends. The URLs come in the order of the parts.
                        // On a non-200 status nothing is appended and only a toast is shown.
                        if (imageBean.getStatus_code() == 200) {
                            Map<String, String> list = imageBean.getData().getList();
                            Set<String> keys = list.keySet();
                            int index = 0;
                            for (String key : keys) {
                                Log.i("img_url-----", list.get(key));
                                // The i-th returned URL is paired with the i-th element of
                                // pathList. A photo deleted in the meantime is no longer in
                                // selectedPhotos and is skipped, so no URL is recorded for it.
                                ImageInfo info = pathList.get(index++);
                                if (selectedPhotos.contains(info)) {
                                    uploadedPhotos.add(info);
                                    imageList.add(list.get(key));
                                }
                            }
                            // Closes any loading dialog only on success. A non-200 status only
                            // shows the toast.
                            LoadingDialog.cancelDialogForLoading();
                        } else {
                            ToastUtils.showMessageShort("图片上传失败");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A network or parse failure logs the error, shows its message and records
                        // no URLs. The affected photos stay in the grid with no URL in imageList.
                        LogUtil.e(TAG, e.toString());
                        ToastUtils.showMessageLong(e.getMessage());
                        LoadingDialog.cancelDialogForLoading();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Callback for the detail request made in initView when the Intent carries no bean.
     */
    @Override
    public void returnMoneyDetail(MoneyDetailBean moneyDetailBean) {
        LogUtil.e(TAG, GsonUtil.GsonString(moneyDetailBean));
        // On status_code 200 the bean is kept for requestData and the click handlers, and the form
        // is filled.
        if (moneyDetailBean.getStatus_code() == 200) {
            this.moneyDetailBean = moneyDetailBean;
            if (this.moneyDetailBean != null) {
                updateView(this.moneyDetailBean);
            } else {
                ToastUtils.showMessageShort(this.moneyDetailBean.getMessage());
            }
        } else {
            ToastUtils.showMessageShort(moneyDetailBean.getMessage());
        }

    }

    /**
     * Fills the form from the bill and chooses a layout: the other-payout section when car_number
     * is empty, the vehicle sections otherwise.
     */
    private void updateView(MoneyDetailBean moneyDetailBean) {

        // The related-order row shows only when the bill is linked to an order car, meaning
        // saas_order_car_id is not 0.
        if (moneyDetailBean.getData().getSaas_order_car_id() == 0) {
            ll_related_order.setVisibility(View.GONE);
        } else {
            ll_related_order.setVisibility(View.VISIBLE);
        }
        // Sets the default date sent in the other-payout case, so a save with no new date sends
        // the original date back.
        mDate = moneyDetailBean.getData().getBegin_at();
        if (TextUtils.isEmpty(moneyDetailBean.getData().getCar_number())) {
            ll_con_order_car_id.setVisibility(View.GONE);
            ll_con_long_stop.setVisibility(View.GONE);
            ll_con_other.setVisibility(View.GONE);
            ll_otherpayout.setVisibility(View.VISIBLE);
            // The raw begin_at string is shown until the picker replaces it with the formatted
            // date.
            tv_select_date.setText(moneyDetailBean.getData().getBegin_at());
            et_payout_content.setText(moneyDetailBean.getData().getRemark());
            et_payout_money.setText(moneyDetailBean.getData().getTotal_money());
        } else {
            ll_otherpayout.setVisibility(View.GONE);
            tv_driver_car.setText(moneyDetailBean.getData().getCar_number());
            if (TextUtils.isEmpty(moneyDetailBean.getData().getEnd_at())) {
                tv_date.setText(moneyDetailBean.getData().getBegin_at());
            } else {
                // A bill with an end_at shows its range as begin-end. Otherwise only begin_at is
                // shown.
                tv_date.setText(moneyDetailBean.getData().getBegin_at() + "-" + moneyDetailBean.getData().getEnd_at());

            }
            // Each setText fires that field's watcher. The fee fields then schedule a recompute of
            // the total.
            et_mileage.setText(moneyDetailBean.getData().getCurrent_km());
            et_parking_price.setText(moneyDetailBean.getData().getPark_money());
            et_totalpass_money.setText(moneyDetailBean.getData().getToll_money());
            et_fuel_bills.setText(moneyDetailBean.getData().getOil_money());
            et_meals.setText(moneyDetailBean.getData().getMeal_money());
            et_hotel_expense.setText(moneyDetailBean.getData().getHotel_money());
            et_water_expense.setText(moneyDetailBean.getData().getWater_money());
            et_maintenance_expense.setText(moneyDetailBean.getData().getMaintain_money());
            et_fix_expense.setText(moneyDetailBean.getData().getRepair_money());
            et_other_expense.setText(moneyDetailBean.getData().getOther_money());
            et_beizhu.setText(moneyDetailBean.getData().getRemark());
            etCarWashFee.setText(moneyDetailBean.getData().getWashing_money());
            eWages.setText(moneyDetailBean.getData().getDriver_salary());
            // Shows the server's total at once. The debounced recompute from the fee fields then
            // replaces it.
            tv_total_money.setText(moneyDetailBean.getData().getTotal_money() + "元");
        }
        // Server images go into both selectedPhotos and imageList, so unchanged images are sent
        // back on save. Each one is tagged with its index plus "img", for example "0img". A bill
        // loaded by id arrives after the grid's adapter was made, which is then told.
        if (moneyDetailBean.getData().getImages().size() > 0) {
            for (int i = 0; i < moneyDetailBean.getData().getImages().size(); i++) {
                ImageInfo photo = new ImageInfo(moneyDetailBean.getData().getImages().get(i), moneyDetailBean.getData().getImages().get(i), i + "img", 0, 0);
                selectedPhotos.add(photo);
                uploadedPhotos.add(photo);
                imageList.add(moneyDetailBean.getData().getImages().get(i));
            }
            if (grideViewAdapter != null) {
                grideViewAdapter.notifyDataSetChanged();
            }
        }

        //自定义字段
        List<CustomFeildListBean.DataBean.ListBean> definable_fields = moneyDetailBean.getData().getDefinable_fields();
        // The custom fields are handed to the fragment only when the bill has some, and only if
        // the fragment was found in the layout.
        if(definable_fields != null && definable_fields.size() > 0 && feildFragment != null){
            feildFragment.init(definable_fields,true);
        }
    }

    /**
     * Required by IMoneyDetailView, but this screen does nothing with it.
     */
    @Override
    public void deleteResult(BaseResult baseResult) {

    }
}
