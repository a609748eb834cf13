package cn.ixmetra.driver.task.view;

import cn.ixmetra.driver.base.BaseView;
import cn.ixmetra.driver.bean.base.BaseResult;
import cn.ixmetra.driver.task.bean.DriverOperatorBean;
import cn.ixmetra.driver.task.bean.TaskDetailBean;

/**
 * The task detail screen: the replies of the detail, confirm/refuse (operatorType 1/2) and finish calls.
 */
public interface ITaskDetailView extends BaseView {

    void returnTaskDetail(TaskDetailBean taskDetailBean);

    void returnDriverOperator(int operatorType, DriverOperatorBean baseResult);

    void returnFinishTask(BaseResult baseResult);
}
