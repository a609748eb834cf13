/*
 * Requests a page of approved bills, sending type and page as query parameters.
 */
package cn.ixmetra.driver.bill.ui.tab.presenter;

public interface SuccessApprovalPresenter {
    void requestSuccessApprovalList(String action, int type, int page);
}
