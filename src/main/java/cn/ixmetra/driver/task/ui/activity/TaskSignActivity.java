/*
 * Collects a customer's signature and star rating for a trip, then turns them into an uploaded
 * record. The trip values come from intent extras in initView and fill the on-screen summary
 * panel. On save, the panel (llConTop) and the signature pad are each drawn to a bitmap,
 * compressed, stacked into one white image and written as a JPEG under external storage. That file
 * is uploaded as a multipart form, and the first returned image URL is sent with the trip fields,
 * score and order ids. On a 200 reply it posts a refresh event and closes both
 * ReportJourneyActivity and this screen.
 */
package cn.ixmetra.driver.task.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.ixmetra.driver.R;
import cn.ixmetra.driver.app.ApiService;
import cn.ixmetra.driver.app.AppApplication;
import cn.ixmetra.driver.app.AppManager;
import cn.ixmetra.driver.base.BaseActivity;
import cn.ixmetra.driver.bean.base.BaseResult;
import cn.ixmetra.driver.bean.model.ImageBean;
import cn.ixmetra.driver.bill.bean.TaskDetailRefreshBean;
import cn.ixmetra.driver.bill.ui.activity.ReportJourneyActivity;
import cn.ixmetra.driver.client.RetrofitClient;
import cn.ixmetra.driver.common.Constans;
import cn.ixmetra.driver.task.sign.RatingBar;
import cn.ixmetra.driver.task.sign.SignatureView;
import cn.ixmetra.driver.utils.GsonUtil;
import cn.ixmetra.driver.utils.LoadingDialog;
import cn.ixmetra.driver.utils.ToastUtils;
import cn.ixmetra.driver.widge.LogUtil;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;

/**
 * 客户签名界面
 */

