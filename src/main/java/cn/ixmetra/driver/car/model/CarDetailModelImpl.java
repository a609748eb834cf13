/*
 * Builds the two car-detail network calls. Each method creates a RetrofitClient for the app
 * context and a fixed base address, obtains the ApiService proxy and issues the request with the
 * caller's parameter map. It then returns the resulting Observable after applying the client's
 * shared schedulersTransformer. The request is only sent when a caller such as
 * CarDetailPresenterImpl subscribes.
 */
package cn.ixmetra.driver.car.model;

import cn.ixmetra.driver.app.ApiService;
import cn.ixmetra.driver.app.AppApplication;
import cn.ixmetra.driver.car.bean.CarDetailBean;
import cn.ixmetra.driver.car.bean.MotifyCarBean;
import cn.ixmetra.driver.client.RetrofitClient;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import java.util.HashMap;

public class CarDetailModelImpl implements ICarDetailModel {


    @Override
    public Observable<CarDetailBean> carDetailBean(HashMap<String, String> map) {
        // A new client is built on every call rather than kept in a field; the false argument is
        // passed to the client as given.
        return new RetrofitClient(AppApplication.getAppContext(), "http://api.app-backend.example/", false)
                .create(ApiService.class)
                .getCarDetail(map)
                .map(new Function<CarDetailBean, CarDetailBean>() {
                    @Override
                    public CarDetailBean apply(CarDetailBean data) throws Exception {
                        return data;
                    }
                })
                .compose(RetrofitClient.schedulersTransformer);
    }

    @Override
    public Observable<MotifyCarBean> motifyCar(HashMap<String, String> map) {
        // Same chain as carDetailBean, but against the modify endpoint, yielding a MotifyCarBean.
        return new RetrofitClient(AppApplication.getAppContext(), "http://api.app-backend.example/", false)
                .create(ApiService.class)
                .motifyCar(map)
                .map(new Function<MotifyCarBean, MotifyCarBean>() {
                    @Override
                    public MotifyCarBean apply(MotifyCarBean data) throws Exception {
                        return data;
                    }
                })
                .compose(RetrofitClient.schedulersTransformer);
    }
}
