package cn.ixmetra.driver.base;

/**
 * What every screen shows for a request: loading, errors.
 */
public interface BaseView {

    void showLoading(String msg);

    void hideLoading();

    void showError(String msg);

    void showNetError();

    void showException(String msg);
}
