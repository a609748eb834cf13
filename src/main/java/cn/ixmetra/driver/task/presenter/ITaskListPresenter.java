/*
 * Declares the loads for the three task list tabs (pending, not started and done), plus ending and
 * starting a task from a list.
 */
package cn.ixmetra.driver.task.presenter;

import java.util.HashMap;

public interface ITaskListPresenter  {
    // 待确认
    void taskUnsureList(int requestType, HashMap<String, String> map);

    // 待出行
    void taskUnstartList(int requestType, HashMap<String, String> map);

    // 已完成
    void taskUnDoneList(int requestType, HashMap<String, String> map);

    // 结束订单
    void finishTask(HashMap<String, String> map);

    // 出发
    void startTask(int position,HashMap<String, String> map);


}
