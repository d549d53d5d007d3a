/*
 * Connects a PhotoPicker to four image slots and three frames. Each of the four images is routed
 * to onClick, and each of the four delete icons to onDelete. Each handler receives the clicked
 * view, so one method per kind of action serves all slots. The eight clickable views are also kept
 * in separate View fields so unbind can remove their listeners. unbind nulls all eleven target
 * fields and detaches the eight listeners, and it throws if the binding has already been cleared.
 */
package com.mivilia.e_tech.aftersales.widget;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mivilia.e_tech.R;

public class PhotoPicker_ViewBinding implements Unbinder {
    private PhotoPicker target;

    /**
     * One plain View reference for each of the eight clickable views, used only by unbind to
     * detach listeners.
     */
    private View view7f090214;
    private View view7f090215;
    private View view7f090216;
    private View view7f090217;
    private View view7f090131;
    private View view7f090132;
    private View view7f090133;
    private View view7f090134;

    /**
     * The picker is its own search root, so its children must be inflated before this constructor
     * runs.
     */
    public PhotoPicker_ViewBinding(PhotoPicker target) {
        this(target, target);
    }

    public PhotoPicker_ViewBinding(final PhotoPicker target, View source) {
        this.target = target;

        View view;
        // Only frames 2 to 4 are bound, and they get no listener; they are only stored on the
        // target.
        target.frame2 = Utils.findRequiredViewAsType(source, R.id.frame2, "field 'frame2'", FrameLayout.class);
        target.frame3 = Utils.findRequiredViewAsType(source, R.id.frame3, "field 'frame3'", FrameLayout.class);
        target.frame4 = Utils.findRequiredViewAsType(source, R.id.frame4, "field 'frame4'", FrameLayout.class);
        // All four images share onClick and pass the clicked view v, which is the only way the
        // handler learns which slot was tapped. Each listener is debouncing, so repeated taps in
        // quick succession are dropped.
        view = Utils.findRequiredView(source, R.id.img1, "field 'image1' and method 'onClick'");
        target.image1 = Utils.castView(view, R.id.img1, "field 'image1'", ImageView.class);
        view7f090214 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.img2, "field 'image2' and method 'onClick'");
        target.image2 = Utils.castView(view, R.id.img2, "field 'image2'", ImageView.class);
        view7f090215 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.img3, "field 'image3' and method 'onClick'");
        target.image3 = Utils.castView(view, R.id.img3, "field 'image3'", ImageView.class);
        view7f090216 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.img4, "field 'image4' and method 'onClick'");
        target.image4 = Utils.castView(view, R.id.img4, "field 'image4'", ImageView.class);
        view7f090217 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The delete icons likewise share onDelete and pass the clicked icon, so the handler must
        // tell which slot to clear from the view it is given.
        view = Utils.findRequiredView(source, R.id.delete1, "field 'delete1' and method 'onDelete'");
        target.delete1 = Utils.castView(view, R.id.delete1, "field 'delete1'", ImageView.class);
        view7f090131 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onDelete(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.delete2, "field 'delete2' and method 'onDelete'");
        target.delete2 = Utils.castView(view, R.id.delete2, "field 'delete2'", ImageView.class);
        view7f090132 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onDelete(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.delete3, "field 'delete3' and method 'onDelete'");
        target.delete3 = Utils.castView(view, R.id.delete3, "field 'delete3'", ImageView.class);
        view7f090133 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onDelete(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.delete4, "field 'delete4' and method 'onDelete'");
        target.delete4 = Utils.castView(view, R.id.delete4, "field 'delete4'", ImageView.class);
        view7f090134 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onDelete(v);
            }
        });
    }

    @Override
    public void unbind() {
        PhotoPicker target = this.target;
        // After the first unbind, target is null, so any further call throws instead of failing on
        // the nulled view fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.frame2 = null;
        target.frame3 = null;
        target.frame4 = null;
        target.image1 = null;
        target.image2 = null;
        target.image3 = null;
        target.image4 = null;
        target.delete1 = null;
        target.delete2 = null;
        target.delete3 = null;
        target.delete4 = null;

        // Each listener is removed before its field is nulled; nulling first would lose the only
        // reference to the view and leave the listener attached.
        view7f090214.setOnClickListener(null);
        view7f090214 = null;
        view7f090215.setOnClickListener(null);
        view7f090215 = null;
        view7f090216.setOnClickListener(null);
        view7f090216 = null;
        view7f090217.setOnClickListener(null);
        view7f090217 = null;
        view7f090131.setOnClickListener(null);
        view7f090131 = null;
        view7f090132.setOnClickListener(null);
        view7f090132 = null;
        view7f090133.setOnClickListener(null);
        view7f090133 = null;
        view7f090134.setOnClickListener(null);
        view7f090134 = null;
    }
}
