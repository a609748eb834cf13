/*
 * Shows a fixed web page in a WebView below a toolbar whose title comes from the launching
 * Intent's "title" extra. initView finds the views, sets up caching, JavaScript and DOM storage,
 * then calls loadToWebView. loadToWebView attaches a chrome client that drives the top progress
 * bar and a view client that keeps clicked links in the same WebView. onKeyDown uses the WebView's
 * history, so Back steps through visited pages before it leaves the screen.
 */
package cn.ixmetra.driver.login.ui.activity;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import cn.ixmetra.driver.R;
import cn.ixmetra.driver.base.BaseActivity;

/**
 * 注册协议
 */
public class RegisterProtrolActivity extends BaseActivity implements View.OnClickListener {

    private static final String TAG = "RegisterProtrolActivity";
    private WebView webView;
    private String title;
    private String fromWhere;
    /**
     * Both bars are hidden once page progress reaches 100.
     */
    private ProgressBar loadingBar;
    private LinearLayout ll_con_webview;
    private ProgressBar topBar;

    @Override
    protected void leftImgClick() {
        finish();
    }

    @Override
    protected View getLoadingTargetView() {
        // Returns null until initView has assigned the container with findViewById.
        return ll_con_webview;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_cdzs_web;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {
        setToolBarVisible(true);
        isShowMSGCount(false);
        hideLine();
        getTv_title().setText(getIntent().getStringExtra("title"));
        topBar = findViewById(R.id.pb_top_loadjindu);
        webView = findViewById(R.id.web);
        loadingBar = findViewById(R.id.pb_loading_status);
        ll_con_webview = findViewById(R.id.ll_con_webview);
        WebSettings settings = webView.getSettings();
        settings.setUseWideViewPort(true);// setUseWideViewPort方法设置webview推荐使用的窗口，使html界面自适应屏幕
        settings.setLoadWithOverviewMode(true);  //是否使用预览模式
        // Uses a cached copy whenever one exists, even if it is stale, and goes to the network
        // only when nothing is cached.
        settings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        settings.setAppCacheEnabled(true);//是否使用缓存
        // 8 * 1024 * 1024 = 8,388,608 bytes, an 8 MB cache limit.
        settings.setAppCacheMaxSize(8 * 1024 * 1024);

        settings.setAppCachePath(getCacheDir().getPath());//缓存路径
        settings.setAllowFileAccess(true);//是否容许访问文件
        webView.setVerticalScrollBarEnabled(false);
        webView.setHorizontalScrollBarEnabled(false);
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // All settings are applied before this load, so the first request already uses them.
        String regUrl = "https://mp.service.example/saas/agreement/serviceagreement.html";
        loadToWebView(regUrl);
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A repeat count of 0 means only the first press of a held Back key is handled here;
        // repeats go to the superclass.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
            //用户点击的是后退键并且webView有可后退历史
            if (webView.canGoBack()) {
                //后退webView
                webView.goBack();
                return true;
            }else {
                return super.onKeyDown(keyCode, event);
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    private void loadToWebView(String url) {

        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {

                // At 100 the page is done, so both bars are hidden and the WebView is shown; any
                // lower value, for example 40, shows the top bar and sets it to 40.
                if (newProgress == 100) {
                    topBar.setVisibility(View.GONE);
                    loadingBar.setVisibility(View.GONE);
                    webView.setVisibility(View.VISIBLE);
                } else {
                    // The bar is shown again from INVISIBLE or from GONE, as set at 100 by the
                    // previous page load.
                    if (View.VISIBLE != topBar.getVisibility()) {
                        topBar.setVisibility(View.VISIBLE);
                    }
                    topBar.setProgress(newProgress);
                }
                super.onProgressChanged(view, newProgress);
            }

        });


        // A null or empty url loads nothing and installs no view client.
        if (!TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
            // Returning true after loading the link in the same view keeps each clicked link
            // inside this WebView instead of passing it to another app.
            webView.setWebViewClient(new WebViewClient() {
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    //使用WebView加载显示url
                    view.loadUrl(url);
                    return true;
                }

            });
        }
    }
}
