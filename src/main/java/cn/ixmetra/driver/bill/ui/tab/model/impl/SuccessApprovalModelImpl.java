/*
 * Fetches the approved-bill list from the remote API for an action and its query parameters. Each
 * call gets a Retrofit client on the application context, creates an ApiService proxy, calls
 * getSuccessApprovalList and applies the client's shared schedulersTransformer. Nothing is stored
 * between calls, and the request runs only when SuccessApprovalPresenterImpl subscribes.
 */
package cn.ixmetra.driver.bill.ui.tab.model.impl;

import cn.ixmetra.driver.app.ApiService;
import cn.ixmetra.driver.app.AppApplication;
import cn.ixmetra.driver.bill.bean.SuccessApprovalBean;
import cn.ixmetra.driver.bill.ui.tab.model.SuccessApprovalModel;
import cn.ixmetra.driver.client.RetrofitClient;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import java.util.HashMap;

public class SuccessApprovalModelImpl implements SuccessApprovalModel {
    @Override
    public Observable<SuccessApprovalBean> loadSuccessApprovalBeanList(String action, HashMap<String, String> params) {
        // The same base URL is written into each list model in this package, so a server change
        // has to be made in each of them.
        return RetrofitClient.getInstance(AppApplication.getAppContext(), "https://api.fleet.example/")
                .create(ApiService.class).getSuccessApprovalList(action, params)
                .map(new Function<SuccessApprovalBean, SuccessApprovalBean>() {
                    @Override
                    public SuccessApprovalBean apply(SuccessApprovalBean successApprovalBean) throws Exception {
                        return successApprovalBean;
                    }
                }).compose(RetrofitClient.schedulersTransformer);
    }
}
