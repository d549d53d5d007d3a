/*
 * Holds typed references to the twenty views of the widget_automation_card layout, so callers
 * reach them without their own ID lookups. Either inflate overload inflates the layout and hands
 * the root to bind, and bind can also wrap a root inflated elsewhere. bind checks the IDs one
 * after another in a fixed order and stops at the first absent one, so a binding exists only when
 * every view was found, and the root must be a LinearLayout. Fields are final and set once in the
 * private constructor, so a new layout instance needs a new binding.
 */
package com.mivilia.e_tech.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aigestudio.wheelpicker.WheelPicker;
import com.aigestudio.wheelpicker.widgets.WheelDayPicker;
import com.mivilia.e_tech.R;
import com.mivilia.e_tech.widget.GeneralInfoView;
import com.mivilia.e_tech.widget.WeekPicker;

import net.cachapa.expandablelayout.ExpandableLayout;

public final class WidgetAutomationCardBinding implements ViewBinding {
  /**
   * The root is private and reached through getRoot, typed as LinearLayout because bind casts the
   * passed view to that class.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout actionContainer;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final FrameLayout expand;

  @NonNull
  public final GeneralInfoView gtvActions;

  @NonNull
  public final GeneralInfoView gtvRepeatWeekly;

  @NonNull
  public final GeneralInfoView gtvRepeatYearly;

  @NonNull
  public final LinearLayout headContainer;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView name;

  @NonNull
  public final GeneralInfoView repeat;

  @NonNull
  public final ExpandableLayout repeatWeeklyContainer;

  @NonNull
  public final ExpandableLayout repeatYearlyContainer;

  @NonNull
  public final CheckBox toggle;

  @NonNull
  public final TextView tvAdd;

  @NonNull
  public final TextView tvDelete;

  @NonNull
  public final WeekPicker weekPicker;

  @NonNull
  public final WheelDayPicker wheelPickerDayLeft;

  @NonNull
  public final WheelDayPicker wheelPickerDayRight;

  @NonNull
  public final WheelPicker wheelPickerMonthLeft;

  @NonNull
  public final WheelPicker wheelPickerMonthRight;

  /**
   * Private, so bind is the only way to build an instance; it stores the references as given and
   * does no checking of its own, relying on bind having rejected nulls.
   */
  private WidgetAutomationCardBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout actionContainer, @NonNull LinearLayout container,
      @NonNull FrameLayout expand, @NonNull GeneralInfoView gtvActions,
      @NonNull GeneralInfoView gtvRepeatWeekly, @NonNull GeneralInfoView gtvRepeatYearly,
      @NonNull LinearLayout headContainer, @NonNull ImageView icon, @NonNull TextView name,
      @NonNull GeneralInfoView repeat, @NonNull ExpandableLayout repeatWeeklyContainer,
      @NonNull ExpandableLayout repeatYearlyContainer, @NonNull CheckBox toggle,
      @NonNull TextView tvAdd, @NonNull TextView tvDelete, @NonNull WeekPicker weekPicker,
      @NonNull WheelDayPicker wheelPickerDayLeft, @NonNull WheelDayPicker wheelPickerDayRight,
      @NonNull WheelPicker wheelPickerMonthLeft, @NonNull WheelPicker wheelPickerMonthRight) {
    this.rootView = rootView;
    this.actionContainer = actionContainer;
    this.container = container;
    this.expand = expand;
    this.gtvActions = gtvActions;
    this.gtvRepeatWeekly = gtvRepeatWeekly;
    this.gtvRepeatYearly = gtvRepeatYearly;
    this.headContainer = headContainer;
    this.icon = icon;
    this.name = name;
    this.repeat = repeat;
    this.repeatWeeklyContainer = repeatWeeklyContainer;
    this.repeatYearlyContainer = repeatYearlyContainer;
    this.toggle = toggle;
    this.tvAdd = tvAdd;
    this.tvDelete = tvDelete;
    this.weekPicker = weekPicker;
    this.wheelPickerDayLeft = wheelPickerDayLeft;
    this.wheelPickerDayRight = wheelPickerDayRight;
    this.wheelPickerMonthLeft = wheelPickerMonthLeft;
    this.wheelPickerMonthRight = wheelPickerMonthRight;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetAutomationCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the inflater cannot build layout params for the root, so the root's own
    // width and height attributes are dropped; pass the real container to the other overload when
    // those matter.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetAutomationCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the returned view is the layout root rather than the
    // parent; the parent still supplies layout params, and the addView below attaches it, which
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.widget_automation_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after the optional attach, so a missing-view exception leaves the inflated
    // root already added to the parent.
    return bind(root);
  }

  @NonNull
  public static WidgetAutomationCardBinding bind(@NonNull View rootView) {
    // id is declared outside the labeled block so that after a break it still holds the ID whose
    // lookup returned null, which the code after the block turns into a resource name.
    int id;
    missingId: {
      // Lookups run in this fixed order and stop at the first failure, so if both tv_add and
      // tv_delete were missing, only tv_add would be reported.
      id = R.id.action_container;
      // findChildViewById searches beneath rootView and returns null rather than throwing when
      // nothing matches; the type comes from the assignment, so a view with this ID but another
      // class fails with a ClassCastException instead of the missing-view error.
      LinearLayout actionContainer = ViewBindings.findChildViewById(rootView, id);
      if (actionContainer == null) {
        break missingId;
      }

      id = R.id.container;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.expand;
      FrameLayout expand = ViewBindings.findChildViewById(rootView, id);
      if (expand == null) {
        break missingId;
      }

      id = R.id.gtv_actions;
      GeneralInfoView gtvActions = ViewBindings.findChildViewById(rootView, id);
      if (gtvActions == null) {
        break missingId;
      }

      id = R.id.gtv_repeat_weekly;
      GeneralInfoView gtvRepeatWeekly = ViewBindings.findChildViewById(rootView, id);
      if (gtvRepeatWeekly == null) {
        break missingId;
      }

      id = R.id.gtv_repeat_yearly;
      GeneralInfoView gtvRepeatYearly = ViewBindings.findChildViewById(rootView, id);
      if (gtvRepeatYearly == null) {
        break missingId;
      }

      id = R.id.headContainer;
      LinearLayout headContainer = ViewBindings.findChildViewById(rootView, id);
      if (headContainer == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.repeat;
      GeneralInfoView repeat = ViewBindings.findChildViewById(rootView, id);
      if (repeat == null) {
        break missingId;
      }

      id = R.id.repeat_weekly_container;
      ExpandableLayout repeatWeeklyContainer = ViewBindings.findChildViewById(rootView, id);
      if (repeatWeeklyContainer == null) {
        break missingId;
      }

      id = R.id.repeat_yearly_container;
      ExpandableLayout repeatYearlyContainer = ViewBindings.findChildViewById(rootView, id);
      if (repeatYearlyContainer == null) {
        break missingId;
      }

      id = R.id.toggle;
      CheckBox toggle = ViewBindings.findChildViewById(rootView, id);
      if (toggle == null) {
        break missingId;
      }

      id = R.id.tv_add;
      TextView tvAdd = ViewBindings.findChildViewById(rootView, id);
      if (tvAdd == null) {
        break missingId;
      }

      id = R.id.tv_delete;
      TextView tvDelete = ViewBindings.findChildViewById(rootView, id);
      if (tvDelete == null) {
        break missingId;
      }

      id = R.id.week_picker;
      WeekPicker weekPicker = ViewBindings.findChildViewById(rootView, id);
      if (weekPicker == null) {
        break missingId;
      }

      id = R.id.wheel_picker_day_left;
      WheelDayPicker wheelPickerDayLeft = ViewBindings.findChildViewById(rootView, id);
      if (wheelPickerDayLeft == null) {
        break missingId;
      }

      id = R.id.wheel_picker_day_right;
      WheelDayPicker wheelPickerDayRight = ViewBindings.findChildViewById(rootView, id);
      if (wheelPickerDayRight == null) {
        break missingId;
      }

      id = R.id.wheel_picker_month_left;
      WheelPicker wheelPickerMonthLeft = ViewBindings.findChildViewById(rootView, id);
      if (wheelPickerMonthLeft == null) {
        break missingId;
      }

      id = R.id.wheel_picker_month_right;
      WheelPicker wheelPickerMonthRight = ViewBindings.findChildViewById(rootView, id);
      if (wheelPickerMonthRight == null) {
        break missingId;
      }

      // Reaching this line means all twenty lookups succeeded; the root cast requires the inflated
      // top-level view to be a LinearLayout, matching the getRoot return type.
      return new WidgetAutomationCardBinding((LinearLayout) rootView, actionContainer, container,
          expand, gtvActions, gtvRepeatWeekly, gtvRepeatYearly, headContainer, icon, name, repeat,
          repeatWeeklyContainer, repeatYearlyContainer, toggle, tvAdd, tvDelete, weekPicker,
          wheelPickerDayLeft, wheelPickerDayRight, wheelPickerMonthLeft, wheelPickerMonthRight);
    }
    // Only reached by a break; getResourceName yields the full package:type/entry form, so a
    // missing week picker is reported with a name ending in id/week_picker.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
