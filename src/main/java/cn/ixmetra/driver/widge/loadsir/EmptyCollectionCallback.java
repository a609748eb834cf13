/*
 * A separate LoadSir state class that reuses the same empty-message layout as EmptyCallback.
 */
package cn.ixmetra.driver.widge.loadsir;

import cn.ixmetra.driver.R;

import com.kingja.loadsir.callback.Callback;

public class EmptyCollectionCallback extends Callback {
    @Override
    protected int onCreateView() {
        return R.layout.message_empty;
    }
}
