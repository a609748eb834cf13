/*
 * Declares the one call that submits a bill's fields with an action.
 */
package cn.ixmetra.driver.bill.ui.presenter;

import java.util.HashMap;

/**
 * 上交账单
 */
public interface UploadBillPresenter {
    void saveUploadBill(String action, HashMap map);
}
