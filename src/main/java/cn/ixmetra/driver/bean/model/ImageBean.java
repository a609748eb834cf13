package cn.ixmetra.driver.bean.model;

import java.util.Map;

import cn.ixmetra.driver.bean.base.BaseResult;

/**
 * Reply of an image upload. The server's data object {key: url} is moved into data.list by
 * retrofit.MyConverterFactory.
 */
public class ImageBean extends BaseResult<ImageBean> {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private Map<String, String> list;

        public Map<String, String> getList() {
            return list;
        }

        public void setList(Map<String, String> list) {
            this.list = list;
        }
    }
}
