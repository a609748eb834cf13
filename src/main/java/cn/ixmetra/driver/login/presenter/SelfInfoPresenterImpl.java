/*
 * Presenter for the profile screen. Each action shows a LoadingDialog over SelfInfoActivity and
 * subscribes to the matching SelfInfoModelImpl request. On the first result or on an error it
 * cancels the dialog, then hands the result to the activity or shows the error as a toast. The
 * dialog is driven through static LoadingDialog calls rather than through a per-call object.
 */
package cn.ixmetra.driver.login.presenter;

import cn.ixmetra.driver.bean.base.BaseResult;
import cn.ixmetra.driver.login.bean.SelfInfoBean;
import cn.ixmetra.driver.login.model.SelfInfoModelImpl;
import cn.ixmetra.driver.login.ui.activity.SelfInfoActivity;
import cn.ixmetra.driver.utils.LoadingDialog;
import cn.ixmetra.driver.utils.ToastUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class SelfInfoPresenterImpl  implements ISelfInfoPresenter{
    private SelfInfoActivity selfInfoActivity;
    private SelfInfoModelImpl selfInfoModel;

    public SelfInfoPresenterImpl(SelfInfoActivity selfInfoActivity) {
        this.selfInfoActivity = selfInfoActivity;
        selfInfoModel = new SelfInfoModelImpl();
    }

    @Override
    public void getSelfInfo() {
        // Shown before subscribing; onNext and onError each cancel it, and onComplete leaves it
        // alone.
        LoadingDialog.showDialogForLoading(selfInfoActivity);
        selfInfoModel.selfInfo().subscribe(new Observer<SelfInfoBean>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(SelfInfoBean selfInfoBean) {
                LoadingDialog.cancelDialogForLoading();
                selfInfoActivity.returnSelfInfo(selfInfoBean);
            }

            @Override
            public void onError(Throwable e) {
                LoadingDialog.cancelDialogForLoading();
                // Throwable.toString puts the exception class name before its message, and that
                // whole text is what the user sees.
                ToastUtils.showMessageShort(e.toString());
            }

            @Override
            public void onComplete() {

            }
        });
    }

    @Override
    public void exitAPP() {
        // Same dialog pairing as getSelfInfo; the BaseResult is passed unexamined to
        // returnExitBean.
        LoadingDialog.showDialogForLoading(selfInfoActivity);
        selfInfoModel.exitAPP().subscribe(new Observer<BaseResult>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(BaseResult baseResult) {
                LoadingDialog.cancelDialogForLoading();
                selfInfoActivity.returnExitBean(baseResult);
            }

            @Override
            public void onError(Throwable e) {
                LoadingDialog.cancelDialogForLoading();

                ToastUtils.showMessageShort(e.toString());
            }

            @Override
            public void onComplete() {

            }
        });
    }
}
