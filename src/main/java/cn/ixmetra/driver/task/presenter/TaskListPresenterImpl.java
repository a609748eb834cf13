/*
 * Connects the three task list fragments to TaskListModelImpl. Each constructor stores one
 * fragment and leaves the other two fields null, so a presenter serves only the methods tied to
 * its fragment. These are taskUnsureList, taskUnstartList or taskUnDoneList for the matching tab,
 * plus finishTask and startTask for the not-started tab. The three list methods send the same
 * carSchedualList request with the caller's map and pass requestType back with the result. The two
 * action methods wrap their request in a LoadingDialog and report errors as a toast.
 */
package cn.ixmetra.driver.task.presenter;

import cn.ixmetra.driver.bean.base.BaseResult;
import cn.ixmetra.driver.task.bean.TaskListBean;
import cn.ixmetra.driver.task.model.TaskListModelImpl;
import cn.ixmetra.driver.task.ui.fragment.TaskDoneFragment;
import cn.ixmetra.driver.task.ui.fragment.TaskUnstartFragment;
import cn.ixmetra.driver.task.ui.fragment.TaskUnsureFragment;
import cn.ixmetra.driver.utils.LoadingDialog;
import cn.ixmetra.driver.utils.ToastUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;

public class TaskListPresenterImpl implements ITaskListPresenter {

    /**
     * Exactly one of these three fragment fields is non-null, chosen by the constructor used.
     */
    private TaskUnsureFragment taskUnsureFragment;
    private TaskUnstartFragment taskUnstartFragment;
    private TaskDoneFragment taskDoneFragment;

    /**
     * Created once per presenter and reused for every request it sends.
     */
    private TaskListModelImpl carSchedualListModel;

    public TaskListPresenterImpl(TaskUnsureFragment taskUnsureFragment) {
        this.taskUnsureFragment = taskUnsureFragment;
        carSchedualListModel = new TaskListModelImpl();

    }

    public TaskListPresenterImpl(TaskUnstartFragment taskUnstartFragment) {
        this.taskUnstartFragment = taskUnstartFragment;
        carSchedualListModel = new TaskListModelImpl();
    }

    public TaskListPresenterImpl(TaskDoneFragment taskDoneFragment) {
        this.taskDoneFragment = taskDoneFragment;
        carSchedualListModel = new TaskListModelImpl();
    }

    @Override   // 待确认
    public void taskUnsureList(final int requestType, HashMap<String, String> map) {

        // Nothing is shown before the request. The callbacks only turn loading off, through
        // toggleShowLoading on success and hideSWFLoading on failure.
        carSchedualListModel.carSchedualList(map).subscribe(new Observer<TaskListBean>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(TaskListBean taskListBean) {
                taskUnsureFragment.toggleShowLoading(false, "");
                // requestType comes back unchanged; it is declared final so the anonymous Observer
                // can read it.
                taskUnsureFragment.returnTaskListBean(requestType, taskListBean);

            }

            @Override
            public void onError(Throwable e) {

                taskUnsureFragment.hideSWFLoading();
                // getMessage can be null for exceptions built without a message, and in that case
                // the fragment receives null rather than text.
                taskUnsureFragment.showErrorView(e.getMessage());

            }

            @Override
            public void onComplete() {

            }
        });
    }

    @Override   // 待出行
    public void taskUnstartList(final int requestType, HashMap<String, String> map) {

        // Same request and callbacks as taskUnsureList, routed to the not-started fragment.
        carSchedualListModel.carSchedualList(map).subscribe(new Observer<TaskListBean>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(TaskListBean taskListBean) {
                taskUnstartFragment.toggleShowLoading(false, "");
                taskUnstartFragment.returnTaskListBean(requestType, taskListBean);
            }

            @Override
            public void onError(Throwable e) {

                taskUnstartFragment.hideSWFLoading();
                taskUnstartFragment.showErrorView(e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });
    }

    @Override   // 已完成
    public void taskUnDoneList(final int requestType, HashMap<String, String> map) {

        // Same request again, routed to the done fragment; only the caller's map tells the three
        // tabs' requests apart.
        carSchedualListModel.carSchedualList(map).subscribe(new Observer<TaskListBean>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(TaskListBean taskListBean) {
                taskDoneFragment.toggleShowLoading(false, "");
                taskDoneFragment.returnTaskListBean(requestType, taskListBean);
            }

            @Override
            public void onError(Throwable e) {

                taskDoneFragment.hideSWFLoading();
                taskDoneFragment.showErrorView(e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });
    }

    @Override
    public void finishTask(HashMap<String, String> map) {
        // Requires the not-started constructor, since the dialog is attached to that fragment's
        // activity.
        LoadingDialog.showDialogForLoading(taskUnstartFragment.getActivity());

        carSchedualListModel.finishTask(map).subscribe(new Observer<BaseResult>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(BaseResult baseResult) {
                LoadingDialog.cancelDialogForLoading();
                // The BaseResult is passed on as received; this presenter does not reload any list
                // itself.
                taskUnstartFragment.returnFinishTask(baseResult);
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
    public void startTask(int position, HashMap<String, String> map) {
        // Also requires the not-started constructor, for the same dialog attachment.
        LoadingDialog.showDialogForLoading(taskUnstartFragment.getActivity());

        carSchedualListModel.startTask(map).subscribe(new Observer<BaseResult>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(BaseResult baseResult) {
                LoadingDialog.cancelDialogForLoading();
                // position is not part of the request. It is only passed along to returnStartTask,
                // and the Observer can capture it because it is never reassigned.
                taskUnstartFragment.returnStartTask(position, baseResult);
            }

            @Override
            public void onError(Throwable e) {
                LoadingDialog.cancelDialogForLoading();
                // Errors here use toString, unlike the list methods' getMessage, so the toast
                // includes the exception class.
                ToastUtils.showMessageShort(e.toString());

            }

            @Override
            public void onComplete() {

            }
        });
    }
}
