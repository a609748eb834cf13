/*
 * Shows the empty-message layout as a placeholder state whose taps do not start a reload.
 */
package cn.ixmetra.driver.widge.loadsir;

import android.content.Context;
import android.view.View;

import cn.ixmetra.driver.R;

import com.kingja.loadsir.callback.Callback;

public class PlaceholderCallback extends Callback {

    @Override
    protected int onCreateView() {
        return R.layout.message_empty;
    }

    /**
     * Returning true tells LoadSir the click is handled here, so the registered reload listener is
     * not called.
     */
    @Override
    protected boolean onReloadEvent(Context context, View view) {
        return true;
    }
}
