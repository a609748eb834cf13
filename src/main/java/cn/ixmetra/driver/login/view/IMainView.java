/*
 * Single callback through which the main screen receives an UpdateBeanCDZS result.
 */
package cn.ixmetra.driver.login.view;

import cn.ixmetra.driver.login.bean.UpdateBeanCDZS;

public interface IMainView {
    void returnUpdateBean(UpdateBeanCDZS updateBean);
}
