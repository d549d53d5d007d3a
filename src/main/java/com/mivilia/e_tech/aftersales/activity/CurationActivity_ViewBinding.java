/*
 * Binds a ViewPager2, a thumbnail RecyclerView and an indicator LinearLayout onto a
 * CurationActivity. No listeners are attached, so unbind only nulls these three fields and defers
 * to the base binding.
 */
package com.mivilia.e_tech.aftersales.activity;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.internal.Utils;

import com.mivilia.e_tech.R;
import com.mivilia.e_tech.activity.BaseActivity_ViewBinding;

public class CurationActivity_ViewBinding extends BaseActivity_ViewBinding {
    private CurationActivity target;

    public CurationActivity_ViewBinding(CurationActivity activity) {
        this(activity, activity.getWindow().getDecorView());
    }

    public CurationActivity_ViewBinding(CurationActivity target, View source) {
        super(target, source);
        this.target = target;
        // Each lookup throws if its id is missing under source or the view is not of the requested
        // class.
        target.pager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'pager'", ViewPager2.class);
        // The thumbnailRV field is filled from the generic recyclerView id.
        target.thumbnailRV = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'thumbnailRV'", RecyclerView.class);
        target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", LinearLayout.class);
    }

    public void unbind() {
        CurationActivity target = this.target;
        // Guards against a second unbind, since target is nulled on the first.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.pager = null;
            target.thumbnailRV = null;
            target.indicator = null;
            super.unbind();
        }
    }
}
