package cn.ixmetra.driver.gps.utils;

/**
 * @func：基础回调
 *
 */

public interface ICallBack {

    /**
     * 成功回调
     */
    void onCompleted(int eventId);
}
