package cn.ixmetra.driver.task.view;

import cn.ixmetra.driver.base.BaseView;
import cn.ixmetra.driver.bean.base.BaseResult;
import cn.ixmetra.driver.task.bean.DriverOperatorBean;
import cn.ixmetra.driver.task.bean.TaskListBean;

/**
 * A task list tab: the replies of the list, start, finish and confirm/refuse calls.
 */
public interface ITaskView extends BaseView {

    void returnTaskListBean(int requestType, TaskListBean taskListBean);

    void returnStartTask(int position, BaseResult baseResult);

    void returnFinishTask(BaseResult baseResult);

    void operatorAccept(DriverOperatorBean operatorBean);
}
