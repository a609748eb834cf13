/*
 * Registers the empty-message layout as a LoadSir state for showing that there is no content.
 */
package cn.ixmetra.driver.widge.loadsir;

import cn.ixmetra.driver.R;

import com.kingja.loadsir.callback.Callback;

public class EmptyCallback extends Callback {

    @Override
    protected int onCreateView() {
        return R.layout.message_empty;
    }

}
