package com.mivilia.e_tech.control;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;

import com.mivilia.e_tech.R;
import com.mivilia.e_tech.activity.AdjustPictureActivity;
import com.mivilia.e_tech.core.app.BaseApp;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.fakes.RoboMenuItem;
import com.yalantis.ucrop.view.UCropView;

import java.io.File;
import java.io.FileOutputStream;

/** Adjusting a picture for a room background: the crop is saved and its path handed back. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApp.class)
public class AdjustPictureActivityTest {

    private final HomeControlHarness h = new HomeControlHarness();
    private ActivityController<AdjustPictureActivity> controller;

    @After
    public void tearDown() {
        if (controller != null) controller.pause().stop().destroy();
    }

    @Test
    public void doneSavesTheCropAndReturnsItsPath() throws Exception {
        File picture = new File(h.app.getCacheDir(), "picked.png");
        Bitmap bitmap = Bitmap.createBitmap(300, 400, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLUE);
        try (FileOutputStream out = new FileOutputStream(picture)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Intent intent = new Intent(h.app, AdjustPictureActivity.class).putExtra(AdjustPictureActivity.EXTRA_URI, Uri.fromFile(picture).toString());
        controller = Robolectric.buildActivity(AdjustPictureActivity.class, intent).setup();
        AdjustPictureActivity adjust = controller.get();
        UCropView crop = adjust.findViewById(R.id.ucropView);
        h.waitFor(() -> crop.getCropImageView().getDrawable() != null);

        adjust.onOptionsItemSelected(new RoboMenuItem(R.id.done));

        h.waitFor(adjust::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(adjust).getResultCode());
        assertTrue(new File(shadowOf(adjust).getResultIntent().getStringExtra(AdjustPictureActivity.EXTRA_PATH)).isFile());
    }
}
