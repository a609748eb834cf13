/*
 * Presenter contract to load money details and to request a deletion, each driven by a map of
 * request parameters.
 */
package cn.ixmetra.driver.bill.ui.tab.presenter;

import java.util.HashMap;

public interface IMoneyDetailPresenter {
    void requestMoneyDetail(HashMap<String, String> params);

    void requestDelete(HashMap<String, String> params);
}
