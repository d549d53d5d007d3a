/*
 * Connects a DirectionButtons view to its layout. The four arrow views are stored as plain View
 * fields and, when clicked, call the method of the same name. ok and back get only click handlers,
 * and ivLurd is an image field with no handler. Every clicked view is kept in a listener field so
 * unbind can detach it. unbind nulls the five view fields and six listeners, and rejects a second
 * call.
 */
package com.mivilia.e_tech.widget;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mivilia.e_tech.R;

public class DirectionButtons_ViewBinding implements Unbinder {
  private DirectionButtons target;

  private View leftListenerView;

  private View upListenerView;

  private View rightListenerView;

  private View downListenerView;

  private View okListenerView;

  private View backListenerView;

  public DirectionButtons_ViewBinding(DirectionButtons target) {
    this(target, target);
  }

  public DirectionButtons_ViewBinding(final DirectionButtons target, View source) {
    this.target = target;

    View view;
    // The arrow views are stored as View with no cast, so any view class with these ids is
    // accepted.
    view = Utils.findRequiredView(source, R.id.left, "field 'left' and method 'left'");
    target.left = view;
    leftListenerView = view;
    // All six listeners are debounced: a tap that lands before the previous tap's posted re-enable
    // runs is ignored, so a rapid double press produces a single call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.left();
      }
    });
    view = Utils.findRequiredView(source, R.id.up, "field 'up' and method 'up'");
    target.up = view;
    upListenerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.up();
      }
    });
    view = Utils.findRequiredView(source, R.id.right, "field 'right' and method 'right'");
    target.right = view;
    rightListenerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.right();
      }
    });
    view = Utils.findRequiredView(source, R.id.down, "field 'down' and method 'down'");
    target.down = view;
    downListenerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.down();
      }
    });
    // Field only; taps on this image are not handled here.
    target.ivLurd = Utils.findRequiredViewAsType(source, R.id.lurd, "field 'ivLurd'", ImageView.class);
    // ok and back have no field on the target, so the listener fields are their only references in
    // this class.
    view = Utils.findRequiredView(source, R.id.ok, "method 'ok'");
    okListenerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ok();
      }
    });
    view = Utils.findRequiredView(source, R.id.back, "method 'back'");
    backListenerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
  }

  @Override
  public void unbind() {
    DirectionButtons target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.left = null;
    target.up = null;
    target.right = null;
    target.down = null;
    target.ivLurd = null;

    // Removing each listener breaks the reference the anonymous listener holds to the target
    // through its captured variable.
    leftListenerView.setOnClickListener(null);
    leftListenerView = null;
    upListenerView.setOnClickListener(null);
    upListenerView = null;
    rightListenerView.setOnClickListener(null);
    rightListenerView = null;
    downListenerView.setOnClickListener(null);
    downListenerView = null;
    okListenerView.setOnClickListener(null);
    okListenerView = null;
    backListenerView.setOnClickListener(null);
    backListenerView = null;
  }
}
