/*
 * A LoadSir state for retrying that displays the empty-message layout.
 */
package cn.ixmetra.driver.widge.loadsir;

import cn.ixmetra.driver.R;

import com.kingja.loadsir.callback.Callback;

public class RetryCallback extends Callback {

    @Override
    protected int onCreateView() {
        return R.layout.message_empty;
    }

}
