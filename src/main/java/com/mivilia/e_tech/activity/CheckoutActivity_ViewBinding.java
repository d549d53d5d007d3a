/*
 * Binds CheckoutActivity's ok button as both a field and a debounced click target that calls ok().
 * unbind nulls the field, removes the listener and then calls the superclass unbind.
 */
package com.mivilia.e_tech.activity;

import android.view.View;
import android.widget.Button;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mivilia.e_tech.R;

public class CheckoutActivity_ViewBinding extends BaseActivity_ViewBinding {
  private CheckoutActivity target;

  private View ok;

  public CheckoutActivity_ViewBinding(CheckoutActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CheckoutActivity_ViewBinding(final CheckoutActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // castView checks that the found view is a Button, and the binding also keeps the same view
    // untyped so unbind can clear its listener.
    view = Utils.findRequiredView(source, R.id.ok, "field 'ok' and method 'ok'");
    target.ok = Utils.castView(view, R.id.ok, "field 'ok'", Button.class);
    ok = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ok();
      }
    });
  }

  @Override
  public void unbind() {
    CheckoutActivity target = this.target;
    // Nulling target first turns a double unbind into an IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ok = null;

    ok.setOnClickListener(null);
    ok = null;

    super.unbind();
  }
}
