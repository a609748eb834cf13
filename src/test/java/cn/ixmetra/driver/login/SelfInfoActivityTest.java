/*
 * Tests of the profile screen against the ServerTest stub server: it shows the driver's name,
 * company, phone and app version as the server holds them, and logging out through its confirm
 * dialog clears the stored token, finishes both this screen and the main screen, and opens login
 * with the phone filled in.
 */
package cn.ixmetra.driver.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import cn.ixmetra.driver.R;
import cn.ixmetra.driver.ServerTest;
import cn.ixmetra.driver.login.ui.activity.LoginActivity;
import cn.ixmetra.driver.login.ui.activity.SelfInfoActivity;
import cn.ixmetra.driver.main.MainActivity;
import cn.ixmetra.driver.utils.SPUtil;

public class SelfInfoActivityTest extends ServerTest {

    @Test
    public void profileShowsWhatTheServerHolds() {
        loginAs("13800000000");
        // Changed before the screen is built, so a shown name of this value must have come from
        // the server.
        store().driverByMobile("13800000000").name = "王芳";
        SelfInfoActivity activity = Robolectric.buildActivity(SelfInfoActivity.class).setup().get();
        TextView name = activity.findViewById(R.id.tv_self_name);
        // The profile loads asynchronously; the test polls until the name view has text.
        waitFor(() -> name.getText().length() > 0);
        assertEquals("王芳", name.getText().toString());
        // The company shown is the title of the stub store's first company.
        assertEquals(store().companies.get(0).title, ((TextView) activity.findViewById(R.id.tv_company_name)).getText().toString());
        assertEquals("13800000000", ((TextView) activity.findViewById(R.id.tv_self_mobile)).getText().toString());
        assertEquals("1.0.0", ((TextView) activity.findViewById(R.id.tv_self_version)).getText().toString());
    }

    @Test
    public void logoutClearsTheSessionAndClosesMainAndProfile() {
        loginAs("13800000000");
        // Opened first so the test can check that logout also finishes the main screen.
        MainActivity main = open(MainActivity.class, null);
        SelfInfoActivity activity = Robolectric.buildActivity(SelfInfoActivity.class).setup().get();
        activity.findViewById(R.id.tv_exit_app).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("确定退出登录？", ((TextView) dialog.findViewById(R.id.tv_content_des)).getText().toString());
        // Tapping the dialog's confirm button performs the logout.
        dialog.findViewById(R.id.tv_sure).performClick();

        assertTrue(main.isFinishing());
        assertTrue(activity.isFinishing());
        // Logout leaves an empty token in preferences.
        assertEquals("", SPUtil.get(activity, "token", ""));
        Intent intent = shadowOf(activity).getNextStartedActivity();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
        // The login screen started by logout is prefilled with the phone that was logged in.
        assertEquals("13800000000", ((EditText) login.findViewById(R.id.loginPhone)).getText().toString());
    }
}
