/*
 * Declares the one call a main screen makes to request update data with a parameter map.
 */
package cn.ixmetra.driver.login.presenter;

import java.util.HashMap;

public interface IMainPresenter {
    void loadUpdateData(HashMap<String, String> params);
}
