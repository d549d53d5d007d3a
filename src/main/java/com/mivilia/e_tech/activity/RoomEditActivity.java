/*
 * Lets the user rename a room and change its background, picked from the gallery, taken with the
 * camera, or restored to the default. Gallery and camera images both go through
 * AdjustPictureActivity, and the file path it returns is saved in preferences under the current
 * house and room ids. Each successful change posts a sticky RoomEditEvent carrying the room, so
 * other screens can pick it up. The camera output URI is kept across recreation so the capture
 * result can still be found.
 */
package com.mivilia.e_tech.activity;

import android.Manifest;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.PickVisualMediaRequest;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.FileProvider;

import com.google.gson.Gson;
import com.mivilia.e_tech.R;
import com.mivilia.e_tech.core.api.ETApi;
import com.mivilia.e_tech.core.domain.Room;
import com.mivilia.e_tech.core.event.RoomEditEvent;
import com.mivilia.e_tech.core.utils.PermissionUtils;
import com.mivilia.e_tech.core.utils.StringUtils;
import com.mivilia.e_tech.databinding.ActivityRoomEditBinding;
import com.mivilia.e_tech.fragment.RoomBGSelectFragment;
import com.mivilia.e_tech.widget.GeneralItemView;

import java.io.File;
import java.io.IOException;

import org.greenrobot.eventbus.EventBus;

public class RoomEditActivity extends BaseActivity implements RoomBGSelectFragment.Listener {

    private ActivityRoomEditBinding binding;
    private String roomName;
    private Room room;
    /**
     * Together with the room id, this keys the background path stored in preferences.
     */
    private long houseId;
    /**
     * Set just before the camera is launched and read when its result arrives.
     */
    private Uri cameraOutputUri;

    public static final String EXTRA_ROOM_NAME = "extra_room_name";

    private ActivityResultLauncher<PickVisualMediaRequest> pickMedia;
    private static final int CAMERA_PERMISSION_REQUEST = 10;
    private static final int STORAGE_PERMISSION_REQUEST = 11;
    private static final int TAKE_A_PICTURE = 1;
    private static final int CHOOSE_FROM_GALLERY = 2;
    private static final int ADJUST_PICTURE = 3;
    private static final String STATE_CAMERA_OUTPUT_URI = "state_camera_output_uri";

