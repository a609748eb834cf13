/*
 * Fetches one page of not-yet-uploaded bills from the remote API. Each call gets a Retrofit client
 * built on the application context, creates an ApiService proxy, and issues getUploadBeanList with
 * the action and params. The result then passes through the client's shared schedulersTransformer
 * and is returned to the caller to subscribe to.
 */
package cn.ixmetra.driver.bill.ui.tab.model.impl;

import cn.ixmetra.driver.app.ApiService;
import cn.ixmetra.driver.app.AppApplication;
import cn.ixmetra.driver.bill.bean.NotUploadBean;
import cn.ixmetra.driver.bill.ui.tab.model.NotUploadModel;
import cn.ixmetra.driver.client.RetrofitClient;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import java.util.HashMap;

public class NotUploadModelImpl implements NotUploadModel {
    @Override
    public Observable<NotUploadBean> loadNotUploadBeanList(String action, HashMap<String, String> params) {
        // The class holds no client or proxy field, so each call obtains the client and creates
        // the service proxy again.
        return RetrofitClient.getInstance(AppApplication.getAppContext(), "https://api.fleet.example/")
                .create(ApiService.class).getUploadBeanList(action, params)
                .map(new Function<NotUploadBean, NotUploadBean>() {
                    @Override
                    public NotUploadBean apply(NotUploadBean notUploadBean) throws Exception {
                        return notUploadBean;
                    }
                }).compose(RetrofitClient.schedulersTransformer);
    }
}
