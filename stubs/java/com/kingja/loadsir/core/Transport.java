// Stand-in for the LoadSir library: work done on a callback's page view (set its texts, icons).
package com.kingja.loadsir.core;

import android.content.Context;
import android.view.View;

public interface Transport {
    void order(Context context, View view);
}