    /**
     * Registering in the constructor means the launcher exists before the activity starts, which
     * registerForActivityResult requires. A chosen image goes to AdjustPictureActivity; a closed
     * picker only logs.
     */
    public RoomEditActivity() {
        pickMedia = registerForActivityResult(new ActivityResultContracts.PickVisualMedia(), uri -> {
            // Callback is invoked after the user selects a media item or closes the
            // photo picker.
            if (uri != null) {
                Intent intent = new Intent(RoomEditActivity.this, AdjustPictureActivity.class);
                intent.putExtra("extra_uri", uri.toString());
                startActivityForResult(intent, ADJUST_PICTURE);
            } else {
                Log.d("RoomEdit", "No media selected");
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The room arrives as JSON in the extra_room extra.
        String json = getIntent().getStringExtra("extra_room");
        room = new Gson().fromJson(json, Room.class);
        // The camera app can run while this activity is destroyed, so the saved URI is restored
        // here so the TAKE_A_PICTURE result can still find the photo.
        if (savedInstanceState != null) {
            cameraOutputUri = savedInstanceState.getParcelable(STATE_CAMERA_OUTPUT_URI);
        }

        enableNavBack();
        setTitle(R.string.edit_room);
        binding.roomName.setInfo(room.getName(mLanguage));
        houseId = mPrefs.getCurHouseId();
        setBackground();

        binding.roomName.setOnEditListener(new GeneralItemView.OnEditListener() {
            @Override
            public void onEdit(String info) {
                roomName = info;

                // In demo mode the name changes only in the local room object, with no server call
                // and no event posted.
                if (mPrefs.isDemoMode()) {
                    room.getRoomInfo().setName(roomName, mLanguage);
                    return;
                }

                // After the server accepts the name, the local room is updated and a sticky event
                // is posted.
                ETApi.getApi(RoomEditActivity.this).updateRoomName(room.getRoomInfo().getRoomId(), mLanguage, info)
                        .subscribe(object -> {
                            room.getRoomInfo().setName(roomName, mLanguage);
                            EventBus.getDefault().postSticky(new RoomEditEvent(room));
                        }, throwable -> {
                            throwable.printStackTrace();
                            // On failure, the field goes back to the room's stored name, because
                            // the local room was not changed.
                            binding.roomName.setInfo(room.getName(mLanguage));
                            Toast.makeText(RoomEditActivity.this, String.valueOf(throwable.getMessage()), Toast.LENGTH_SHORT).show();
                        });
            }
        });

        binding.changeBackground.setOnClickListener(l -> changeBackground());
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable(STATE_CAMERA_OUTPUT_URI, cameraOutputUri);
    }

    @Override
    protected void initViewBinding() {
        binding = ActivityRoomEditBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    /**
     * Chooses the background in order: a locally saved image path, then the room's remote phone
     * background downloaded through the API, then the bundled default image.
     */
    private void setBackground() {
        String path = mPrefs.getRoomBgPath(houseId, room.getRoomInfo().getRoomId());
        if (path != null) {
            //local
            binding.bg.setImageDrawable(BitmapDrawable.createFromPath(path));
        } else {
            String url = room.getRoomInfo().getPhoneBg();
            if (url != null) {
                //remote
                ETApi.getApi(RoomEditActivity.this).downloadImage(url)
                        .subscribe(bitmap -> {
                            binding.bg.setImageBitmap(bitmap);
                        }, throwable -> throwable.printStackTrace());
            } else {
                //local default
                binding.bg.setImageResource(R.mipmap.bg);
            }
        }
    }

    private void changeBackground() {
        RoomBGSelectFragment fragment = RoomBGSelectFragment.newInstance();
        fragment.setListener(this);
        fragment.show(getSupportFragmentManager(), "bg_select");
    }

    @Override
    public void onTakePicture() {
        // Below Android 10 the camera and external-storage write permissions are both requested;
        // from Android 10 on, only the camera permission is.
        String[] permissions = new String[]{
                Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            permissions = new String[]{
                    Manifest.permission.CAMERA};
        }

        PermissionUtils
                .requestPermissions(this, new PermissionUtils.OnPermissionRequestListener() {
                    @Override
                    public void onGrant() {
                        startCamera();
                    }

                    @Override
                    public void onRefuse() {
                        Toast.makeText(RoomEditActivity.this, R.string.warn_permission_album_required, Toast.LENGTH_SHORT).show();
                    }
                }, permissions);
    }

    @Override
    public void onChooseFromGallery() {
        // Launch the photo picker and let the user choose only images.
        pickMedia.launch(new PickVisualMediaRequest.Builder()
                .setMediaType(ActivityResultContracts.PickVisualMedia.ImageOnly.INSTANCE)
                .build());
    }

    @Override
    public void onRestore() {
        // Clearing the saved path makes setBackground fall back to the remote image or the
        // default, and the event tells other screens about the change.
        mPrefs.setRoomBgPath(houseId, room.getRoomInfo().getRoomId(), null);
        setBackground();
        EventBus.getDefault().postSticky(new RoomEditEvent(room));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Canceled or failed results are ignored for both request codes.
        if (resultCode == RESULT_OK) {
            if (requestCode == ADJUST_PICTURE) {
                // The adjusted image's path is shown, saved for this house and room, and announced
                // through the event.
                String path = data.getStringExtra("extra_path");
                binding.bg.setImageDrawable(BitmapDrawable.createFromPath(path));
                mPrefs.setRoomBgPath(houseId, room.getRoomInfo().getRoomId(), path);
                EventBus.getDefault().postSticky(new RoomEditEvent(room));
            } else if (requestCode == TAKE_A_PICTURE) {
                // A finished capture is passed on to the adjust step, using the URI saved before
                // the camera was launched.
                Intent intent = new Intent(this, AdjustPictureActivity.class);
                intent.putExtra("extra_uri", cameraOutputUri.toString());
                startActivityForResult(intent, ADJUST_PICTURE);
            }
        }
    }

    private void startCamera() {
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Does nothing if no app can handle image capture, or if the output file could not be
        // created.
        if (takePictureIntent.resolveActivity(getPackageManager()) != null) {
            File photoFile = null;
            try {
                photoFile = createImageFile();
            } catch (IOException ex) {
                ex.printStackTrace();
            }
            // Continue only if the File was successfully created
            if (photoFile != null) {
                // The authority string must match a FileProvider declared in the manifest; the
                // camera app writes the photo to this content URI.
                cameraOutputUri = FileProvider.getUriForFile(this,
                        "com.mivilia.e_tech.fileprovider",
                        photoFile);
                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, cameraOutputUri);
                startActivityForResult(takePictureIntent, TAKE_A_PICTURE);
            }
        }
    }

    private File createImageFile() throws IOException {
        // Create an image file name
        String imageFileName = System.currentTimeMillis() + "-" + StringUtils.random(8) + ".jpg";
        File storageDir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        return File.createTempFile(
                imageFileName,  /* prefix */
                ".jpg",         /* suffix */
                storageDir      /* directory */
        );
    }
}
