/*
 * Binds the camera-roll screen's recycler view and attach button onto a CameraRollActivity and
 * sends attach-button clicks to its attach method. The constructor looks up each view by id under
 * the given root and stores it in the activity's fields. unbind later clears those fields and the
 * click listener, and may run only once per binding.
 */
package com.mivilia.e_tech.aftersales.activity;

import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mivilia.e_tech.R;
import com.mivilia.e_tech.activity.BaseActivity_ViewBinding;

public class CameraRollActivity_ViewBinding extends BaseActivity_ViewBinding {
    private CameraRollActivity target;
    private View view7f09009e;

    public CameraRollActivity_ViewBinding(CameraRollActivity activity) {
        // Uses the window's decor view as the lookup root, so every bound id must sit somewhere in
        // the activity's content hierarchy.
        this(activity, activity.getWindow().getDecorView());
    }

    public CameraRollActivity_ViewBinding(final CameraRollActivity target, View source) {
        super(target, source);
        this.target = target;
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
        // The button is looked up once as a plain View so the same reference can fill btnAttach
        // and also be kept for removing the listener in unbind.
        View view = Utils.findRequiredView(source, R.id.btn_attach, "field 'btnAttach' and method 'attach'");
        target.btnAttach = Utils.castView(view, R.id.btn_attach, "field 'btnAttach'", Button.class);
        this.view7f09009e = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View clickedView) {
                target.attach();
            }
        });
    }

    public void unbind() {
        CameraRollActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.mRecyclerView = null;
            target.btnAttach = null;
            this.view7f09009e.setOnClickListener(null);
            this.view7f09009e = null;
            super.unbind();
        }
    }
}
