/*
 * Presenter for the main screen: it owns an IMainModelImpl, subscribes to its update request with
 * the caller's parameters, and passes each received UpdateBeanCDZS to the MainActivity given at
 * construction.
 */
package cn.ixmetra.driver.login.presenter;

import android.util.Log;

import cn.ixmetra.driver.login.bean.UpdateBeanCDZS;
import cn.ixmetra.driver.login.model.IMainModelImpl;
import cn.ixmetra.driver.main.MainActivity;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;

public class MainPresenterImpl implements IMainPresenter{
    private MainActivity mainActivity;
    private IMainModelImpl mainActivityModel;
    public MainPresenterImpl(MainActivity mainActivity) {
        this.mainActivity=mainActivity;
        mainActivityModel=new IMainModelImpl();
    }
    @Override
    public void loadUpdateData(HashMap<String, String> params) {
        // Each call subscribes afresh, so repeated calls issue separate requests.
        mainActivityModel.loadUpdateBean(params).subscribe(new Observer<UpdateBeanCDZS>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(UpdateBeanCDZS updateBeanCDZS) {
                mainActivity.returnUpdateBean(updateBeanCDZS);
            }

            // onError is empty, so on a failed request MainActivity receives no callback at all.
            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {
                Log.i("tag","sss");


            }
        });

    }

}
