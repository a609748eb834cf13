/*
 * Connects the car detail and car edit screens to CarDetailModelImpl. Each method shows a loading
 * indicator and subscribes to the model's Observable. On success or error it hides the indicator
 * and hands the bean or the error text back to the screen. An instance is tied to the activity
 * passed to its constructor: getCarDetail uses only CarDetailActivity, while getCarDetailMotify
 * and motifyCar use only CarMotifyActivity. Each method must therefore be called on the instance
 * built for its screen, because the other activity field is null.
 */
package cn.ixmetra.driver.car.presenter;

import cn.ixmetra.driver.car.bean.CarDetailBean;
import cn.ixmetra.driver.car.bean.MotifyCarBean;
import cn.ixmetra.driver.car.model.CarDetailModelImpl;
import cn.ixmetra.driver.car.ui.activity.CarDetailActivity;
import cn.ixmetra.driver.car.ui.activity.CarMotifyActivity;
import cn.ixmetra.driver.utils.LoadingDialog;
import cn.ixmetra.driver.utils.ToastUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;

public class CarDetailPresenterImpl implements ICarDetailPresenter {
    /**
     * Set only by the first constructor; null when the presenter was built for the edit screen.
     */
    private CarDetailActivity carDetailActivity;
    /**
     * Set only by the second constructor; null when the presenter was built for the detail screen.
     */
    private CarMotifyActivity carMotifyActivity;
    private CarDetailModelImpl carDetailModel;

    public CarDetailPresenterImpl(CarDetailActivity carDetailActivity) {
        this.carDetailActivity = carDetailActivity;
        carDetailModel = new CarDetailModelImpl();
    }

    public CarDetailPresenterImpl(CarMotifyActivity carMotifyActivity) {
        this.carMotifyActivity = carMotifyActivity;
        carDetailModel = new CarDetailModelImpl();
    }

    @Override
    public void getCarDetail(HashMap<String, String> map) {
        // Uses the detail screen's own loading overlay, whereas the edit-screen methods use the
        // global LoadingDialog.
        carDetailActivity.toggleShowLoading(true, "加载中...");
        carDetailModel.carDetailBean(map)
                .subscribe(new Observer<CarDetailBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(CarDetailBean bean) {
                        // Loading is turned off before the bean is delivered. Because
                        // returnCarDetailBean checks the status code itself, a body with a non-200
                        // status still arrives here through onNext.
                        carDetailActivity.toggleShowLoading(false, "");
                        carDetailActivity.returnCarDetailBean(bean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Only transport or parsing failures reach this path; their message is
                        // handed to the screen's error display.
                        carDetailActivity.toggleShowLoading(false, "");
                        carDetailActivity.showError(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void getCarDetailMotify(HashMap<String, String> map) {
        // Same request as getCarDetail, but its progress goes through the LoadingDialog shown on
        // the edit activity, and the result is delivered to that screen.
        LoadingDialog.showDialogForLoading(carMotifyActivity);
        carDetailModel.carDetailBean(map)
                .subscribe(new Observer<CarDetailBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(CarDetailBean bean) {
                        // Both onNext and onError cancel the dialog before reporting, so it is
                        // dismissed whether the call succeeds or fails.
                        LoadingDialog.cancelDialogForLoading();
                        carMotifyActivity.returnCarDetailBean(bean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        LoadingDialog.cancelDialogForLoading();
                        // The whole exception string, not just its message, is shown as a short
                        // toast.
                        ToastUtils.showMessageShort(e.toString());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void motifyCar(HashMap<String, String> map) {
        // Sends the edited car fields. The result bean goes back to the edit screen, which judges
        // whether the change succeeded.
        LoadingDialog.showDialogForLoading(carMotifyActivity);
        carDetailModel.motifyCar(map)
                .subscribe(new Observer<MotifyCarBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(MotifyCarBean bean) {
                        LoadingDialog.cancelDialogForLoading();
                        carMotifyActivity.returnMotifyResult(bean);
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
