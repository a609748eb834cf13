/*
 * Callback contract through which a screen receives the server result of a bill upload.
 */
package cn.ixmetra.driver.bill.ui.view;

import cn.ixmetra.driver.base.BaseView;
import cn.ixmetra.driver.bean.base.BaseResult;

public interface UploadBillView extends BaseView {
    void returnUploadBillResult(BaseResult bean);

}
