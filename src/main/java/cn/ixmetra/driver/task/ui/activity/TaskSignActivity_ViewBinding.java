/*
 * Binds each view field of TaskSignActivity to the view with the matching id, failing on a missing
 * id or a wrong view type. unbind later clears those fields and may be called only once.
 */
package cn.ixmetra.driver.task.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.ixmetra.driver.R;
import cn.ixmetra.driver.task.sign.RatingBar;
import cn.ixmetra.driver.task.sign.SignatureView;

public class TaskSignActivity_ViewBinding implements Unbinder {
  private TaskSignActivity target;

  @UiThread
  public TaskSignActivity_ViewBinding(TaskSignActivity target) {
    // Searches the whole window's decor view for the bound ids.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TaskSignActivity_ViewBinding(TaskSignActivity target, View source) {
    this.target = target;

    // Each lookup throws with the quoted field name if the id is missing or has another type.
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvRealLength = Utils.findRequiredViewAsType(source, R.id.tv_real_length, "field 'tvRealLength'", TextView.class);
    target.tvJourney = Utils.findRequiredViewAsType(source, R.id.tv_journey, "field 'tvJourney'", TextView.class);
    target.tvUsecarTime = Utils.findRequiredViewAsType(source, R.id.tv_usecar_time, "field 'tvUsecarTime'", TextView.class);
    target.signaturePad = Utils.findRequiredViewAsType(source, R.id.signature_pad, "field 'signaturePad'", SignatureView.class);
    target.llConCanvas = Utils.findRequiredViewAsType(source, R.id.ll_con_canvas, "field 'llConCanvas'", LinearLayout.class);
    target.clearButton = Utils.findRequiredViewAsType(source, R.id.clear_button, "field 'clearButton'", Button.class);
    target.saveButton = Utils.findRequiredViewAsType(source, R.id.save_button, "field 'saveButton'", Button.class);
    target.buttonsContainer = Utils.findRequiredViewAsType(source, R.id.buttons_container, "field 'buttonsContainer'", LinearLayout.class);
    target.llConTop = Utils.findRequiredViewAsType(source, R.id.ll_con_top, "field 'llConTop'", LinearLayout.class);
    target.customRatingbar = Utils.findRequiredViewAsType(source, R.id.custom_ratingbar, "field 'customRatingbar'", RatingBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TaskSignActivity target = this.target;
    // A second unbind is refused rather than silently ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is dropped first, so the bindings no longer hold the activity after unbinding.
    this.target = null;

    target.tvTime = null;
    target.tvRealLength = null;
    target.tvJourney = null;
    target.tvUsecarTime = null;
    target.signaturePad = null;
    target.llConCanvas = null;
    target.clearButton = null;
    target.saveButton = null;
    target.buttonsContainer = null;
    target.llConTop = null;
    target.customRatingbar = null;
  }
}
