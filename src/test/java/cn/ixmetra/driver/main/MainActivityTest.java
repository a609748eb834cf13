/*
 * Tests of the main screen against the ServerTest stub server: the update prompt when the server
 * lists a newer version, its download and hand-off to the package installer, the links from the
 * task and bill tabs to the profile, and the guide overlay shown on first open only. Asynchronous
 * results are awaited with waitFor and the latest dialog from ShadowDialog.
 */
package cn.ixmetra.driver.main;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.widget.TextView;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import cn.ixmetra.driver.R;
import cn.ixmetra.driver.ServerTest;
import cn.ixmetra.driver.login.ui.activity.SelfInfoActivity;
import cn.ixmetra.driver.utils.ACache;
import stubserver.Store;

public class MainActivityTest extends ServerTest {

    /**
     * Returns "" when there is no dialog or it has no tv_title view, so waitFor predicates can
     * call it before any dialog appears without failing.
     */
    private static String title(Dialog dialog) {
        TextView title = dialog == null ? null : dialog.findViewById(R.id.tv_title);
        return title == null ? "" : title.getText().toString();
    }

    @Test
    public void newerVersionIsOfferedDownloadedAndHandedToTheInstaller() throws Exception {
        Store.Version version = new Store.Version();
        version.version_code = 2;
        version.version_name = "1.1.0";
        version.description = "修复已知问题";
        // The test expects version code 2 to count as newer than the app, so the main screen
        // should offer it.
        store().versions.add(version);
        loginAs("13800000000");
        MainActivity activity = open(MainActivity.class, null);
        // The prompt title joins a fixed prefix with the version name.
        waitFor(() -> title(ShadowDialog.getLatestDialog()).equals("发现新版本 1.1.0"));
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure).performClick();

        // The download is asynchronous; the installer intent is the sign it finished.
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent install = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The progress dialog reports 100 once the whole file arrived.
        assertEquals(100, ((ProgressDialog) ShadowDialog.getLatestDialog()).getProgress());
        byte[] served;
        // The same file is fetched straight from the stub server to compare bytes with what the
        // app saved.
        try (InputStream in = new URL(server.url() + "files/driver-1.1.0.apk").openStream()) {
            served = in.readAllBytes();
        }
        File apk = new File(activity.getExternalFilesDir(null), "update.apk");
        assertEquals(apk.getName(), install.getData().getLastPathSegment());
        // The app saves the download as update.apk in its external files directory, and the
        // install intent points at that file.
        assertArrayEquals(served, Files.readAllBytes(apk.toPath()));
    }

    @Test
    public void currentVersionOffersNothing() {
        loginAs("13800000000");
        open(MainActivity.class, null);
        // A log entry under tag "tag" is taken as the sign that the version check has returned.
        waitFor(() -> !ShadowLog.getLogsForTag("tag").isEmpty());
        assertFalse(title(ShadowDialog.getLatestDialog()).startsWith("发现新版本"));
    }

    @Test
    public void taskAndBillTabsReachTheProfile() {
        loginAs("13800000000");
        MainActivity main = open(MainActivity.class, null);
        main.findViewById(R.id.iv_task_user).performClick();
        assertEquals(SelfInfoActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        // Switching to the bill tab shows the "bill" fragment and hides the task layout.
        main.findViewById(R.id.tv_tab_bill).performClick();
        assertTrue(main.getSupportFragmentManager().findFragmentByTag("bill").isVisible());
        assertEquals(View.GONE, main.findViewById(R.id.ll_task).getVisibility());
        main.getSupportFragmentManager().findFragmentByTag("bill").getView().findViewById(R.id.iv_header_user).performClick();
        assertEquals(SelfInfoActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void guideShowsOnceUntilTappedThrough() {
        loginAs("13800000000");
        MainActivity activity = open(MainActivity.class, null);
        DialogFragment guide = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("guide_main");
        assertTrue(guide.getDialog().isShowing());
        // Three taps on the guide image step through it and dismiss it.
        for (int i = 0; i < 3; i++) {
            guide.getDialog().findViewById(R.id.iv_guide).performClick();
        }
        assertFalse(guide.getDialog() != null && guide.getDialog().isShowing());
        // Dismissal leaves a "guide_main" marker in ACache, which later launches check.
        assertNotNull(ACache.get(activity).getAsString("guide_main"));

        MainActivity again = open(MainActivity.class, null);
        // With the marker present, a second launch adds no guide fragment.
        assertNull(again.getSupportFragmentManager().findFragmentByTag("guide_main"));
    }
}
