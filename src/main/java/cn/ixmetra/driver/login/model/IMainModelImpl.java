/*
 * Builds the update-check request. The client cached for the fixed base URL creates the
 * ApiService, checkUpdate sends the params as given, and the transformer runs the call on the io
 * scheduler and delivers the reply on the main thread.
 */
package cn.ixmetra.driver.login.model;

import java.util.HashMap;

import cn.ixmetra.driver.app.ApiService;
import cn.ixmetra.driver.app.AppApplication;
import cn.ixmetra.driver.client.RetrofitClient;
import cn.ixmetra.driver.login.bean.UpdateBeanCDZS;
import io.reactivex.Observable;

/**
 * Model of the main screen: the newest version the server offers.
 */
public class IMainModelImpl {

    public Observable<UpdateBeanCDZS> loadUpdateBean(HashMap<String, String> params) {
        return RetrofitClient.getInstance(AppApplication.getAppContext(), "https://api.driverapp.example/")
                .create(ApiService.class)
                .checkUpdate(params)
                .compose(RetrofitClient.schedulersTransformer);
    }
}
