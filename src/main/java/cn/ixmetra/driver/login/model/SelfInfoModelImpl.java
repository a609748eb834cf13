/*
 * Builds the two profile-screen requests on the client cached for the fixed base URL, and neither
 * takes parameters. Each compose step moves the call to the io scheduler and the reply to the main
 * thread, so subscribers may touch views directly.
 */
package cn.ixmetra.driver.login.model;

import cn.ixmetra.driver.app.ApiService;
import cn.ixmetra.driver.app.AppApplication;
import cn.ixmetra.driver.bean.base.BaseResult;
import cn.ixmetra.driver.client.RetrofitClient;
import cn.ixmetra.driver.login.bean.SelfInfoBean;
import io.reactivex.Observable;

/**
 * Model of the profile screen. The driver is the one of the token that RetrofitClient sends.
 */
public class SelfInfoModelImpl {

    public Observable<SelfInfoBean> selfInfo() {
        return RetrofitClient.getInstance(AppApplication.getAppContext(), "https://api.driverapp.example/")
                .create(ApiService.class)
                .getSelfInfo()
                .compose(RetrofitClient.schedulersTransformer);
    }

    /**
     * Typed as the raw BaseResult, with no reply bean of its own.
     */
    public Observable<BaseResult> exitAPP() {
        return RetrofitClient.getInstance(AppApplication.getAppContext(), "https://api.driverapp.example/")
                .create(ApiService.class)
                .exitApp()
                .compose(RetrofitClient.schedulersTransformer);
    }
}
