/*
 * Car-list loading contract; the given requestType accompanies the result back to the screen.
 */
package cn.ixmetra.driver.car.presenter;

import java.util.HashMap;

public interface ICarListPresenter {

    void getCarList(int requestType, HashMap<String, String> map);
}
