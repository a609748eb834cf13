package cn.ixmetra.driver.bill;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;

import cn.ixmetra.driver.R;
import cn.ixmetra.driver.ServerTest;
import cn.ixmetra.driver.main.MainActivity;

/**
 * Opens the main screen on its bill tab and finds the lists of its pages.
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
}
