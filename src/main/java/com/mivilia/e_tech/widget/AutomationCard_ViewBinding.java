/*
 * Connects an AutomationCard to the views inside its layout. The two-argument constructor looks up
 * twenty child views by id under source and writes them into the card's fields. Six of those views
 * get debounced click listeners that call card methods: toggle, expand, add, delete, yearly repeat
 * and weekly repeat. Each clicked view is also held in a private field so unbind can detach its
 * listener later. unbind may run only once, and afterwards every bound field on the card is null.
 */
package com.mivilia.e_tech.widget;

import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aigestudio.wheelpicker.WheelPicker;
import com.aigestudio.wheelpicker.widgets.WheelDayPicker;
import com.mivilia.e_tech.R;

import net.cachapa.expandablelayout.ExpandableLayout;

public class AutomationCard_ViewBinding implements Unbinder {
  /**
   * The card being bound. unbind sets it to null, which is how a second unbind call is detected.
   */
  private AutomationCard target;

  /**
   * Holds the toggle view so unbind can clear its click listener. The next five fields do the same
   * for expand, add, delete and the two repeat rows.
   */
  private View toggleListenerView;

  private View expandListenerView;

  private View tvAddListenerView;

  private View tvDeleteListenerView;

  private View repeatYearlyGTVListenerView;

  private View repeatWeeklyGTVListenerView;

  public AutomationCard_ViewBinding(AutomationCard target) {
    // Uses the card itself as the search root, so every id must be found among the card's own
    // descendants.
    this(target, target);
  }

