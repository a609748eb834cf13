/*
 * Declares the task list's network calls: fetching a schedule list, ending a task and starting
 * one, each returning an Observable of the parsed response.
 */
package cn.ixmetra.driver.task.model;

import cn.ixmetra.driver.bean.base.BaseResult;
import cn.ixmetra.driver.task.bean.TaskListBean;

import io.reactivex.Observable;

import java.util.HashMap;

public interface ITaskListModel {
    //访问网络 获取任务列表信息
    Observable<TaskListBean> carSchedualList(HashMap<String, String> map);

    //访问网络 结束任务
    Observable<BaseResult> finishTask(HashMap<String, String> map);

    //开始任务
    Observable<BaseResult> startTask(HashMap<String, String> map);
}
