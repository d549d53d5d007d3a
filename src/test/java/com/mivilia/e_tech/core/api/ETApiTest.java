/*
 * Runs ETApi and ASApi through Retrofit and RxJava against a CloudServer on loopback port 18080,
 * loaded from a seed file. Each test logs in by asking for an SMS code, reading that code back
 * from the server and logging in with it. It then stores the returned session id as the access
 * token, picks house 2 where the call needs one, and checks results or the error codes read from
 * failed HTTP replies.
 */
package com.mivilia.e_tech.core.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Application;

import org.robolectric.RuntimeEnvironment;

import com.google.gson.Gson;
import com.mivilia.e_tech.aftersales.api.ASApi;
import com.mivilia.e_tech.aftersales.domain.ASError;
import com.mivilia.e_tech.aftersales.domain.CartItem;
import com.mivilia.e_tech.core.domain.Enums;
import com.mivilia.e_tech.core.domain.House;
import com.mivilia.e_tech.core.domain.User;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import io.reactivex.Observable;
import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.schedulers.Schedulers;
import retrofit2.HttpException;
import stubs.cloud.CloudServer;

/** The app's cloud clients against the cloud stand-in on loopback (the port BuildConfig names). */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ETApiTest {

    /**
     * Both fields are rebuilt in setUp for every test and released in tearDown.
     */
    private CloudServer server;
    private ETApi api;

    @Before
    public void setUp() throws Exception {
        // Work sent to the Android main thread runs right away on the calling thread, so
        // blockingFirst can return without driving a looper.
        RxAndroidPlugins.setMainThreadSchedulerHandler(s -> Schedulers.trampoline());
        // The server has to be listening before getApi makes any call to it.
        server = CloudServer.fromSeedFile("stubs/cloud-seed.json").start(18080);
        api = ETApi.getApi(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() {
        // The client singletons are released before the server stops. The scheduler hook from
        // setUp is reset last.
        ETApi.destroy();
        ASApi.destroy();
        server.stop();
        RxAndroidPlugins.reset();
    }

    /**
     * The code request has to come first, because smsCode reads the code the server issued for
     * that number. The token is the session id from getId, not the numeric getUserId.
     */
    private User login(String prefix, String number) {
        api.getVerifyCode(number, prefix).blockingFirst();
        User user = api.justLogin(prefix, number, server.smsCode(prefix, number)).blockingFirst();
        api.updateAccessToken(user.getId());
        return user;
    }

    /** The code screens read from a failed call, as LoginActivity does. */
    private static String errorCode(Observable<?> call) {
        // blockingFirst rethrows the HttpException of a failed call. Its body is parsed as an
        // ETError to get the code that screens react to.
        try {
            call.blockingFirst();
        } catch (HttpException e) {
            try {
                return new Gson().fromJson(e.response().errorBody().string(), ETError.class).getError().getCode();
            } catch (java.io.IOException io) {
                // A body that cannot be read fails the test, not the call.
                throw new AssertionError(io);
            }
        }
        // Reaching here means the call succeeded, so the test fails. The return only satisfies the
        // compiler.
        fail("call succeeded");
        return null;
    }

    @Test
    public void loginRoundTripListsTheUsersHouses() {
        // The seed's owner number logs in as user 1, and house 2 comes back with role "owner".
        User user = login("+86", "13800000001");
        assertEquals(1, user.getUserId());
        assertNotNull(user.getId());

        House[] houses = api.getUserHouses().blockingFirst();
        assertEquals(1, houses.length);
        assertEquals(2, houses[0].getId());
        assertEquals("owner", houses[0].getRole());
    }

    @Test
    public void wrongCodeAndUnknownNumberMapToTheirErrorCodes() {
        api.getVerifyCode("13800000001", "+86").blockingFirst();
        String code = server.smsCode("+86", "13800000001");
        // Picks a six-digit code sure to differ from the one issued: "111111" if the real one is
        // "000000", else "000000".
        String wrong = code.equals("000000") ? "111111" : "000000";
        assertEquals("INVALID_VERIFY_CODE", errorCode(api.justLogin("+86", "13800000001", wrong)));

        api.getVerifyCode("13999999999", "+86").blockingFirst();
        String newCode = server.smsCode("+86", "13999999999");
        // The number has no account, so a correct code still fails with NOT_REGISTERED. The next
        // line registers with that same code.
        assertEquals("NOT_REGISTERED", errorCode(api.justLogin("+86", "13999999999", newCode)));
        // the same code then registers the number, as LoginActivity does on NOT_REGISTERED
        assertTrue(api.register("+86", "13999999999", newCode).blockingFirst().getUserId() > 0);
    }

    @Test
    public void secondCodeWithinAMinuteIsRefused() {
        api.getVerifyCode("13800000001", "+86").blockingFirst();
        // Asked again for the same number right away, the server refuses with REQUEST_TOO_OFTEN.
        assertEquals("REQUEST_TOO_OFTEN", errorCode(api.getVerifyCode("13800000001", "+86")));
    }

    @Test
    public void controlChangesWhatReadsShowUntilPrivacyModeDeniesCommands() {
        login("+86", "13800000001");
        // Control calls act on the current house, so house 2 is set before any command.
        api.updateCurHouseId(2);
        // Sets device 2102 to brightness 55. Reading gAddrId 5 back shows "55", so the write
        // changed the stored value.
        api.controlLight(Enums.LightAction.SET_BRIGHTNESS, 2102, 55).blockingFirst();
        // gAddrId 5 is the dimmer's brightness address in the seed
        assertEquals("55", api.getGroupAddressesByIds(new long[]{5}).blockingFirst()[0].getCurrentValue());

        // With privacy mode on, the house reports it and a later light command is refused with
        // CMD_DENIED_UNDER_PRIVACY_MODE.
        api.enterPrivacyMode().blockingFirst();
        assertTrue(api.getHouse().blockingFirst().isPrivacyMode());
        assertEquals("CMD_DENIED_UNDER_PRIVACY_MODE",
                errorCode(api.controlLight(Enums.LightAction.TURN_ON, 2101, null)));
    }

    @Test
    public void alipayResultConfirmsItsOwnOrderAmongSeveral() {
        login("+86", "13800000001");
        api.updateCurHouseId(2);
        // Two orders are made. Confirming with the second one's orderstring must return "Bx1" and
        // not the first order's "Ax1".
        api.generateAliPayOrder(99, "Ax1").blockingFirst();
        String second = api.generateAliPayOrder(199, "Bx1").blockingFirst().get("orderstring").getAsString();

        assertEquals("Bx1", api.confirmAliPayOrder(second).blockingFirst().get("orderDetail").getAsString());
    }

    @Test
    public void guestHasNoAccessToRoomsOutsideTheGrant() {
        // The "+852" number logs in as a guest, so device 2201 is refused with NO_ACCESS.
        login("+852", "61234567");
        api.updateCurHouseId(2);
        // the guest may use the living room (21) only; the bedside light is in the bedroom
        assertEquals("NO_ACCESS", errorCode(api.controlLight(Enums.LightAction.TURN_ON, 2201, null)));
    }

    @Test
    public void storeOrderWithAStalePriceIsRefusedWithAnASError() throws Exception {
        User user = login("+86", "13800000001");
        // ASApi needs both the access token and the numeric user id from the same login.
        ASApi as = ASApi.getApi(RuntimeEnvironment.getApplication());
        as.updateAccessToken(user.getId());
        as.updateUserId(user.getUserId());
        CartItem[] cart = as.getCartItems().blockingFirst();
        // Serializes the cart with Gson, swaps "price":299 for "price":199 in the JSON text, and
        // parses it back. This only changes the cart if its JSON holds that exact text.
        CartItem[] stale = new Gson().fromJson(new Gson().toJson(cart).replace("\"price\":299", "\"price\":199"), CartItem[].class);
        try {
            as.generateOrder("ali", true, stale, null, null, null, false).blockingFirst();
            fail("order accepted");
        } catch (HttpException e) {
            // A cart with the stale price is refused with HTTP 422 and body code 40405.
            assertEquals(422, e.code());
            assertEquals(40405, new Gson().fromJson(e.response().errorBody().string(), ASError.class).getCode());
        }
        // The unchanged cart is accepted, with order_status 0.
        assertEquals(0, as.generateOrder("ali", true, cart, null, null, null, false).blockingFirst().get("order_status").getAsInt());
    }
}
