/*
 * Requests one page of not-uploaded bills for the given action.
 */
package cn.ixmetra.driver.bill.ui.tab.presenter;

public interface NotUploadPresenter {
    void requestNotUploadList(String action, int page);
}
