/*
 * Tests the camera dialog against a house signed in through the SignedInHouse rule, which also
 * supplies the server the assertions read. Each test picks its user first, with owner or signIn,
 * then calls open. open goes the way MainActivity does: it sets up the camera library with the app
 * key from the house configuration, and shows CameraContainerFragment from the device-token
 * callback. It returns the inner fragment. With camera id 701 that is a live view; with -1 it is a
 * camera list.
 */
package com.mivilia.e_tech.camera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.mivilia.e_tech.R;
import com.mivilia.e_tech.core.domain.Configuration;
import com.mivilia.e_tech.fragment.CameraContainerFragment;
import com.mivilia.e_tech.fragment.CameraRealPlayFragment;
import com.mivilia.e_tech.service.SignedInHouse;
import com.mivilia.e_tech.utils.EZCameraUtil;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/**
 * The camera dialog as MainActivity opens it (camera SDK set up with the house's app key, then the
 * dialog, straight to one camera when an id is given), in a plain host screen.
 */
@RunWith(RobolectricTestRunner.class)
public class CameraTest {
    @Rule
    public SignedInHouse house = new SignedInHouse();

    private Fragment open(long cameraId) {
        // Starts a plain host screen for the already signed-in house. Its Configuration supplies
        // the camera app key.
        AppCompatActivity host = house.start(AppCompatActivity.class);
        String appKey = Configuration.getInstance(host).getHouseInfo().getCameraConfig().getAppKey();
        EZCameraUtil.initLibrary(RuntimeEnvironment.getApplication(), appKey);
        // The dialog is shown only inside the token callback.
        EZCameraUtil.checkCameraDeviceToken(host, token ->
                CameraContainerFragment.newInstance(cameraId).show(host.getSupportFragmentManager(), "ip_camera_control"));
        // Idling runs the token callback and the show transaction, so the tag lookup below finds
        // the dialog.
        shadowOf(Looper.getMainLooper()).idle();
        CameraContainerFragment container = (CameraContainerFragment) host.getSupportFragmentManager().findFragmentByTag("ip_camera_control");
        return container.getChildFragmentManager().findFragmentById(R.id.frame_camera_container);
    }

    @Test
    public void doorbellCameraPlaysLiveAndUnlocksTheDoor() {
        house.owner();
        Fragment shown = open(701);
        assertTrue(shown instanceof CameraRealPlayFragment);
        View live = shown.getView();
        // The loading spinner is hidden once the live view is ready.
        assertEquals(View.GONE, live.findViewById(R.id.pb_camera_loading).getVisibility());

        live.findViewById(R.id.btn_unlock_the_door).performClick();
        // After the unlock tap, the server holds "1" at "7/0/1".
        assertEquals("1", house.server.value(2, "7/0/1"));
    }

    @Test
    public void holdToTalkShowsItsIconPressedWhileHeld() {
        house.owner();
        // The grant comes before open, so the live view is built with the permission already held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        View talk = open(701).getView().findViewById(R.id.btn_hold_to_talk);
        ImageView icon = talk.findViewById(R.id.iv_hold_icon);
        assertEquals(View.VISIBLE, talk.getVisibility());

        // An ACTION_DOWN at time 0 and point (10, 10) swaps in the pressed icon once the main
        // looper has run.
        talk.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(R.mipmap.hold_to_talk_p, shadowOf(icon.getDrawable()).getCreatedFromResId());

        // The matching ACTION_UP, 500 ms later, restores the normal icon.
        talk.dispatchTouchEvent(MotionEvent.obtain(0, 500, MotionEvent.ACTION_UP, 10, 10, 0));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(R.mipmap.hold_to_talk, shadowOf(icon.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void lightWithoutTheGatewayGoesOnThenOff() {
        house.owner();
        View live = open(701).getView();

        // The same button toggles: the first tap sets "1/1/1" to "1" and the second sets it back
        // to "0".
        live.findViewById(R.id.btn_turn_off).performClick();
        assertEquals("1", house.server.value(2, "1/1/1"));
        live.findViewById(R.id.btn_turn_off).performClick();
        assertEquals("0", house.server.value(2, "1/1/1"));
    }

    @Test
    public void memberSeesTheCamerasAllowedToThemWithTheirSnapshots() throws Exception {
        // Signs in a member of house 2 whose camera access comes from the seed.
        house.signIn("+86", "13800000002", 2);
        // Id -1 opens the camera list; the fragment's root view is the RecyclerView itself.
        RecyclerView list = (RecyclerView) open(-1).getView();
        // An exact 1000 by 1000 measure and layout make the list create its rows, so getChildAt(0)
        // is not null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 1000);

        assertEquals(1, list.getAdapter().getItemCount());
        View row = list.getChildAt(0);
        assertEquals("Front door", ((TextView) row.findViewById(R.id.tv_camera_name)).getText().toString());
        // the camera's snapshot is loaded (by Picasso, off the main thread)
        ImageView snapshot = row.findViewById(R.id.iv_camera_capture);
        // Polls for up to 10 s of real time, sleeping 20 ms and moving the main looper 50 ms each
        // round, and fails with "no snapshot" at the deadline.
        for (long end = System.currentTimeMillis() + 10_000; snapshot.getDrawable() == null; Thread.sleep(20)) {
            assertTrue("no snapshot", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        // With the snapshot shown, the row's status text is hidden.
        assertEquals(View.GONE, row.findViewById(R.id.tv_camera_status).getVisibility());
    }

    @Test
    public void guestWithoutCamerasSeesNone() {
        // This user of house 2 has no camera allowed, so the list is empty.
        house.signIn("+852", "61234567", 2);
        RecyclerView list = (RecyclerView) open(-1).getView();
        assertEquals(0, list.getAdapter().getItemCount());
    }
}
