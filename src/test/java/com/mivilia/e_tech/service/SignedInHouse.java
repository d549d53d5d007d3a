package com.mivilia.e_tech.service;

import com.mivilia.e_tech.aftersales.api.ASApi;
import com.mivilia.e_tech.app.Prefs;
import com.mivilia.e_tech.core.api.ETApi;
import com.mivilia.e_tech.core.domain.ConfigFile;
import com.mivilia.e_tech.core.domain.Configuration;
import com.mivilia.e_tech.core.domain.User;

import android.app.Activity;
import android.content.Intent;

import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import stubs.cloud.CloudServer;

/**
 * The cloud stand-in on loopback (the port BuildConfig names), with cloud calls run in line, and
 * a user signed in to a house as the app leaves it after login, the configuration download and the
 * home screen's access check. Screens started through start() are stopped and destroyed at the end,
 * so that none stays counted as started or subscribed to the event bus in later tests.
 */
public class SignedInHouse extends ExternalResource {
    public CloudServer server;
    public Prefs prefs;
    private final List<ActivityController<?>> started = new ArrayList<>();

    @Override
    protected void before() throws Throwable {
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        RxAndroidPlugins.setMainThreadSchedulerHandler(s -> Schedulers.trampoline());
        server = CloudServer.fromSeedFile("stubs/cloud-seed.json").start(18080);
        prefs = Prefs.get(RuntimeEnvironment.getApplication());
        // Prefs is a process-wide single instance: drop what earlier tests left in it.
        prefs.clear();
    }

    @Override
    protected void after() {
        Collections.reverse(started);
        for (ActivityController<?> c : started) c.pause().stop().destroy();
        ETApi.destroy();
        ASApi.destroy();
        Configuration.destroy();
        server.stop();
        RxJavaPlugins.reset();
        RxAndroidPlugins.reset();
    }

    public SignedInHouse signIn(String prefix, String number, long houseId) {
        ETApi api = ETApi.getApi(RuntimeEnvironment.getApplication());
        api.getVerifyCode(number, prefix).blockingFirst();
        User user = api.justLogin(prefix, number, server.smsCode(prefix, number)).blockingFirst();
        api.updateAccessToken(user.getId());
        prefs.setUserId(user.getUserId());
        prefs.setLoggedIn(true);
        api.updateCurHouseId(houseId);
        ConfigFile file = api.getLatestConfigFile(houseId).blockingFirst();
        prefs.setConfigVersion(houseId, file.getFilePath());
        prefs.setConfiguration(houseId, api.downloadConfigFile(file.getFilePath()).blockingFirst());
        User[] users = api.getUserAccess().blockingFirst();
        prefs.setAllUsers(users);
        for (User u : users) {
            if (u.getUserId() == user.getUserId()) {
                prefs.setUserAllowedRooms(u.getAllowedRooms());
                prefs.setUserAllowedCameras(u.getAllowedCameras());
            }
        }
        return this;
    }

    public <T extends Activity> T start(Class<T> screen) {
        return start(screen, null);
    }

    public <T extends Activity> T start(Class<T> screen, Intent intent) {
        ActivityController<T> c = Robolectric.buildActivity(screen, intent).setup();
        started.add(c);
        return c.get();
    }

    public SignedInHouse owner() {
        return signIn("+86", "13800000001", 2);
    }
}
