/*
 * Binds the confirmation message text onto a MessageSentActivity and sends clicks on its back and
 * detail buttons to back and detail. Neither button is stored in the activity, so this binding
 * keeps both views in order to detach their listeners in unbind.
 */
package com.mivilia.e_tech.aftersales.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mivilia.e_tech.R;
import com.mivilia.e_tech.activity.BaseActivity_ViewBinding;

public class MessageSentActivity_ViewBinding extends BaseActivity_ViewBinding {
    private MessageSentActivity target;
    private View view7f0900a0;
    private View view7f0900ac;

    public MessageSentActivity_ViewBinding(MessageSentActivity activity) {
        this(activity, activity.getWindow().getDecorView());
    }

    public MessageSentActivity_ViewBinding(final MessageSentActivity target, View source) {
        super(target, source);
        this.target = target;
        target.tvMessage = Utils.findRequiredViewAsType(source, R.id.message, "field 'tvMessage'", TextView.class);
        // Throws if the back button id is absent under source.
        View view = Utils.findRequiredView(source, R.id.btn_back, "method 'back'");
        this.view7f0900a0 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View clickedView) {
                target.back();
            }
        });
        // source is reused for the detail button after the last lookup that needs the layout root;
        // lookups placed after this line would search inside that button.
        source = Utils.findRequiredView(source, R.id.btn_detail, "method 'detail'");
        this.view7f0900ac = source;
        source.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View clickedView) {
                target.detail();
            }
        });
    }

    public void unbind() {
        MessageSentActivity target = this.target;
        // Throws on a second unbind because target was nulled by the first.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.tvMessage = null;
            this.view7f0900a0.setOnClickListener(null);
            this.view7f0900a0 = null;
            this.view7f0900ac.setOnClickListener(null);
            this.view7f0900ac = null;
            super.unbind();
        }
    }
}
