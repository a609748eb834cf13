/*
 * Opens a bill's detail by fee_id and checks its custom-field list. Bill 1 shows one key and value
 * row under a visible tv_custom header. Bill 2 has no fields, so the header is hidden.
 */
package cn.ixmetra.driver.customfeild.ui;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import cn.ixmetra.driver.R;
import cn.ixmetra.driver.ServerTest;
import cn.ixmetra.driver.bill.ui.activity.BillDetailActivity;

/** The custom fields of a bill, as its detail shows them. */
public class CustomFeildDetailFragmentTest extends ServerTest {

    private BillDetailActivity open(String feeId) {
        return Robolectric.buildActivity(BillDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), BillDetailActivity.class).putExtra("fee_id", feeId)).setup().get();
    }

    @Test
    public void aBillShowsItsFieldsAndOneWithoutFieldsHidesTheHeader() {
        loginAs("13800000000");
        BillDetailActivity withFields = open("1");
        // the list stands behind the loading page until the reply
        waitFor(() -> withFields.findViewById(R.id.rv_list) != null
                && ((RecyclerView) withFields.findViewById(R.id.rv_list)).getChildCount() == 1);
        RecyclerView fields = withFields.findViewById(R.id.rv_list);
        // The key and value come from the first row's two text views, joined with a space.
        assertEquals("发票号 FP0001", ((TextView) fields.getChildAt(0).findViewById(R.id.tv_key)).getText() + " "
                + ((TextView) fields.getChildAt(0).findViewById(R.id.tv_value)).getText());
        assertEquals(View.VISIBLE, withFields.findViewById(R.id.tv_custom).getVisibility());

        BillDetailActivity without = open("2");
        // The null check comes first because tv_custom is absent while the loading page is shown.
        waitFor(() -> without.findViewById(R.id.tv_custom) != null
                && without.findViewById(R.id.tv_custom).getVisibility() == View.GONE);
    }
}
