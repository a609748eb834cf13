/*
 * Callbacks for a download's start, progress value, finish and failure message.
 */
package cn.ixmetra.driver.donwload;

public interface JsDownloadListener {

    public void onStartDownload();

    public void onProgress(int progress);

    public void onFinishDownload();

    public void onFail(String errorInfo);

}
