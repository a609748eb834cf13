package cn.ixmetra.driver.bill.ui.tab.model;

import cn.ixmetra.driver.bill.bean.SuccessApprovalBean;

import io.reactivex.Observable;

import java.util.HashMap;

/**
 * Loads the list of approved bills for a token and its query parameters.
 */
public interface SuccessApprovalModel {
    Observable<SuccessApprovalBean> loadSuccessApprovalBeanList(String token, HashMap<String, String> params);
}
