/*
 * Contract for the car-list data source, returning the parsed list response as an Observable.
 */
package cn.ixmetra.driver.car.model;

import cn.ixmetra.driver.car.bean.CarListBean;

import io.reactivex.Observable;

import java.util.HashMap;

public interface ICarListModel {

    Observable<CarListBean> carListBean(HashMap<String, String> map);
}
