/*
 * Binds the address list screen: it stores the RecyclerView on the activity and sends debounced
 * clicks on the add button to addAddress. The parent binding handles the base views on both
 * construction and unbind.
 */
package com.mivilia.e_tech.aftersales.activity;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mivilia.e_tech.R;
import com.mivilia.e_tech.activity.BaseActivity_ViewBinding;

public class AddressBookActivity_ViewBinding extends BaseActivity_ViewBinding {
  private AddressBookActivity target;

  private View view7f090098;

  @UiThread
  public AddressBookActivity_ViewBinding(AddressBookActivity target) {
    // Roots all lookups at the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddressBookActivity_ViewBinding(final AddressBookActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    // No activity field receives this button, and view7f090098 keeps it only so unbind can clear
    // its listener.
    view = Utils.findRequiredView(source, R.id.btn_add, "method 'addAddress'");
    view7f090098 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addAddress();
      }
    });
  }

  @Override
  public void unbind() {
    AddressBookActivity target = this.target;
    // Unbinding twice throws, since the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;

    view7f090098.setOnClickListener(null);
    view7f090098 = null;

    super.unbind();
  }
}
