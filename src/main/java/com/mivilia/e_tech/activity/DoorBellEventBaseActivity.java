/*
 * Base activity that, while started, receives doorbell messages from the default EventBus and
 * shows a confirm dialog for each one. Choosing the check button hands the bell to
 * onCheckDoorBellCamera, which by default reopens MainActivity with the bell's house and camera
 * ids as extras. Registration in onStart and removal in onStop limit delivery to the started
 * period, and subclasses may override the check action.
 */
package com.mivilia.e_tech.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.mivilia.e_tech.EventMsg.DoorBellEventMsg;
import com.mivilia.e_tech.R;
import com.mivilia.e_tech.domain.DoorBell;
import com.mivilia.e_tech.fragment.ConfirmDialogFragment;
import com.mivilia.e_tech.utils.DialogUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DoorBellEventBaseActivity extends AppCompatActivity {

    /**
     * Extras keys under which onCheckDoorBellCamera stores the ids as longs.
     */
    public static final String KEY_EXTRAS_HOUSE_ID = "houseId";
    public static final String KEY_EXTRAS_CAMERA_ID = "cameraId";

    @Override
    public void onStart() {
        super.onStart();
        // The subscriber is not sticky, so a ring posted while this activity is stopped never
        // reaches it.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    /**
     * MAIN mode delivers on the UI thread, which showing the dialog needs.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void doorBellRing(DoorBellEventMsg msg) {
        DoorBell doorBell = msg.getDoorBell();
        DialogUtils.show(this,
                R.mipmap.doorbell,
                msg.getTitle(),
                msg.getMessage(),
                getString(R.string.label_btn_check),
                getString(R.string.label_btn_dismiss),
                new ConfirmDialogFragment.Listener() {
                    @Override
                    public void onPositive(ConfirmDialogFragment dialog) {
                        // The camera action runs before the dialog is dismissed; dismiss alone is
                        // the only effect of the negative button.
                        onCheckDoorBellCamera(doorBell);
                        dialog.dismiss();
                    }

                    @Override
                    public void onNegative(ConfirmDialogFragment dialog) {
                        dialog.dismiss();
                    }
                });
    }

    protected void onCheckDoorBellCamera(DoorBell doorBell) {
        // CLEAR_TOP finishes any activities above an existing MainActivity in the task, so it
        // comes to the front with these extras.
        Intent intent = new Intent(this, MainActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        Bundle bundle = new Bundle();
        bundle.putLong(KEY_EXTRAS_HOUSE_ID, doorBell.getHouseId());
        bundle.putLong(KEY_EXTRAS_CAMERA_ID, doorBell.getCameraId());
        intent.putExtras(bundle);
        startActivity(intent);
    }
}
