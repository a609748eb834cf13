/*
 * Lazily created singleton that reads the signed-in driver's session values back from SPUtil
 * storage, where LoginActivity saves them after a successful login; login state is judged only by
 * whether user_id is stored.
 */
package cn.ixmetra.driver.login.presenter;

import android.content.Context;
import android.os.Looper;
import android.text.TextUtils;

import cn.ixmetra.driver.app.AppApplication;
import cn.ixmetra.driver.utils.SPUtil;
import cn.ixmetra.driver.widge.LogUtil;

public class LoginManager {
    private static LoginManager loginManager;
    private static final String TAG = LoginManager.class.getSimpleName();

    /**
     * myLooper returns null on threads without a Looper, so those threads count as not main.
     */
    public boolean isMainThread() {
        return Looper.getMainLooper() == Looper.myLooper();
    }

    private LoginManager() {
    }

    /**
     * Re-checking after taking the class lock keeps concurrent first calls from building two
     * instances.
     */
    public static LoginManager getInstance() {
        if (loginManager == null) {
            synchronized (LoginManager.class) {
                if (loginManager == null) {
                    synchronized (LoginManager.class) {
                        loginManager = new LoginManager();
                    }
                }
            }
        }
        return loginManager;
    }

    /**
     * A missing key and an empty stored value both read as logged out, through the empty default.
     */
    public boolean isLogin(Context context) {
        String userId = (String) SPUtil.get(AppApplication.getAppContext(), "user_id", "");
        if (TextUtils.isEmpty(userId)) {
            LogUtil.e(TAG, "moblile6是空");
            return false;
        } else {
            LogUtil.e(TAG, "moblile7不是空" + userId);
            return true;
        }
    }

    /**
     * An absent user_id yields -1 from the "-1" default; saved values come from String.valueOf of
     * the driver id.
     */
    public int getUserId(Context context) {
        return Integer.parseInt((String) SPUtil.get(AppApplication.getContext(), "user_id", "-1"));
    }

    public String getToken(Context context) {
        return (String) SPUtil.get(AppApplication.getContext(), "token", "");
    }

    public String getMobile(Context context) {
        return (String) SPUtil.get(AppApplication.getContext(), "mobile", "") ;
    }

    public String getName(Context context) {
        return (String) SPUtil.get(AppApplication.getContext(), "name", "");
    }

    public String getTitle(Context context) {
        return (String) SPUtil.get(AppApplication.getContext(), "title", "");
    }
}
