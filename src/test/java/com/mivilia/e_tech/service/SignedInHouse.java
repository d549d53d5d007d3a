package com.mivilia.e_tech.service;

import com.mivilia.e_tech.FreshPhone;
import com.mivilia.e_tech.app.Prefs;
import com.mivilia.e_tech.core.api.ETApi;
import com.mivilia.e_tech.core.domain.ConfigFile;
import com.mivilia.e_tech.core.domain.User;

import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

/**
 * A {@link FreshPhone} with cloud calls run in line, and a user signed in to a house as the app leaves it after
 * login, the configuration download and the home screen's access check.
 */
public class SignedInHouse extends FreshPhone {
    public Prefs prefs;

    @Override
    protected void before() throws Throwable {
        super.before();
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        RxAndroidPlugins.setMainThreadSchedulerHandler(s -> Schedulers.trampoline());
        prefs = Prefs.get(app);
    }

    public SignedInHouse signIn(String prefix, String number, long houseId) {
        User user = signIn(prefix, number);
        ETApi api = ETApi.getApi(app);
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

    public SignedInHouse owner() {
        return signIn("+86", "13800000001", 2);
    }
}
