/*
 * Fills an EditView2's title, text and arrow fields from its child views, with no click handling.
 * unbind nulls them and throws if the binding was already cleared.
 */
package com.mivilia.e_tech.aftersales.widget;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mivilia.e_tech.R;

public class EditView2_ViewBinding implements Unbinder {
    private EditView2 target;

    /**
     * Uses the view itself as the lookup root, for a custom view whose children are inflated into
     * it; call it only after that inflation.
     */
    public EditView2_ViewBinding(EditView2 target) {
        this(target, target);
    }

    public EditView2_ViewBinding(EditView2 target, View source) {
        this.target = target;

        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'tvTitle'", TextView.class);
        target.etText = Utils.findRequiredViewAsType(source, R.id.text, "field 'etText'", EditText.class);
        // The arrow id must resolve to an ImageView; any other type makes the cast throw.
        target.ivArrow = Utils.findRequiredViewAsType(source, R.id.arrow, "field 'ivArrow'", ImageView.class);
    }

    @Override
    public void unbind() {
        EditView2 target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.etText = null;
        target.ivArrow = null;
    }
}
