/*
 * Declares the two bill-detail network calls, each taking a String-to-String parameter map and
 * yielding an RxJava Observable of the parsed response.
 */
package cn.ixmetra.driver.bill.module;

import cn.ixmetra.driver.bean.base.BaseResult;
import cn.ixmetra.driver.bill.bean.MoneyDetailBean;

import io.reactivex.Observable;

import java.util.HashMap;

public interface IMoneyDetailModel {

    Observable<MoneyDetailBean> moneyDetail(HashMap<String, String> params);

    Observable<BaseResult> deleteMoneyDetail(HashMap<String, String> params);

}
