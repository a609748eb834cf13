/*
 * Follows one seeded image URL from task 104's detail screen into the full-screen viewer. The
 * journey picture and the picture field of the reported journey must each start an intent carrying
 * the same URL under INTENT_IMAGE_URL_TAG. That intent then builds the viewer, which must load the
 * image, close its loading dialog and finish on a tap. A second viewer, given a URL the server
 * lacks, must show the load_error drawable instead.
 */
package cn.ixmetra.driver.task.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import cn.ixmetra.driver.R;
import cn.ixmetra.driver.ServerTest;

public class ImagesDetailActivityTest extends ServerTest {

    @Test
    public void theJourneyImageAndAFieldImageOpenFullScreenAndATapClosesThem() {
        loginAs("13800000000");
        String url = server.url() + "files/seed.png";
        TaskDetailActivity detail = Robolectric.buildActivity(TaskDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), TaskDetailActivity.class).putExtra("order_car_id", "104")).setup().get();
        RecyclerView journeys = detail.findViewById(R.id.rv_real_journey);
        // Journeys load asynchronously and ivIMGJourney sits inside the single journey row, so
        // clicking before that row is bound would find no view.
        waitFor(() -> journeys.getChildCount() == 1);
        detail.findViewById(R.id.ivIMGJourney).performClick();
        assertEquals(url, shadowOf(detail).getNextStartedActivity().getStringExtra(ImagesDetailActivity.INTENT_IMAGE_URL_TAG));

        // the reported journey's fields: a value and a picture
        RecyclerView fields = journeys.getChildAt(0).findViewById(R.id.rv_list);
        // Key and value are joined with a space so that one assertion checks both texts of row 0,
        // the plain value field.
        assertEquals("乘车人数 4", ((TextView) fields.getChildAt(0).findViewById(R.id.tv_key)).getText() + " "
                + ((TextView) fields.getChildAt(0).findViewById(R.id.tv_value)).getText());
        RecyclerView images = fields.getChildAt(1).findViewById(R.id.rv_imgs);
        assertEquals(1, images.getChildCount());
        images.getChildAt(0).performClick();
        Intent next = shadowOf(detail).getNextStartedActivity();
        assertEquals(url, next.getStringExtra(ImagesDetailActivity.INTENT_IMAGE_URL_TAG));

        // The viewer is built from the very intent the detail started, so no other extra may be
        // needed to open it.
        ImagesDetailActivity viewer = Robolectric.buildActivity(ImagesDetailActivity.class, next).setup().get();
        assertEquals(View.GONE, viewer.findViewById(R.id.base_toolbar).getVisibility());
        ImageView image = viewer.findViewById(R.id.images_detail_smooth_image);
        waitFor(() -> image.getDrawable() != null);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        image.performClick();
        assertTrue(viewer.isFinishing());

        // a picture the server no longer has: the error picture shows and the loading dialog goes
        ImagesDetailActivity missing = Robolectric.buildActivity(ImagesDetailActivity.class,
                new Intent(next).putExtra(ImagesDetailActivity.INTENT_IMAGE_URL_TAG, server.url() + "files/gone.png")).setup().get();
        // The viewer above is built from a copy of next with only the URL replaced, so the two
        // viewers differ in nothing else.
        ImageView none = missing.findViewById(R.id.images_detail_smooth_image);
        waitFor(() -> none.getDrawable() != null);
        // getCreatedFromResId separates the error resource from a decoded download, since both
        // leave a non-null drawable.
        assertEquals(R.drawable.load_error, shadowOf(none.getDrawable()).getCreatedFromResId());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
