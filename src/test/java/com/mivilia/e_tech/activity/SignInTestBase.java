package com.mivilia.e_tech.activity;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.google.gson.JsonObject;
import com.mivilia.e_tech.FreshPhone;
import com.mivilia.e_tech.R;
import com.mivilia.e_tech.core.domain.User;

import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.schedulers.TestScheduler;

import org.junit.Before;
import org.junit.Rule;
import org.robolectric.shadows.ShadowToast;

import stubs.cloud.CloudServer;

/**
 * Runs the app (its manifest's Application) on a {@link FreshPhone} beside the cloud stand-in, with the Rx schedulers
 * made synchronous; timers (the SMS resend countdown) run on {@link #clock}.
 */
public abstract class SignInTestBase {

    @Rule
    public final FreshPhone phone = new FreshPhone();
    protected CloudServer server;
    protected final TestScheduler clock = new TestScheduler();

    /** The seed the server starts from; tests may change it before {@link #startServer}. */
    protected static JsonObject seed() throws Exception {
        return FreshPhone.seed();
    }

    @Before
    public void setUpSchedulers() {
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        RxJavaPlugins.setNewThreadSchedulerHandler(s -> Schedulers.trampoline());
        RxJavaPlugins.setComputationSchedulerHandler(s -> clock);
        RxAndroidPlugins.setMainThreadSchedulerHandler(s -> Schedulers.trampoline());
        server = phone.server;
    }

    protected void startServer(JsonObject seed) throws Exception {
        phone.startServer(seed);
        server = phone.server;
    }

    /** Signs a seeded user in through the API, keeping the session as LoginActivity does. */
    protected User signIn(String prefix, String number) {
        return phone.signIn(prefix, number);
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The text of the last custom toast (BaseActivity.showCustomToast). */
    protected static String lastToast() {
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.message)).getText().toString();
    }

    protected static DialogFragment dialog(FragmentActivity activity, String tag) {
        idle();
        return (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag);
    }

    protected static void click(DialogFragment dialog, int id) {
        View button = dialog.requireView().findViewById(id);
        button.performClick();
        idle();
    }

    protected static Intent nextStarted(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }
}
