/*
 * Builds the login and verification-code requests for the presenter. Each method gets the shared
 * RetrofitClient for the app context and service root, creates the ApiService proxy, and calls one
 * endpoint with the caller's map. It then logs the decoded response unchanged in a map step and
 * applies RetrofitClient.schedulersTransformer before returning the Observable, which the caller
 * must subscribe to.
 */
package cn.ixmetra.driver.login.model.impl;

import android.util.Log;

import cn.ixmetra.driver.app.ApiService;
import cn.ixmetra.driver.app.AppApplication;
import cn.ixmetra.driver.client.RetrofitClient;
import cn.ixmetra.driver.login.bean.JPushBean;
import cn.ixmetra.driver.login.bean.LoginBean;
import cn.ixmetra.driver.login.bean.LoginCode;
import cn.ixmetra.driver.login.model.LoginBeanModel;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import java.util.HashMap;

public class LoginBeanModelImpl implements LoginBeanModel {
    @Override
    public Observable<LoginBean> loadLoginBeanList(HashMap<String, String> parmas) {
        // No request is made until a subscriber attaches; params reaches ApiService.getLoginBean
        // exactly as the presenter filled it.
        return RetrofitClient.getInstance(AppApplication.getAppContext(), "https://api.driverapp.example/")
                .create(ApiService.class)
                .getLoginBean(parmas)
                .map(new Function<LoginBean, LoginBean>() {
                    @Override
                    public LoginBean apply(LoginBean resultBean) throws Exception {
                        // An identity step: it only logs, so removing it would not change what
                        // subscribers receive.
                        Log.i("aaaa",resultBean.toString());
                        return resultBean;
                    }



                })
                .compose(RetrofitClient.schedulersTransformer);
    }

    @Override
    public Observable<LoginCode> getLoginCode(HashMap<String, String> map) {
        // Mirrors loadLoginBeanList, with the type and mobile map sent to getLoginCode instead.
        return RetrofitClient.getInstance(AppApplication.getAppContext(), "https://api.driverapp.example/")
                .create(ApiService.class)
                .getLoginCode(map)
                .map(new Function<LoginCode, LoginCode>() {
                    @Override
                    public LoginCode apply(LoginCode codeBean) throws Exception {
                        Log.i("aaaa",codeBean.toString());
                        return codeBean;
                    }



                })
                .compose(RetrofitClient.schedulersTransformer);
    }


    @Override
    public Observable<JPushBean> loadJpushIdBean(String jpushId, HashMap<String, String> parmas) {
        return null;
    }
}
