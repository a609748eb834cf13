/*
 * Callbacks SelfInfoActivity implements: one delivers the profile result, the other the sign-out
 * result.
 */
package cn.ixmetra.driver.login.view;

import cn.ixmetra.driver.bean.base.BaseResult;
import cn.ixmetra.driver.login.bean.SelfInfoBean;

public interface ISelfInfoView {
    void returnSelfInfo(SelfInfoBean selfInfoBean);
    void returnExitBean(BaseResult baseResult);
}
