package cn.ixmetra.driver.task.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.ImageView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import cn.ixmetra.driver.R;
import cn.ixmetra.driver.ServerTest;
import cn.ixmetra.driver.bill.ui.activity.ReportJourneyActivity;
import stubserver.Store;

public class ImagesDetailActivityTest extends ServerTest {

    @Test
    public void aTappedFieldImageOpensFullScreenAndATapClosesIt() {
        loginAs("13800000000");
        String url = server.url() + "files/seed.png";
        synchronized (store()) {
            for (Store.Field f : store().fields) {
                if (f.id == 16) {
                    f.value = url;
                }
            }
        }
        Store.Task t = store().task(104);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ReportJourneyActivity.class)
                .putExtra("order_id", "54").putExtra("order_car_id", "104")
                .putExtra("start_time", t.travel_begin_at).putExtra("end_time", t.travel_end_at);
        ReportJourneyActivity report = Robolectric.buildActivity(ReportJourneyActivity.class, intent).setup().get();
        RecyclerView fields = report.findViewById(R.id.rv_list);
        waitFor(() -> fields.getChildCount() == 8);
        ViewGroup images = fields.getChildAt(5).findViewById(R.id.rv_imgs);
        waitFor(() -> images.getChildCount() == 2);
        images.getChildAt(1).findViewById(R.id.iv_selected).performClick();

        Intent next = shadowOf(report).getNextStartedActivity();
        assertEquals(url, next.getStringExtra(ImagesDetailActivity.INTENT_IMAGE_URL_TAG));
        ImagesDetailActivity viewer = Robolectric.buildActivity(ImagesDetailActivity.class, next).setup().get();
        ImageView image = viewer.findViewById(R.id.images_detail_smooth_image);
        waitFor(() -> image.getDrawable() != null);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        image.performClick();
        assertTrue(viewer.isFinishing());
    }
}
