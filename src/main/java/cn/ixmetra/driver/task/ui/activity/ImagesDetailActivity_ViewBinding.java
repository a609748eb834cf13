/*
 * Binds ImagesDetailActivity's mSmoothImageView to the layout view with id
 * images_detail_smooth_image, and sets it back to null on unbind. The one-argument constructor
 * searches the activity window's decor view. A second unbind finds target already null and throws
 * IllegalStateException.
 */
package cn.ixmetra.driver.task.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.ixmetra.driver.R;

public class ImagesDetailActivity_ViewBinding implements Unbinder {
  private ImagesDetailActivity target;

  @UiThread
  public ImagesDetailActivity_ViewBinding(ImagesDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ImagesDetailActivity_ViewBinding(ImagesDetailActivity target, View source) {
    this.target = target;

    target.mSmoothImageView = Utils.findRequiredViewAsType(source, R.id.images_detail_smooth_image, "field 'mSmoothImageView'", SmoothImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ImagesDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSmoothImageView = null;
  }
}
