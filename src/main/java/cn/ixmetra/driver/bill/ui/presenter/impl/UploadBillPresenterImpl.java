/*
 * Runs the bill upload through UploadBillModelImpl and reports the outcome to the attached
 * UploadBillView while a loading dialog is shown. The dialog opens on subscribe and is closed on
 * result, error and completion. Results go to returnUploadBillResult and errors go to showError
 * with the exception's message. A view must be attached before saveUploadBill is called, since the
 * callbacks use mView without a null check.
 */
package cn.ixmetra.driver.bill.ui.presenter.impl;

import android.app.Activity;
import android.content.Context;

import cn.ixmetra.driver.base.BasePresenterImpl;
import cn.ixmetra.driver.bean.base.BaseResult;
import cn.ixmetra.driver.bill.ui.model.impl.UploadBillModelImpl;
import cn.ixmetra.driver.bill.ui.presenter.UploadBillPresenter;
import cn.ixmetra.driver.bill.ui.view.UploadBillView;
import cn.ixmetra.driver.utils.LoadingDialog;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

/**
 * 上交账单
 */
public class UploadBillPresenterImpl extends BasePresenterImpl<UploadBillView> implements UploadBillPresenter {

    /**
     * Must be an Activity, because onSubscribe casts it to show the loading dialog and any other
     * Context throws ClassCastException there.
     */
    private Context mContext;
    private UploadBillModelImpl uploadBillModel = new UploadBillModelImpl();

    public UploadBillPresenterImpl(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    public void saveUploadBill(String action, HashMap map) {
        // The request runs on a new thread and the callbacks below run on the main thread, so they
        // can touch the dialog and the view.
        uploadBillModel.SaveUploadBill(action, map)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResult>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        LoadingDialog.showDialogForLoading((Activity) mContext);
                    }

                    @Override
                    public void onNext(BaseResult baseResult) {
                        LoadingDialog.cancelDialogForLoading();
                        mView.returnUploadBillResult(baseResult);
                    }

                    @Override
                    public void onError(Throwable e) {
                        LoadingDialog.cancelDialogForLoading();
                        mView.showError(e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                        LoadingDialog.cancelDialogForLoading();
                    }
                });
    }
}
