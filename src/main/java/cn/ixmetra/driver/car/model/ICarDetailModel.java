/*
 * Contract for the car-detail data source: both methods take a string parameter map and return an
 * Observable of the parsed response.
 */
package cn.ixmetra.driver.car.model;

import cn.ixmetra.driver.car.bean.CarDetailBean;
import cn.ixmetra.driver.car.bean.MotifyCarBean;

import io.reactivex.Observable;

import java.util.HashMap;

public interface ICarDetailModel {

    Observable<CarDetailBean> carDetailBean(HashMap<String, String> map);

    Observable<MotifyCarBean> motifyCar(HashMap<String, String> map);
}
