package cn.ixmetra.driver.car.view;

import cn.ixmetra.driver.car.bean.CarDetailBean;
import cn.ixmetra.driver.car.bean.MotifyCarBean;

/**
 * The car detail and car modify screens: the car loaded, and the reply of a modification.
 */
public interface ICarDetailView {

    void returnCarDetailBean(CarDetailBean bean);

    void returnMotifyResult(MotifyCarBean bean);
}
