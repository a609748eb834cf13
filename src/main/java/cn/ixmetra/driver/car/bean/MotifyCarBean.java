package cn.ixmetra.driver.car.bean;

import cn.ixmetra.driver.bean.base.BaseResult;

/**
 * Reply of a car modification; also posted on the EventBus so the car list reloads.
 */
public class MotifyCarBean extends BaseResult<MotifyCarBean> {
}
