package com.mivilia.e_tech.main;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mivilia.e_tech.FreshPhone;
import com.mivilia.e_tech.app.Prefs;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import stubs.gateway.StandInGateway;

/**
 * A {@link FreshPhone} beside the cloud stand-in and the seed's house gateway stand-in, both on loopback; the screens
 * a test starts are closed at its end.
 */
final class StandIns extends FreshPhone {

    StandInGateway gateway;

    @Override
    protected void before() throws Throwable {
        super.before();
        gateway = new StandInGateway("GW0000A1B2C3", "etech-a1b2c3", "gw-7f3k9q")
                .start(StandInGateway.TLS_PORT, StandInGateway.DISCOVERY_PORT);
    }

    @Override
    protected void after() {
        closeScreens();
        // MainActivity's update-count timer (500 ms after resume) is not cancelled with the screen: let it and the
        // home page's delayed loads make their cloud clients now, so none is made later from the next test's prefs.
        try {
            Thread.sleep(1000);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        gateway.close();
        super.after();
    }

    /**
     * The seed's owner signed in as the welcome screen and LoginActivity leave the phone: the terms agreed, the
     * session kept. Which house is the owner's is left to the app to ask.
     */
    void signInOwner() {
        signIn("+86", "13800000001");
        Prefs.get(app).setAcceptedPrivacyPolicyVersion(2);
    }

    /** Runs the main looper (the cloud answers arrive on their own threads meanwhile) until found gives non-null. */
    static <T> T waitFor(Callable<T> found) throws Exception {
        long end = System.currentTimeMillis() + 15_000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            T t = found.call();
            if (t != null && !Boolean.FALSE.equals(t)) return t;
            Thread.sleep(20);
        }
        fail("timed out");
        return null;
    }

    /** The next screen the app started of this class, or null; other starts (e.g. permission requests) are passed. */
    Intent nextStarted(Class<? extends Activity> screen) {
        Intent i;
        while ((i = shadowOf(app).getNextStartedActivity()) != null) {
            if (i.getComponent() != null && screen.getName().equals(i.getComponent().getClassName())) return i;
        }
        return null;
    }

    /** The texts of the text views on screen, top to bottom. */
    static List<String> texts(View root) {
        List<String> texts = new ArrayList<>();
        collect(root, texts);
        return texts;
    }

    private static void collect(View v, List<String> texts) {
        if (!v.isShown()) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) texts.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), texts);
        }
    }
}
