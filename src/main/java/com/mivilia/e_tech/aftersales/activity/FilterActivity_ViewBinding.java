/*
 * Binds a tab RadioGroup, a ViewPager2 and a filter button onto a FilterActivity, with button
 * clicks forwarded to onFilter. unbind clears the three fields and removes the click listener, and
 * throws if called again.
 */
package com.mivilia.e_tech.aftersales.activity;

import android.view.View;
import android.widget.Button;
import android.widget.RadioGroup;

import androidx.viewpager2.widget.ViewPager2;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mivilia.e_tech.R;
import com.mivilia.e_tech.activity.BaseActivity_ViewBinding;

public class FilterActivity_ViewBinding extends BaseActivity_ViewBinding {
    private FilterActivity target;
    private View view7f0900ad;

    public FilterActivity_ViewBinding(FilterActivity activity) {
        this(activity, activity.getWindow().getDecorView());
    }

    public FilterActivity_ViewBinding(final FilterActivity target, View source) {
        super(target, source);
        this.target = target;
        target.rgTabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'rgTabs'", RadioGroup.class);
        target.pager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'pager'", ViewPager2.class);
        // The button is fetched once as a View so it can fill btnFilter, carry the listener and be
        // kept for unbind.
        View view = Utils.findRequiredView(source, R.id.btn_filter, "field 'btnFilter' and method 'onFilter'");
        target.btnFilter = Utils.castView(view, R.id.btn_filter, "field 'btnFilter'", Button.class);
        this.view7f0900ad = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View clickedView) {
                target.onFilter();
            }
        });
    }

    public void unbind() {
        FilterActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            // target is nulled before the fields so a second call fails at the check above.
            this.target = null;
            target.rgTabs = null;
            target.pager = null;
            target.btnFilter = null;
            // Detaching the listener releases the anonymous class's reference to the activity.
            this.view7f0900ad.setOnClickListener(null);
            this.view7f0900ad = null;
            super.unbind();
        }
    }
}
