/*
 * Robolectric tests of the album picker. Pictures stands in as the media store's content provider:
 * put writes image files to a new temporary directory and registers the provider, and query lists
 * those files as rows. The tests check that selection stops at the "maxSelectCount" extra and that
 * the chosen paths are returned, and that refusing the storage permission closes the picker.
 */
package cn.ixmetra.driver.photo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.widget.CheckBox;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import cn.ixmetra.driver.R;
import cn.ixmetra.driver.photo.activity.PhotoSelectActivity;

@RunWith(RobolectricTestRunner.class)
public class PhotoSelectActivityTest {

    /**
     * Image bytes written into every file that put creates.
     */
    public static final byte[] PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg==");

    /** The device's pictures as the media store lists them: PATHS, each a PNG file. */
    public static class Pictures extends ContentProvider {
        /**
         * Shared by all instances and tests; each put replaces its contents.
         */
        public static final List<String> PATHS = new ArrayList<>();

        /** Makes these pictures the device's ones. */
        public static void put(String... names) throws Exception {
            // A new directory per call, so files from an earlier test are never listed.
            File dir = Files.createTempDirectory("dcim").toFile();
            PATHS.clear();
            for (String name : names) {
                File f = new File(dir, name);
                Files.write(f.toPath(), PNG);
                PATHS.add(f.getPath());
            }
            // Registering under the media store authority routes the picker's queries to this
            // provider.
            Robolectric.buildContentProvider(Pictures.class).create(MediaStore.AUTHORITY);
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            // Row values are placed by position into the caller's projection, so that projection
            // must have four columns, the file path first; the picked-path assertion relies on it.
            MatrixCursor cursor = new MatrixCursor(projection);
            for (String path : PATHS) {
                cursor.addRow(new Object[]{path, "Camera", 0L, 0});
            }
            return cursor;
        }

        /**
         * The remaining operations are not supported and return null or 0.
         */
        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Test
    public void picksNoMoreThanItsMaximum() throws Exception {
        Pictures.put("a.png", "b.png");
        // Granted before building so the picker loads pictures without asking.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        PhotoSelectActivity album = Robolectric.buildActivity(PhotoSelectActivity.class,
                new Intent().putExtra("maxSelectCount", 1)).setup().get();
        RecyclerView photos = album.findViewById(R.id.rv_photos);
        assertEquals(2, photos.getChildCount());
        photos.getChildAt(0).performClick();
        // The second tap exceeds the maximum of 1, so it is refused with a toast, its checkbox
        // stays unchecked and the title count stays at 1/1.
        photos.getChildAt(1).performClick();
        assertEquals("最多只能选择1张图片", ShadowToast.getTextOfLatestToast());
        assertFalse(((CheckBox) photos.getChildAt(1).findViewById(R.id.cb_select)).isChecked());
        assertEquals("完成(1/1)", album.getRightTextView().getText().toString());

        // Tapping the title bar's right text returns RESULT_OK with the chosen ImageInfo list
        // under "selectedPhoto".
        album.getRightTextView().performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(album).getResultCode());
        ArrayList<ImageInfo> picked = shadowOf(album).getResultIntent().getParcelableArrayListExtra("selectedPhoto");
        assertEquals(1, picked.size());
        assertEquals(Pictures.PATHS.get(0), picked.get(0).getImagePath());
    }

    @Test
    public void withoutReadingRightsItAsksAndClosesWhenRefused() throws Exception {
        Pictures.put("a.png");
        PhotoSelectActivity album = Robolectric.buildActivity(PhotoSelectActivity.class,
                new Intent().putExtra("maxSelectCount", 9)).setup().get();
        assertEquals(Manifest.permission.READ_EXTERNAL_STORAGE, shadowOf(album).getLastRequestedPermission().requestedPermissions[0]);
        // Replies as a refusal to the request the picker made, reusing its request code so the
        // picker recognises it.
        album.onRequestPermissionsResult(shadowOf(album).getLastRequestedPermission().requestCode,
                new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("没有读取相册的权限", ShadowToast.getTextOfLatestToast());
        assertTrue(album.isFinishing());
    }
}
