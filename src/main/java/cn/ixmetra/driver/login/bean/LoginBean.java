/*
 * Holds the login reply, with the session token and the driver record under data. The fields have
 * no setters, so only deserializing the reply fills them, and their names follow the reply's keys.
 */
package cn.ixmetra.driver.login.bean;

import cn.ixmetra.driver.bean.base.BaseResult;

/**
 * Login reply: the session token and the driver's own fields.
 */
public class LoginBean extends BaseResult<LoginBean> {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String token;
        private DriverBean driver;

        /**
         * RetrofitClient sends whatever is stored under the preference key token as the
         * Authorization header, so this value reaches later requests only once it is stored there.
         */
        public String getToken() {
            return token;
        }

        public DriverBean getDriver() {
            return driver;
        }

        public static class DriverBean {
            private int id;
            private int company_id;
            private String mobile;
            private String name;
            private String title;

            public int getId() {
                return id;
            }

            public int getCompany_id() {
                return company_id;
            }

            public String getMobile() {
                return mobile;
            }

            public String getName() {
                return name;
            }

            public String getTitle() {
                return title;
            }
        }
    }
}
