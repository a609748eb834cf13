package cn.ixmetra.driver.bill.ui.tab.model;

import cn.ixmetra.driver.bill.bean.NotUploadBean;

import io.reactivex.Observable;

import java.util.HashMap;

/**
 * Loads one page of bills not yet uploaded. The action is passed separately from the query
 * parameters in params.
 */
public interface NotUploadModel {
    Observable<NotUploadBean> loadNotUploadBeanList(String action, HashMap<String, String> params);
}
