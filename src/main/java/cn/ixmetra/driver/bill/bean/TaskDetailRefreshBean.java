package cn.ixmetra.driver.bill.bean;

/**
 * @function 任务详情刷新bean
 */

public class TaskDetailRefreshBean {
}
