package com.mivilia.e_tech.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.mivilia.e_tech.R;
import com.mivilia.e_tech.app.Prefs;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Phone login: the SMS code, a wrong code, registering a new number, then the home's download. */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest extends SignInTestBase {

    /**
     * Not a seeded user, so signing in with it registers a new account.
     */
    private static final String NEW_NUMBER = "13900000009";

    private LoginActivity open() {
        ActivityController<LoginActivity> controller = Robolectric.buildActivity(LoginActivity.class).setup();
        return controller.get();
    }

    private static void type(LoginActivity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    @Test
    public void newUserRegistersWithTheIssuedCodeAndDownloadsTheDemoHome() {
        LoginActivity login = open();
        type(login, R.id.et_phone, NEW_NUMBER);
        login.findViewById(R.id.btn_send_code).performClick();
        // The server keeps the code it issued, and the test reads it there in place of an SMS.
        String code = server.smsCode("+86", NEW_NUMBER);
        assertNotNull(code);
        assertEquals(login.getString(R.string.msg_verify_code_sent, NEW_NUMBER), lastToast());

        ((CheckBox) login.findViewById(R.id.check_agree)).setChecked(true);
        // Picks a code sure to differ from the issued one: 000000, or 111111 when the issued code
        // is 000000.
        type(login, R.id.et_code, code.equals("000000") ? "111111" : "000000");
        login.findViewById(R.id.btn_get_started).performClick();
        assertEquals(login.getString(R.string.msg_invalid_verify_code), lastToast());
        // A wrong code toasts msg_invalid_verify_code and keeps the screen open.
        assertFalse(login.isFinishing());

        type(login, R.id.et_code, code);
        login.findViewById(R.id.btn_get_started).performClick();
        // The right code finishes the screen, marks the session logged in and, for this new user,
        // turns on demo mode.
        assertTrue(login.isFinishing());
        Prefs prefs = Prefs.get(RuntimeEnvironment.getApplication());
        assertTrue(prefs.isLoggedIn());
        assertTrue(prefs.isDemoMode());

        Intent download = nextStarted(login);
        assertEquals(LinkHomeDownloadActivity.class.getName(), download.getComponent().getClassName());
        LinkHomeDownloadActivity home = Robolectric.buildActivity(LinkHomeDownloadActivity.class, download).setup().get();
        // The demo home is house 1: its name is shown and its configuration is stored before
        // MainActivity starts.
        assertEquals("Demo home", home.tvName.getText().toString());
        assertNotNull(prefs.getConfiguration(1));
        assertEquals(MainActivity.class.getName(), nextStarted(home).getComponent().getClassName());
    }

    @Test
    public void newUserWithNoHomeToJoinIsToldAndTakenHome() throws Exception {
        JsonObject seed = seed();
        // Clearing isDemo on the first seeded house leaves a new user no demo home. Login then
        // toasts failed_to_download_config and starts MainActivity directly, with no download
        // screen.
        seed.getAsJsonArray("houses").get(0).getAsJsonObject().addProperty("isDemo", false);
        startServer(seed);
        LoginActivity login = open();
        type(login, R.id.et_phone, NEW_NUMBER);
        login.findViewById(R.id.btn_send_code).performClick();
        ((CheckBox) login.findViewById(R.id.check_agree)).setChecked(true);
        type(login, R.id.et_code, server.smsCode("+86", NEW_NUMBER));
        login.findViewById(R.id.btn_get_started).performClick();

        assertEquals(login.getString(R.string.failed_to_download_config), lastToast());
        assertEquals(MainActivity.class.getName(), nextStarted(login).getComponent().getClassName());
    }

    @Test
    public void emptyPhoneNumberIsRefused() {
        LoginActivity login = open();
        login.findViewById(R.id.btn_send_code).performClick();
        assertEquals(login.getString(R.string.msg_invalid_phone_number), lastToast());
        // No code is issued for an empty number, and the send button stays enabled.
        assertNull(server.smsCode("+86", ""));
        assertTrue(login.findViewById(R.id.btn_send_code).isEnabled());
    }

    @Test
    public void sendCodeButtonCountsDownSixtySecondsBeforeResend() {
        LoginActivity login = open();
        type(login, R.id.et_phone, NEW_NUMBER);
        Button send = login.findViewById(R.id.btn_send_code);
        send.performClick();
        assertFalse(send.isEnabled());
        // One second in on the test clock the label shows resend with 60. Sixty more seconds, 61
        // in all, re-enable the button and restore send_code.
        clock.advanceTimeBy(1, TimeUnit.SECONDS);
        assertEquals(login.getString(R.string.resend, 60L), send.getText().toString());
        clock.advanceTimeBy(60, TimeUnit.SECONDS);
        assertTrue(send.isEnabled());
        assertEquals(login.getString(R.string.send_code), send.getText().toString());
    }

    @Test
    public void ownerWithAHomeLogsInWithoutJoiningTheDemo() {
        LoginActivity login = open();
        type(login, R.id.et_phone, "13800000001");
        login.findViewById(R.id.btn_send_code).performClick();
        ((CheckBox) login.findViewById(R.id.check_agree)).setChecked(true);
        type(login, R.id.et_code, server.smsCode("+86", "13800000001"));
        login.findViewById(R.id.btn_get_started).performClick();

        Prefs prefs = Prefs.get(RuntimeEnvironment.getApplication());
        assertFalse(prefs.isDemoMode());
        assertEquals(2, prefs.getCurHouseId());
        Intent download = nextStarted(login);
        LinkHomeDownloadActivity home = Robolectric.buildActivity(LinkHomeDownloadActivity.class, download).setup().get();
        assertEquals("Sea View Apartment", home.tvName.getText().toString());
        assertEquals(home.getString(R.string.role_owner), home.tvRole.getText().toString());
    }
}
