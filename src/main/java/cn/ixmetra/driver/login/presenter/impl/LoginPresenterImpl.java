/*
 * Presenter for the login screen. It packs form values into parameter maps, asks
 * LoginBeanModelImpl for the login or code request, subscribes, and forwards each response to
 * LoginActivity, which checks the status code itself. Failed requests only show the Throwable text
 * as a toast.
 */
package cn.ixmetra.driver.login.presenter.impl;

import cn.ixmetra.driver.login.bean.LoginBean;
import cn.ixmetra.driver.login.bean.LoginCode;
import cn.ixmetra.driver.login.model.impl.LoginBeanModelImpl;
import cn.ixmetra.driver.login.presenter.LoginPresenter;
import cn.ixmetra.driver.login.ui.activity.LoginActivity;
import cn.ixmetra.driver.utils.ToastUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;

public class LoginPresenterImpl implements LoginPresenter {
    private LoginActivity loginAcitvity;
    private LoginBeanModelImpl loginBeanModel;

    public LoginPresenterImpl(LoginActivity loginAcitvity) {
        this.loginAcitvity = loginAcitvity;
        loginBeanModel = new LoginBeanModelImpl();
    }

    @Override
    public void login(String mobile, String code,String jpushId) {
        // These three keys are what ApiService.getLoginBean receives; a null jpushId is stored as
        // a null value, which HashMap allows.
        HashMap<String, String> params = new HashMap<>();
        params.put("mobile", mobile);
        params.put("code", code);
        params.put("jpush_id", jpushId);
        loginBeanModel.loadLoginBeanList(params).subscribe(new Observer<LoginBean>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(LoginBean loginBean) {
                loginAcitvity.returnLoginBeanList(loginBean);
            }

            // Loading is switched off on error and on completion, while onNext leaves that to
            // returnLoginBeanList, which also cancels the LoadingDialog.
            @Override
            public void onError(Throwable e) {
                loginAcitvity.toggleShowLoading(false, "");
                ToastUtils.showMessageShort(e.toString());
            }

            @Override
            public void onComplete() {

                loginAcitvity.toggleShowLoading(false, "");
            }
        });
    }

    @Override
    public void requestLoginCode(String type, String mobile) {
        // type is passed through unchanged; LoginActivity sends "login".
        HashMap<String,String> map=new HashMap<>();
        map.put("type",type);
        map.put("mobile",mobile);
        loginBeanModel.getLoginCode(map).subscribe(new Observer<LoginCode>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(LoginCode codeBean) {
                loginAcitvity.returnLoginCode(codeBean);

            }

            // No loading state is reset here, because requestLoginCode turns none on.
            @Override
            public void onError(Throwable e) {
                ToastUtils.showMessageShort(e.toString());
            }

            @Override
            public void onComplete() {

            }
        });
    }



}
