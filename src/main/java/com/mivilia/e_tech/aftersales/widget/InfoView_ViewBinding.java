/*
 * Binds an InfoView's title and text TextViews from its children, with no listeners. unbind nulls
 * both and throws if repeated.
 */
package com.mivilia.e_tech.aftersales.widget;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mivilia.e_tech.R;

public class InfoView_ViewBinding implements Unbinder {
    private InfoView target;

    /**
     * The view serves as its own search root, so lookups work only after its layout has been
     * inflated into it.
     */
    public InfoView_ViewBinding(InfoView target) {
        this(target, target);
    }

    public InfoView_ViewBinding(InfoView target, View source) {
        this.target = target;

        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'tvTitle'", TextView.class);
        // Both title and text are plain TextViews here, unlike the editable text field in the edit
        // views.
        target.tvText = Utils.findRequiredViewAsType(source, R.id.text, "field 'tvText'", TextView.class);
    }

    @Override
    public void unbind() {
        InfoView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.tvText = null;
    }
}
