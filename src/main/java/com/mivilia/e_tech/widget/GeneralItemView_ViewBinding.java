/*
 * Wires a GeneralItemView to nine child views found by id: a title frame, texts, icons, a check
 * box, an editable field and a seek bar. unbind() clears them again. No click handlers are
 * attached here, so only field references need releasing.
 */
package com.mivilia.e_tech.widget;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mivilia.e_tech.R;

public class GeneralItemView_ViewBinding implements Unbinder {
  private GeneralItemView target;

  public GeneralItemView_ViewBinding(GeneralItemView target) {
    this(target, target);
  }

  /**
   * Each lookup throws an IllegalStateException naming the field if the id is missing or the view
   * has another type. Lookups run in order, so fields assigned before a failure stay set.
   */
  public GeneralItemView_ViewBinding(GeneralItemView target, View source) {
    this.target = target;

    target.titleFrame = Utils.findRequiredViewAsType(source, R.id.title_frame, "field 'titleFrame'", FrameLayout.class);
    target.titleTV = Utils.findRequiredViewAsType(source, R.id.title, "field 'titleTV'", TextView.class);
    target.infoTV = Utils.findRequiredViewAsType(source, R.id.info, "field 'infoTV'", TextView.class);
    target.containerLL = Utils.findRequiredViewAsType(source, R.id.item_container, "field 'containerLL'", LinearLayout.class);
    target.rightImgView = Utils.findRequiredViewAsType(source, R.id.right, "field 'rightImgView'", ImageView.class);
    target.leftImgView = Utils.findRequiredViewAsType(source, R.id.left_icon, "field 'leftImgView'", ImageView.class);
    target.toggleButton = Utils.findRequiredViewAsType(source, R.id.toggle, "field 'toggleButton'", CheckBox.class);
    target.editText = Utils.findRequiredViewAsType(source, R.id.editable, "field 'editText'", EditText.class);
    target.seekBar = Utils.findRequiredViewAsType(source, R.id.seekbar, "field 'seekBar'", SeekBar.class);
  }

  @Override
  public void unbind() {
    GeneralItemView target = this.target;
    // Clearing this.target before the fields makes unbind() one-shot: a second call finds null and
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleFrame = null;
    target.titleTV = null;
    target.infoTV = null;
    target.containerLL = null;
    target.rightImgView = null;
    target.leftImgView = null;
    target.toggleButton = null;
    target.editText = null;
    target.seekBar = null;
  }
}
