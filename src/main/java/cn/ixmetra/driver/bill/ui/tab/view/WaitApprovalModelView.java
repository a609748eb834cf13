/*
 * Callback contract a screen implements to receive the pending-approval bill list result.
 */
package cn.ixmetra.driver.bill.ui.tab.view;

import cn.ixmetra.driver.base.BaseView;
import cn.ixmetra.driver.bill.bean.WaitApprovalBean;

public interface WaitApprovalModelView extends BaseView {
    void returnWaitApprovalList(WaitApprovalBean bean);
}
