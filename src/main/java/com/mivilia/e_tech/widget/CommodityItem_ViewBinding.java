/*
 * Binds a CommodityItem's name, price and number text views and its add and minus images. Taps on
 * add, minus and tips go to the item's add, minus and tips methods through debounced click
 * listeners. The three clicked views are kept so unbind can remove their listeners. unbind also
 * nulls the five view fields and throws if called twice.
 */
package com.mivilia.e_tech.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mivilia.e_tech.R;

public class CommodityItem_ViewBinding implements Unbinder {
  private CommodityItem target;

  /**
   * Kept only so unbind can detach the listener. The tips view has no field on the item, so
   * tipsListenerView is its only reference here.
   */
  private View addListenerView;

  private View minusListenerView;

  private View tipsListenerView;

  public CommodityItem_ViewBinding(CommodityItem target) {
    this(target, target);
  }

  public CommodityItem_ViewBinding(final CommodityItem target, View source) {
    this.target = target;

    View view;
    target.nameTV = Utils.findRequiredViewAsType(source, R.id.name, "field 'nameTV'", TextView.class);
    target.priceTV = Utils.findRequiredViewAsType(source, R.id.price, "field 'priceTV'", TextView.class);
    // Fetched untyped first because the same view feeds both the addTV field and the add handler.
    view = Utils.findRequiredView(source, R.id.add, "field 'addTV' and method 'add'");
    target.addTV = Utils.castView(view, R.id.add, "field 'addTV'", ImageView.class);
    addListenerView = view;
    // Debounced, so a second tap that arrives before the listener's posted re-enable runs is
    // ignored. A fast double tap therefore calls add once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.add();
      }
    });
    view = Utils.findRequiredView(source, R.id.minus, "field 'minusTV' and method 'minus'");
    target.minusTV = Utils.castView(view, R.id.minus, "field 'minusTV'", ImageView.class);
    minusListenerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.minus();
      }
    });
    target.numberTV = Utils.findRequiredViewAsType(source, R.id.number, "field 'numberTV'", TextView.class);
    // Looked up only for its click handler, so the error description names just the method.
    view = Utils.findRequiredView(source, R.id.tips, "method 'tips'");
    tipsListenerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tips();
      }
    });
  }

  @Override
  public void unbind() {
    CommodityItem target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nameTV = null;
    target.priceTV = null;
    target.addTV = null;
    target.minusTV = null;
    target.numberTV = null;

    // Detaching the listeners stops taps on these views from reaching the released item.
    addListenerView.setOnClickListener(null);
    addListenerView = null;
    minusListenerView.setOnClickListener(null);
    minusListenerView = null;
    tipsListenerView.setOnClickListener(null);
    tipsListenerView = null;
  }
}
