/*
 * Fills DeleteImageView's three view fields from views found under a source view and clears them
 * on unbind; the one-argument constructor searches the target itself.
 */
package cn.ixmetra.driver.widge;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.ixmetra.driver.R;

public class DeleteImageView_ViewBinding implements Unbinder {
  private DeleteImageView target;

  @UiThread
  public DeleteImageView_ViewBinding(DeleteImageView target) {
    this(target, target);
  }

  @UiThread
  public DeleteImageView_ViewBinding(DeleteImageView target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is absent or the view has another type, naming the
    // field in the message.
    target.iv_upload = Utils.findRequiredViewAsType(source, R.id.iv_upload, "field 'iv_upload'", ImageView.class);
    target.iv_close = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'iv_close'", ImageView.class);
    target.tab_item_indicator = Utils.findRequiredView(source, R.id.tab_item_indicator, "field 'tab_item_indicator'");
  }

  @Override
  @CallSuper
  public void unbind() {
    DeleteImageView target = this.target;
    // unbind works once: target is nulled, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_upload = null;
    target.iv_close = null;
    target.tab_item_indicator = null;
  }
}
