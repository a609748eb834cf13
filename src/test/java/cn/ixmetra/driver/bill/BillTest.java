package cn.ixmetra.driver.bill;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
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
 * Bill screens opened by a test are destroyed after it, so their EventBus subscribers go too.
 */
public abstract class BillTest extends ServerTest {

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

    /** The shown row holding a text view with exactly this text, or null. */
    protected static View row(RecyclerView rv, String text) {
        for (int i = 0; i < rv.getChildCount(); i++) {
            if (has(rv.getChildAt(i), text)) {
                return rv.getChildAt(i);
            }
        }
        return null;
    }

    /** The row holding this text, scrolled into view. */
    protected static View rowOf(RecyclerView rv, String text) {
        View row = row(rv, text);
        for (int i = 0; row == null && i < rv.getAdapter().getItemCount(); i++) {
            rv.scrollToPosition(i);
            shadowOf(Looper.getMainLooper()).idle();
            row = row(rv, text);
        }
        assertNotNull(text, row);
        return row;
    }

    private static boolean has(View v, String text) {
        if (v instanceof TextView) {
            return text.equals(((TextView) v).getText().toString());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                if (has(((ViewGroup) v).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    protected static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    protected static String text(Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    /** The text the screen shows in that view, "" while it stands behind a loading page. */
    protected static String shown(Activity a, int id) {
        TextView view = a.findViewById(id);
        return view == null ? "" : view.getText().toString();
    }
}
