/*
 * Reads the whole response as text and logs it. It then strips the outer characters and parses
 * what remains with the given Gson adapter.
 */
package cn.ixmetra.driver.retrofit;

import cn.ixmetra.driver.widge.LogUtil;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.Converter;

/**
 * 用来转化response的
 */
public class MyResponseBodyConverter<T> implements Converter<ResponseBody, T> {
    private final Gson mGson;
    private final TypeAdapter<T> adapter;
    public MyResponseBodyConverter(Gson mGson,TypeAdapter<T> adapter){
        this.mGson =mGson;
        this. adapter = adapter;
    }
    @Override
    public T convert(ResponseBody value) throws IOException {
        // string() consumes the body, so it is read once into a local for logging and parsing.
        String response = value.string();
        LogUtil.e("返回内容为：" +response);
        // Drops the first and last character, e.g. "[1]" gives "1"; a shorter response is parsed
        // as it is.
        String newResponse  = response.length() < 2 ? response : response.substring(1,response.length()-1);
        // The adapter supplied by the caller decides the result type; mGson plays no part in
        // parsing.
        return adapter.fromJson(newResponse);
    }
}
