/*
 * Implements the task detail calls over Retrofit. Each method builds a new RetrofitClient against
 * the same fixed base URL, creates the ApiService, and issues one request carrying the caller's
 * parameter map. It returns the resulting Observable after the shared
 * RetrofitClient.schedulersTransformer. No state is kept between calls, and the request runs only
 * when a caller subscribes.
 */
package cn.ixmetra.driver.task.model;

import cn.ixmetra.driver.app.ApiService;
import cn.ixmetra.driver.app.AppApplication;
import cn.ixmetra.driver.bean.base.BaseResult;
import cn.ixmetra.driver.client.RetrofitClient;
import cn.ixmetra.driver.task.bean.DriverOperatorBean;
import cn.ixmetra.driver.task.bean.TaskDetailBean;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import java.util.HashMap;

public class TaskDetailModelImpl implements ITaskDetailModel {
    @Override
    public Observable<TaskDetailBean> taskDetail(HashMap<String, String> map) {

        // The map step returns each parsed detail unchanged, so subscribers receive exactly what
        // ApiService.getTaskDetail produced.
        return new RetrofitClient(AppApplication.getAppContext(), "http://api.dispatch.example/", false).create(ApiService.class).getTaskDetail(map).map(new Function<TaskDetailBean, TaskDetailBean>() {
            @Override
            public TaskDetailBean apply(TaskDetailBean taskDetailBean) throws Exception {
                return taskDetailBean;
            }
        }).compose(RetrofitClient.schedulersTransformer);
    }

    @Override
    public Observable<DriverOperatorBean> operatorResult(HashMap<String, String> map) {
        // Accepting and refusing share the carGOorRefuse endpoint, so which one the server sees
        // depends only on the entries the caller put in map.
        return new RetrofitClient(AppApplication.getAppContext(), "http://api.dispatch.example/", false).create(ApiService.class).carGOorRefuse(map).map(new Function<DriverOperatorBean, DriverOperatorBean>() {
            @Override
            public DriverOperatorBean apply(DriverOperatorBean driverOperatorBean) throws Exception {
                return driverOperatorBean;
            }
        }).compose(RetrofitClient.schedulersTransformer);
    }

    @Override
    public Observable<BaseResult> finishTask(HashMap<String, String> map) {
        // This is the same ApiService.finishTask request that TaskListModelImpl.finishTask makes,
        // built with the same client setup.
        return new RetrofitClient(AppApplication.getAppContext(), "http://api.dispatch.example/", false).create(ApiService.class).finishTask(map).map(new Function<BaseResult, BaseResult>() {
            @Override
            public BaseResult apply(BaseResult baseResult) throws Exception {
                return baseResult;
            }
        }).compose(RetrofitClient.schedulersTransformer);
    }
}
