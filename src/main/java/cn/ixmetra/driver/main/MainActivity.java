/*
 * Hosts the driver's main screen. initView wires the bottom tabs, builds the task pager and shows
 * the first tab. Tab 0 is a layout inside the activity, while the bill and car tabs are fragments
 * added into fl_container on first use and afterwards only shown or hidden. The task lists post
 * TaskRefreshBean events, which this activity receives to label the task tabs with counts.
 * initPresenter starts the version check, whose reply can lead to downloading the new APK and
 * opening it in the package installer.
 */
package cn.ixmetra.driver.main;

import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.FileProvider;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

import cn.ixmetra.driver.R;
import cn.ixmetra.driver.base.BaseActivity;
import cn.ixmetra.driver.bill.ui.BillFragment;
import cn.ixmetra.driver.car.ui.fragment.CarFragment;
import cn.ixmetra.driver.client.RetrofitClient;
import cn.ixmetra.driver.donwload.DownloadService;
import cn.ixmetra.driver.donwload.JsDownloadListener;
import cn.ixmetra.driver.login.bean.UpdateBeanCDZS;
import cn.ixmetra.driver.login.presenter.MainPresenterImpl;
import cn.ixmetra.driver.login.ui.activity.SelfInfoActivity;
import cn.ixmetra.driver.login.view.IMainView;
import cn.ixmetra.driver.task.bean.TaskRefreshBean;
import cn.ixmetra.driver.task.ui.fragment.TaskDoneFragment;
import cn.ixmetra.driver.task.ui.fragment.TaskUnstartFragment;
import cn.ixmetra.driver.task.ui.fragment.TaskUnsureFragment;
import cn.ixmetra.driver.utils.ACache;
import cn.ixmetra.driver.utils.ToastUtils;
import cn.ixmetra.driver.utils.VersionCodeUtils;
import cn.ixmetra.driver.widge.DialogBuilder;
import cn.ixmetra.driver.widge.GuideDialog;
import okhttp3.ResponseBody;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import rx.Subscriber;
import rx.exceptions.Exceptions;
import rx.schedulers.Schedulers;

/**
 * Main screen with three bottom tabs: the driver's tasks (three lists with their counts), bills
 * and cars. The bill and car tabs are fragments with their own title bars. At start it shows the
 * guide once and offers a newer version of the app.
 */
public class MainActivity extends BaseActivity implements IMainView, View.OnClickListener {

    /**
     * Fragment tags by tab index; the entry at index 0 is never used as a tag because the task tab
     * is not a fragment.
     */
    private static final String[] TAB_TAGS = {"task", "bill", "car"};
    /**
     * Task tab titles in the order the pager creates its pages; onMessageEvent appends the counts
     * to these same strings.
     */
    private static final String[] TASK_TABS = {"待确认", "待出行", "已完成"};
    /**
     * ACache key checked before showing the guide; the same string is also given to the dialog and
     * used as its fragment tag.
     */
    private static final String GUIDE_KEY = "guide_main";
    private TextView[] tabs;
    private View llTask;
    private TabLayout tlTask;

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public void initPresenter() {
        HashMap<String, String> params = new HashMap<>();
        // The installed version code goes out as a string parameter; returnUpdateBean is this
        // view's method for the reply.
        params.put("version_code", String.valueOf(VersionCodeUtils.getVersionCode(this)));
        new MainPresenterImpl(this).loadUpdateData(params);
    }

    @Override
    public void initView() {
        setToolBarVisible(false);
        llTask = findViewById(R.id.ll_task);
        // Array order must match TAB_TAGS and the indexes of selectTab: task, bill, car.
        tabs = new TextView[]{findViewById(R.id.tv_tab_task),
                findViewById(R.id.tv_tab_bill), findViewById(R.id.tv_tab_car)};
        for (TextView tab : tabs) {
            tab.setOnClickListener(this);
        }
        findViewById(R.id.iv_task_user).setOnClickListener(this);
        initTaskTabs();
        // With no fragments added yet, selecting index 0 adds nothing; it only shows llTask and
        // marks the first tab.
        selectTab(0);
        // The guide appears only while no value is cached under GUIDE_KEY.
        if (TextUtils.isEmpty(ACache.get(this).getAsString(GUIDE_KEY))) {
            ArrayList<Integer> images = new ArrayList<>(Arrays.asList(R.drawable.guide_1, R.drawable.guide_2, R.drawable.guide_3));
            GuideDialog.instanceGuideDialog(images, GUIDE_KEY).show(getSupportFragmentManager(), GUIDE_KEY);
        }
    }

