/*
 * Declares the requests the task views make: loading details, sending the driver's accept or
 * refuse choice, and ending a task.
 */
package cn.ixmetra.driver.task.presenter;

import java.util.HashMap;

public interface ITaskDetailPresenter {
    //访问网络，获取任务详情
    void requestTaskDetail(HashMap<String, String> map);

    //响应司机 的点击操作
    void requestOperator(int driver_status, HashMap<String, String> map);

    //接单
    void operatorAccept(HashMap<String, String> map);

    //结束任务
    void finishTask(HashMap<String, String> map);
}
