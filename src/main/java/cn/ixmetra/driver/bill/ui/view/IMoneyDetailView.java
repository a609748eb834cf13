/*
 * Callback contract for a money-detail screen: one call delivers the detail, the other delivers
 * the outcome of a delete request.
 */
package cn.ixmetra.driver.bill.ui.view;

import cn.ixmetra.driver.base.BaseView;
import cn.ixmetra.driver.bean.base.BaseResult;
import cn.ixmetra.driver.bill.bean.MoneyDetailBean;

public interface IMoneyDetailView extends BaseView {
    void returnMoneyDetail(MoneyDetailBean bean);
    void deleteResult(BaseResult bean);
}
