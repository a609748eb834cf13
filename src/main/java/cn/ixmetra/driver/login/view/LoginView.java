/*
 * Login screen callbacks: one receives a LoginBean, the other a LoginCode.
 */
package cn.ixmetra.driver.login.view;

import cn.ixmetra.driver.login.bean.LoginBean;
import cn.ixmetra.driver.login.bean.LoginCode;

public interface LoginView {
    void returnLoginBeanList(LoginBean loginBean);

    void returnLoginCode(LoginCode loginCode);
}
