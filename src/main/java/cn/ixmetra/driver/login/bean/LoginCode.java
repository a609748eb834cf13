package cn.ixmetra.driver.login.bean;

import cn.ixmetra.driver.bean.base.BaseResult;

/**
 * Reply of a login-code request; only the status and message are read.
 */
public class LoginCode extends BaseResult<LoginCode> {
}
