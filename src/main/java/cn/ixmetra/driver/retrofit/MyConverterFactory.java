/*
 * Adds custom JSON handling to Retrofit. For ImageBean responses it returns a converter that
 * reshapes the body before Gson parses it; every other response type and all request bodies are
 * declined, so later factories handle them. Each lookup stores the Gson adapter of the requested
 * type in a shared field. Each inner converter copies that field when it is constructed, so it
 * must be created right after the lookup for its own type. The car list converter also writes the
 * body to the local cache through JsonWrapperHelper.
 */
package cn.ixmetra.driver.retrofit;

import cn.ixmetra.driver.bean.model.ImageBean;
import cn.ixmetra.driver.widge.LogUtil;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;

import java.io.IOException;
import java.io.StringReader;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Converter;
import retrofit2.Retrofit;

public class MyConverterFactory extends Converter.Factory {

    private static final String TAG = "debug";
    /**
     * Used for adapter lookups, and passed to the converter this factory creates.
     */
    private final Gson gson;
    /**
     * The adapter of the type looked up most recently; each converter keeps its own copy.
     */
    private TypeAdapter<?> adapter;

    public static MyConverterFactory create() {
        return create(new Gson());
    }

    public static MyConverterFactory create(Gson gson) {
        return new MyConverterFactory(gson);
    }

