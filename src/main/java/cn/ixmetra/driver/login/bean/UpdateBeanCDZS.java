/*
 * Holds the update-check reply. MainActivity compares version_code with the installed version code
 * and, only when it is larger, shows version_name and description and downloads download_url.
 */
package cn.ixmetra.driver.login.bean;

import cn.ixmetra.driver.bean.base.BaseResult;

/**
 * Update-check reply: the newest version on the server and where to download it.
 */
public class UpdateBeanCDZS extends BaseResult<UpdateBeanCDZS> {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * An integer build number compared with the installed one; version_name is only displayed.
         */
        private int version_code;
        private String version_name;
        private String download_url;
        private String description;

        public int getVersion_code() {
            return version_code;
        }

        public String getVersion_name() {
            return version_name;
        }

        public String getDownload_url() {
            return download_url;
        }

        public String getDescription() {
            return description;
        }
    }
}
