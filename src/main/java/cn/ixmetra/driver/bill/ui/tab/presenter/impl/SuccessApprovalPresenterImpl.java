/*
 * Loads a page of approved bills and reports it to the SuccessApprovalModelView in mView.
 * requestSuccessApprovalList puts the type and page into a query map and gets the Observable from
 * SuccessApprovalModelImpl through its interface. It subscribes on a new thread and observes on
 * the Android main thread. Loading is shown on subscribe, each bean goes to
 * returnSuccessApprovalList, and loading is hidden on completion or error.
 */
package cn.ixmetra.driver.bill.ui.tab.presenter.impl;

import cn.ixmetra.driver.base.BasePresenterImpl;
import cn.ixmetra.driver.bill.bean.SuccessApprovalBean;
import cn.ixmetra.driver.bill.ui.tab.model.SuccessApprovalModel;
import cn.ixmetra.driver.bill.ui.tab.model.impl.SuccessApprovalModelImpl;
import cn.ixmetra.driver.bill.ui.tab.presenter.SuccessApprovalPresenter;
import cn.ixmetra.driver.bill.ui.tab.view.SuccessApprovalModelView;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

public class SuccessApprovalPresenterImpl extends BasePresenterImpl<SuccessApprovalModelView> implements SuccessApprovalPresenter {

    private SuccessApprovalModel successApprovalModel = new SuccessApprovalModelImpl();

    @Override
    public void requestSuccessApprovalList(String action, int type, int page) {
        // The map carries type and page, so type 1 and page 3 give {type=1, page=3}; the action is
        // passed to the model on its own.
        HashMap params = new HashMap<>();
        params.put("type", type);
        params.put("page", page);
        // Callbacks run on the main thread.
        successApprovalModel.loadSuccessApprovalBeanList(action, params)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<SuccessApprovalBean>() {
            @Override
            public void onSubscribe(Disposable disposable) {
                // Shown with empty text as soon as the subscription starts, before any result
                // arrives.
                mView.showLoading("");
            }

            @Override
            public void onNext(SuccessApprovalBean successApprovalBean) {
                mView.returnSuccessApprovalList(successApprovalBean);
            }

            @Override
            public void onError(Throwable throwable) {
                mView.hideLoading();
                // getMessage() can be null for a throwable built without a message, and in that
                // case showError receives null.
                mView.showError(throwable.getMessage());
            }

            @Override
            public void onComplete() {
                mView.hideLoading();
            }
        });
    }
}
