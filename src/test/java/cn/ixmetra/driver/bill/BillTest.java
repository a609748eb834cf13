package cn.ixmetra.driver.bill;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.widget.PopupWindow;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import cn.ixmetra.driver.R;
import cn.ixmetra.driver.ServerTest;
import cn.ixmetra.driver.main.MainActivity;
import cn.ixmetra.driver.photo.PhotoSelectActivityTest.Pictures;
import cn.ixmetra.driver.photo.activity.PhotoSelectActivity;

/**
 * Opens the main screen on its bill tab and finds the lists of its pages; adds photos to a form.
 */
public abstract class BillTest extends ServerTest {

    /** The main screen of driver 7 on its bill tab. */
    protected MainActivity billTab() {
        loginAs("13800000000");
        MainActivity main = open(MainActivity.class, null);
        main.findViewById(R.id.tv_tab_bill).performClick();
        return main;
    }

    /** The list of the bill tab page of this class, once the pager has made it. */
    protected RecyclerView list(MainActivity main, Class<? extends Fragment> page) {
        waitFor(() -> page(main, page) != null);
        return page(main, page).getView().findViewById(R.id.mRecycleView);
    }

    private static Fragment page(MainActivity main, Class<? extends Fragment> page) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (page.isInstance(f) && f.getView() != null) {
                return f;
            }
        }
        return null;
    }

    /** Taps the add cell of the photo grid and then this item of the menu. */
    protected static void addPhoto(RecyclerView grid, int item) {
        grid.getChildAt(grid.getChildCount() - 1).performClick();
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        menu.getContentView().findViewById(item).performClick();
    }

    /** Picks all these pictures, made the device's ones, in the album of the form's photo grid; gives the album's intent. */
    protected Intent pickFromAlbum(Activity form, String... names) throws Exception {
        Pictures.put(names);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        addPhoto(form.findViewById(R.id.recycleView), R.id.tv_album);
        Intent pick = shadowOf(form).getNextStartedActivity();
        PhotoSelectActivity album = open(PhotoSelectActivity.class, pick);
        RecyclerView pictures = album.findViewById(R.id.rv_photos);
        waitFor(() -> pictures.getChildCount() == names.length);
        for (int i = 0; i < names.length; i++) {
            pictures.getChildAt(i).performClick();
        }
        album.getRightTextView().performClick();
        shadowOf(form).receiveResult(pick, shadowOf(album).getResultCode(), shadowOf(album).getResultIntent());
        return pick;
    }

    /**
     * Picks this picture in the album and deletes it, the third cell of the grid, while the server
     * is held, so before its upload has come back; then waits for that upload's reply.
     */
    protected void deleteWhileUploading(Activity form, String name) throws Exception {
        RecyclerView grid = form.findViewById(R.id.recycleView);
        int urls = ShadowLog.getLogsForTag("img_url-----").size();
        synchronized (store()) {
            pickFromAlbum(form, name);
            shadowOf(Looper.getMainLooper()).idle();
            grid.getChildAt(2).findViewById(R.id.tv_delete).performClick();
        }
        waitFor(() -> ShadowLog.getLogsForTag("img_url-----").size() == urls + 1);
    }
}
