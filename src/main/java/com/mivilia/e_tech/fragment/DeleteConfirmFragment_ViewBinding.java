/*
 * Routes the delete and cancel buttons of a delete confirmation dialog to the fragment's delete
 * and cancel methods, and stores no views in the fragment. unbind detaches both listeners and
 * succeeds only once.
 */
package com.mivilia.e_tech.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mivilia.e_tech.R;

public class DeleteConfirmFragment_ViewBinding implements Unbinder {
  private DeleteConfirmFragment target;

  private View view7f0900aa;

  private View view7f0900a4;

  public DeleteConfirmFragment_ViewBinding(final DeleteConfirmFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_delete, "method 'delete'");
    view7f0900aa = view;
    // DebouncingOnClickListener ignores taps that arrive before it re-enables itself, so a quick
    // burst of taps yields a single delete call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.delete();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_cancel, "method 'cancel'");
    view7f0900a4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cancel();
      }
    });
  }

  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Only the target reference is cleared, because the fragment holds no bound views.
    target = null;

    view7f0900aa.setOnClickListener(null);
    view7f0900aa = null;
    view7f0900a4.setOnClickListener(null);
    view7f0900a4 = null;
  }
}