public class TaskSignActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_real_length)
    TextView tvRealLength;
    @BindView(R.id.tv_journey)
    TextView tvJourney;
    @BindView(R.id.tv_usecar_time)
    TextView tvUsecarTime;
    /**
     * Supplies the lower half of the merged image through getSignatureBitmap.
     */
    @BindView(R.id.signature_pad)
    SignatureView signaturePad;
    @BindView(R.id.ll_con_canvas)
    LinearLayout llConCanvas;
    @BindView(R.id.clear_button)
    Button clearButton;
    @BindView(R.id.save_button)
    Button saveButton;
    @BindView(R.id.buttons_container)
    LinearLayout buttonsContainer;
    @BindView(R.id.ll_con_top)
    LinearLayout llConTop;
    /**
     * Its callback overwrites mScore, which is sent as the "score" field.
     */
    @BindView(R.id.custom_ratingbar)
    RatingBar customRatingbar;


    /**
     * Size of llConTop, captured in onWindowFocusChanged; both the panel bitmap and the merged
     * canvas take these values, so they must be non-zero before saving.
     */
    private int mLlConTopWidth;
    private int mLlConTopHeight;
    /**
     * Trip values copied from intent extras in initView, shown in the text views and sent
     * unchanged in uploadSignInfo; each is null when its extra is absent.
     */
    private String travel_at;
    private String practical_km;
    private String practical_travel_at;
    private String travel_content;
    /**
     * Order identifiers used only as pass-through fields of the sign request.
     */
    private String order_id;
    private String order_car_id;
    //分数，默认五颗星
    private int mScore = 5;


    @Override
    protected void leftImgClick() {
        finish();
    }


    @Override
    public void initView() {
        getTv_title().setText("客户签字");
        clearButton.setOnClickListener(this);
        saveButton.setOnClickListener(this);
        final Intent intent = getIntent();
        travel_at = intent.getStringExtra("travel_at");
        practical_km = intent.getStringExtra("practical_km");
        practical_travel_at = intent.getStringExtra("practical_travel_at");
        travel_content = intent.getStringExtra("travel_content");
        order_id = intent.getStringExtra("order_id");
        order_car_id = intent.getStringExtra("order_car_id");
        tvTime.setText(travel_at);
        tvRealLength.setText(practical_km);
        tvUsecarTime.setText(practical_travel_at);
        tvJourney.setText(travel_content);
        //初始化星级
        customRatingbar.setStar(5,false);
        // Save and clear are switched together: enabled once the pad reports a stroke, disabled
        // again when it is cleared.
        signaturePad.setOnSignedListener(new SignatureView.OnSignedListener() {
            @Override
            public void onSigned() {
                saveButton.setEnabled(true);
                clearButton.setEnabled(true);
            }

            @Override
            public void onClear() {
                saveButton.setEnabled(false);
                clearButton.setEnabled(false);
            }
        });

        customRatingbar.setOnRatingListener(new RatingBar.OnRatingListener() {
            @Override
            public void onRating(Object sender, int count) {
                // The latest rating replaces the score; nothing is sent until uploadSignInfo runs.
                mScore = count;

            }
        });
        /**
         * 判断读写权限
         */
        gainPermission();
    }

    /**
     *  获取读写权限
     */
    private void gainPermission() {

        // Asked for at start-up only on API levels above 21. Request code 4 is the one
        // onRequestPermissionsResult handles.
        if (Build.VERSION.SDK_INT >21 && ContextCompat.checkSelfPermission(this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    4);
        }

    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {

            case R.id.clear_button:
                // Clearing the pad fires onClear, which disables both buttons until the next
                // stroke.
                signaturePad.clear();
                break;

            case R.id.save_button:
                saveSign();
                break;
        }
    }


    /**
     * 保存图片
     */
    private void saveSign() {
        // Checked again because the first prompt may have been denied; in that case this tap only
        // asks again, nothing is saved, and the user must press save once more. Both bitmaps are
        // compressed before merging, so the stacked image is built from downscaled parts.
        if (Build.VERSION.SDK_INT > 21 && ContextCompat.checkSelfPermission(this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            // 若未授权则请求权限
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 4);
        } else {
            //合并两张图片,并且压缩
            mergeTwoBitmap(dealWithTheText(),compressScale(signaturePad.getSignatureBitmap()));
        }
    }

    /**
     * 合并两张图片
     * <p>
     * 1.绘制画布
     * 2.Canvas和bitmap绑定，
     * 3.调用drawBitmap()将两张Bitmap绘制
     *
     * @param textBitmap
     * @param signBitmap
     */
    private void mergeTwoBitmap(Bitmap textBitmap, Bitmap signBitmap) {

        //1.绘制一个画布
        Bitmap bitmap = Bitmap.createBitmap(mLlConTopWidth, textBitmap.getHeight() + signBitmap.getHeight(), Bitmap.Config.ARGB_8888);
        //2.把画布和bitmap绑定
        Canvas canvas = new Canvas(bitmap);
        //设置画布的背景颜色
        canvas.drawColor(Color.WHITE);
        // Default paint; both source bitmaps are drawn opaque onto the white background.
        Paint paint = new Paint();
        //依次摆放bitmap
        canvas.drawBitmap(textBitmap, 0, 0, paint);
        // The signature starts at the panel image's height so the two stack without overlap; a
        // 300-pixel panel and a 200-pixel signature make a 500-pixel canvas with the signature
        // from y = 300.
        canvas.drawBitmap(signBitmap, 0, textBitmap.getHeight(), paint);
        //保存图片
        addSignatureToGallery(bitmap, String.valueOf(System.currentTimeMillis()));
    }


    /**
     * @return 调用此方法返回bitmap图片
     */
    private Bitmap dealWithTheText() {

        //创建一张bitmap
        Bitmap bitmap = Bitmap.createBitmap(mLlConTopWidth, mLlConTopHeight, Bitmap.Config.ARGB_8888);
        //创建一个画布
        Canvas canvas = new Canvas(bitmap);
        //画布背景为白色
        canvas.drawColor(Color.WHITE);
        // Renders the panel's current layout, so it only works after the panel has been measured.
        llConTop.draw(canvas);
        // compressScale may downscale, so the result can be narrower than mLlConTopWidth;
        // mergeTwoBitmap leaves the remaining width white.
        return compressScale(bitmap);

    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        // Runs on both focus gain and loss. By the time the window gains focus the panel has
        // normally been laid out, so the size is known before save can be pressed.
        mLlConTopWidth = llConTop.getWidth();
        mLlConTopHeight = llConTop.getHeight();
        super.onWindowFocusChanged(hasFocus);
    }

    public File getAlbumStorageDir(String albumName) {
        // The folder sits under the external storage root, which is why the write permission is
        // requested.
        File file = new File(Environment.getExternalStorageDirectory(), albumName);
        if (!file.mkdirs()) {
            Log.e("SignaturePad", "Directory not created");
        }
        return file;
    }

    public void saveBitmapToJPG(Bitmap bitmap, File photo) throws IOException {
        // JPEG has no alpha channel, so the image is first drawn onto an opaque white copy and
        // transparent pixels come out white.
        Bitmap newBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(newBitmap);
        canvas.drawColor(Color.WHITE);
        canvas.drawBitmap(bitmap, 0, 0, null);
        OutputStream stream = new FileOutputStream(photo);
        newBitmap.compress(Bitmap.CompressFormat.JPEG, 80, stream);
        stream.close();
        // 上传图片
        uploadPicture(photo);
    }
    /**
     * 上传图片
     *
     * @param file
     */
    private void uploadPicture(File file) {
        //图片文件列表
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        //设置 请求体类型是 表单类型
        if (file != null) {
            // The whole file is the part body, sent under the part name "imgfile0".
            RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
            //添加到请求体中
            builder.addFormDataPart("imgfile" + 0, file.getName(), requestBody);
        }

        final List<String> pictureList = new ArrayList<>();

        //上传图片
        ApiService apiService = RetrofitClient.getInstance(AppApplication.getAppContext(), "http://api.driver-service.example/").create(ApiService.class);

        // The map step passes the bean through unchanged; compose applies the client's shared
        // scheduler transformer.
        Observable<ImageBean> uploadObservable = apiService.uploadPicture(Constans.Images, builder.build())
                .map(new Function<ImageBean, ImageBean>() {
                    @Override
                    public ImageBean apply(ImageBean imageBean) throws Exception {
                        return imageBean;
                    }
                }).compose(RetrofitClient.schedulersTransformer);

        uploadObservable.subscribe(new Observer<ImageBean>() {
            @Override
            public void onNext(ImageBean imageBean) {
                // Only status 200 continues to the sign request; any other code just shows the
                // upload-failed toast.
                if (imageBean.getStatus_code() == 200) {
                    Map<String, String> list = imageBean.getData().getList();
                    //遍历取出
                    Set<String> keys = list.keySet();
                    // Every URL in the returned map is collected, but only the first in keySet
                    // order is used; an empty map makes get(0) throw.
                    for (String key_img_url : keys) {
                        LogUtil.e("img_url-----", list.get(key_img_url));
                        pictureList.add(list.get(key_img_url));
                    }
                    // Closes any open loading dialog before the second request, which opens its
                    // own in onSubscribe.
                    LoadingDialog.cancelDialogForLoading();
                    uploadSignInfo(pictureList.get(0));
                } else {
                    ToastUtils.showMessageShort("图片上传失败");
                }


            }

            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onError(Throwable e) {
                        // Network or parsing failures end here; the sign request is never sent.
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
     * 上传签字信息
     * @param imageUrl
     */
    private void uploadSignInfo(String imageUrl) {
        // Null extras go into the map as null values; the score is sent as its decimal string.
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("travel_at", travel_at);
        map.put("practical_km", practical_km);
        map.put("practical_travel_at", practical_travel_at);
        map.put("travel_content", travel_content);
        map.put("image", imageUrl);
        map.put("score", String.valueOf(mScore));
        map.put("order_id", order_id);
        map.put("order_car_id", order_car_id);

        ApiService apiService = RetrofitClient.getInstance(AppApplication.getAppContext(), "http://api.driver-service.example/").create(ApiService.class);

        Observable<BaseResult> dataObservable = apiService.uploadCustomSign(map)
                .map(new Function<BaseResult, BaseResult>() {
                    @Override
                    public BaseResult apply(BaseResult result) throws Exception {
                        return result;
                    }
                }).compose(RetrofitClient.schedulersTransformer);

        // Callbacks are observed on the main thread, so the dialog, toasts and finish calls below
        // run on the UI thread.
        dataObservable.subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResult>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                            // Shown when the request starts; onNext, onError and onComplete each
                            // dismiss it.
                            LoadingDialog.showDialogForLoading(TaskSignActivity.this);
                    }

                    @Override
                    public void onNext(BaseResult result) {
                        Log.e(TAG, GsonUtil.GsonString(result));
                        LoadingDialog.cancelDialogForLoading();
                        // The server's message is shown whatever the status code.
                        ToastUtils.showMessageShort(result.getMessage());
                        if (result.getStatus_code() == 200) {
                            TaskDetailRefreshBean mTaskDetailRefreshBean = new TaskDetailRefreshBean();
                            // Subscribers to TaskDetailRefreshBean reload their trip details. The
                            // report screen and this one are then closed, so the user returns past
                            // both.
                            EventBus.getDefault().post(mTaskDetailRefreshBean);
                            //销毁ReportJourneyActivity界面
                            AppManager.getAppManager().finishActivity(ReportJourneyActivity.class);
                            finish();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                            LoadingDialog.cancelDialogForLoading();
                            ToastUtils.showMessageShort(e.toString());
                    }

                    @Override
                    public void onComplete() {
                        LoadingDialog.cancelDialogForLoading();
                    }
                });

    }

    public boolean addSignatureToGallery(Bitmap bitmap, String signature) {
        boolean result = false;
        try {
            // The file is named after the timestamp passed in as signature, with ".jpg", inside
            // the "draw" folder.
            File photo = new File(getAlbumStorageDir("draw"), String.format(signature + ".jpg",
                    System.currentTimeMillis()));
            // Saving also starts the upload, so any IOException while writing shows the
            // save-failed toast and nothing is sent.
            saveBitmapToJPG(bitmap, photo);
        } catch (IOException e) {
            e.printStackTrace();
            ToastUtils.showMessageShort("签名保存失败");
        }
        return result;
    }


    /**
     * 二次压缩，
     *
     * @param image 需要压缩的图片
     * @return
     */
    public static Bitmap compressScale(Bitmap image) {
        // The first pass at full quality is used only to measure the encoded size.
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        image.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        // Integer kilobytes above 1024 trigger a second encode at quality 50.
        if (baos.toByteArray().length / 1024 > 1024) {
            baos.reset();// 重置baos即清空baos
            image.compress(Bitmap.CompressFormat.JPEG, 50, baos);// 这里压缩50%，把压缩后的数据存放到baos中
        }
        ByteArrayInputStream isBm = new ByteArrayInputStream(baos.toByteArray());
        BitmapFactory.Options newOpts = new BitmapFactory.Options();
        // 开始读入图片，此时把options.inJustDecodeBounds 设回true了
        newOpts.inJustDecodeBounds = true;
        // With bounds-only decoding no pixels are allocated and null is returned; only outWidth
        // and outHeight are filled in.
        Bitmap bitmap = BitmapFactory.decodeStream(isBm, null, newOpts);
        newOpts.inJustDecodeBounds = false;
        int w = newOpts.outWidth;
        int h = newOpts.outHeight;

        float hh = 800f;// 这里设置高度为800f
        float ww = 480f;// 这里设置宽度为480f
        // 缩放比。由于是固定比例缩放，只用高或者宽其中一个数据进行计算即可
        int be = 1;// be=1表示不缩放
        // Worked case: 1000×600 is wider than 480, so be = (int)(1000 / 480) = 2. A 600×2000 image
        // gives (int)(2000 / 800) = 2. An image with equal sides takes neither branch and keeps be
        // = 1.
        if (w > h && w > ww) {// 如果宽度大的话根据宽度固定大小缩放
            be = (int) (newOpts.outWidth / ww);
        } else if (w < h && h > hh) {// 如果高度高的话根据高度固定大小缩放
            be = (int) (newOpts.outHeight / hh);
        }
        if (be <= 0)
            be = 1;
        // The decoder keeps 1 pixel in be along each side. It honours only powers of two and
        // rounds down, so be = 3 samples like 2.
        newOpts.inSampleSize = be;// 设置缩放比例
        // 重新读入图片，注意此时已经把options.inJustDecodeBounds 设回false了
        isBm = new ByteArrayInputStream(baos.toByteArray());
        bitmap = BitmapFactory.decodeStream(isBm, null, newOpts);
        return bitmap;
    }
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        switch (requestCode) {
            case 4: {
                // Denial, or an empty result from a cancelled prompt, only shows a toast; the
                // signature flow stays usable but save keeps asking.
                if (grantResults.length <= 0
                        || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    Toast.makeText(this, "请打开读写权限！否则无法使用签名功能", Toast.LENGTH_SHORT).show();
                }
            }
            // Granting does not resume a pending save; the user presses save again.
            return;
        }
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife looks views up in the content view, so the layout from getLayoutId must
        // already be set when this runs.
        ButterKnife.bind(this);
    }


    @Override
    public void initPresenter() {

    }

    @Override
    public int getLayoutId() {
        // This layout must contain every view id bound above, or binding fails.
        return R.layout.activity_sign;
    }


    @Override
    protected View getLoadingTargetView() {
        return null;
    }

}
