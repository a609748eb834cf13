/*
 * Editable custom-field form. requestNet asks the presenter for a location's fields, and
 * returnCustomFeildList either hides the root container or hands the list to CustomFeildAdapter.
 * For an image field, startSelectPic remembers the row and opens the picker. The compressed files
 * are then uploaded as a multipart form, and returnUploadResult appends the returned urls to that
 * row's comma-separated value. delImg removes one url from a row. Both change mListBean in place
 * and then call notifyDataSetChanged. The host reads the edited list through getCustomDefinedList
 * or as JSON through getCustomDefinedJson.
 */
package cn.ixmetra.driver.customfeild.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.ixmetra.driver.R;
import cn.ixmetra.driver.bean.BillUploadImageBean;
import cn.ixmetra.driver.customfeild.adapter.CustomFeildAdapter;
import cn.ixmetra.driver.customfeild.bean.CustomFeildListBean;
import cn.ixmetra.driver.customfeild.presenter.GetCustomFeildListPresenterImpl;
import cn.ixmetra.driver.utils.FileUtil;
import cn.ixmetra.driver.utils.GsonUtil;
import cn.ixmetra.driver.utils.ToastUtils;
import cn.ixmetra.driver.widge.LogUtil;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class CustomFeildFragment extends Fragment implements ICustomFeildView {
    public static final int MAX_PIC = 3;
    private static final String TAG = CustomFeildFragment.class.getSimpleName();
    private RecyclerView rvList;
    private View view;
    private TextView tv_custom;
    /**
     * This is the same list object given to the adapter, so setValue changes appear after
     * notifyDataSetChanged and are exactly what getCustomDefinedList returns.
     */
    private List<CustomFeildListBean.DataBean.ListBean> mListBean;
    private CustomFeildAdapter customFeildAdapter;
    private GetCustomFeildListPresenterImpl feildListPresenter;
    /**
     * Holds the picker's result; it is cleared when each picker session starts and replaced when
     * the picker returns.
     */
    private List<LocalMedia> mMediaList = new ArrayList<>();
    /**
     * The row whose picker was opened last; if a second picker starts before an upload returns,
     * the upload result is written into the newer row.
     */
    private int mPosition;
    private LinearLayout ll_root;

    public List<LocalMedia> getMediaList() {
        return mMediaList;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_feild, container, false);

        ll_root = view.findViewById(R.id.ll_root);
        tv_custom = view.findViewById(R.id.tv_custom);
        // The presenter is created lazily both here and in requestNet, so either of the two may
        // run first.
        if (feildListPresenter == null) {
            feildListPresenter = new GetCustomFeildListPresenterImpl(this);
        }

        return view;
    }

    /**
     * This can be called before onCreateView because it creates the presenter itself, but the
     * response handler uses ll_root, so the view must exist by the time the response arrives.
     */
    public void requestNet(String location_id) {
        if (feildListPresenter == null) {
            feildListPresenter = new GetCustomFeildListPresenterImpl(this);
        }
        feildListPresenter.getCustomFeildList(getParams(location_id));
    }

    private HashMap<String, String> getParams(String location_id) {
        HashMap<String, String> params = new HashMap<>();
        params.put("location_id", location_id);
        return params;
    }

    /**
     * onCreateView must already have run. The root container is given to the adapter, and
     * isDefaultValues is passed straight through; returnCustomFeildList always passes false.
     */
    public void init(List<CustomFeildListBean.DataBean.ListBean> listBeans, boolean isDefaultValues) {
        this.mListBean = listBeans;
        Log.e(TAG, "列表的内容：" + GsonUtil.GsonString(listBeans));
        rvList = view.findViewById(R.id.rv_list);
        rvList.setLayoutManager(new LinearLayoutManager(getContext()));
        customFeildAdapter = new CustomFeildAdapter(this, view.findViewById(R.id.ll_root), R.layout.item_field, listBeans, isDefaultValues);
        rvList.setAdapter(customFeildAdapter);
    }

    public static String readAssetsTxt(Context context, String fileName) {
        try {
            InputStream is = context.getAssets().open(fileName);
            int size = is.available();
            // Read the entire asset into a local byte buffer.
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            // Convert the buffer into a string.
            String text = new String(buffer, "utf-8");
            return text;
        } catch (IOException e) {
            e.printStackTrace();
        }
        // An empty string is also the result when the asset cannot be opened or read, so a missing
        // asset looks the same as an empty one.
        return "";
    }

    @Override
    public void returnCustomFeildList(CustomFeildListBean result) {
        LogUtil.e(TAG, GsonUtil.GsonString(result));
        // A non-200 status or an empty list hides the whole root container, not only the heading;
        // for example, status 200 with zero fields gives GONE.
        if (result.getStatus_code() == 200) {
            List<CustomFeildListBean.DataBean.ListBean> list = result.getData().getList();
            if (list != null && list.size() > 0) {
                ll_root.setVisibility(View.VISIBLE);
                init(list, false);
            } else {
                ll_root.setVisibility(View.GONE);
            }
        } else {
            ll_root.setVisibility(View.GONE);
        }
    }

    public void setTopVisiable(int visiable) {
        tv_custom.setVisibility(visiable);
    }


    /**
     * position is the index of the field being edited; num is the largest number of images allowed
     * in this session, and at least 1 must be picked. Results come back to onActivityResult with
     * request code 188.
     */
    public void startSelectPic(int position, int num) {
        this.mPosition = position;
        // Clearing first means the picker opens with nothing preselected, so each session uploads
        // only the images picked in it.
        mMediaList.clear();
        //相册功能
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())// 全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                .theme(R.style.picture_white_style)// 主题样式设置 具体参考 values/styles
                .maxSelectNum(num)// 最大图片选择数量
                .minSelectNum(1)// 最小选择数量
                .imageSpanCount(4)// 每行显示个数
                .selectionMode(2)// 多选
                .previewImage(true)// 是否可预览图片
                .previewVideo(false)// 是否可预览视频
                .enablePreviewAudio(false) // 是否可播放音频
                .isCamera(true)// 是否显示拍照按钮
                .imageFormat(".png")// 拍照保存图片格式后缀
                .isZoomAnim(true)// 图片列表点击 缩放效果
                .sizeMultiplier(0.5f)// glide 加载图片大小 0~1之间
                .setOutputCameraPath("/CustomPath")// 自定义拍照保存路径
                .enableCrop(false)// 是否裁剪
                .compress(true)// 是否压缩
                .glideOverride(160, 160)// int glide 加载宽高，越小图片列表越流畅，但会影响列表图片浏览的清晰度
                .withAspectRatio(1, 1)// int 裁剪比例 如16:9 3:2 3:4 1:1 可自定义
                .hideBottomControls(false)// 是否显示uCrop工具栏
                .isGif(false)// 是否显示gif图片
                .compressSavePath(FileUtil.getRootPath())//压缩图片保存地址
                .freeStyleCropEnabled(false)// 裁剪框是否可拖拽
                .circleDimmedLayer(false)// 是否圆形裁剪
                .showCropFrame(false)// 是否显示裁剪矩形边框 圆形裁剪时建议设为false
                .showCropGrid(false)// 是否显示裁剪矩形网格 圆形裁剪时建议设为false
                .openClickSound(false)// 是否开启点击声音
                .selectionMedia(getMediaList())// 是否传入已选图片
                .previewEggs(true)// 预览图片时 是否增强左右滑动图片体验
                .cropCompressQuality(90)// 裁剪压缩质量
                .minimumCompressSize(100)// 小于100kb的图片不压缩
                .synOrAsy(true)//同步true或异步false 压缩
                .forResult(188);//结果回调onActivityResult code
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK with request code 188 is handled; if the picker is cancelled, mMediaList
        // stays empty from startSelectPic and nothing is uploaded.
        switch (resultCode) {
            case Activity.RESULT_OK:
                switch (requestCode) {
                    case 188:
                        // The upload starts as soon as the selection is stored.
                        mMediaList = PictureSelector.obtainMultipleResult(data);
                        uploadPics();
                        LogUtil.e(TAG, GsonUtil.GsonString(mMediaList));
                        break;
                }
                break;
        }

    }

    /**
     * Adds one form part per picked image, named by index; two images give the parts imgfile0 and
     * imgfile1. Each part is read from the compressed path, which the picker's compress(true)
     * setting fills in.
     */
    private void uploadPics() {

        MultipartBody.Builder builder = new MultipartBody.Builder()
                .setType(MultipartBody.FORM);
        for (int i = 0; i < mMediaList.size(); i++) {
            String compressPath = mMediaList.get(i).getCompressPath();
            RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), new File(compressPath));
            LogUtil.e(TAG, "img:" + compressPath);
            builder.addFormDataPart("imgfile" + i, FileUtil.cutApkName(compressPath), requestBody);
        }
        LogUtil.e(TAG, GsonUtil.GsonString(builder.build()));
        feildListPresenter.uploadPics(builder.build());
    }

    @Override
    public void returnUploadResult(BillUploadImageBean result) {
        // A non-200 status, a null map or an empty map stops here before the list is touched, so
        // the row's value stays as it was.
        if (result.getStatus_code() != 200 || result.getData() == null || result.getData().isEmpty()) {
            ToastUtils.showMessageShort("图片上传失败");
            return;
        }
        StringBuilder stringBuilder = new StringBuilder();
        Map<String, String> fileInfos = result.getData();
        Set<String> keys = fileInfos.keySet();
        // The urls are joined in the map's key iteration order, each followed by a comma.
        for (String key : keys) {
            stringBuilder.append(fileInfos.get(key));
            stringBuilder.append(",");
        }
        String charSequence = stringBuilder.toString();
        // The map was checked as non-empty above, so at least one comma is present to drop; for
        // example, "u1,u2," becomes "u1,u2".
        charSequence = charSequence.substring(0, charSequence.length() - 1);

        if (mListBean != null && mListBean.size() > 0) {
            // An existing value goes first: "a" plus the new "u1,u2" gives "a,u1,u2". Content and
            // value are both set to that string.
            String value = mListBean.get(mPosition).getValue();
            if (!TextUtils.isEmpty(value)) {
                charSequence = value + "," + charSequence;
                mListBean.get(mPosition).setContent(charSequence);
                mListBean.get(mPosition).setValue(charSequence);
                customFeildAdapter.notifyDataSetChanged();
            } else {
                mListBean.get(mPosition).setContent(charSequence);
                mListBean.get(mPosition).setValue(charSequence);
                customFeildAdapter.notifyDataSetChanged();
            }
        }

    }

    /**
     * Serializes the current list, including uploads and deletes made since init; mListBean is
     * null until init runs.
     */
    public String getCustomDefinedJson() {
        return GsonUtil.GsonString(mListBean);
    }


    public List<CustomFeildListBean.DataBean.ListBean> getCustomDefinedList() {
        return mListBean;
    }

    /**
     * Removes img_url from the value of the row at position; for example, deleting "b" from
     * "a,b,c" splits it into [a, b, c], leaves [a, c], joins that as "a,c," and trims it to "a,c".
     */
    public void delImg(int position, String img_url) {
        if (mListBean != null && mListBean.size() > 0) {
            String value = mListBean.get(position).getValue();
            if (!TextUtils.isEmpty(value)) {
                if (value.contains(",")) {
                    List<String> list = new ArrayList<>();
                    String[] split = value.split(",");
                    for (int i = 0; i < split.length; i++) {
                        list.add(split[i]);
                    }
                    for (int i = 0; i < list.size(); i++) {
                        if (img_url.equals(list.get(i))) {
                            list.remove(i);
                        }

                    }
                    StringBuilder builder = new StringBuilder();
                    for (int i = 0; i < list.size(); i++) {
                        builder.append(list.get(i));
                        builder.append(",");
                    }
                    String charSequence = builder.toString();
                    charSequence = charSequence.substring(0, charSequence.length() - 1);
                    mListBean.get(position).setValue(charSequence);
                } else {
                    // A single-url value is cleared only when it equals img_url; otherwise it is
                    // left unchanged.
                    if (img_url.equals(value)) {

                        mListBean.get(position).setValue("");

                    }
                }
                // The list is refreshed only when the row had a non-empty value to work on.
                customFeildAdapter.notifyDataSetChanged();

            }
        }
    }
}
