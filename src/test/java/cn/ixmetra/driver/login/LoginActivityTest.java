/*
 * Tests of the login screen against the stub server of ServerTest, whose store() exposes the codes
 * and tokens it has issued. launch() first checks that the app's launcher intent resolves to
 * LoginActivity, then builds that activity. The tests cover phone checks before a code request,
 * the resend countdown, field checks and the server's rejection at login, the stored session after
 * success, and the agreement page. The countdown runs on an Rx TestScheduler installed as the
 * computation scheduler, so resetRx must restore RxJavaPlugins after each test.
 */
package cn.ixmetra.driver.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;

import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import cn.ixmetra.driver.R;
import cn.ixmetra.driver.ServerTest;
import cn.ixmetra.driver.app.AppApplication;
import cn.ixmetra.driver.login.ui.activity.LoginActivity;
import cn.ixmetra.driver.login.ui.activity.RegisterProtrolActivity;
import cn.ixmetra.driver.main.MainActivity;
import cn.ixmetra.driver.utils.SPUtil;
import cn.jpush.android.api.JPushInterface;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

public class LoginActivityTest extends ServerTest {

    /**
     * Phone number used for code requests and logins in every test here.
     */
    private static final String PHONE = "13800000000";

    @After
    public void resetRx() {
        // The scheduler hook is global, so without this reset the TestScheduler of one test would
        // drive later tests' timers.
        RxJavaPlugins.reset();
    }

    private LoginActivity launch() {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(launcher, 0);
        // Fails early if the manifest's launcher entry is not the login screen.
        assertEquals(LoginActivity.class.getName(), info.activityInfo.name);
        return Robolectric.buildActivity(LoginActivity.class, launcher).setup().get();
    }

    @Test
    public void launcherOpensLoginAfterTheApplication() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof AppApplication);
        LoginActivity activity = launch();
        assertTrue(activity.findViewById(R.id.loginPhone).isShown());
        assertTrue(activity.findViewById(R.id.btn_login).isShown());
    }

    @Test
    public void codeRequestChecksThePhoneThenCountsDown() {
        TestScheduler clock = new TestScheduler();
        // Installed before launch so the countdown the screen builds uses this virtual clock and
        // moves only when the test advances it.
        RxJavaPlugins.setComputationSchedulerHandler(s -> clock);
        LoginActivity activity = launch();
        Button getCode = activity.findViewById(R.id.login_get_code);
        // Each pair is a phone input and the toast it must produce: empty, ten digits, and eleven
        // digits starting with 2.
        String[][] bad = {{"", "请输入手机号"}, {"1380000000", "手机号格式不正确"}, {"23800000000", "手机号格式不正确"}};
        for (String[] c : bad) {
            type(activity, R.id.loginPhone, c[0]);
            getCode.performClick();
            assertEquals(c[1], ShadowToast.getTextOfLatestToast());
        }
        // None of the rejected inputs may reach the server, so the stub holds no code.
        assertTrue(store().codes.isEmpty());

        type(activity, R.id.loginPhone, PHONE);
        getCode.performClick();
        // The code request is asynchronous, so the test polls until the success toast appears.
        waitFor(() -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
        // The stub issued a four-digit code for this phone.
        assertEquals(4, store().lastCode(PHONE).length());
        waitFor(() -> {
            // triggerActions runs only tasks due at the current virtual time, so it is repeated
            // until the countdown's first tick shows 60.
            clock.triggerActions();
            return "(60)秒".equals(getCode.getText().toString());
        });
        assertFalse(getCode.isClickable());
        // Advancing 60 virtual seconds ends the countdown; idling the main looper applies the UI
        // updates it posted there.
        clock.advanceTimeBy(60, TimeUnit.SECONDS);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("重新获取", getCode.getText().toString());
        assertTrue(getCode.isClickable());
    }

    @Test
    public void loginChecksItsFieldsAndShowsTheServerMessage() {
        LoginActivity activity = launch();
        type(activity, R.id.loginPhone, PHONE);
        activity.findViewById(R.id.btn_login).performClick();
        // The agreement checkbox is checked first: without it, login stops with the agreement
        // toast even though the code is empty.
        assertEquals(activity.getString(R.string.app_protrol2), ShadowToast.getTextOfLatestToast());
        ((CheckBox) activity.findViewById(R.id.ckb)).setChecked(true);
        activity.findViewById(R.id.btn_login).performClick();
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());
        // A three-digit code is rejected locally, before any request.
        type(activity, R.id.loginCode, "123");
        activity.findViewById(R.id.btn_login).performClick();
        assertEquals("验证码不正确", ShadowToast.getTextOfLatestToast());

        // Seeds the expected code so the four-digit input reaches the server and is refused there
        // rather than locally.
        store().codes.put(PHONE, "1234");
        type(activity, R.id.loginCode, "4321");
        activity.findViewById(R.id.btn_login).performClick();
        waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(activity).getNextStartedActivity());
        // The failed login issued no token and started no activity.
        assertTrue(store().tokens.isEmpty());
    }

    @Test
    public void loginStoresTheSessionAndOpensMain() {
        LoginActivity activity = launch();
        store().codes.put(PHONE, "1234");
        type(activity, R.id.loginPhone, PHONE);
        type(activity, R.id.loginCode, "1234");
        ((CheckBox) activity.findViewById(R.id.ckb)).setChecked(true);
        activity.findViewById(R.id.btn_login).performClick();
        // The login request is asynchronous; finishing the screen marks its completion.
        waitFor(activity::isFinishing);

        String token = (String) SPUtil.get(activity, "token", "");
        // The stored token carries a "Bearer " prefix; the rest must be a token the stub issued.
        assertTrue(store().tokens.containsKey(token.substring("Bearer ".length())));
        assertEquals("7", SPUtil.get(activity, "user_id", ""));
        assertEquals(PHONE, SPUtil.get(activity, "mobile", ""));
        // The push alias is the device's registration ID followed by the user id "7".
        assertEquals(JPushInterface.getRegistrationID(activity) + "7", JPushInterface.getAlias(activity));
        assertEquals(MainActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void agreementOpensTitledAndLoadsItsPage() {
        LoginActivity activity = launch();
        activity.findViewById(R.id.tv_user_xie).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(RegisterProtrolActivity.class.getName(), intent.getComponent().getClassName());

        RegisterProtrolActivity agreement = Robolectric.buildActivity(RegisterProtrolActivity.class, intent).setup().get();
        // The agreement screen takes its title from a string resource and loads a fixed agreement
        // page into its WebView.
        assertEquals(activity.getString(R.string.app_protrol3), agreement.getTv_title().getText().toString());
        WebView web = agreement.findViewById(R.id.web);
        assertEquals("https://mp.service.example/saas/agreement/serviceagreement.html", shadowOf(web).getLastLoadedUrl());
    }
}
