package cn.ixmetra.driver.bill.ui.tab.model;

import cn.ixmetra.driver.bill.bean.WaitApprovalBean;

import io.reactivex.Observable;

import java.util.HashMap;

/**
 * Loads the list of bills awaiting approval for an action and its query parameters.
 */
public interface WaitApprovalModel {
    Observable<WaitApprovalBean> loadWaitApprovalBeanList(String action, HashMap<String, String> params);
}
