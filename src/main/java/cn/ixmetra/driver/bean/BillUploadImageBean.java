package cn.ixmetra.driver.bean;

import java.util.Map;

import cn.ixmetra.driver.bean.base.BaseResult;

/**
 * Reply of the custom-field image upload: data is {key: url}.
 */
public class BillUploadImageBean extends BaseResult<BillUploadImageBean> {

    private Map<String, String> data;

    public Map<String, String> getData() {
        return data;
    }
}
