package cn.ixmetra.driver.task.bean;

import cn.ixmetra.driver.bean.base.BaseResult;

/**
 * Reply of a confirm/refuse operation on a task; only the status and message are read.
 */
public class DriverOperatorBean extends BaseResult<DriverOperatorBean> {
}
