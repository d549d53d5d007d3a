/*
 * Connects a SolutionFragment to its inflated layout. The constructor looks up eight views by
 * resource id and stores them in the fragment's fields. It also attaches Butter Knife debouncing
 * click listeners that forward to setHelpful, showContact and call; unbind reverses all of it.
 * Every lookup is required, so the layout must already be inflated, and a missing or wrongly typed
 * view makes Butter Knife throw. unbind can succeed only once, because its first call clears the
 * target reference that later calls check.
 */
package com.mivilia.e_tech.aftersales.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mivilia.e_tech.R;

public class SolutionFragment_ViewBinding implements Unbinder {
    private SolutionFragment target;

    /**
     * Views that receive listeners are also held here as plain View references, separate from the
     * fragment's typed fields, so unbind can still detach their listeners after it has nulled
     * those fields.
     */
    private View view7f09059e;
    private View view7f0902c8;
    private View view7f0900ba;
    private View view7f0900a2;

    /**
     * source is the root of the fragment's layout. target is final because each anonymous listener
     * below calls back into it.
     */
    public SolutionFragment_ViewBinding(final SolutionFragment target, View source) {
        this.target = target;

        View view;
        target.tvIssue = Utils.findRequiredViewAsType(source, R.id.issue, "field 'tvIssue'", TextView.class);
        target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", LinearLayout.class);
        target.contactBlock = Utils.findRequiredViewAsType(source, R.id.contact_block, "field 'contactBlock'", LinearLayout.class);
        // The yes and no images both call setHelpful and pass the clicked view v, so the handler
        // receives the only thing that distinguishes the two clicks.
        view = Utils.findRequiredView(source, R.id.yes, "field 'ivYes' and method 'setHelpful'");
        target.ivYes = Utils.castView(view, R.id.yes, "field 'ivYes'", ImageView.class);
        view7f09059e = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.setHelpful(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.no, "field 'ivNo' and method 'setHelpful'");
        target.ivNo = Utils.castView(view, R.id.no, "field 'ivNo'", ImageView.class);
        view7f0902c8 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.setHelpful(v);
            }
        });
        target.tvTip = Utils.findRequiredViewAsType(source, R.id.text, "field 'tvTip'", TextView.class);
        // The message and call buttons go to parameterless handlers, so the clicked view is not
        // forwarded.
        view = Utils.findRequiredView(source, R.id.btn_message, "field 'btnMessage' and method 'showContact'");
        target.btnMessage = Utils.castView(view, R.id.btn_message, "field 'btnMessage'", Button.class);
        view7f0900ba = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.showContact();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_call, "field 'btnCall' and method 'call'");
        target.btnCall = Utils.castView(view, R.id.btn_call, "field 'btnCall'", Button.class);
        view7f0900a2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.call();
            }
        });
    }

    @Override
    public void unbind() {
        SolutionFragment target = this.target;
        // target is nulled before anything else, so a second unbind finds null and throws here
        // rather than failing on the already-nulled view fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvIssue = null;
        target.container = null;
        target.contactBlock = null;
        target.ivYes = null;
        target.ivNo = null;
        target.tvTip = null;
        target.btnMessage = null;
        target.btnCall = null;

        // Listeners are removed from the views themselves so the view hierarchy stops holding
        // listeners that reference the fragment; the fields are then cleared.
        view7f09059e.setOnClickListener(null);
        view7f09059e = null;
        view7f0902c8.setOnClickListener(null);
        view7f0902c8 = null;
        view7f0900ba.setOnClickListener(null);
        view7f0900ba = null;
        view7f0900a2.setOnClickListener(null);
        view7f0900a2 = null;
    }
}
