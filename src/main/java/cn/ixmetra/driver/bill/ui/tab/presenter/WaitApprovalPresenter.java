/*
 * Requests a page of bills awaiting approval, sending type and page as query values.
 */
package cn.ixmetra.driver.bill.ui.tab.presenter;

public interface WaitApprovalPresenter {
    void requestWaitApprovalList(String action, int type, int page);
}
