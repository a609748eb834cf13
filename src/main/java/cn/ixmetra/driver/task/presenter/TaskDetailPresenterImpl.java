/*
 * Connects the task detail screen and the pending task tab to TaskDetailModelImpl. Each method
 * shows a loading indicator and subscribes to one model call. On the first item it hides the
 * indicator and hands the response to the view; on error it hides the indicator and reports the
 * exception text. Each constructor fills only one of the two view fields, so that choice fixes
 * which methods work: operatorAccept needs the fragment constructor, and the other three need the
 * activity one.
 */
package cn.ixmetra.driver.task.presenter;

import cn.ixmetra.driver.bean.base.BaseResult;
import cn.ixmetra.driver.task.bean.DriverOperatorBean;
import cn.ixmetra.driver.task.bean.TaskDetailBean;
import cn.ixmetra.driver.task.model.TaskDetailModelImpl;
import cn.ixmetra.driver.task.ui.activity.TaskDetailActivity;
import cn.ixmetra.driver.task.ui.fragment.TaskUnsureFragment;
import cn.ixmetra.driver.utils.LoadingDialog;
import cn.ixmetra.driver.utils.ToastUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;

public class TaskDetailPresenterImpl implements ITaskDetailPresenter {

    /**
     * Set only by the activity constructor, and null when the presenter was built for the
     * fragment.
     */
    private TaskDetailActivity taskDetailActivity;
    private TaskUnsureFragment taskUnsureFragment;
    private TaskDetailModelImpl taskDetailModel;

    /**
     * Use this constructor for requestTaskDetail, requestOperator and finishTask.
     */
    public TaskDetailPresenterImpl(TaskDetailActivity taskDetailActivity){
        this.taskDetailActivity = taskDetailActivity;
        taskDetailModel = new TaskDetailModelImpl();
    }
    /**
     * Use this constructor for operatorAccept only, because taskDetailActivity stays null here.
     */
    public TaskDetailPresenterImpl(TaskUnsureFragment taskUnsureFragment){
        this.taskUnsureFragment = taskUnsureFragment;
        taskDetailModel = new TaskDetailModelImpl();
    }
    @Override
    public void requestTaskDetail(HashMap<String, String> map) {

        // Uses the activity's own loading toggle rather than LoadingDialog, so both onNext and
        // onError must switch it off again.
        taskDetailActivity.toggleShowLoading(true, "加载中...");

        taskDetailModel.taskDetail(map).subscribe(new Observer<TaskDetailBean>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(TaskDetailBean taskDetailBean) {
                taskDetailActivity.toggleShowLoading(false, "");

                taskDetailActivity.returnTaskDetail(taskDetailBean);

            }

            @Override
            public void onError(Throwable e) {
                taskDetailActivity.toggleShowLoading(false, "");

                // The activity is given the full exception toString, which includes the exception
                // class name, not just the message.
                taskDetailActivity.showError(e.toString());
            }

            @Override
            public void onComplete() {

            }
        });
    }


    @Override
    public void requestOperator(int driver_status, HashMap<String, String> map) {
        // LoadingDialog is shown against the activity here and closed by the static cancel call in
        // both callbacks.
        LoadingDialog.showDialogForLoading(taskDetailActivity);

        taskDetailModel.operatorResult(map).subscribe(new Observer<DriverOperatorBean>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(DriverOperatorBean operatorBean) {
                LoadingDialog.cancelDialogForLoading();
                // driver_status is not sent with the request; it is only passed back so the
                // activity can tell which choice produced this response.
                taskDetailActivity.returnDriverOperator(driver_status, operatorBean);
            }

            @Override
            public void onError(Throwable e) {
                LoadingDialog.cancelDialogForLoading();
                ToastUtils.showMessageShort(e.toString());
            }

            @Override
            public void onComplete() {

            }
        });
    }

    @Override
    public void operatorAccept(HashMap<String, String> map) {
        // Makes the same request as requestOperator, but the dialog is attached to the fragment's
        // host activity and the result goes to the fragment.
        LoadingDialog.showDialogForLoading(taskUnsureFragment.getActivity());

        taskDetailModel.operatorResult(map).subscribe(new Observer<DriverOperatorBean>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(DriverOperatorBean operatorBean) {
                LoadingDialog.cancelDialogForLoading();
                taskUnsureFragment.operatorAccept(operatorBean);
            }

            @Override
            public void onError(Throwable e) {
                LoadingDialog.cancelDialogForLoading();
                ToastUtils.showMessageShort(e.toString());
            }

            @Override
            public void onComplete() {

            }
        });
    }

    @Override
    public void finishTask(HashMap<String, String> map) {
        // Needs the activity constructor. The BaseResult is handed to the activity as received,
        // and errors surface only as a toast.
        LoadingDialog.showDialogForLoading(taskDetailActivity);

        taskDetailModel.finishTask(map).subscribe(new Observer<BaseResult>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(BaseResult baseResult) {
                LoadingDialog.cancelDialogForLoading();
                taskDetailActivity.returnFinishTask(baseResult);
            }

            @Override
            public void onError(Throwable e) {
                LoadingDialog.cancelDialogForLoading();
                ToastUtils.showMessageShort(e.toString());
            }

            @Override
            public void onComplete() {

            }
        });
    }
}
