/*
 * Declares generic Retrofit calls that take a path relative to the base URL and return the raw
 * response body as a String through an Observable.
 */
package cn.ixmetra.driver.retrofit;

import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

import rx.Observable;

public interface BaseRetrofitService {

    /**
     * encoded = true inserts urlPath without percent-encoding, so "api/user/info" keeps its
     * slashes as path separators.
     */
    @GET("{url}")
    Observable<String> executeGet(@Path(value = "url", encoded = true) String urlPath, @QueryMap Map<String, String> map);

    /**
     * This needs its own name because Map<String, String> and Map<String, Object> erase to the
     * same type, so an overload of executeGet would clash.
     */
    @GET("{url}")
    Observable<String> executeGet2(@Path(value = "url", encoded = true) String urlPath, @QueryMap Map<String, Object> map);


    @GET
    Observable<String> executeGet(@Url String urlFront);

    /**
     * post 提交数据
     */
    @POST("{url}")
    Observable<String> executePost(@Path(value = "url", encoded = true) String urlPath, @QueryMap Map<String, String> param);

    @POST("{url}")
    Observable<String> executePost(@Path(value = "url", encoded = true) String urlPath, @Body RequestBody body);

    @PUT("{url}")
    Observable<String> executePut(@Path(value = "url", encoded = true) String urlPath, @Body RequestBody body);
    /**
     * post 提交json
     */
    @POST("{url}")
    Observable<String> executePost(@Path(value = "url", encoded = true) String urlPath, @QueryMap Map<String, String> map, @Body RequestBody body);

}
