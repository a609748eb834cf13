package cn.ixmetra.driver.car;

import android.view.View;

import cn.ixmetra.driver.R;
import cn.ixmetra.driver.ServerTest;
import cn.ixmetra.driver.main.MainActivity;

/**
 * Opens the main screen on its car tab and finds the tab's own views.
 */
public abstract class CarTest extends ServerTest {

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
}
