/*
 * Adds the curtains buttons on top of the base control binding: the open, stop and close views
 * call the fragment's open, stop and close methods. The base constructor runs first, so the title
 * and optional close view are bound before these three listeners, and unbind releases these
 * listeners before delegating to the base unbind.
 */
package com.mivilia.e_tech.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mivilia.e_tech.R;

public class CurtainsControlFragment_ViewBinding extends ControlFragment_ViewBinding {
  /**
   * Separate from the base class's private target field; each level keeps and clears its own
   * reference.
   */
  private CurtainsControlFragment target;

  private View view7f0902dd;

  private View view7f0903e8;

  private View view7f090109;

  public CurtainsControlFragment_ViewBinding(final CurtainsControlFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.open, "method 'open'");
    view7f0902dd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.open();
      }
    });
    view = Utils.findRequiredView(source, R.id.stop, "method 'stop'");
    view7f0903e8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.stop();
      }
    });
    view = Utils.findRequiredView(source, R.id.close, "method 'close'");
    view7f090109 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.close();
      }
    });
  }

  @Override
  public void unbind() {
    // Checked before super.unbind, so a repeated call throws here without reaching the base class.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    view7f0902dd.setOnClickListener(null);
    view7f0902dd = null;
    view7f0903e8.setOnClickListener(null);
    view7f0903e8 = null;
    view7f090109.setOnClickListener(null);
    view7f090109 = null;

    // Called last, so the base clears its title field and optional close listener after this
    // level's three listeners.
    super.unbind();
  }
}
