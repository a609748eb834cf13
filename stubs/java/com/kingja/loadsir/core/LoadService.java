// Stand-in for the LoadSir library: the load layout of one registered target. It shows either the
// target (success) or the page of one callback; each service has its own copy of every callback.
package com.kingja.loadsir.core;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.kingja.loadsir.callback.Callback;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Wraps a registered target in a FrameLayout and swaps one callback page in over it, hiding the
 * target, until showSuccess removes the page; every page comes from a fresh instance made by each
 * prototype class's no-argument constructor, so state set on the builder's objects is not carried
 * over.
 */
public class LoadService {

    private final TargetContext targetContext;
    private final FrameLayout loadLayout;
    private final Map<Class<? extends Callback>, Callback> callbacks = new HashMap<>();
    private final Callback.OnReloadListener onReloadListener;
    private View current;

    LoadService(TargetContext targetContext, List<Callback> prototypes, Callback.OnReloadListener onReloadListener) {
        this.targetContext = targetContext;
        this.onReloadListener = onReloadListener;
        for (Callback prototype : prototypes) {
            try {
                callbacks.put(prototype.getClass(), prototype.getClass().newInstance());
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }
        View content = targetContext.getOldContent();
        ViewGroup.LayoutParams params = content.getLayoutParams();
        loadLayout = new FrameLayout(targetContext.getContext());
        loadLayout.addView(content, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        if (targetContext.getParentView() != null) {
            targetContext.getParentView().addView(loadLayout, targetContext.getChildIndex(), params);
        } else if (params != null) {
            loadLayout.setLayoutParams(params);
        }
    }

    public FrameLayout getLoadLayout() {
        return loadLayout;
    }

    public void showCallback(Class<? extends Callback> callback) {
        View view = pageOf(callback);
        if (current != view) {
            loadLayout.removeView(current);
            loadLayout.addView(view);
            current = view;
        }
        targetContext.getOldContent().setVisibility(View.GONE);
    }

    public void showSuccess() {
        loadLayout.removeView(current);
        current = null;
        targetContext.getOldContent().setVisibility(View.VISIBLE);
    }

    /**
     * Runs transport on the page of callback, shown or not.
     */
    public LoadService setCallBack(Class<? extends Callback> callback, Transport transport) {
        transport.order(targetContext.getContext(), pageOf(callback));
        return this;
    }

    private View pageOf(Class<? extends Callback> callback) {
        Callback page = callbacks.get(callback);
        if (page == null) {
            throw new IllegalArgumentException(callback.getSimpleName() + " was not added to LoadSir");
        }
        return page.obtainRootView(targetContext.getContext(), loadLayout, onReloadListener);
    }
}
