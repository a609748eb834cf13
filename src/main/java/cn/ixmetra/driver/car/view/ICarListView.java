package cn.ixmetra.driver.car.view;

import cn.ixmetra.driver.base.BaseView;
import cn.ixmetra.driver.car.bean.CarListBean;

/**
 * The car list: gets each page of cars; type is the request kind (1 refresh, 2 load more, 3 search).
 */
public interface ICarListView extends BaseView {

    void returnCarListBean(int type, CarListBean bean);
}
