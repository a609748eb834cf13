/*
 * Prepares what LoadSir needs to wrap a target: it finds the parent container, takes out the
 * existing content view and records the position where that view sat. getTargetContext detaches
 * the old content from its parent, so after the call that view is no longer in its parent.
 * isMainThread checks the calling thread.
 */
package cn.ixmetra.driver.widge.loadsir;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.kingja.loadsir.core.TargetContext;

public class LoadSirUtil {

    /**
     * 获取目标View的上下文
     *
     * @param target Activity、Fragment、View
     */
    public static TargetContext getTargetContext(Object target) {
        ViewGroup contentParent;
        Context context;
        int childIndex = 0;
        // For an Activity, the parent is the window's content frame, and its first child becomes
        // the old content at index 0.
        if (target instanceof Activity) {
            Activity activity = (Activity) target;
            context = activity;
            contentParent = activity.findViewById(android.R.id.content);
        } else if (target instanceof View) {
            View view = (View) target;
            contentParent = (ViewGroup) view.getParent();
            context = view.getContext();
        } else {
            // Any other target, including a Fragment object, is rejected here.
            throw new IllegalArgumentException("The target must be within Activity, Fragment, View.");
        }
        int count = contentParent == null ? 0 : contentParent.getChildCount();
        View oldContent = null;
        if (target instanceof View) {
            View view = (View) target;
            oldContent = view;
            // 目标View不在父布局中时位置按0处理
            for (int i = 0; i < count; i++) {
                if (contentParent.getChildAt(i) == view) {
                    childIndex = i;
                    break;
                }
            }
        } else {
            if (contentParent != null) {
                oldContent = contentParent.getChildAt(0);
            }
        }
        // An Activity whose content frame is missing or has no children leaves oldContent null and
        // fails here.
        if (oldContent == null) {
            throw new IllegalArgumentException(String.format("enexpected error when register LoadSir in %s", target.getClass().getSimpleName()));
        }
        // Removal is skipped when the view has no parent, so such a view is returned still
        // detached and unchanged.
        if (contentParent != null) {
            contentParent.removeView(oldContent);
        }
        return new TargetContext(context, contentParent, oldContent, childIndex);
    }


    /**
     * 判断当前线程是不是主线程
     */
    public static boolean isMainThread() {
        // A thread without its own Looper gets null from myLooper, so it also counts as not the
        // main thread.
        return Looper.myLooper() == Looper.getMainLooper();
    }
}
