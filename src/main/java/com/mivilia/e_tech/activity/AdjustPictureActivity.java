/*
 * Lets the user crop a picture in the uCrop view at the screen's aspect ratio. onCreate loads the
 * input URI and names an output file. The done menu item crops, saves as JPEG and finishes with
 * either the saved path or a cancelled result.
 */
package com.mivilia.e_tech.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Menu;
import android.view.MenuItem;

import com.mivilia.e_tech.R;
import com.yalantis.ucrop.callback.BitmapCropCallback;
import com.yalantis.ucrop.view.GestureCropImageView;
import com.yalantis.ucrop.view.UCropView;

import java.io.File;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Crops the picture given as "extra_uri" (a content or file URI) to the screen's shape for a room
 * background, and returns the saved file's path as "extra_path" (see RoomEditActivity).
 */
public class AdjustPictureActivity extends BaseActivity {

    public static final String EXTRA_URI = "extra_uri";
    public static final String EXTRA_PATH = "extra_path";

    @BindView(R.id.ucropView)
    UCropView uCropView;

    private Unbinder unbinder;

    @Override
    protected void initViewBinding() {
        setContentView(R.layout.activity_adjust_picture);
        unbinder = ButterKnife.bind(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        enableNavBack();
        setTitle(R.string.adjust_picture);

        DisplayMetrics metrics = getResources().getDisplayMetrics();
        GestureCropImageView cropImageView = uCropView.getCropImageView();
        // Width over height in pixels, so a 1080 by 1920 screen gives a ratio of 0.5625.
        cropImageView.setTargetAspectRatio((float) metrics.widthPixels / metrics.heightPixels);
        Uri input = Uri.parse(getIntent().getStringExtra(EXTRA_URI));
        // The name carries a timestamp and the file lives in the app's files directory, so each
        // crop writes a new file instead of overwriting an earlier one.
        File output = new File(getFilesDir(), "room_bg_" + System.currentTimeMillis() + ".jpg");
        try {
            cropImageView.setImageUri(input, Uri.fromFile(output));
        } catch (Exception e) {
            e.printStackTrace();
            // Finishing without setResult returns RESULT_CANCELED to the caller.
            finish();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.room_edit, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.done) {
            // Saves at JPEG quality 90; the callback sets the result, either OK with the path or
            // cancelled on failure.
            uCropView.getCropImageView().cropAndSaveImage(Bitmap.CompressFormat.JPEG, 90, new BitmapCropCallback() {
                @Override
                public void onBitmapCropped(Uri resultUri, int imageWidth, int imageHeight) {
                    Intent data = new Intent();
                    // The result URI was built with Uri.fromFile, so getPath gives a plain file
                    // path the caller can open.
                    data.putExtra(EXTRA_PATH, resultUri.getPath());
                    setResult(RESULT_OK, data);
                    finish();
                }

                @Override
                public void onCropFailure(Throwable t) {
                    t.printStackTrace();
                    setResult(RESULT_CANCELED);
                    finish();
                }
            });
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        // Releases the ButterKnife bindings before the activity is torn down.
        unbinder.unbind();
        super.onDestroy();
    }
}
