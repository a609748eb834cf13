/*
 * Runs two network calls for CustomFeildFragment: fetching the field definitions for a location
 * and uploading a multipart body of images. Each call builds a new ApiService through
 * RetrofitClient and applies schedulersTransformer for its threading. It then passes the response
 * to the fragment's returnCustomFeildList or returnUploadResult. On failure, only the exception
 * text is shown as a short toast. The upload call also shows a loading dialog, which onNext and
 * onError both dismiss.
 */
package cn.ixmetra.driver.customfeild.presenter;

import cn.ixmetra.driver.app.ApiService;
import cn.ixmetra.driver.app.AppApplication;
import cn.ixmetra.driver.bean.BillUploadImageBean;
import cn.ixmetra.driver.client.RetrofitClient;
import cn.ixmetra.driver.customfeild.bean.CustomFeildListBean;
import cn.ixmetra.driver.customfeild.ui.CustomFeildFragment;
import cn.ixmetra.driver.utils.LoadingDialog;
import cn.ixmetra.driver.utils.ToastUtils;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;

import java.util.HashMap;

import okhttp3.RequestBody;

public class GetCustomFeildListPresenterImpl implements IGetCustomFeildListPresenter {

    /**
     * This fragment is the view that receives both results, and it also supplies the activity that
     * hosts the loading dialog.
     */
    private CustomFeildFragment customFeildFragment;

    public GetCustomFeildListPresenterImpl(CustomFeildFragment customFeildFragment) {
        this.customFeildFragment = customFeildFragment;
    }

    @Override
    public void getCustomFeildList(HashMap<String, String> params) {
        // A new client is built for each request, so no client state is shared between the list
        // fetch and the upload.
        ApiService apiService = new RetrofitClient(AppApplication.getAppContext(), "http://api.driver-app.example/",false).create(ApiService.class);
        Observable<CustomFeildListBean> observable = apiService.getCustomFeildList(params);
        // This map is an identity step that passes the response through unchanged.
        observable.map(new Function<CustomFeildListBean, CustomFeildListBean>() {
            @Override
            public CustomFeildListBean apply(CustomFeildListBean customFeildListBean) throws Exception {

                return customFeildListBean;
            }
        }).compose(RetrofitClient.schedulersTransformer)//compose操作符，有了它我们就不用写两次线程了，这个操作符相当于封装了一个处理器装载到操作链中，这个操作链同我们的rxjava操作链是存于一个环境中的
                .subscribe(new Observer<CustomFeildListBean>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(CustomFeildListBean result) {
                        // The status code is not checked here; returnCustomFeildList decides
                        // whether the form is shown.
                        customFeildFragment.returnCustomFeildList(result);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On error the fragment is not called back, so its form keeps whatever
                        // visibility and list it had before.
                        ToastUtils.showMessageShort(e.toString());

                    }

                    @Override
                    public void onComplete() {

                    }

                });
    }

    @Override
    public void uploadPics(RequestBody requestBody) {
        // The dialog opens before the request and is closed in whichever of onNext or onError
        // arrives.
        LoadingDialog.showDialogForLoading(customFeildFragment.getActivity());
        ApiService apiService = new RetrofitClient(AppApplication.getAppContext(), "http://api.driver-app.example/",false).create(ApiService.class);
        Observable<BillUploadImageBean> billUploadImageBeanObservable = apiService.uploadPics(requestBody);
        billUploadImageBeanObservable.map(new Function<BillUploadImageBean, BillUploadImageBean>() {

            @Override
            public BillUploadImageBean apply(BillUploadImageBean billUploadImageBean) throws Exception {

                return billUploadImageBean;
            }
        })
                .compose(RetrofitClient.schedulersTransformer)//compose操作符，有了它我们就不用写两次线程了，这个操作符相当于封装了一个处理器装载到操作链中，这个操作链同我们的rxjava操作链是存于一个环境中的
                .subscribe(new Observer<BillUploadImageBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(BillUploadImageBean billUploadImageBean) {
                        LoadingDialog.cancelDialogForLoading();
                        // The fragment validates the response and merges the returned urls into
                        // the field that opened the picker.
                        customFeildFragment.returnUploadResult(billUploadImageBean);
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
