/*
 * Tests buying remote service. orderOnePackageA adds one of the first item and checks the 99
 * total. It then picks the first payment option, fills and ticks the phone contact, and requires
 * pay_now to be enabled. Tapping pay only shows a toast, records no payment and starts nothing.
 * The outcome comes from the test calling WXPayEntryActivity.onResp with a PayResp: ERR_OK leads
 * on to CheckoutActivity and finishes the shop, and ERR_USER_CANCEL leaves the shop open and
 * closes the callback.
 */
package com.mivilia.e_tech.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.mivilia.e_tech.R;
import com.mivilia.e_tech.activity.CheckoutActivity;
import com.mivilia.e_tech.activity.RemoteServiceActivity;
import com.mivilia.e_tech.widget.ItemViewManager;
import com.mivilia.e_tech.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * Buying remote service with WeChat Pay. No WeChat app is installed here, so the payment never
 * happens and nothing is paid; only the test hands a paid result to the SDK's callback activity.
 */
@RunWith(RobolectricTestRunner.class)
public class RemoteServicePaymentTest {
    @Rule
    public SignedInHouse house = new SignedInHouse();

    private RemoteServiceActivity orderOnePackageA() {
        house.owner();
        RemoteServiceActivity shop = house.start(RemoteServiceActivity.class);
        ViewGroup items = shop.findViewById(R.id.shopping_item_container);
        items.getChildAt(0).findViewById(R.id.add).performClick();
        // Adding one package A brings the shown total to 99.
        assertEquals(shop.getString(R.string.total_money, 99f), ((TextView) shop.findViewById(R.id.total)).getText().toString());
        ((ItemViewManager) shop.findViewById(R.id.ivm_payment)).getView(0).performClick();
        ((EditText) shop.findViewById(R.id.et_phone)).setText("13800000001");
        ((CheckBox) shop.findViewById(R.id.phone_toggle)).setChecked(true);
        assertTrue(shop.findViewById(R.id.pay_now).isEnabled());
        return shop;
    }

    /**
     * Only errCode is set; the tests vary nothing else on the response.
     */
    private static PayResp payResult(int errCode) {
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        return resp;
    }

    @Test
    public void weChatPaymentStaysUnpaidUntilAPaidResultReachesTheCallback() {
        RemoteServiceActivity shop = orderOnePackageA();
        shop.findViewById(R.id.pay_now).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The failed payment is shown only as this toast text.
        assertEquals("WechatPay Not Supported", ShadowToast.getTextOfLatestToast());
        assertEquals(0, house.server.payments().size());
        // No payment is recorded and no screen is opened, so tapping pay alone never reaches
        // checkout.
        assertNull(shadowOf(shop).getNextStartedActivity());

        WXPayEntryActivity callback = house.start(WXPayEntryActivity.class);
        callback.onResp(payResult(BaseResp.ErrCode.ERR_OK));

        // Checkout is opened only after the paid result has been handed to the callback.
        Intent next = shadowOf(shop).getNextStartedActivity();
        assertEquals(CheckoutActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(shop.isFinishing());
        CheckoutActivity done = house.start(CheckoutActivity.class, next);
        done.findViewById(R.id.ok).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Confirming on the checkout screen closes it.
        assertTrue(done.isFinishing());
    }

    @Test
    public void cancelledPaymentKeepsTheOrderScreen() {
        RemoteServiceActivity shop = orderOnePackageA();
        WXPayEntryActivity callback = house.start(WXPayEntryActivity.class);
        callback.onResp(payResult(BaseResp.ErrCode.ERR_USER_CANCEL));

        // A cancelled result opens nothing, and the order screen stays open.
        assertNull(shadowOf(shop).getNextStartedActivity());
        assertFalse(shop.isFinishing());
        // The callback activity closes itself, whatever the result.
        assertTrue(callback.isFinishing());
    }
}
