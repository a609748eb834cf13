/*
 * Fetches the list of bills awaiting approval from the remote API. Each call gets a Retrofit
 * client on the application context, creates an ApiService proxy, and calls getWaitApprovalList.
 * The result goes through the client's shared schedulersTransformer before
 * WaitApprovalPresenterImpl subscribes to it.
 */
package cn.ixmetra.driver.bill.ui.tab.model.impl;

import cn.ixmetra.driver.app.ApiService;
import cn.ixmetra.driver.app.AppApplication;
import cn.ixmetra.driver.bill.bean.WaitApprovalBean;
import cn.ixmetra.driver.bill.ui.tab.model.WaitApprovalModel;
import cn.ixmetra.driver.client.RetrofitClient;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import java.util.HashMap;

public class WaitApprovalModelImpl implements WaitApprovalModel {
    @Override
    public Observable<WaitApprovalBean> loadWaitApprovalBeanList(String action, HashMap<String, String> params) {
        // The action and params reach getWaitApprovalList exactly as the presenter built them;
        // this method adds no query values of its own.
        return RetrofitClient.getInstance(AppApplication.getAppContext(), "https://api.fleet.example/")
                .create(ApiService.class).getWaitApprovalList(action, params)
                .map(new Function<WaitApprovalBean, WaitApprovalBean>() {
                    @Override
                    public WaitApprovalBean apply(WaitApprovalBean waitApprovalBean) throws Exception {
                        return waitApprovalBean;
                    }
                }).compose(RetrofitClient.schedulersTransformer);
    }
}
