/*
 * Callbacks the presenter uses to hand the fetched field list and the image-upload result back to
 * the form view, which CustomFeildFragment implements.
 */
package cn.ixmetra.driver.customfeild.ui;

import cn.ixmetra.driver.bean.BillUploadImageBean;
import cn.ixmetra.driver.customfeild.bean.CustomFeildListBean;

public interface ICustomFeildView {
    void returnCustomFeildList(CustomFeildListBean result);

    void returnUploadResult(BillUploadImageBean result);

}
