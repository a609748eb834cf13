package cn.ixmetra.driver.login.bean;

import cn.ixmetra.driver.bean.base.BaseResult;

/**
 * Reply of a push-id binding; only used as a type.
 */
public class JPushBean extends BaseResult<JPushBean> {
}
