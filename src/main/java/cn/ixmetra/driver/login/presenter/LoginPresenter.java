/*
 * Declares the login and verification-code requests a login screen hands to its presenter.
 */
package cn.ixmetra.driver.login.presenter;

public interface LoginPresenter {

    void login(String mobile, String code, String jpush_id);

    void requestLoginCode(String type, String mobile);


}
