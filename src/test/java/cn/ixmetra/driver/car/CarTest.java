package cn.ixmetra.driver.car;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import cn.ixmetra.driver.R;
import cn.ixmetra.driver.ServerTest;
import cn.ixmetra.driver.main.MainActivity;

/**
 * Car screens opened by a test are destroyed after it, so their EventBus subscribers go too.
 */
public abstract class CarTest extends ServerTest {

    private final List<ActivityController<?>> opened = new ArrayList<>();

    @After
    public void closeScreens() {
        for (ActivityController<?> c : opened) {
            c.pause().stop().destroy();
        }
    }

    protected <A extends Activity> A open(Class<A> cls, Intent intent) {
        ActivityController<A> c = Robolectric.buildActivity(cls, intent).setup();
        opened.add(c);
        return c.get();
    }

    /** The main screen on its car tab, after the first page arrived. */
    protected MainActivity carTab() {
        loginAs("13800000000");
        MainActivity main = open(MainActivity.class, null);
        main.findViewById(R.id.tv_tab_car).performClick();
        waitFor(() -> carView(main).findViewById(R.id.rv_scheldual) != null && row(carView(main).findViewById(R.id.rv_scheldual), "粤A10001") != null);
        return main;
    }

    /** The car tab's own views (the task tab's lists use the same ids). */
    protected static View carView(MainActivity main) {
        return main.getSupportFragmentManager().findFragmentByTag("car").getView();
    }

    /** The shown row of the car with this plate, or null. */
    protected static View row(RecyclerView rv, String plate) {
        for (int i = 0; i < rv.getChildCount(); i++) {
            TextView t = rv.getChildAt(i).findViewById(R.id.tv_carnum);
            if (t != null && plate.equals(t.getText().toString())) {
                return rv.getChildAt(i);
            }
        }
        return null;
    }

    /** The row of the car with this plate, scrolled into view. */
    protected static View rowOf(RecyclerView rv, String plate) {
        View row = row(rv, plate);
        for (int i = 0; row == null && i < rv.getAdapter().getItemCount(); i++) {
            rv.scrollToPosition(i);
            shadowOf(Looper.getMainLooper()).idle();
            row = row(rv, plate);
        }
        assertNotNull(plate, row);
        return row;
    }

    protected static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    protected static String text(Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }
}
