/*
 * Implements the bill-detail model by building a Retrofit ApiService on each call. It issues the
 * matching request with the caller's parameter map and returns the resulting Observable after the
 * shared RetrofitClient.schedulersTransformer is applied. Nothing is sent until the caller
 * subscribes.
 */
package cn.ixmetra.driver.bill.module;

import cn.ixmetra.driver.app.ApiService;
import cn.ixmetra.driver.app.AppApplication;
import cn.ixmetra.driver.bean.base.BaseResult;
import cn.ixmetra.driver.bill.bean.MoneyDetailBean;
import cn.ixmetra.driver.client.RetrofitClient;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import java.util.HashMap;

public class MoneyDetailModelImpl implements IMoneyDetailModel {

    @Override
    public Observable<MoneyDetailBean> moneyDetail(HashMap<String, String> params) {
        // A new RetrofitClient and ApiService are created on every call from the application-wide
        // context, and nothing is cached between moneyDetail and deleteMoneyDetail.
        return new RetrofitClient(AppApplication.getAppContext(), "https://api.fleetapp.example/", false)
                .create(ApiService.class).getMoneyDetail(params)
                .map(new Function<MoneyDetailBean, MoneyDetailBean>() {
                    @Override
                    public MoneyDetailBean apply(MoneyDetailBean moneyDetailBean) throws Exception {
                        return moneyDetailBean;
                    }
                })
                .compose(RetrofitClient.schedulersTransformer);
    }

    @Override
    public Observable<BaseResult> deleteMoneyDetail(HashMap<String, String> params) {
        // Built the same way as moneyDetail, but the delete endpoint yields a BaseResult and
        // passes params through unchanged.
        return new RetrofitClient(AppApplication.getAppContext(), "https://api.fleetapp.example/", false)
                .create(ApiService.class).deleteMoneyDetail(params)
                .map(new Function<BaseResult, BaseResult>() {
                    @Override
                    public BaseResult apply(BaseResult baseResult) throws Exception {
                        return baseResult;
                    }
                })
                .compose(RetrofitClient.schedulersTransformer);
    }
}
