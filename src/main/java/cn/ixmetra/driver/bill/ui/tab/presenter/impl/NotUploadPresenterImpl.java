/*
 * Loads a page of not-uploaded bills and drives the loading state of the NotUploadModelView in
 * mView. requestNotUploadList puts the page into a query map and gets the Observable from
 * NotUploadModelImpl. It moves subscription to a new thread and delivery to the Android main
 * thread. It shows loading on subscribe, passes each bean to returnNotUploadList, and hides
 * loading when the stream completes or fails.
 */
package cn.ixmetra.driver.bill.ui.tab.presenter.impl;

import cn.ixmetra.driver.base.BasePresenterImpl;
import cn.ixmetra.driver.bill.bean.NotUploadBean;
import cn.ixmetra.driver.bill.ui.tab.model.impl.NotUploadModelImpl;
import cn.ixmetra.driver.bill.ui.tab.presenter.NotUploadPresenter;
import cn.ixmetra.driver.bill.ui.tab.view.NotUploadModelView;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

public class NotUploadPresenterImpl extends BasePresenterImpl<NotUploadModelView> implements NotUploadPresenter {

    private NotUploadModelImpl notUploadModel = new NotUploadModelImpl();

    @Override
    public void requestNotUploadList(String action, int page) {
        // Only the page goes into the map, so page 2 gives {page=2}; the action travels separately
        // as the model's first argument.
        HashMap params = new HashMap<>();
        params.put("page", page);
        notUploadModel.loadNotUploadBeanList(action, params)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<NotUploadBean>() {
            @Override
            public void onSubscribe(Disposable disposable) {
                mView.showLoading("");
            }

            @Override
            public void onNext(NotUploadBean notUploadBean) {
                mView.returnNotUploadList(notUploadBean);
            }

            @Override
            public void onError(Throwable throwable) {
                mView.hideLoading();
                mView.showError(throwable.getMessage());
            }

            @Override
            public void onComplete() {
                // RxJava calls either onComplete or onError and never both, so loading is hidden
                // once per request.
                mView.hideLoading();
            }
        });
    }
}
