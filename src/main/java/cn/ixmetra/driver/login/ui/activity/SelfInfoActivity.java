/*
 * Profile screen showing company name, user name, mobile number and app version. initPresenter
 * creates the presenter and requests the profile at once, and the reply arrives in returnSelfInfo.
 * initView sets the title and the sign-out click. Sign-out runs from the confirmation dialog, or
 * from returnExitBean on a 200 reply. It passes the saved mobile number to LoginActivity, closes
 * MainActivity and this screen through AppManager, and then calls SPUtil.clear.
 */
package cn.ixmetra.driver.login.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.ixmetra.driver.R;
import cn.ixmetra.driver.app.AppManager;
import cn.ixmetra.driver.base.BaseActivity;
import cn.ixmetra.driver.bean.base.BaseResult;
import cn.ixmetra.driver.login.bean.SelfInfoBean;
import cn.ixmetra.driver.login.presenter.SelfInfoPresenterImpl;
import cn.ixmetra.driver.login.view.ISelfInfoView;
import cn.ixmetra.driver.main.MainActivity;
import cn.ixmetra.driver.utils.SPUtil;
import cn.ixmetra.driver.utils.ToastUtils;
import cn.ixmetra.driver.utils.VersionCodeUtils;
import cn.ixmetra.driver.widge.DialogBuilder;

public class SelfInfoActivity extends BaseActivity implements ISelfInfoView, View.OnClickListener {

    @BindView(R.id.tv_company_name)
    TextView tvCompanyName;
    @BindView(R.id.tv_self_name)
    TextView tvSelfName;
    @BindView(R.id.tv_self_mobile)
    TextView tvSelfMobile;
    @BindView(R.id.tv_self_version)
    TextView tvSelfVersion;
    @BindView(R.id.tv_exit_app)
    TextView tvExitApp;
    @BindView(R.id.ll_con)
    LinearLayout llCon;
    private SelfInfoPresenterImpl selfInfoPresenter;


    @Override
    public int getLayoutId() {
        return R.layout.activity_selfinfo;
    }

    @Override
    protected void leftImgClick() {
        finish();
    }

    @Override
    protected View getLoadingTargetView()
    {
        // No view is given to the base class as a loading target for this screen.
        return null;
    }

    @Override
    public void initPresenter() {
        selfInfoPresenter = new SelfInfoPresenterImpl(this);
        // The request starts as soon as the presenter exists, and its result comes back later
        // through returnSelfInfo.
        selfInfoPresenter.getSelfInfo();
    }

    @Override
    public void initView() {
        isShowMSGCount(false);
        getTv_title().setText("个人资料");
        tvExitApp.setOnClickListener(this);
    }

    @Override
    public void returnSelfInfo(SelfInfoBean bean) {
        // Only status 200 fills the fields; any other code shows the server message as a toast and
        // leaves the fields unchanged.
        if (bean.getStatus_code() == 200) {
            SelfInfoBean.DataBean data = bean.getData();
            tvCompanyName.setText(data.getTitle());
            tvSelfName.setText(data.getName());
            tvSelfMobile.setText(data.getMobile());
            // The version shown is read from the installed app, not from the response.
            tvSelfVersion.setText(VersionCodeUtils.getCurVersionName(this));
        } else {
            ToastUtils.showMessageShort(bean.getMessage());
        }
    }

    @Override
    public void returnExitBean(BaseResult result) {
        if (result.getStatus_code() == 200) {
            ToastUtils.showMessageShort(result.getMessage());
            // The mobile number is read before SPUtil.clear runs at the end, so it can be passed
            // to the login screen.
            String mobile = (String) SPUtil.get(SelfInfoActivity.this, "mobile", "");
            Bundle bundle = new Bundle();
            bundle.putString("mobile", mobile);
            startActivity(LoginActivity.class, bundle);
            AppManager.getAppManager().finishActivity(MainActivity.class);
            AppManager.getAppManager().finishActivity(SelfInfoActivity.class);
            SPUtil.clear(SelfInfoActivity.this);
        } else {
            ToastUtils.showMessageShort(result.getMessage());
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_exit_app:
                // The dialog can be cancelled, and only the "继续退出" button triggers the commit
                // listener.
                new DialogBuilder.Builder(this).setTitle("温馨提示").setMessage("确定退出登录？").setDeleteDes("取消").setCommitDes("继续退出").isCancle(true).setCommitListener(new DialogBuilder.Builder.ICommitListener() {
                    @Override
                    public void commit() {
                        //退出app
                        if (selfInfoPresenter != null) {
                            // These steps match the success branch of returnExitBean and run
                            // without calling the presenter; they run only once initPresenter has
                            // set selfInfoPresenter.
                            String mobile = (String) SPUtil.get(SelfInfoActivity.this, "mobile", "");
                            Bundle bundle = new Bundle();
                            bundle.putString("mobile", mobile);
                            startActivity(LoginActivity.class, bundle);
                            AppManager.getAppManager().finishActivity(MainActivity.class);
                            AppManager.getAppManager().finishActivity(SelfInfoActivity.class);
                            SPUtil.clear(SelfInfoActivity.this);
                        }
                    }
                }).build();
                // Clicks on any other view id do nothing.
                break;
        }
    }
}
