package com.mivilia.e_tech.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;

import com.mivilia.e_tech.R;
import com.mivilia.e_tech.app.Prefs;
import com.mivilia.e_tech.core.api.ETApi;
import com.mivilia.e_tech.core.domain.User;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Linking a home by scanning the owner's invitation QR code. */
@RunWith(RobolectricTestRunner.class)
public class ScanQRActivityTest extends SignInTestBase {

    private ETApi api;
    private String invitation;

    @Before
    public void ownerInvitesAFamilyMember() {
        api = ETApi.getApi(RuntimeEnvironment.getApplication());
        signIn("+86", "13800000001");
        api.updateCurHouseId(2);
        String token = api.generateQRCode("member", new long[]{21}, new long[0], null)
                .blockingFirst().get("token").getAsString();
        invitation = "https://home.example/invite?app=etech&token=2/" + token;
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
    }

    private void newUser(String number) {
        api.getVerifyCode(number, "+86").blockingFirst();
        User user = api.register("+86", number, server.smsCode("+86", number)).blockingFirst();
        api.updateAccessToken(user.getId());
        api.updateCurHouseId(0);
    }

    private ScanQRActivity scanner() {
        return Robolectric.buildActivity(ScanQRActivity.class).setup().get();
    }

    @Test
    public void invitationCodeLinksTheHomeAndDownloadsIt() {
        newUser("13900000011");
        ScanQRActivity scan = scanner();
        scan.onQRCodeRead(invitation, null);

        assertTrue(scan.isFinishing());
        assertEquals(2, Prefs.get(scan).getCurHouseId());
        Intent download = nextStarted(scan);
        LinkHomeDownloadActivity home = Robolectric.buildActivity(LinkHomeDownloadActivity.class, download).setup().get();
        assertEquals("Sea View Apartment", home.tvName.getText().toString());
        assertEquals(home.getString(R.string.role_member), home.tvRole.getText().toString());
    }

    @Test
    public void usedInvitationCodeIsRefused() {
        newUser("13900000012");
        scanner().onQRCodeRead(invitation, null);
        newUser("13900000013");
        ScanQRActivity scan = scanner();
        scan.onQRCodeRead(invitation, null);

        assertFalse(scan.isFinishing());
        assertEquals(scan.getString(R.string.msg_used_qrcode), lastToast());
    }

    @Test
    public void unknownCodeIsNotRecognized() {
        newUser("13900000014");
        ScanQRActivity scan = scanner();
        scan.onQRCodeRead("hello", null);
        assertEquals(scan.getString(R.string.msg_qrcode_not_recognized), lastToast());
    }
}
