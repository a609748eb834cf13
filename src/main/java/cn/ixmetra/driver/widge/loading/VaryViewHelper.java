/*
 * Replaces a target view in its parent with another view at the same index and with the same
 * layout params, and can put the target back. The parent, index and params are captured lazily on
 * the first showLayout, so the target must be attached by then. currentView tracks which view
 * holds the slot.
 */
package cn.ixmetra.driver.widge.loading;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Swaps the target view for another view at the same place in its parent, and back.
 */
public class VaryViewHelper implements IVaryViewHelper {

    private final View view;
    private ViewGroup parentView;
    private int viewIndex;
    private ViewGroup.LayoutParams params;
    private View currentView;

    public VaryViewHelper(View view) {
        this.view = view;
    }

    /**
     * Finds the target's place on first use, when it is surely attached to its parent.
     */
    private void init() {
        params = view.getLayoutParams();
        parentView = (ViewGroup) view.getParent();
        viewIndex = parentView.indexOfChild(view);
        currentView = view;
    }

    @Override
    public View getCurrentLayout() {
        return currentView;
    }

    @Override
    public void restoreView() {
        showLayout(view);
    }

    @Override
    public void showLayout(View view) {
        if (parentView == null) {
            init();
        }
        // Showing the view already in the slot does nothing.
        if (currentView == view) {
            return;
        }
        currentView = view;
        // A view can have only one parent, so a view shown elsewhere is detached first, or addView
        // would throw IllegalStateException.
        if (view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        // The slot's current occupant, whether the target or an earlier replacement, is removed at
        // the remembered index, and the new view takes that index and the target's params.
        parentView.removeViewAt(viewIndex);
        parentView.addView(view, viewIndex, params);
    }

    @Override
    public View inflate(int layoutId) {
        return LayoutInflater.from(view.getContext()).inflate(layoutId, null);
    }

    @Override
    public View getView() {
        return view;
    }

    @Override
    public Context getContext() {
        return view.getContext();
    }
}
