/*
 * Contract for the presenter: fetch the field list using query parameters, and upload images sent
 * as a prepared request body.
 */
package cn.ixmetra.driver.customfeild.presenter;

import java.util.HashMap;

import okhttp3.RequestBody;

public interface IGetCustomFeildListPresenter {
    void getCustomFeildList(HashMap<String, String> params);

    void uploadPics(RequestBody requestBody);
}
