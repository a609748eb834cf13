package cn.ixmetra.driver.task.bean;

/**
 * 是否任务列表空数据
 */
public class EmptyTaskBean {

}
