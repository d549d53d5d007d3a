/*
 * Binds the home screen's pager, tab strip and birthday hint to the fragment. Tapping the hint
 * opens the birthday setting and tapping its close control hides the hint. unbind nulls the three
 * fields and detaches both listeners, throwing if called twice.
 */
package com.mivilia.e_tech.aftersales.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mivilia.e_tech.R;

public class HomeJustLuxeFragment_ViewBinding implements Unbinder {
    private HomeJustLuxeFragment target;

    private View view7f090077;
    private View view7f090079;

    public HomeJustLuxeFragment_ViewBinding(final HomeJustLuxeFragment target, View source) {
        this.target = target;

        // The pager must be a ViewPager2 and the tabs a LinearLayout, or construction throws
        // IllegalStateException.
        target.pager = Utils.findRequiredViewAsType(source, R.id.jl_pager, "field 'pager'", ViewPager2.class);
        target.tabs = Utils.findRequiredViewAsType(source, R.id.jl_tabs, "field 'tabs'", LinearLayout.class);
        // The hint is both a field, cast to FrameLayout, and the click target for
        // showBirthdaySetting.
        View view = Utils.findRequiredView(source, R.id.birthday_hint, "field 'birthdayHint' and method 'showBirthdaySetting'");
        target.birthdayHint = Utils.castView(view, R.id.birthday_hint, "field 'birthdayHint'", FrameLayout.class);
        view7f090077 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.showBirthdaySetting();
            }
        });
        // The close control is not a fragment field; this binding keeps the only reference, for
        // listener removal.
        view = Utils.findRequiredView(source, R.id.birthday_x, "method 'hideBirthdayHint'");
        view7f090079 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.hideBirthdayHint();
            }
        });
    }

    @Override
    public void unbind() {
        HomeJustLuxeFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first means a repeat call throws instead of nulling fields twice.
        this.target = null;

        target.pager = null;
        target.tabs = null;
        target.birthdayHint = null;

        view7f090077.setOnClickListener(null);
        view7f090077 = null;
        view7f090079.setOnClickListener(null);
        view7f090079 = null;
    }
}
