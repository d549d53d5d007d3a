/*
 * Keeps five image switches in step with the runtime permission state. showStates redraws all five
 * on every onResume and after every permission result, so a change made on the system's settings
 * page shows on return. onSwitch maps the tapped view to its permission through permissionOf and
 * decides from the live grant state. No state is kept between redraws; each one asks the system
 * afresh.
 */
package com.mivilia.e_tech.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.ButterKnife;

import com.mivilia.e_tech.R;

/**
 * The app's permissions (phone, camera, gallery, microphone, location), each shown on or off. A
 * switch that is off asks for its permission; one that is on opens the system's page for the app,
 * where a permission can be taken back. Bound by PermissionsActivity_ViewBinding.
 */
public class PermissionsActivity extends BaseActivity {

    /**
     * The result handler never checks this code and redraws whatever the request was.
     */
    private static final int PERMISSION_REQUEST = 1;

    ImageView switchPhone;
    ImageView switchCamera;
    ImageView switchGallery;
    ImageView switchMicrophone;
    ImageView switchLocation;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        enableNavBack();
        setTitle(R.string.privacy_settings);
    }

    @Override
    protected void initViewBinding() {
        setContentView(R.layout.activity_permissions);
        ButterKnife.bind(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        showStates();
    }

    /** The permission a switch stands for. */
    static String permissionOf(int switchId) {
        if (switchId == R.id.phone_switch) {
            return Manifest.permission.READ_PHONE_STATE;
        } else if (switchId == R.id.camera_switch) {
            return Manifest.permission.CAMERA;
        } else if (switchId == R.id.gallery_switch) {
            return Manifest.permission.READ_EXTERNAL_STORAGE;
        } else if (switchId == R.id.microphone_switch) {
            return Manifest.permission.RECORD_AUDIO;
        } else {
            // Any id other than the four above falls through to location, including unknown ids.
            return Manifest.permission.ACCESS_FINE_LOCATION;
        }
    }

    private boolean granted(View switchView) {
        // The decision rests on the view's id, so each switch must carry the id that permissionOf
        // expects for it.
        return ContextCompat.checkSelfPermission(this, permissionOf(switchView.getId())) == PackageManager.PERMISSION_GRANTED;
    }

    private void showStates() {
        for (ImageView switchView : new ImageView[]{switchPhone, switchCamera, switchGallery, switchMicrophone, switchLocation}) {
            switchView.setImageResource(granted(switchView) ? R.drawable.control_on : R.drawable.control_off);
        }
    }

    void onSwitch(View v) {
        if (granted(v)) {
            // Opens this app's details page by package URI, where the user can withdraw the
            // permission; onResume redraws on return.
            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", getPackageName(), null));
            startActivity(intent);
        } else {
            // If the user earlier denied with "don't ask again", the system answers denied without
            // a dialog, and the switch stays off.
            ActivityCompat.requestPermissions(this, new String[]{permissionOf(v.getId())}, PERMISSION_REQUEST);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Redraws all switches regardless of what was granted or refused.
        showStates();
    }
}
