/*
 * Phone-and-code login screen. Clicks validate the form locally and pass the phone, the code and
 * the JPush registration ID to LoginPresenterImpl. The presenter calls back returnLoginCode, which
 * starts a 60-second resend countdown on success, and returnLoginBeanList, which on status 200
 * saves the session through SPUtil, sets a JPush alias and opens MainActivity. mDisposable holds
 * the countdown subscription so it can be stopped when it ends or when the activity is destroyed.
 * An ACache entry remembers a past successful login so the agreement box starts ticked.
 */
package cn.ixmetra.driver.login.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.AppCompatCheckBox;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import cn.ixmetra.driver.R;
import cn.ixmetra.driver.base.BaseActivity;
import cn.ixmetra.driver.login.bean.LoginBean;
import cn.ixmetra.driver.login.bean.LoginCode;
import cn.ixmetra.driver.login.presenter.LoginManager;
import cn.ixmetra.driver.login.presenter.impl.LoginPresenterImpl;
import cn.ixmetra.driver.login.view.LoginView;
import cn.ixmetra.driver.main.MainActivity;
import cn.ixmetra.driver.utils.ACache;
import cn.ixmetra.driver.utils.GsonUtil;
import cn.ixmetra.driver.utils.LoadingDialog;
import cn.ixmetra.driver.utils.SPUtil;
import cn.ixmetra.driver.utils.ToastUtils;
import cn.ixmetra.driver.widge.ClearEditText;
import cn.ixmetra.driver.widge.LogUtil;
import cn.ixmetra.driver.widge.StateButton;
import cn.jpush.android.api.JPushInterface;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

public class LoginActivity extends BaseActivity implements LoginView, View.OnClickListener {

    @BindView(R.id.iv_logo)
    ImageView ivLogo;
    @BindView(R.id.loginPhone)
    ClearEditText loginPhone;

    @BindView(R.id.loginCode)
    ClearEditText loginCode;
    @BindView(R.id.login_get_code)
    Button login_get_code;

    @BindView(R.id.ckb)
    AppCompatCheckBox ckb;
    @BindView(R.id.tv_user_xie)
    TextView tvUserXie;
    @BindView(R.id.btn_login)
    StateButton btnLogin;
    private LoginPresenterImpl loginPresenter;
    /**
     * Countdown subscription, set in onSubscribe and disposed by closeTimer and onDestroy.
     */
    private Disposable mDisposable;


    @Override
    public void initPresenter() {
        // Pre-fills the phone field when the launching Intent carries a non-empty "mobile" extra;
        // the presenter is created only afterwards.
        Bundle bundle = getIntent().getExtras();
        if (null != bundle) {
            String phone = bundle.getString("mobile");
            if (!TextUtils.isEmpty(phone)) {
                loginPhone.setText(phone);
            }

        }

        loginPresenter = new LoginPresenterImpl(this);
    }

    @Override
    protected View getLoadingTargetView() {
        // The login button is the view handed to BaseActivity as the loading target.
        return btnLogin;
    }

