/*
 * Callback contract through which a detail view receives the fetched field list.
 */
package cn.ixmetra.driver.customfeild.ui;

import cn.ixmetra.driver.customfeild.bean.CustomFeildListBean;

public interface ICustomFeildDetailView  {
    void returnCustomFeildList(CustomFeildListBean result);

}
