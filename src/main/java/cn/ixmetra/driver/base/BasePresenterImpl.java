package cn.ixmetra.driver.base;

/**
 * Presenter holding its view, set by attachView before the first request.
 */
public class BasePresenterImpl<V extends BaseView> {

    protected V mView;

    public void attachView(V view) {
        mView = view;
    }
}