    @Override
    public void initView() {

        LoginManager.getInstance().isLogin(this);
        btnLogin.setOnClickListener(this);
        login_get_code.setOnClickListener(this);
        tvUserXie.setOnClickListener(this);
        setToolBarVisible(false);

         // The ACache entry keyed by TAG is written only in dealWithLogin, so after one successful
         // login the agreement box starts ticked; TextUtils.isEmpty also covers a missing entry.
         if (TextUtils.isEmpty(ACache.get(this).getAsString(TAG))){
             ckb.setChecked(false);
         }else {
             ckb.setChecked(true);
         }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_login:
                startLogin();
                break;
            case R.id.login_get_code:
                getLoginCode();
                break;
            case R.id.tv_user_xie:
                Intent intent = new Intent(LoginActivity.this, RegisterProtrolActivity.class);
                intent.putExtra("title", getResources().getString(R.string.app_protrol3));
                startActivity(intent);
                break;
        }
    }


    /**
     * Checks run in order: phone present, exactly 11 characters, starting with "1", agreement
     * ticked, code present, code exactly 4 characters; the first failure shows its toast and
     * stops. For example "22222222222" passes the length check but fails the prefix check, and a
     * code of "12345" fails the last check.
     */
    private void startLogin() {
        String userPhone = loginPhone.getText().toString().trim();
        if (TextUtils.isEmpty(userPhone)) {
            ToastUtils.showMessageShort("请输入手机号");
            return;
        }
        if (userPhone.length() != 11) {
            ToastUtils.showMessageShort("手机号格式不正确");
            return;
        }
        if (!userPhone.startsWith("1")) {
            ToastUtils.showMessageShort("手机号格式不正确");
            return;
        }
        if (!ckb.isChecked()) {
            ToastUtils.showMessageShort(getResources().getString(R.string.app_protrol2));
            return;
        }
        String phoneCode = loginCode.getText().toString().trim();
        if (TextUtils.isEmpty(phoneCode)) {
            ToastUtils.showMessageShort("请输入验证码");
            return;
        }
        if (phoneCode.length() != 4) {
            ToastUtils.showMessageShort("验证码不正确");
            return;
        }
        // Read at click time and sent as jpush_id whatever its value.
        String jpushID = JPushInterface.getRegistrationID(LoginActivity.this);
        LogUtil.e(TAG, jpushID);
        loginPresenter.login(userPhone, phoneCode,jpushID);
    }

    /**
     * Applies only the three phone checks; neither the agreement box nor the code field is needed
     * to request a code.
     */
    private void getLoginCode() {
        String userPhone = loginPhone.getText().toString().trim();
        if (TextUtils.isEmpty(userPhone)) {
            ToastUtils.showMessageShort("请输入手机号");
            return;
        }
        if (userPhone.length() != 11) {
            ToastUtils.showMessageShort("手机号格式不正确");
            return;
        }
        if (!userPhone.startsWith("1")) {
            ToastUtils.showMessageShort("手机号格式不正确");
            return;
        }
        loginPresenter.requestLoginCode("login", userPhone);
    }

    /**
     * Emits count_time + 1 ticks one second apart, the first at once, mapped to a descending
     * count. For 60, ticks 0 to 60 become 60, 59 ... 0, so the button reads (60) at once and (0)
     * about 60 seconds later, just before onComplete. Updates are observed on the main thread
     * because they touch the button.
     */
    private void startCountdown(int count_time) {
        Observable.interval(0, 1, TimeUnit.SECONDS)
                .take(count_time + 1)
                .map(new Function<Long, Long>() {
                    @Override
                    public Long apply(Long aLong) throws Exception {
                        return count_time - aLong;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mDisposable = d;
                        // Disabling clicks here blocks another code request while the countdown
                        // runs.
                        login_get_code.setClickable(false);


                    }

                    @Override
                    public void onNext(Long aLong) {
                        login_get_code.setText("(" + aLong + ")秒");

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {
                        // After the final tick the retry text appears and clicks are allowed
                        // again; disposing a subscription that has already completed changes
                        // nothing.
                        login_get_code.setText("重新获取");
                        login_get_code.setClickable(true);
                        closeTimer();
                    }
                });
    }

    public void closeTimer() {
        if (mDisposable != null) {
            mDisposable.dispose();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the countdown so that later ticks do not reach the button of this destroyed
        // activity.
        if (mDisposable != null) {
            mDisposable.dispose();
        }
    }

    @Override
    public void returnLoginBeanList(LoginBean loginBean) {
        LoadingDialog.cancelDialogForLoading();
        LogUtil.e(TAG, String.valueOf(loginBean.getStatus_code()));
        // Only status_code 200 counts as success; any other value shows the server message and
        // keeps the user on this screen.
        if (loginBean.getStatus_code() == 200) {
            dealWithLogin(loginBean);
        } else {
            ToastUtils.showMessageShort(loginBean.getMessage());
        }
    }

    /**
     * Saves the token with a "Bearer " prefix. When the response has a driver, it stores
     * company_id, user_id, mobile, name and title as strings for LoginManager to read back, sets
     * the ACache flag and opens MainActivity. Without a driver it shows a failure toast, still
     * opens MainActivity and returns before the alias step.
     */
    private void dealWithLogin(LoginBean loginBean) {
        LoginBean.DataBean data = loginBean.getData();
        SPUtil.put(LoginActivity.this, "token", "Bearer " + data.getToken());
        LoginBean.DataBean.DriverBean driver = data.getDriver();

        if (driver != null) {
            SPUtil.put(LoginActivity.this, "company_id", String.valueOf(driver.getCompany_id()));
            SPUtil.put(LoginActivity.this, "user_id", String.valueOf(driver.getId()));
            SPUtil.put(LoginActivity.this, "mobile", String.valueOf(driver.getMobile()));
            SPUtil.put(LoginActivity.this, "name", String.valueOf(driver.getName()));
            SPUtil.put(LoginActivity.this, "title", String.valueOf(driver.getTitle()));
            ToastUtils.showMessageShort("登录成功");
            ACache.get(this).put(TAG,TAG);
            startActivity(MainActivity.class);
            finish();
        } else {
            ToastUtils.showMessageShort("登录失败");
            startActivity(MainActivity.class);
            finish();
            return;
        }
        // Reached only when a driver was present; the alias joins the registration ID and the
        // driver id, so "abc" and 42 give "abc42".
        String resisterID = JPushInterface.getRegistrationID(LoginActivity.this);
        String driverId = String.valueOf(loginBean.getData().getDriver().getId());
        LogUtil.e(TAG, "resisterID:" + resisterID);
        String alias = resisterID + driverId;
        LogUtil.e(TAG, "alias:" + alias);
        // the last nine digits of the current time serve as the alias sequence number
        String time = String.valueOf(System.currentTimeMillis());
        // For example "1234567890123" keeps "567890123", parsed as 567890123; nine digits stay
        // below 2,147,483,647, so parseInt cannot overflow.
        String millis = time.subSequence(time.length() - 9, time.length()).toString();
        int sequence = Integer.parseInt(millis);
        LogUtil.e(TAG, String.valueOf(sequence));
        JPushInterface.setAlias(LoginActivity.this, sequence, alias);
    }

    @Override
    public void returnLoginCode(LoginCode codeBean) {
        LogUtil.e(TAG, GsonUtil.GsonString(codeBean));
        // On status 200 the message is shown and the 60-second countdown begins; otherwise only
        // the message is shown and no countdown starts.
        if (codeBean.getStatus_code() == 200) {
            ToastUtils.showMessageShort(codeBean.getMessage());
            startCountdown(60);
        } else {
            ToastUtils.showMessageShort(codeBean.getMessage());
        }

    }

    @Override
    public void hideLoading() {
        super.hideLoading();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_cdms_login;
    }

    @Override
    protected void leftImgClick() {

    }





}
