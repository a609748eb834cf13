/*
 * Provides the car-list request for CarListPresenterImpl, which subscribes to it. It builds a
 * RetrofitClient for the app context and a fixed base address, then calls the ApiService list
 * endpoint with the caller's parameter map. Each CarListBean passes through unchanged, and the
 * client's shared schedulersTransformer is applied before the Observable is returned.
 */
package cn.ixmetra.driver.car.model;

import cn.ixmetra.driver.app.ApiService;
import cn.ixmetra.driver.app.AppApplication;
import cn.ixmetra.driver.car.bean.CarListBean;
import cn.ixmetra.driver.client.RetrofitClient;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import java.util.HashMap;

public class CarListModelImpl implements ICarListModel {

    @Override
    public Observable<CarListBean> carListBean(HashMap<String, String> map) {
        return new RetrofitClient(AppApplication.getAppContext(), "http://api.app-backend.example/", false)
                .create(ApiService.class)
                .getCarList(map)
                .map(new Function<CarListBean, CarListBean>() {
                    @Override
                    public CarListBean apply(CarListBean data) throws Exception {
                        return data;
                    }
                })
                .compose(RetrofitClient.schedulersTransformer);
    }
}