    private MyConverterFactory(Gson gson) {
        if (gson == null) throw new NullPointerException("gson == null");
        this.gson = gson;
    }


    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type,
                                                            Annotation[] annotations,
                                                            Retrofit retrofit) {
        // The lookup runs for every type, including ones declined below, and overwrites the field.
        // The ImageBean converter copies it during construction on the next line.
        adapter = gson.getAdapter(TypeToken.get(type));
        if(type== ImageBean.class){
            return new MyResponseConverter<>(gson);
        }
        // Returning null tells Retrofit to ask the next registered factory for this type.
        return null;
    }

    /*
     * 不做修改
     */
    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations, Annotation[] methodAnnotations, Retrofit retrofit) {
        TypeAdapter<?> adapter = gson.getAdapter(TypeToken.get(type));
        // Null leaves request body conversion to the other registered factories.
        return null;
    }


    /**
     * Logs the raw body, then parses it with the adapter of its type. The body is closed even when
     * parsing throws.
     */
    private class PrintResponseConverter<T> implements Converter<ResponseBody,T>{

        private final Gson gson;
        /**
         * This copy is taken at construction, so later lookups for other types do not change it.
         */
        private final TypeAdapter<?> adapter = MyConverterFactory.this.adapter;
        PrintResponseConverter(Gson gson){
            this.gson = gson;
        }
        @Override
        public T convert(ResponseBody responseBody) throws IOException {
              // string() consumes the body, so the text is read once and reused for logging and
              // parsing.
              String str =   responseBody.string();
            LogUtil.e("zzzzzzzzzzz", str);
            StringReader stringReader = new StringReader(str);//用来适配字段对应的，这里不做修改
            JsonReader jsonReader = gson.newJsonReader(stringReader);
            try {
                return (T)adapter.read(jsonReader);
            } finally {
                responseBody.close();
            }

        }
    }



    /**
     * 取得json回显的数据之后的转换
     * @param <T>
     */
    private class  MyResponseConverter<T> implements Converter<ResponseBody, T> {

        private final Gson gson;
        /**
         * This holds the ImageBean adapter, because the factory constructs this converter right
         * after looking that adapter up.
         */
        private final TypeAdapter<?> adapter = MyConverterFactory.this.adapter;

        MyResponseConverter(Gson gson) {
            this.gson = gson;
        }

        @Override
        public T convert(ResponseBody body)  throws  IOException{
            // The whole body is read into one string, because it can be consumed only once.
            String str = body.string();
            LogUtil.e("打印出的json:" + str);
            JSONObject jsonObject = null;
            try {
                // The text is parsed twice: as a JSONObject to reach the raw data object, and with
                // Gson into an ImageBean so its other fields are kept.
                jsonObject = new JSONObject(str);
                // This local Gson shadows the field. It does the bean round trip, while the field
                // Gson builds the final reader.
                Gson gson = new Gson();
                ImageBean fengZhuangBean1 = gson.fromJson(str, ImageBean.class);
                // If "data" is missing or not an object, a JSONException is thrown and the call
                // fails with it.
                String dataJson = jsonObject.getString("data");
                JSONObject dataObject = new JSONObject(dataJson);//这里取出该data对应的部分
                Map<String,String> map = new HashMap<>();
                // Every value in data is flattened to a string, so {"data":{"id":5,"url":"a.png"}}
                // gives id→"5" and url→"a.png". A nested object becomes its JSON text.
                Iterator<String> it =  dataObject.keys();

                while (it.hasNext()){
                    String myKey = it.next();
                     map.put(myKey,dataObject.optString(myKey));
                }
                // The bean gets the map on its data, is serialised back to JSON and is then read
                // with the looked-up adapter, so the caller receives the map through that
                // adapter's type.
                fengZhuangBean1.getData().setList(map);

                String beanJson = gson.toJson(fengZhuangBean1);

                StringReader stringReader = new StringReader(beanJson);//用来适配字段对应的，这里不做修改
                JsonReader jsonReader = this.gson.newJsonReader(stringReader);


                return (T)adapter.read(jsonReader);
            } catch (JSONException e) {
                e.printStackTrace();
                // JSONException is checked and convert may throw only IOException, so it is
                // wrapped, and the Retrofit call fails with it.
                throw new IOException(e);
            } finally {
                body.close();
            }
        }
    }


    /**
     * 把wechat_share_img字段改名为wechat_share_image后再解析的转换器
     */
    private class  MyShareBeanConverter<T> implements Converter<ResponseBody, T> {

        private final Gson gson;
        private final TypeAdapter<?> adapter = MyConverterFactory.this.adapter;

        MyShareBeanConverter(Gson gson) {
            this.gson = gson;
        }

        @Override
        public T convert(ResponseBody body)  throws  IOException{
            String str = body.string();
            LogUtil.e("zzzzzzzzzzz",str);
            // replaceAll treats its first argument as a regex, but this one has no special
            // characters. It acts as a plain replace over the whole text, values included, so a
            // value "wechat_share_img_1" becomes "wechat_share_image_1".
            String newStr = str.replaceAll("wechat_share_img" ,"wechat_share_image");
            JSONObject jsonObject = null;
            try {
                jsonObject = new JSONObject(newStr);
                // The round trip through JSONObject re-serialises the text. If the text is not a
                // JSON object, the exception is printed and the renamed text is parsed as it is.
                newStr = jsonObject.toString();

            } catch (JSONException e) {
                e.printStackTrace();
            }

            StringReader stringReader = new StringReader(newStr);
            JsonReader jsonReader =   gson.newJsonReader(stringReader);

            try{
                return (T)adapter.read(jsonReader);
            }
            finally {
                body.close();
            }
        }
    }


    /**
     * 先把车型列表json缓存到本地再解析的转换器
     */
    private class  MyCarListBeanConverter<T> implements Converter<ResponseBody, T> {

        private final Gson gson;
        private final TypeAdapter<?> adapter = MyConverterFactory.this.adapter;

        MyCarListBeanConverter(Gson gson) {
            this.gson = gson;
        }

        @Override
        public T convert(ResponseBody body)  throws  IOException{
            String str = body.string();

            LogUtil.e("打印出的json:" ,"->" + str);

            // Writes the text to the carTypeList cache file and returns it unchanged, so parsing
            // sees exactly the server's body.
            String s =  JsonWrapperHelper.getCarTypeWrapperJson(str);

            StringReader stringReader = new StringReader(s);
            JsonReader jsonReader = gson.newJsonReader(stringReader);
            try {
                return  (T)adapter.read(jsonReader);
            } finally {
                body.close();
            }
        }
    }
}
