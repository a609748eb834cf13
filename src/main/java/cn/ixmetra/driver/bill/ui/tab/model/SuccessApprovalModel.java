package cn.ixmetra.driver.bill.ui.tab.model;

import cn.ixmetra.driver.bill.bean.SuccessApprovalBean;

import io.reactivex.Observable;

import java.util.HashMap;

/**
 * Loads the list of approved bills for an action and its query parameters.
 */
public interface SuccessApprovalModel {
    Observable<SuccessApprovalBean> loadSuccessApprovalBeanList(String action, HashMap<String, String> params);
}
