package cn.ixmetra.driver.login.view;

import cn.ixmetra.driver.login.bean.UpdateBeanCDZS;

public interface IMainView {
    /**
     * Receives an UpdateBeanCDZS, whatever the parameter name says.
     */
    void returnUpdateBean(UpdateBeanCDZS taskHistoryBean);
}
