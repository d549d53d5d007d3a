/*
 * Binds the address form: four EditView2 inputs, a default-address checkbox and a save button.
 * Clicks on the area input go to onAreaClick and clicks on the save button go to onSave. Both
 * clickable views are also kept in view fields so unbind can detach their listeners. The parent
 * binding runs first on bind and last on unbind.
 */
package com.mivilia.e_tech.aftersales.activity;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mivilia.e_tech.R;
import com.mivilia.e_tech.activity.BaseActivity_ViewBinding;
import com.mivilia.e_tech.aftersales.widget.EditView2;

public class AddressEditActivity_ViewBinding extends BaseActivity_ViewBinding {
  private AddressEditActivity target;

  private View view7f090183;

  private View view7f0900c7;

  @UiThread
  public AddressEditActivity_ViewBinding(AddressEditActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddressEditActivity_ViewBinding(final AddressEditActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.evName = Utils.findRequiredViewAsType(source, R.id.ev_name, "field 'evName'", EditView2.class);
    target.evPhone = Utils.findRequiredViewAsType(source, R.id.ev_phone, "field 'evPhone'", EditView2.class);
    // The area input is both an activity field and a click target wired to onAreaClick, so one
    // lookup serves both.
    view = Utils.findRequiredView(source, R.id.ev_area, "field 'evArea' and method 'onAreaClick'");
    target.evArea = Utils.castView(view, R.id.ev_area, "field 'evArea'", EditView2.class);
    view7f090183 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAreaClick();
      }
    });
    target.evAddress = Utils.findRequiredViewAsType(source, R.id.ev_address, "field 'evAddress'", EditView2.class);
    // Looked up by the default_toggle id but stored as cbDefault, and the quoted name is what an
    // error message would show.
    target.cbDefault = Utils.findRequiredViewAsType(source, R.id.default_toggle, "field 'cbDefault'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.btn_save, "field 'btnSave' and method 'onSave'");
    target.btnSave = Utils.castView(view, R.id.btn_save, "field 'btnSave'", Button.class);
    view7f0900c7 = view;
    // Debounced, so a fast double tap on save calls onSave once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSave();
      }
    });
  }

  @Override
  public void unbind() {
    AddressEditActivity target = this.target;
    // A second unbind throws instead of clearing already-null fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.evName = null;
    target.evPhone = null;
    target.evArea = null;
    target.evAddress = null;
    target.cbDefault = null;
    target.btnSave = null;

    // Both listeners are detached before their view references are dropped, so neither view still
    // holds the activity.
    view7f090183.setOnClickListener(null);
    view7f090183 = null;
    view7f0900c7.setOnClickListener(null);
    view7f0900c7 = null;

    super.unbind();
  }
}
