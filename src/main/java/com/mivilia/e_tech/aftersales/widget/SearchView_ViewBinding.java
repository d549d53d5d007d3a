/*
 * Connects a SearchView to its clear icon, scan icon and text field. The two icons forward through
 * debouncing listeners to onClear and onScan, and the text field is only stored. unbind nulls the
 * three fields and detaches both listeners, and it throws if repeated.
 */
package com.mivilia.e_tech.aftersales.widget;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mivilia.e_tech.R;

public class SearchView_ViewBinding implements Unbinder {
    private SearchView target;

    private View view7f0901fc;
    private View view7f0901fe;

    /**
     * The search view is its own lookup root, so its child views must be inflated before this
     * runs.
     */
    public SearchView_ViewBinding(SearchView target) {
        this(target, target);
    }

    public SearchView_ViewBinding(final SearchView target, View source) {
        this.target = target;

        View view;
        // Both icons go to parameterless handlers; the clicked view is not passed on, so each icon
        // needs its own method.
        view = Utils.findRequiredView(source, R.id.ic_cancel, "field 'icCancel' and method 'onClear'");
        target.icCancel = Utils.castView(view, R.id.ic_cancel, "field 'icCancel'", ImageView.class);
        view7f0901fc = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClear();
            }
        });
        view = Utils.findRequiredView(source, R.id.ic_scan, "field 'icScan' and method 'onScan'");
        target.icScan = Utils.castView(view, R.id.ic_scan, "field 'icScan'", ImageView.class);
        view7f0901fe = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onScan();
            }
        });
        // The text field has no listener; it must be an EditText or the cast throws.
        target.etText = Utils.findRequiredViewAsType(source, R.id.text, "field 'etText'", EditText.class);
    }

    @Override
    public void unbind() {
        SearchView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.icCancel = null;
        target.icScan = null;
        target.etText = null;

        // The icons' listeners are detached through the separately kept View references, since the
        // target's own fields were nulled just above.
        view7f0901fc.setOnClickListener(null);
        view7f0901fc = null;
        view7f0901fe.setOnClickListener(null);
        view7f0901fe = null;
    }
}
