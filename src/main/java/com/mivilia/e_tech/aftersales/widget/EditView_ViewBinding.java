/*
 * Fills an EditView's title and text fields from its child views, with no listeners. unbind nulls
 * both fields and throws if called twice.
 */
package com.mivilia.e_tech.aftersales.widget;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mivilia.e_tech.R;

public class EditView_ViewBinding implements Unbinder {
    private EditView target;

    /**
     * The target doubles as the search root, so its children must already be inflated when this
     * runs.
     */
    public EditView_ViewBinding(EditView target) {
        this(target, target);
    }

    public EditView_ViewBinding(EditView target, View source) {
        this.target = target;

        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'tvTitle'", TextView.class);
        target.etText = Utils.findRequiredViewAsType(source, R.id.text, "field 'etText'", EditText.class);
    }

    @Override
    public void unbind() {
        EditView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // A cleared target marks the binding as spent; any later unbind call fails here.
        this.target = null;

        target.tvTitle = null;
        target.etText = null;
    }
}
