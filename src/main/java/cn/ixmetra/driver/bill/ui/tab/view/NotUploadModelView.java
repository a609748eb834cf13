/*
 * Callback contract through which a screen receives the not-uploaded bill list result.
 */
package cn.ixmetra.driver.bill.ui.tab.view;

import cn.ixmetra.driver.base.BaseView;
import cn.ixmetra.driver.bill.bean.NotUploadBean;

public interface NotUploadModelView extends BaseView{
    void returnNotUploadList(NotUploadBean bean);
}
