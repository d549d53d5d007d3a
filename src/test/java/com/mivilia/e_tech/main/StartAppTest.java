package com.mivilia.e_tech.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.mivilia.e_tech.R;
import com.mivilia.e_tech.activity.LoginActivity;
import com.mivilia.e_tech.activity.MainActivity;
import com.mivilia.e_tech.app.Prefs;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The program's start (the README's start command runs this class alone): with the cloud and gateway stand-ins on
 * loopback, the app is launched from its launcher activity on a fresh phone; it prints the texts of the first
 * screen and writes its screenshot to target/start-screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartAppTest {

    @Rule
    public final StandIns standIns = new StandIns();

    @Test
    public void startsLoggedOutOnTheWelcomeScreen() throws Exception {
        Intent launcher = standIns.app.getPackageManager().getLaunchIntentForPackage(standIns.app.getPackageName());
        assertEquals(MainActivity.class.getName(), launcher.getComponent().getClassName());
        MainActivity main = standIns.start(MainActivity.class, launcher);
        shadowOf(Looper.getMainLooper()).idle();

        View screen = main.getWindow().getDecorView();
        List<String> texts = StandIns.texts(screen);
        System.out.println("The first screen shows:");
        for (String text : texts) System.out.println("  " + text);
        File png = new File("target/start-screen.png");
        Bitmap shot = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(shot));
        try (OutputStream out = new FileOutputStream(png)) {
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + png.getAbsolutePath());

        assertTrue(main.findViewById(R.id.welcome_block).isShown());
        assertTrue(texts.contains(main.getString(R.string.tip_read_tos_pp)));
        assertTrue(png.length() > 0);

        // Agreeing to the terms goes on to the login.
        main.findViewById(R.id.btn_agree).performClick();
        assertEquals(2, Prefs.get(main).getAcceptedPrivacyPolicyVersion());
        assertTrue(standIns.nextStarted(LoginActivity.class) != null);
    }
}
