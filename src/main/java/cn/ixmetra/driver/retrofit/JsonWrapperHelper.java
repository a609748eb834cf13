/*
 * Caches raw JSON text in two files, cityList.text and carTypeList, under baochequan/cache on
 * external storage, and reads them back. The get methods create the folder when needed, overwrite
 * the matching file and return the text unchanged, so they can sit inside a response pipeline. The
 * load methods return the cached text, or null. Write failures are only printed, so callers get no
 * signal of whether saving worked.
 */
package cn.ixmetra.driver.retrofit;

import android.os.Environment;
import android.util.Log;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.StringWriter;

import org.apache.commons.io.IOUtils;

public class JsonWrapperHelper {
    /**
     * Returns msg unchanged, after saving it to cityList.text (the cache directory is made first
     * when missing).
     */
    public static String getWrapperJson(String msg){
        //文件路径
        Log.i("aaa实打实的·",msg);
        // The same folder path is rebuilt by every save and load method.
        String path = Environment.getExternalStorageDirectory().getAbsolutePath()+"/baochequan/cache";
        Log.i("path",path);
        File file = new File(path);

        // mkdirs also creates missing parent folders. Its result is ignored, so a failed create
        // surfaces later as an IOException in saveLocal that is only printed.
        if(!file.exists()||!file.isDirectory()){
            file.mkdirs();
        }
        saveLocal(path,msg);//保存到本地
        return msg;
    }

    /**
     * 用来缓存获取回来的json数据，但是不wrapper它
     */
    public static String getCarTypeWrapperJson(String msg){
        //存放到本地
        String path = Environment.getExternalStorageDirectory().getAbsolutePath()+"/baochequan/cache";
        File file = new File(path);

        if(!file.exists()||!file.isDirectory()){
            file.mkdirs();
        }
        // Writes to the carTypeList file, which loadLocalCarTypelist reads.
        saveCarTypeListLocal(path,msg);

        return msg;
    }


    /**
     * 保存到本地来
     */
    public static void saveLocal(String path, String msg) {
        //文件名
        File file = new File(path,"cityList.text");
        BufferedWriter output = null;
        try {
            //如果本地缓存不存在的话
            if(!file.exists()){
                try {
                    // A failure here is only printed, and the FileWriter below still tries to open
                    // the file.
                    file.createNewFile();//创建新的文件
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            // FileWriter without append truncates the file, so each save replaces the whole
            // previous content.
            FileWriter fileWriter = new FileWriter(file);
            output = new BufferedWriter(fileWriter);//建立缓冲区
            output.write(msg);//写入缓冲区
            output.flush();//清空缓冲区，数据写入文件
            output.close();//关闭文件
            Log.i("myTag","json数据保存到成功！！！");
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // This runs on every path. closeQuietly ignores a null writer, which covers an
            // exception thrown before the writer was built.
            IOUtils.closeQuietly(output);
        }
    }

    /**
     * 读取本地文件，并将内容返回
     */
    public static String loadLocal(){
        String path = Environment.getExternalStorageDirectory().getAbsolutePath()+"/baochequan/cache";
        File jsonFile = new File(path,"cityList.text");
        BufferedReader reader = null;
        try {
            FileReader fileReader = new FileReader(jsonFile);
            reader = new BufferedReader(fileReader);

            StringWriter buff = new StringWriter();
            String read = null;
            // readLine drops line terminators and none are written back, so lines are joined: a
            // file holding "{", "\"a\":1" and "}" on three lines loads as {"a":1}.
            while ((read=reader.readLine())!=null){
                buff.write(read);
            }
            return buff.toString();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            IOUtils.closeQuietly(reader);
        }

        // Any failure, such as the file not existing before the first save, is printed, and null
        // is returned.
        return null;
    }

    /**
     * 保存到本地来
     */
    public static void saveCarTypeListLocal(String path,String msg) {
        //文件名
        File file = new File(path,"carTypeList");
        BufferedWriter output = null;
        try {
            //如果本地缓存不存在的话
            if(!file.exists()){
                try {
                    file.createNewFile();//创建新的文件
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            FileWriter fileWriter = new FileWriter(file);
            output = new BufferedWriter(fileWriter);//建立缓冲区
            output.write(msg);//写入缓冲区
            output.flush();//清空缓冲区，数据写入文件
            output.close();//关闭文件
            Log.i("myTag","json数据保存到成功！！！");
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            IOUtils.closeQuietly(output);
        }
    }

    /**
     * 读取本地文件，并将内容返回
     */
    public static String loadLocalCarTypelist(){
        String path = Environment.getExternalStorageDirectory().getAbsolutePath()+"/baochequan/cache";
        // Works like loadLocal, but reads the file written by saveCarTypeListLocal.
        File jsonFile = new File(path,"carTypeList");
        BufferedReader reader = null;
        try {
            FileReader fileReader = new FileReader(jsonFile);
            reader = new BufferedReader(fileReader);

            StringWriter buff = new StringWriter();
            String read = null;
            while ((read=reader.readLine())!=null){
                buff.write(read);
            }
            return buff.toString();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            IOUtils.closeQuietly(reader);
        }

        // A missing or unreadable file gives null.
        return null;
    }
}
