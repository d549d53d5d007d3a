/*
 * Fills a RequestDetailView's eight display fields: seven TextViews for the case id, requester and
 * contact details, plus a LinearLayout that holds images. No listeners are attached, so binding is
 * pure lookup. unbind nulls every field and throws if called a second time.
 */
package com.mivilia.e_tech.aftersales.widget;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mivilia.e_tech.R;

public class RequestDetailView_ViewBinding implements Unbinder {
    private RequestDetailView target;

    /**
     * The view acts as its own search root, so all eight child ids must be present once its layout
     * has been inflated.
     */
    public RequestDetailView_ViewBinding(RequestDetailView target) {
        this(target, target);
    }

    public RequestDetailView_ViewBinding(RequestDetailView target, View source) {
        this.target = target;

        // Each lookup is required: a missing id or a view of the wrong type makes construction
        // throw, naming the field in the message.
        target.tvCaseId = Utils.findRequiredViewAsType(source, R.id.tv_servicing_case_id, "field 'tvCaseId'", TextView.class);
        target.tvRequesterName = Utils.findRequiredViewAsType(source, R.id.tv_requester_name, "field 'tvRequesterName'", TextView.class);
        target.tvRequesterPhone = Utils.findRequiredViewAsType(source, R.id.tv_requester_phone, "field 'tvRequesterPhone'", TextView.class);
        target.tvRequesterAddress = Utils.findRequiredViewAsType(source, R.id.tv_requester_address, "field 'tvRequesterAddress'", TextView.class);
        target.tvContactName = Utils.findRequiredViewAsType(source, R.id.tv_contact_name, "field 'tvContactName'", TextView.class);
        target.tvContactPhone = Utils.findRequiredViewAsType(source, R.id.tv_contact_phone, "field 'tvContactPhone'", TextView.class);
        target.tvDetail = Utils.findRequiredViewAsType(source, R.id.tv_detail, "field 'tvDetail'", TextView.class);
        // images is bound as a LinearLayout, so the view with this id must be a LinearLayout or a
        // subclass of it.
        target.images = Utils.findRequiredViewAsType(source, R.id.images, "field 'images'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        RequestDetailView target = this.target;
        // Clearing target first makes a second unbind call throw here, before any field is
        // touched.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvCaseId = null;
        target.tvRequesterName = null;
        target.tvRequesterPhone = null;
        target.tvRequesterAddress = null;
        target.tvContactName = null;
        target.tvContactPhone = null;
        target.tvDetail = null;
        target.images = null;
    }
}
