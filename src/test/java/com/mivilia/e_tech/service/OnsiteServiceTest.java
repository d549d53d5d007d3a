/*
 * Tests the onsite service request form. fillIn signs the owner in, opens the form and checks that
 * the cloud supplied three service types. It then ticks the first and third, enters the given
 * description and a phone number, and ticks the phone toggle. One test sends the full form and
 * checks the request body and the sent screen; the other shows that an empty description alone
 * keeps sending disabled.
 */
package com.mivilia.e_tech.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.mivilia.e_tech.R;
import com.mivilia.e_tech.activity.OnsiteServiceActivity;
import com.mivilia.e_tech.activity.RequestSentActivity;
import com.mivilia.e_tech.widget.ItemViewManager;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** An onsite service request: service types from the cloud, a description and a way to reach the user. */
@RunWith(RobolectricTestRunner.class)
public class OnsiteServiceTest {
    @Rule
    public SignedInHouse house = new SignedInHouse();

    private OnsiteServiceActivity fillIn(String description) {
        house.owner();
        OnsiteServiceActivity form = house.start(OnsiteServiceActivity.class);
        ItemViewManager types = form.findViewById(R.id.container);
        // The ticks below use indexes 0 and 2, so exactly three types must be present.
        assertEquals(3, types.getChildCount());
        types.getView(0).setToggleChecked(true);
        types.getView(2).setToggleChecked(true);
        ((EditText) form.findViewById(R.id.et_description)).setText(description);
        ((EditText) form.findViewById(R.id.et_phone)).setText("13800000001");
        ((CheckBox) form.findViewById(R.id.phone_toggle)).setChecked(true);
        return form;
    }

    @Test
    public void requestWithTwoTypesReachesTheServer() {
        OnsiteServiceActivity form = fillIn("Two switches in the hall do nothing");
        form.findViewById(R.id.btn_send_request).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        JsonObject sent = house.server.requests().get(0).getAsJsonObject();
        // The ticked first and third types arrive as their ids joined by a comma.
        assertEquals("1,3", sent.get("typeIds").getAsString());
        assertEquals("Two switches in the hall do nothing", sent.get("description").getAsString());
        // The ticked phone toggle makes the contact method "phone", with the number as its
        // content.
        assertEquals("phone", sent.get("contactMethod").getAsString());
        assertEquals("13800000001", sent.get("contactContent").getAsString());
        Intent next = shadowOf(form).getNextStartedActivity();
        assertEquals(RequestSentActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void emptyDescriptionIsRefused() {
        OnsiteServiceActivity form = fillIn("");
        // Everything but the description is filled, so the empty description alone disables the
        // button.
        assertFalse(form.findViewById(R.id.btn_send_request).isEnabled());
    }
}
