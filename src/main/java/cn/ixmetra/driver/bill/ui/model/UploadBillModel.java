package cn.ixmetra.driver.bill.ui.model;

import cn.ixmetra.driver.bean.base.BaseResult;

import io.reactivex.Observable;

import java.util.HashMap;

/**
 * 上交账单
 */
public interface UploadBillModel {
    /**
     * Sends the bill fields in map with the action and emits the server's result.
     */
    Observable<BaseResult> SaveUploadBill(String action, HashMap map);
}
