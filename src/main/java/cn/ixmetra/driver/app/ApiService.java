/*
 * Declares the app's server endpoints as a Retrofit interface. Each method returns an RxJava
 * Observable that sends its request when subscribed and emits the reply decoded into the given
 * bean, so a caller that never subscribes sends nothing. GET methods copy their map into the query
 * string, @FormUrlEncoded POSTs send it as form fields, and @Body methods hand the map or
 * RequestBody to the converter. Methods with an {action} path segment let one declaration reach
 * several server routes, and the caller picks the action string that fits the declared reply type.
 */
package cn.ixmetra.driver.app;

import java.util.Map;

import cn.ixmetra.driver.bean.BillUploadImageBean;
import cn.ixmetra.driver.bean.base.BaseResult;
import cn.ixmetra.driver.bean.model.ImageBean;
import cn.ixmetra.driver.bill.bean.MoneyDetailBean;
import cn.ixmetra.driver.bill.bean.NotUploadBean;
import cn.ixmetra.driver.bill.bean.SuccessApprovalBean;
import cn.ixmetra.driver.bill.bean.WaitApprovalBean;
import cn.ixmetra.driver.car.bean.CarDetailBean;
import cn.ixmetra.driver.car.bean.CarListBean;
import cn.ixmetra.driver.car.bean.MotifyCarBean;
import cn.ixmetra.driver.customfeild.bean.CustomFeildListBean;
import cn.ixmetra.driver.login.bean.LoginBean;
import cn.ixmetra.driver.login.bean.LoginCode;
import cn.ixmetra.driver.login.bean.SelfInfoBean;
import cn.ixmetra.driver.login.bean.UpdateBeanCDZS;
import cn.ixmetra.driver.task.bean.DriverOperatorBean;
import cn.ixmetra.driver.task.bean.TaskDetailBean;
import cn.ixmetra.driver.task.bean.TaskListBean;

import io.reactivex.Observable;
import okhttp3.RequestBody;
import retrofit2.http.Body;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.QueryMap;

/**
 * The app's REST calls. Paths are relative to the base URL; the session token travels in the
 * Authorization header added by RetrofitClient. Maps with a list in them (definable_fields) go as
 * JSON bodies, uploads as multipart bodies with parts imgfile0..N.
 */
public interface ApiService {

    // account

    @FormUrlEncoded
    @POST("account/code")
    Observable<LoginCode> getLoginCode(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("account/login")
    Observable<LoginBean> getLoginBean(@FieldMap Map<String, String> map);

    @GET("account/profile")
    Observable<SelfInfoBean> getSelfInfo();

    /**
     * Sends no parameters, so which session ends is known only from the header the client adds.
     */
    @POST("account/logout")
    Observable<BaseResult> exitApp();

    @GET("app/update")
    Observable<UpdateBeanCDZS> checkUpdate(@QueryMap Map<String, String> map);

    // tasks

    @GET("task/list")
    Observable<TaskListBean> carCustomerJourneyList(@QueryMap Map<String, String> map);

    @GET("task/detail")
    Observable<TaskDetailBean> getTaskDetail(@QueryMap Map<String, String> map);

    @FormUrlEncoded
    @POST("task/operate")
    Observable<DriverOperatorBean> carGOorRefuse(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("task/start")
    Observable<BaseResult> startTask(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("task/finish")
    Observable<BaseResult> finishTask(@FieldMap Map<String, String> map);

    /**
     * Unlike the form posts around it, this map goes through the converter, so its values may be
     * nested lists or objects.
     */
    @POST("task/journey")
    Observable<BaseResult> reportJourney(@Body Map<String, Object> map);

    @FormUrlEncoded
    @POST("task/sign")
    Observable<BaseResult> uploadCustomSign(@FieldMap Map<String, String> map);

    // uploads: the reply's data maps each part name to the stored file's URL

    @POST("upload/{action}")
    Observable<ImageBean> uploadPicture(@Path("action") String action, @Body RequestBody body);

    /**
     * Takes the same multipart body as uploadPicture but has a fixed route, and its reply keeps
     * the {key: url} object directly in data instead of under data.list.
     */
    @POST("upload/image")
    Observable<BillUploadImageBean> uploadPics(@Body RequestBody body);

    // cars

    @GET("car/list")
    Observable<CarListBean> getCarList(@QueryMap Map<String, String> map);

    @GET("car/detail")
    Observable<CarDetailBean> getCarDetail(@QueryMap Map<String, String> map);

    @FormUrlEncoded
    @POST("car/modify")
    Observable<MotifyCarBean> motifyCar(@FieldMap Map<String, String> map);

    // custom fields

    @GET("field/list")
    Observable<CustomFeildListBean> getCustomFeildList(@QueryMap Map<String, String> map);

    // bills: action "list" (orders without fees), "query" (type 1 waiting, 2 approved), "save"

    @GET("bill/{action}")
    Observable<NotUploadBean> getUploadBeanList(@Path("action") String action, @QueryMap Map<String, String> map);

    /**
     * These three share the bill/{action} route and differ only in reply type, so action and query
     * must match the bean, e.g. "query" with type 1 for WaitApprovalBean and "query" with type 2
     * for SuccessApprovalBean.
     */
    @GET("bill/{action}")
    Observable<WaitApprovalBean> getWaitApprovalList(@Path("action") String action, @QueryMap Map<String, String> map);

    @GET("bill/{action}")
    Observable<SuccessApprovalBean> getSuccessApprovalList(@Path("action") String action, @QueryMap Map<String, String> map);

    @GET("bill/detail")
    Observable<MoneyDetailBean> getMoneyDetail(@QueryMap Map<String, String> map);

    @FormUrlEncoded
    @POST("bill/delete")
    Observable<BaseResult> deleteMoneyDetail(@FieldMap Map<String, String> map);

    /**
     * Uses the same bill/{action} family as the GET lookups above, but sends the map as the
     * request body instead of as the query string.
     */
    @POST("bill/{action}")
    Observable<BaseResult> saveUploadModel(@Path("action") String action, @Body Map<String, Object> map);
}