  public AutomationCard_ViewBinding(final AutomationCard target, View source) {
    this.target = target;

    View view;
    // Each lookup throws IllegalStateException if the id is missing under source or the view has
    // the wrong class. The quoted text names the field in that error.
    target.headContainer = Utils.findRequiredViewAsType(source, R.id.headContainer, "field 'headContainer'", LinearLayout.class);
    target.icon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'icon'", ImageView.class);
    // This view both fills a field and gets a listener, so it is fetched untyped first and then
    // cast. The same reference is kept in toggleListenerView.
    view = Utils.findRequiredView(source, R.id.toggle, "field 'toggle' and method 'checked'");
    target.toggle = Utils.castView(view, R.id.toggle, "field 'toggle'", CheckBox.class);
    toggleListenerView = view;
    // This is a click listener, not a checked-change listener, so checked() runs on user taps but
    // not when code calls setChecked on the box. The debouncing drops a second click that arrives
    // before the listener's posted re-enable runs, so a fast double tap calls checked() once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.checked();
      }
    });
    target.nameTV = Utils.findRequiredViewAsType(source, R.id.name, "field 'nameTV'", TextView.class);
    view = Utils.findRequiredView(source, R.id.expand, "field 'expand' and method 'cardOpenOrClose'");
    target.expand = Utils.castView(view, R.id.expand, "field 'expand'", FrameLayout.class);
    expandListenerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cardOpenOrClose();
      }
    });
    target.actionsGTV = Utils.findRequiredViewAsType(source, R.id.gtv_actions, "field 'actionsGTV'", GeneralInfoView.class);
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", LinearLayout.class);
    target.actionContainer = Utils.findRequiredViewAsType(source, R.id.action_container, "field 'actionContainer'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_add, "field 'tvAdd' and method 'addAction'");
    target.tvAdd = Utils.castView(view, R.id.tv_add, "field 'tvAdd'", TextView.class);
    tvAddListenerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addAction();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_delete, "field 'tvDelete' and method 'delAutomation'");
    target.tvDelete = Utils.castView(view, R.id.tv_delete, "field 'tvDelete'", TextView.class);
    tvDeleteListenerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.delAutomation();
      }
    });
    // repeatGTV is only assigned here. Unlike the yearly and weekly rows further down, it gets no
    // click listener.
    target.repeatGTV = Utils.findRequiredViewAsType(source, R.id.repeat, "field 'repeatGTV'", GeneralInfoView.class);
    target.weekPicker = Utils.findRequiredViewAsType(source, R.id.week_picker, "field 'weekPicker'", WeekPicker.class);
    // The two ExpandableLayout containers and the four wheel pickers are plain field bindings with
    // no listeners attached here.
    target.repeatWeeklyContainer = Utils.findRequiredViewAsType(source, R.id.week_picker_container, "field 'repeatWeeklyContainer'", ExpandableLayout.class);
    target.repeatYearlyContainer = Utils.findRequiredViewAsType(source, R.id.repeat_yearly_container, "field 'repeatYearlyContainer'", ExpandableLayout.class);
    target.monthLeftPicker = Utils.findRequiredViewAsType(source, R.id.wheel_picker_month_left, "field 'monthLeftPicker'", WheelPicker.class);
    target.monthRightPicker = Utils.findRequiredViewAsType(source, R.id.wheel_picker_month_right, "field 'monthRightPicker'", WheelPicker.class);
    target.dayLeftPicker = Utils.findRequiredViewAsType(source, R.id.wheel_picker_day_left, "field 'dayLeftPicker'", WheelDayPicker.class);
    target.dayRightPicker = Utils.findRequiredViewAsType(source, R.id.wheel_picker_day_right, "field 'dayRightPicker'", WheelDayPicker.class);
    // The description names both the field and the method, so a missing view reports both in its
    // error.
    view = Utils.findRequiredView(source, R.id.gtv_repeat_yearly, "field 'repeatYearlyGTV' and method 'showRepeatYearlyPicker'");
    target.repeatYearlyGTV = Utils.castView(view, R.id.gtv_repeat_yearly, "field 'repeatYearlyGTV'", GeneralInfoView.class);
    repeatYearlyGTVListenerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showRepeatYearlyPicker();
      }
    });
    view = Utils.findRequiredView(source, R.id.gtv_repeat_weekly, "field 'repeatWeeklyGTV' and method 'showWeekPicker'");
    target.repeatWeeklyGTV = Utils.castView(view, R.id.gtv_repeat_weekly, "field 'repeatWeeklyGTV'", GeneralInfoView.class);
    repeatWeeklyGTVListenerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showWeekPicker();
      }
    });
  }

  @Override
  public void unbind() {
    AutomationCard target = this.target;
    // A second call fails here because the first call nulls this.target before clearing anything
    // else.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields drops the card's references to its layout views. Card code that touches
    // them after unbind will see null.
    target.headContainer = null;
    target.icon = null;
    target.toggle = null;
    target.nameTV = null;
    target.expand = null;
    target.actionsGTV = null;
    target.container = null;
    target.actionContainer = null;
    target.tvAdd = null;
    target.tvDelete = null;
    target.repeatGTV = null;
    target.weekPicker = null;
    target.repeatWeeklyContainer = null;
    target.repeatYearlyContainer = null;
    target.monthLeftPicker = null;
    target.monthRightPicker = null;
    target.dayLeftPicker = null;
    target.dayRightPicker = null;
    target.repeatYearlyGTV = null;
    target.repeatWeeklyGTV = null;

    // Removing each listener breaks the view-to-listener-to-card reference chain. The listener
    // field is then dropped as well.
    toggleListenerView.setOnClickListener(null);
    toggleListenerView = null;
    expandListenerView.setOnClickListener(null);
    expandListenerView = null;
    tvAddListenerView.setOnClickListener(null);
    tvAddListenerView = null;
    tvDeleteListenerView.setOnClickListener(null);
    tvDeleteListenerView = null;
    repeatYearlyGTVListenerView.setOnClickListener(null);
    repeatYearlyGTVListenerView = null;
    repeatWeeklyGTVListenerView.setOnClickListener(null);
    repeatWeeklyGTVListenerView = null;
  }
}
