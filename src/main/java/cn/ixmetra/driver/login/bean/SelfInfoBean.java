/*
 * Holds the profile reply that SelfInfoModelImpl.selfInfo loads, with all three values under data.
 * The fields have no setters and are filled only by deserializing the reply.
 */
package cn.ixmetra.driver.login.bean;

import cn.ixmetra.driver.bean.base.BaseResult;

/**
 * Profile reply: company title, driver name and mobile.
 */
public class SelfInfoBean extends BaseResult<SelfInfoBean> {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String title;
        private String name;
        private String mobile;

        public String getTitle() {
            return title;
        }

        public String getName() {
            return name;
        }

        public String getMobile() {
            return mobile;
        }
    }
}
