/*
 * Shows the device's pictures in a four-column grid and lets the user tick up to maxSelectCount of
 * them. initView reads the limit, wires the done button and the adapter, then loads the pictures
 * at once or after the storage permission is granted. loadPhotos fills photos, the list the
 * adapter was built on, so a notify is enough to show them. Taps go through toggle, which edits
 * selected and redraws one cell and the counter; the done button returns selected.
 */
package cn.ixmetra.driver.photo.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import cn.ixmetra.driver.R;
import cn.ixmetra.driver.base.BaseActivity;
import cn.ixmetra.driver.photo.ImageInfo;
import cn.ixmetra.driver.utils.ToastUtils;
import cn.ixmetra.driver.widge.recyclerview.CommonAdapter;
import cn.ixmetra.driver.widge.recyclerview.base.ViewHolder;

import com.bumptech.glide.Glide;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The device's pictures, newest first; up to the int extra "maxSelectCount" of them are picked
 * and returned (RESULT_OK) as the ArrayList&lt;ImageInfo&gt; extra "selectedPhoto".
 */
public class PhotoSelectActivity extends BaseActivity {

    /**
     * Request code passed with the storage permission request.
     */
    private static final int REQUEST_READ = 1;
    /**
     * Read from the extra at start; with the default 0, toggle refuses every new pick.
     */
    private int maxSelectCount;
    /**
     * Backing list the adapter holds; only loadPhotos adds to it.
     */
    private List<ImageInfo> photos = new ArrayList<>();
    /**
     * Picks in tap order; an ArrayList because it is put whole as a parcelable list extra.
     */
    private ArrayList<ImageInfo> selected = new ArrayList<>();
    private CommonAdapter<ImageInfo> adapter;
    private TextView tvDone;

    @Override
    public int getLayoutId() {
        return R.layout.activity_photo_select;
    }

    @Override
    public void initPresenter() {
    }

    @Override
    public void initView() {
        getTv_title().setText("相册");
        maxSelectCount = getIntent().getIntExtra("maxSelectCount", 0);
        tvDone = getRightTextView();
        tvDone.setVisibility(View.VISIBLE);
        tvDone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty pick answers RESULT_CANCELED, yet the extra is still attached.
                setResult(selected.isEmpty() ? RESULT_CANCELED : RESULT_OK,
                        new Intent().putParcelableArrayListExtra("selectedPhoto", selected));
                finish();
            }
        });
        // Shows "完成(0/n)" before any pick.
        showCount();
        RecyclerView rvPhotos = findViewById(R.id.rv_photos);
        rvPhotos.setLayoutManager(new GridLayoutManager(this, 4));
        adapter = new CommonAdapter<ImageInfo>(this, R.layout.item_photo_select, photos) {
            @Override
            protected void convert(ViewHolder holder, final ImageInfo info, final int position) {
                // Picture and tick are both reset on every bind, and the tick follows
                // selected.contains, so a recycled cell never shows another picture's state.
                Glide.with(PhotoSelectActivity.this).load(new File(info.getImagePath())).centerCrop()
                        .into((ImageView) holder.getView(R.id.iv_photo));
                ((CheckBox) holder.getView(R.id.cb_select)).setChecked(selected.contains(info));
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // position is the bound one and is used only to redraw that cell.
                        toggle(info, position);
                    }
                });
            }
        };
        rvPhotos.setAdapter(adapter);
        // With the permission already held the pictures load straight away; otherwise loading
        // waits for onRequestPermissionsResult.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            loadPhotos();
        } else {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, REQUEST_READ);
        }
    }

    private void toggle(ImageInfo info, int position) {
        // remove doubles as the test: true means the picture was ticked and is now unticked. Both
        // contains and remove rely on ImageInfo's equals.
        if (!selected.remove(info)) {
            // The limit is checked only on adding: with maxSelectCount 3 and three picked, a
            // fourth tap shows the toast and changes nothing, while unticking still works.
            if (selected.size() >= maxSelectCount) {
                ToastUtils.showMessageShort("最多只能选择" + maxSelectCount + "张图片");
                return;
            }
            selected.add(info);
        }
        // Only the tapped cell is rebound, which redraws its checkbox.
        adapter.notifyItemChanged(position);
        showCount();
    }

    private void showCount() {
        tvDone.setText("完成(" + selected.size() + "/" + maxSelectCount + ")");
    }

    private void loadPhotos() {
        // The projection order fixes the column indices read below: 0 path, 1 folder name, 2 date
        // taken, 3 orientation. Sorting by date taken descending puts the newest first.
        Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DATA, MediaStore.Images.Media.BUCKET_DISPLAY_NAME,
                        MediaStore.Images.Media.DATE_TAKEN, MediaStore.Images.Media.ORIENTATION},
                null, null, MediaStore.Images.Media.DATE_TAKEN + " DESC");
        // The resolver may return null; the grid then stays empty.
        if (cursor == null) {
            return;
        }
        while (cursor.moveToNext()) {
            photos.add(new ImageInfo(cursor.getString(0), null, cursor.getString(1), cursor.getLong(2), cursor.getInt(3)));
        }
        cursor.close();
        // photos is the list the adapter holds, so one notify shows them all.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An empty grant array, as from a cancelled request, counts as refused and closes the
        // screen.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            loadPhotos();
        } else {
            ToastUtils.showMessageShort("没有读取相册的权限");
            finish();
        }
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    protected void leftImgClick() {
        // Closing without setResult gives the caller RESULT_CANCELED.
        finish();
    }
}