    /**
     * The task tab: the three task lists, all loaded at once so that each answers the refresh
     * events and the counts come in.
     */
    private void initTaskTabs() {
        // Registered here, and so once per activity through initView, so that the task fragments'
        // count events arrive; onDestroy unregisters.
        EventBus.getDefault().register(this);
        ViewPager vpTask = findViewById(R.id.vp_task);
        // A limit of 2 keeps all three pages alive, so each list loads and reports its counts
        // before the driver swipes to it.
        vpTask.setOffscreenPageLimit(TASK_TABS.length - 1);
        vpTask.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // Makes a new fragment per call; FragmentPagerAdapter asks only when it has no
                // fragment for that position yet.
                return position == 0 ? new TaskUnsureFragment() : position == 1 ? new TaskUnstartFragment() : new TaskDoneFragment();
            }

            @Override
            public int getCount() {
                return TASK_TABS.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return TASK_TABS[position];
            }
        });
        tlTask = findViewById(R.id.tl_task);
        // Creates one tab per page from getPageTitle, so getTabAt returns a tab for 0 to 2 in
        // onMessageEvent.
        tlTask.setupWithViewPager(vpTask);
    }

    /**
     * The task counts that each list reply carries, shown on the tabs.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(TaskRefreshBean bean) {
        // Counts follow tab order: waiting for the first page, working for the second, finish for
        // the third. For example, waiting 3 makes the first tab read its title followed by (3).
        int[] counts = {bean.getWaiting(), bean.getWorking(), bean.getFinish()};
        for (int i = 0; i < counts.length; i++) {
            tlTask.getTabAt(i).setText(TASK_TABS[i] + "(" + counts[i] + ")");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initTaskTabs so the destroyed activity receives no more
        // events.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onClick(View v) {
        // The user icon opens the profile screen and is not one of the tabs.
        if (v.getId() == R.id.iv_task_user) {
            startActivity(SelfInfoActivity.class);
            return;
        }
        for (int i = 0; i < tabs.length; i++) {
            // Tabs are matched by identity with the clicked view.
            if (tabs[i] == v) {
                selectTab(i);
            }
        }
    }

    /**
     * Shows the tab at index: 0 the task lists, 1 the bill fragment, 2 the car fragment, each
     * fragment made the first time it is shown.
     */
    private void selectTab(int index) {
        // The task layout is a plain view, so it is toggled here and not by the fragment
        // transaction.
        llTask.setVisibility(index == 0 ? View.VISIBLE : View.GONE);
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        // Starts at 1 because index 0 has no fragment, so for index 0 every existing fragment is
        // hidden.
        for (int i = 1; i < TAB_TAGS.length; i++) {
            Fragment fragment = manager.findFragmentByTag(TAB_TAGS[i]);
            // On the first visit the fragment is created and added under its tag, so later calls
            // find it and only show or hide it. For example, choosing car and then bill adds both,
            // then hides car.
            if (i == index && fragment == null) {
                fragment = newTabFragment(i);
                transaction.add(R.id.fl_container, fragment, TAB_TAGS[i]);
            } else if (fragment != null) {
                if (i == index) {
                    transaction.show(fragment);
                } else {
                    transaction.hide(fragment);
                }
            }
        }
        // Commits synchronously so the fragments are in place before the next switch looks them up
        // by tag. Allowing state loss keeps a switch after the state is saved from throwing.
        transaction.commitNowAllowingStateLoss();
        for (int i = 0; i < tabs.length; i++) {
            // Marks only the chosen tab as selected.
            tabs[i].setSelected(i == index);
        }
    }

    private Fragment newTabFragment(int index) {
        // Called only with 1 or 2, and any index other than 1 gives the car fragment.
        return index == 1 ? new BillFragment() : new CarFragment();
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    protected void leftImgClick() {
    }

    /**
     * Offers the server's newest version when it is newer than the installed one.
     */
    @Override
    public void returnUpdateBean(UpdateBeanCDZS updateBean) {
        final UpdateBeanCDZS.DataBean data = updateBean.getData();
        // Status is checked first, so data is read only in a reply with status 200. An equal or
        // older version_code, for example 12 on the server against 12 installed, shows nothing.
        if (updateBean.getStatus_code() != 200 || data.getVersion_code() <= VersionCodeUtils.getVersionCode(this)) {
            return;
        }
        // The dialog can be dismissed; only the commit button starts the download.
        new DialogBuilder.Builder(this).setTitle("发现新版本 " + data.getVersion_name()).setMessage(data.getDescription())
                .setDeleteDes("以后再说").setCommitDes("立即更新").isCancle(true)
                .setCommitListener(new DialogBuilder.Builder.ICommitListener() {
                    @Override
                    public void commit() {
                        download(data.getDownload_url());
                    }
                }).build();
    }

    /**
     * Downloads the APK at url into the app's storage, showing the progress, then hands it to the
     * package installer.
     */
    private void download(String url) {
        // Fixed file name in the app's external files directory, so each download overwrites the
        // previous APK.
        final File apk = new File(getExternalFilesDir(null), "update.apk");
        final ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.setTitle("正在下载新版本");
        // Not cancelable: the dialog closes only when the download finishes or fails.
        progressDialog.setCancelable(false);
        final JsDownloadListener listener = new JsDownloadListener() {
            @Override
            public void onStartDownload() {
                progressDialog.show();
            }

            @Override
            public void onProgress(int progress) {
                progressDialog.setProgress(progress);
            }

            @Override
            public void onFinishDownload() {
                progressDialog.dismiss();
                Intent intent = new Intent(Intent.ACTION_VIEW);
                // getUriForFile needs a FileProvider declared with this authority that covers the
                // external files directory. The content URI, together with the read grant, lets
                // the installer open the file.
                Uri uri = FileProvider.getUriForFile(MainActivity.this, getPackageName() + ".fileprovider", apk);
                intent.setDataAndType(uri, "application/vnd.android.package-archive");
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                startActivity(intent);
            }

            @Override
            public void onFail(String errorInfo) {
                progressDialog.dismiss();
                ToastUtils.showMessageShort(errorInfo);
            }
        };
        // Called directly on the main thread so the dialog shows before the request starts.
        listener.onStartDownload();
        // DownloadService returns an RxJava 1 Observable, which the RxJavaCallAdapterFactory in
        // RetrofitClient supports. Only subscribeOn is set, so the callbacks run off the main
        // thread and post their UI work with runOnUiThread.
        RetrofitClient.getInstance(this, "https://api.driverapp.example/").create(DownloadService.class)
                .download(url)
                .subscribeOn(Schedulers.io())
                .subscribe(new Subscriber<ResponseBody>() {
                    @Override
                    public void onNext(ResponseBody body) {
                        try {
                            InputStream in = body.byteStream();
                            OutputStream out = new FileOutputStream(apk);
                            // contentLength is -1 when the length is unknown, and then every
                            // progress value is 0.
                            long total = body.contentLength();
                            long done = 0;
                            byte[] buffer = new byte[8192];
                            for (int n; (n = in.read(buffer)) != -1; ) {
                                out.write(buffer, 0, n);
                                done += n;
                                // Long arithmetic avoids overflow; for example, 2,500,000 of
                                // 10,000,000 bytes gives 25.
                                final int percent = total > 0 ? (int) (done * 100 / total) : 0;
                                // Posts one progress update per chunk of up to 8192 bytes.
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        listener.onProgress(percent);
                                    }
                                });
                            }
                            out.close();
                            in.close();
                        } catch (IOException e) {
                            // Rethrown unchecked so the failure reaches this subscriber's onError.
                            throw Exceptions.propagate(e);
                        }
                    }

                    @Override
                    public void onCompleted() {
                        // Runs after onNext has written the whole file, so the installer gets the
                        // complete APK.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                listener.onFinishDownload();
                            }
                        });
                    }

                    @Override
                    public void onError(final Throwable e) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // The failure text is the exception's toString, shown as a short
                                // toast after the dialog closes.
                                listener.onFail(e.toString());
                            }
                        });
                    }
                });
    }
}
