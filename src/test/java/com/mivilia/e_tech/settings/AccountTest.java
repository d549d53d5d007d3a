/*
 * Tests the account screens through SettingsTestBase's helpers. Each test signs the owner in and
 * opens AccountActivity. change() taps one of its options and starts UpdateAccountActivity from
 * the intent that tap produced. The results are checked at the cloud through ETApi, in Prefs and
 * in the activities started next. Covered are a new name, a birthday that can be set only once, a
 * phone number confirmed by SMS code, and cancelling the account, which ends the session.
 */
package com.mivilia.e_tech.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.app.NotificationManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.app.NotificationCompat;

import com.mivilia.e_tech.R;
import com.mivilia.e_tech.activity.AccountActivity;
import com.mivilia.e_tech.activity.MainActivity;
import com.mivilia.e_tech.activity.UnregisterAppliedActivity;
import com.mivilia.e_tech.activity.UpdateAccountActivity;
import com.mivilia.e_tech.app.Prefs;
import com.mivilia.e_tech.core.api.ETApi;
import com.mivilia.e_tech.utils.EZCameraUtil;
import com.videogo.openapi.EZOpenSDK;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import retrofit2.HttpException;

/** The account: name, birthday (set once), bound phone number and cancellation. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest extends SettingsTestBase {

    /** The account screen, and the change screen its option opens. */
    private UpdateAccountActivity change(AccountActivity account, int option) {
        tap(account.findViewById(option));
        // The update screen is started from the very intent the tap produced, so its extras choose
        // which field is edited.
        Intent intent = nextStarted(account);
        return start(UpdateAccountActivity.class, intent);
    }

    @Test
    public void aNewNameReachesTheCloud() {
        ETApi api = ownerAtHome();
        AccountActivity account = start(AccountActivity.class);
        UpdateAccountActivity update = change(account, R.id.name_option);
        ((EditText) update.findViewById(R.id.et_name)).setText("Chen Wei");
        tap(update.findViewById(R.id.btn_confirm));

        // The new name is checked both at the cloud and in the local Prefs.
        assertEquals("Chen Wei", cloudUser(api, 1).getUsername());
        assertEquals("Chen Wei", Prefs.get(app()).getUsername());
        assertTrue(update.isFinishing());
    }

    @Test
    public void theBirthdayIsSetOnce() {
        ETApi api = ownerAtHome();
        // The controller is kept so the account screen can be paused and resumed after the change.
        ActivityController<AccountActivity> controller = controller(AccountActivity.class, null);
        AccountActivity account = controller.get();
        assertEquals("Not set", ((TextView) account.findViewById(R.id.tv_birthday)).getText().toString());

        UpdateAccountActivity update = change(account, R.id.birthday_option);
        tap(update.findViewById(R.id.birthday_option));
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months count from 0, so month 4 is May, shown below as 1990-05-20.
        picker.updateDate(1990, 4, 20);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        tap(update.findViewById(R.id.btn_confirm));

        // The checks below are made after the account screen has been paused and resumed, as when
        // returning from the change screen.
        controller.pause().resume();
        assertEquals("1990-05-20", ((TextView) account.findViewById(R.id.tv_birthday)).getText().toString());
        assertFalse(account.findViewById(R.id.birthday_option).isEnabled());
        // A second birthday sent straight to the cloud is refused with HTTP 400, which retrofit
        // raises as HttpException.
        try {
            api.setBirthday("1991-01-01").blockingFirst();
            throw new AssertionError("a second birthday was taken");
        } catch (HttpException e) {
            assertEquals(400, e.code());
        }
    }

    @Test
    public void aNewPhoneNumberNeedsTheCodeSentToIt() {
        ownerAtHome();
        AccountActivity account = start(AccountActivity.class);
        UpdateAccountActivity update = change(account, R.id.binding_phone_option);
        ((EditText) update.findViewById(R.id.et_phone)).setText("13800000009");
        tap(update.findViewById(R.id.btn_send_code));
        // The code is read from what the server recorded for this number.
        String code = server.smsCode("+86", "13800000009");

        // This picks a code sure to differ from the real one.
        String wrong = code.equals("000000") ? "111111" : "000000";
        ((EditText) update.findViewById(R.id.et_code)).setText(wrong);
        tap(update.findViewById(R.id.btn_confirm));
        // After a wrong code, no number is saved and the screen stays open.
        assertNull(Prefs.get(app()).getPhoneNumber());
        assertFalse(update.isFinishing());

        ((EditText) update.findViewById(R.id.et_code)).setText(code);
        tap(update.findViewById(R.id.btn_confirm));
        assertEquals("13800000009", Prefs.get(app()).getPhoneNumber());
        assertTrue(update.isFinishing());
    }

    @Test
    public void cancellingTheAccountEndsTheSession() {
        ownerAtHome();
        // the camera SDK's session as the camera list opens it, and a notification on show
        EZCameraUtil.checkCameraDeviceToken(app(), token -> { });
        NotificationManager notifications = app().getSystemService(NotificationManager.class);
        // A notification is posted so the test can show that cancelling clears it.
        notifications.notify(10, new NotificationCompat.Builder(app(), "c").setSmallIcon(R.mipmap.small_icon).build());
        AccountActivity account = start(AccountActivity.class);
        UpdateAccountActivity update = change(account, R.id.unregister_option);
        tap(update.findViewById(R.id.btn_confirm));
        // Cancelling takes effect only after the dialog tagged "confirm_dialog" is accepted.
        click(dialog(update, "confirm_dialog"), R.id.positive);

        // Cancelling logs out of Prefs, clears the camera SDK's token and removes every
        // notification.
        assertFalse(Prefs.get(app()).isLoggedIn());
        assertNull(EZOpenSDK.getInstance().getAccessToken());
        assertEquals(0, shadowOf(notifications).size());
        Intent applied = nextStarted(update);
        assertEquals(UnregisterAppliedActivity.class.getName(), applied.getComponent().getClassName());
        UnregisterAppliedActivity done = start(UnregisterAppliedActivity.class, applied);
        tap(done.findViewById(R.id.btn_back));
        // Going back from the confirmation screen opens MainActivity.
        assertEquals(MainActivity.class.getName(), nextStarted(done).getComponent().getClassName());
    }
}
