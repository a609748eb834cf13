/*
 * Declares the two profile actions a screen triggers: loading self info and exiting the app.
 */
package cn.ixmetra.driver.login.presenter;

public interface ISelfInfoPresenter {
    void getSelfInfo();

    void exitAPP();
}
