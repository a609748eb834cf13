/*
 * Operations the car detail and edit screens invoke, each taking a map of request parameters.
 */
package cn.ixmetra.driver.car.presenter;

import java.util.HashMap;

public interface ICarDetailPresenter {

    void getCarDetail(HashMap<String, String> map);

    void getCarDetailMotify(HashMap<String, String> map);

    void motifyCar(HashMap<String, String> map);
}
