package cn.ixmetra.driver.client;

import android.content.Context;
import android.text.TextUtils;

import cn.ixmetra.driver.app.AppApplication;
import cn.ixmetra.driver.retrofit.MyConverterFactory;
import cn.ixmetra.driver.utils.SPUtil;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * Retrofit for one base URL. Every request carries the stored login token as its Authorization
 * header. When the system property api.server is set (e.g. http://127.0.0.1:8123/), all clients
 * send their calls there instead of the host the code names.
 */
public class RetrofitClient {

    private static final Map<String, RetrofitClient> clients = new HashMap<>();
    private static OkHttpClient okHttpClient;

    /**
     * Runs the request on the io scheduler and delivers the reply on the main thread.
     */
    public static ObservableTransformer schedulersTransformer = new ObservableTransformer() {
        @Override
        public ObservableSource apply(Observable upstream) {
            return upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        }
    };

    private final Retrofit retrofit;

    /**
     * The client of baseUrl, made on the first call and kept.
     */
    public static synchronized RetrofitClient getInstance(Context context, String baseUrl) {
        String url = serverUrl(baseUrl);
        RetrofitClient client = clients.get(url);
        if (client == null) {
            client = new RetrofitClient(context, baseUrl, false);
            clients.put(url, client);
        }
        return client;
    }

    /**
     * A new client of baseUrl; the flag, always false in the callers, changes nothing.
     */
    public RetrofitClient(Context context, String baseUrl, boolean flag) {
        retrofit = new Retrofit.Builder()
                .client(okHttpClient())
                .baseUrl(serverUrl(baseUrl))
                .addConverterFactory(MyConverterFactory.create())
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
    }

    public <T> T create(Class<T> service) {
        return retrofit.create(service);
    }

    private static String serverUrl(String baseUrl) {
        String server = System.getProperty("api.server");
        return TextUtils.isEmpty(server) ? baseUrl : server;
    }

    private static synchronized OkHttpClient okHttpClient() {
        if (okHttpClient == null) {
            okHttpClient = new OkHttpClient.Builder()
                    .addInterceptor(new Interceptor() {
                        @Override
                        public Response intercept(Chain chain) throws IOException {
                            // Stored at login already as "Bearer <token>".
                            String token = (String) SPUtil.get(AppApplication.getAppContext(), "token", "");
                            Request request = chain.request();
                            if (!TextUtils.isEmpty(token)) {
                                request = request.newBuilder().header("Authorization", token).build();
                            }
                            return chain.proceed(request);
                        }
                    })
                    .build();
        }
        return okHttpClient;
    }
}
