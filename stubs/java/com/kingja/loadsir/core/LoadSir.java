// Stand-in for the LoadSir library: the global set of callbacks (built once with beginBuilder)
// and register, which puts a load layout in place of an Activity's content or a View.
package com.kingja.loadsir.core;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.kingja.loadsir.callback.Callback;

import java.util.ArrayList;
import java.util.List;

public class LoadSir {

    private static LoadSir loadSir = new LoadSir(new ArrayList<Callback>());
    private final List<Callback> callbacks;

    private LoadSir(List<Callback> callbacks) {
        this.callbacks = callbacks;
    }

    public static LoadSir getDefault() {
        return loadSir;
    }

    public static Builder beginBuilder() {
        return new Builder();
    }

    /**
     * @param target an Activity (its content view) or a View (it keeps its place in its parent)
     */
    public LoadService register(Object target, Callback.OnReloadListener onReloadListener) {
        ViewGroup parent;
        View content;
        if (target instanceof Activity) {
            Activity activity = (Activity) target;
            parent = activity.findViewById(android.R.id.content);
            content = parent.getChildAt(0);
        } else if (target instanceof View) {
            content = (View) target;
            parent = (ViewGroup) content.getParent();
        } else {
            throw new IllegalArgumentException("The target must be an Activity or a View");
        }
        int index = parent == null ? 0 : parent.indexOfChild(content);
        if (parent != null) {
            parent.removeView(content);
        }
        return new LoadService(new TargetContext(content.getContext(), parent, content, index), callbacks, onReloadListener);
    }

    public static class Builder {
        private final List<Callback> callbacks = new ArrayList<>();

        public Builder addCallback(Callback callback) {
            callbacks.add(callback);
            return this;
        }

        public void commit() {
            loadSir = new LoadSir(callbacks);
        }
    }
}
