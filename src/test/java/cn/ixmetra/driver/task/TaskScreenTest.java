package cn.ixmetra.driver.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.PopupWindow;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import cn.ixmetra.driver.R;
import cn.ixmetra.driver.ServerTest;
import cn.ixmetra.driver.main.MainActivity;
import cn.ixmetra.driver.task.ui.fragment.TaskDoneFragment;
import cn.ixmetra.driver.task.ui.fragment.TaskUnstartFragment;
import cn.ixmetra.driver.task.ui.fragment.TaskUnsureFragment;
import stubserver.Store;

/**
 * Drives the task screens: the main screen's task tab, its rows, their menus and dialogs.
 */
public abstract class TaskScreenTest extends ServerTest {

    /** The main screen of the seed driver 张伟, once the three task lists have loaded. */
    protected MainActivity openMain() {
        loginAs("13800000000");
        MainActivity main = open(MainActivity.class, null);
        waitFor(() -> loaded(main, TaskUnsureFragment.class) && loaded(main, TaskUnstartFragment.class)
                && loaded(main, TaskDoneFragment.class));
        return main;
    }

    /** Gives the seed driver count more tasks in this driver_status, order_car_id 300 on. */
    protected void addTasks(int count, int driverStatus) {
        synchronized (store()) {
            for (int i = 0; i < count; i++) {
                Store.Task t = new Store.Task();
                t.order_car_id = 300 + i;
                t.order_id = 90;
                t.driver_id = 7;
                t.driver_status = driverStatus;
                t.car_number = "粤A3000" + i;
                t.travel_begin_at = "2030-01-01 08:00";
                store().tasks.add(t);
            }
        }
    }

    protected String tabText(MainActivity main, int index) {
        TabLayout tabs = main.findViewById(R.id.tl_task);
        return String.valueOf(tabs.getTabAt(index).getText());
    }

    protected <F extends Fragment> F fragment(MainActivity main, Class<F> tab) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (tab.isInstance(f)) {
                return tab.cast(f);
            }
        }
        throw new AssertionError("no " + tab.getSimpleName());
    }

    /** The tab's list; null while the loading page stands in its place. */
    protected RecyclerView list(MainActivity main, Class<? extends Fragment> tab) {
        return fragment(main, tab).getView().findViewById(R.id.rv_scheldual);
    }

    private boolean loaded(MainActivity main, Class<? extends Fragment> tab) {
        RecyclerView rv = list(main, tab);
        return rv != null && rv.getAdapter() != null;
    }

    /** Lays the list out and gives the row at position (null past the end). */
    protected View row(RecyclerView rv, int position) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 480, 4000);
        RecyclerView.ViewHolder holder = rv.findViewHolderForAdapterPosition(position);
        return holder == null ? null : holder.itemView;
    }

    /** The number of task rows the list shows (its footer and empty view left out). */
    protected int rows(RecyclerView rv) {
        int n = 0;
        for (View v = row(rv, 0); v != null && v.getId() == R.id.ll_con_task; v = row(rv, ++n)) {
        }
        return n;
    }

    /** Opens the row's operation menu and gives its entries, laid out. */
    private RecyclerView openMenu(View row) {
        row.findViewById(R.id.tv_operator).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        RecyclerView items = popup.getContentView().findViewById(R.id.lv_list);
        row(items, 0);
        return items;
    }

    /** Opens the row's operation menu and taps the entry with this label. */
    protected void menu(View row, String label) {
        RecyclerView items = openMenu(row);
        for (int i = 0; i < items.getChildCount(); i++) {
            if (label.equals(text(items.getChildAt(i), R.id.tv_item))) {
                items.getChildAt(i).performClick();
                return;
            }
        }
        throw new AssertionError("no menu entry " + label);
    }

    /** The entries of the row's operation menu (which is closed again). */
    protected List<String> menuEntries(View row) {
        RecyclerView items = openMenu(row);
        List<String> labels = new ArrayList<>();
        for (int i = 0; i < items.getChildCount(); i++) {
            labels.add(text(items.getChildAt(i), R.id.tv_item));
        }
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().dismiss();
        return labels;
    }

    /** Taps the commit button of the confirm dialog showing this message. */
    protected void confirm(String message) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        assertEquals(message, text(dialog.getWindow().getDecorView(), R.id.tv_content_des));
        dialog.findViewById(R.id.tv_sure).performClick();
    }
}
