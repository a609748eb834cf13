/*
 * Connects the money-detail screen to MoneyDetailModelImpl. Each request method subscribes to an
 * Observable from the model and forwards its outcome to mView, the view held by BasePresenterImpl.
 * Loading a detail shows a loading message when the subscription starts and hides it on a result
 * or an error. Deleting shows no loading state. No scheduler is set in this class, so the thread
 * that callbacks run on depends on the model's Observables.
 */
package cn.ixmetra.driver.bill.ui.tab.presenter;

import cn.ixmetra.driver.base.BasePresenterImpl;
import cn.ixmetra.driver.bean.base.BaseResult;
import cn.ixmetra.driver.bill.bean.MoneyDetailBean;
import cn.ixmetra.driver.bill.module.MoneyDetailModelImpl;
import cn.ixmetra.driver.bill.ui.view.IMoneyDetailView;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;

public class MoneyDetailPresenterImpl extends BasePresenterImpl<IMoneyDetailView> implements IMoneyDetailPresenter {
    /**
     * One model instance per presenter, shared by both request methods.
     */
    private MoneyDetailModelImpl moneyDetailModel = new MoneyDetailModelImpl();

    @Override
    public void requestMoneyDetail(HashMap<String, String> params) {
        moneyDetailModel.moneyDetail(params).subscribe(new Observer<MoneyDetailBean>() {
            @Override
            public void onSubscribe(Disposable disposable) {
                // Runs as soon as the subscription starts, so the loading text appears before any
                // response arrives.
                mView.showLoading("加载中...");
            }

            @Override
            public void onNext(MoneyDetailBean moneyDetailBean) {
                // On success, loading is cleared here, before returnMoneyDetail runs; on failure,
                // it is cleared in onError.
                mView.hideLoading();
                mView.returnMoneyDetail(moneyDetailBean);
            }

            @Override
            public void onError(Throwable throwable) {
                mView.hideLoading();
                // The view receives throwable.toString(), which carries the exception class name
                // as well as its message, unlike the list presenters, which pass getMessage().
                mView.showError(throwable.toString());
            }

            @Override
            public void onComplete() {

            }
        });
    }

    @Override
    public void requestDelete(HashMap<String, String> params) {
        // A reply goes to deleteResult and a failed request to showError. No loading state is
        // shown.
        moneyDetailModel.deleteMoneyDetail(params).subscribe(new Observer<BaseResult>() {
            @Override
            public void onSubscribe(Disposable disposable) {

            }

            @Override
            public void onNext(BaseResult baseResult) {
                mView.deleteResult(baseResult);
            }

            @Override
            public void onError(Throwable throwable) {
                mView.showError(throwable.toString());
            }

            @Override
            public void onComplete() {

            }
        });
    }
}
