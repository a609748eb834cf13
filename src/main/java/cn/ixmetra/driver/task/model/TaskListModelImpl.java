/*
 * Implements the task list calls the same way as the detail model. Each call creates a new
 * RetrofitClient with the fixed base URL and sends one ApiService request carrying the caller's
 * map. The result passes through an identity map and the shared schedulersTransformer. The request
 * runs only when the presenter subscribes.
 */
package cn.ixmetra.driver.task.model;

import cn.ixmetra.driver.app.ApiService;
import cn.ixmetra.driver.app.AppApplication;
import cn.ixmetra.driver.bean.base.BaseResult;
import cn.ixmetra.driver.client.RetrofitClient;
import cn.ixmetra.driver.task.bean.TaskListBean;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import java.util.HashMap;

public class TaskListModelImpl implements ITaskListModel {

    @Override
    public Observable<TaskListBean> carSchedualList(HashMap<String, String> map) {

        // The method and endpoint names differ: the list comes from carCustomerJourneyList. All
        // three list tabs in TaskListPresenterImpl come through here, told apart only by their
        // map.
        return new RetrofitClient(AppApplication.getAppContext(), "http://api.dispatch.example/", false).create(ApiService.class).carCustomerJourneyList(map).map(new Function<TaskListBean, TaskListBean>() {
            @Override
            public TaskListBean apply(TaskListBean taskListBean) throws Exception {
                return taskListBean;
            }
        }).compose(RetrofitClient.schedulersTransformer);

    }

    @Override
    public Observable<BaseResult> finishTask(HashMap<String, String> map) {

        return new RetrofitClient(AppApplication.getAppContext(), "http://api.dispatch.example/", false).create(ApiService.class).finishTask(map).map(new Function<BaseResult, BaseResult>() {
            @Override
            public BaseResult apply(BaseResult baseResult) throws Exception {
                return baseResult;
            }
        }).compose(RetrofitClient.schedulersTransformer);

    }

    @Override
    public Observable<BaseResult> startTask(HashMap<String, String> map) {
        // Returns the bare BaseResult from startTask, and any status check is left to the
        // subscriber.
        return new RetrofitClient(AppApplication.getAppContext(), "http://api.dispatch.example/", false).create(ApiService.class).startTask(map).map(new Function<BaseResult, BaseResult>() {
            @Override
            public BaseResult apply(BaseResult baseResult) throws Exception {
                return baseResult;
            }
        }).compose(RetrofitClient.schedulersTransformer);
    }
}
