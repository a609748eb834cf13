/*
 * Declares the network calls behind the task detail screen: fetching one task's details, sending
 * the driver's accept or refuse choice, and ending a task, each as an Observable.
 */
package cn.ixmetra.driver.task.model;

import cn.ixmetra.driver.bean.base.BaseResult;
import cn.ixmetra.driver.task.bean.DriverOperatorBean;
import cn.ixmetra.driver.task.bean.TaskDetailBean;

import io.reactivex.Observable;

import java.util.HashMap;

public interface ITaskDetailModel {
    //任务详情
    Observable<TaskDetailBean> taskDetail(HashMap<String, String> map);

    //司机操作接单/拒绝订单
    Observable<DriverOperatorBean> operatorResult(HashMap<String, String> map);

    //结束任务
    Observable<BaseResult> finishTask(HashMap<String, String> map);

}
