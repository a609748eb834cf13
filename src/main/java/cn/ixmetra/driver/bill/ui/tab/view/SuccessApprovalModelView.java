/*
 * Callback contract a screen implements to receive the approved bill list result.
 */
package cn.ixmetra.driver.bill.ui.tab.view;

import cn.ixmetra.driver.base.BaseView;
import cn.ixmetra.driver.bill.bean.SuccessApprovalBean;

public interface SuccessApprovalModelView extends BaseView {
    void returnSuccessApprovalList(SuccessApprovalBean bean);
}
