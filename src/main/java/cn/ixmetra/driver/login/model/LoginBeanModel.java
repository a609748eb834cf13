/*
 * Declares the login model calls: the login itself, the login-code request and the push-id
 * binding, each returning an RxJava 2 Observable of its reply bean.
 */
package cn.ixmetra.driver.login.model;

import java.util.HashMap;

import cn.ixmetra.driver.login.bean.JPushBean;
import cn.ixmetra.driver.login.bean.LoginBean;
import cn.ixmetra.driver.login.bean.LoginCode;
import io.reactivex.Observable;

public interface LoginBeanModel {

    Observable<LoginBean> loadLoginBeanList(HashMap<String, String> parmas);

    Observable<LoginCode> getLoginCode(HashMap<String, String> map);

    Observable<JPushBean> loadJpushIdBean(String jpushId, HashMap<String, String> parmas);
}
