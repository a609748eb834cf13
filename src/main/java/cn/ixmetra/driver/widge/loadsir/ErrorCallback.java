/*
 * Registers the network error layout as a LoadSir state for loads that failed.
 */
package cn.ixmetra.driver.widge.loadsir;

import cn.ixmetra.driver.R;

import com.kingja.loadsir.callback.Callback;

public class ErrorCallback extends Callback {
    @Override
    protected int onCreateView() {
        return R.layout.message_net_error;
    }
}
