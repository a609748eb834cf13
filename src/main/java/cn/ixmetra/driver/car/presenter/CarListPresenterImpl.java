/*
 * Loads the car list for CarFragment. getCarList subscribes to CarListModelImpl's Observable and
 * reports the result back to the fragment. It passes the caller's requestType along unchanged, so
 * the fragment can tell which request the bean answers. It does not show a loading indicator
 * before the request.
 */
package cn.ixmetra.driver.car.presenter;

import cn.ixmetra.driver.car.bean.CarListBean;
import cn.ixmetra.driver.car.model.CarListModelImpl;
import cn.ixmetra.driver.car.ui.fragment.CarFragment;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;

public class CarListPresenterImpl implements ICarListPresenter {

    private CarFragment carFragment;
    private CarListModelImpl carListModel;

    public CarListPresenterImpl(CarFragment carFragment) {
        this.carFragment = carFragment;
        carListModel = new CarListModelImpl();
    }

    @Override
    public void getCarList(final int requestType, HashMap<String, String> map) {
        carListModel.carListBean(map)
                .subscribe(new Observer<CarListBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(CarListBean bean) {
                        carFragment.toggleShowLoading(false, "");
                        carFragment.returnCarListBean(requestType, bean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure the swipe-refresh spinner is stopped and an error view is
                        // shown in place of the list.
                        carFragment.hideSWFLoading();
                        carFragment.showErrorView(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
