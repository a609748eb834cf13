/*
 * Builds the bill upload request through RetrofitClient's ApiService and returns it as an
 * Observable of the server's BaseResult, with RetrofitClient's shared scheduler transformer
 * applied.
 */
package cn.ixmetra.driver.bill.ui.model.impl;

import cn.ixmetra.driver.app.ApiService;
import cn.ixmetra.driver.app.AppApplication;
import cn.ixmetra.driver.bean.base.BaseResult;
import cn.ixmetra.driver.bill.ui.model.UploadBillModel;
import cn.ixmetra.driver.client.RetrofitClient;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import java.util.HashMap;

/**
 * 上交账单
 */
public class UploadBillModelImpl implements UploadBillModel {
    @Override
    public Observable<BaseResult> SaveUploadBill(String action, HashMap map) {
        // A client for the application context and the billing base address is fetched on every
        // call, and action and map go to saveUploadModel unchanged.
        return RetrofitClient.getInstance(AppApplication.getAppContext(), "https://api.billing.example/")
                .create(ApiService.class)
                .saveUploadModel(action, map)
                .map(new Function<BaseResult, BaseResult>() {
                    @Override
                    public BaseResult apply(BaseResult data) throws Exception {
                        return data;
                    }
                })
                .compose(RetrofitClient.schedulersTransformer);
    }
}
