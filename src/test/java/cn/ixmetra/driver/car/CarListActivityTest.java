/*
 * Checks the car picker when it is started with no extras. Tapping a car posts that car's CarBean
 * on the default EventBus, a registered BillForm receives it, and the picker closes.
 */
package cn.ixmetra.driver.car;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;

import cn.ixmetra.driver.R;
import cn.ixmetra.driver.bill.eventbus.CarBean;
import cn.ixmetra.driver.car.ui.activity.CarListActivity;

public class CarListActivityTest extends CarTest {

    /** Stands where the bill form listens for the picked car. */
    public static class BillForm {
        /**
         * EventBus's default posting mode calls onMessageEvent on the posting thread during the
         * click, so the test can read this field right after.
         */
        CarBean picked;

        /**
         * EventBus registers only classes with a public method carrying this annotation.
         */
        @Subscribe
        public void onMessageEvent(CarBean carBean) {
            picked = carBean;
        }
    }

    @Test
    public void tappingACarSendsItToTheBillFormAndCloses() {
        loginAs("13800000000");
        BillForm form = new BillForm();
        EventBus.getDefault().register(form);
        // The finally block unregisters the subscriber so the default bus, which every test
        // shares, does not keep it.
        try {
            // started as the bill form starts it: no extras
            CarListActivity picker = open(CarListActivity.class, new Intent());
            waitFor(() -> picker.findViewById(R.id.rv_scheldual) != null
                    && row(picker.findViewById(R.id.rv_scheldual), "粤A10003") != null);
            assertEquals("车辆列表", picker.getTv_title().getText().toString());
            // Started without extras, the screen hides the rl_con_title bar.
            assertFalse(picker.findViewById(R.id.rl_con_title).isShown());

            RecyclerView rv = picker.findViewById(R.id.rv_scheldual);
            rowOf(rv, "粤A10003").performClick();
            assertEquals(3, form.picked.getCar_id());
            assertEquals("粤A10003", form.picked.getCar_number());
            assertTrue(picker.isFinishing());
        } finally {
            EventBus.getDefault().unregister(form);
        }
    }
}
