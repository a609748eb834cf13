/*
 * Retrofit interface that streams the body of a GET on a full URL as an RxJava Observable.
 */
package cn.ixmetra.driver.donwload;

import okhttp3.ResponseBody;

import retrofit2.http.GET;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

import rx.Observable;

public interface DownloadService {
    @GET //这个就是下载的url
    @Streaming
    Observable<ResponseBody> download(@Url String url);
}
