/*
 * Loads a page of bills awaiting approval and reports it to the WaitApprovalModelView in mView.
 * requestWaitApprovalList builds a query map from type and page and gets the Observable from
 * WaitApprovalModelImpl. It subscribes on a new thread and delivers callbacks on the Android main
 * thread. Loading is shown on subscribe and hidden on completion or error, and each bean goes to
 * returnWaitApprovalList.
 */
package cn.ixmetra.driver.bill.ui.tab.presenter.impl;

import cn.ixmetra.driver.base.BasePresenterImpl;
import cn.ixmetra.driver.bill.bean.WaitApprovalBean;
import cn.ixmetra.driver.bill.ui.tab.model.WaitApprovalModel;
import cn.ixmetra.driver.bill.ui.tab.model.impl.WaitApprovalModelImpl;
import cn.ixmetra.driver.bill.ui.tab.presenter.WaitApprovalPresenter;
import cn.ixmetra.driver.bill.ui.tab.view.WaitApprovalModelView;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

public class WaitApprovalPresenterImpl extends BasePresenterImpl<WaitApprovalModelView> implements WaitApprovalPresenter {

    private WaitApprovalModel waitApprovalModel = new WaitApprovalModelImpl();

    @Override
    public void requestWaitApprovalList(String action, int type, int page) {
        // Type and page become map entries, so type 0 and page 1 give {type=0, page=1}; the action
        // is passed to the model separately.
        HashMap params = new HashMap<>();
        params.put("type", type);
        params.put("page", page);
        waitApprovalModel.loadWaitApprovalBeanList(action, params)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<WaitApprovalBean>() {
            @Override
            public void onSubscribe(Disposable disposable) {
                mView.showLoading("");
            }

            @Override
            public void onNext(WaitApprovalBean waitApprovalBean) {
                // Called once for each emitted bean; loading stays visible until onComplete
                // follows.
                mView.returnWaitApprovalList(waitApprovalBean);
            }

            @Override
            public void onError(Throwable throwable) {
                mView.hideLoading();
                mView.showError(throwable.getMessage());
            }

            @Override
            public void onComplete() {
                mView.hideLoading();
            }
        });
    }
}
