/*
 * Runs one linear flow from onCreate. readHouse picks the house from the intent, and showHouse
 * fills the header and resets progress to 0. download resolves which config file to use, downloads
 * it and stores it. showHome then replaces the whole task with MainActivity. The house field is
 * set once and read by every later step. Progress moves 0, then 30 once the file is known, then
 * 100 on success. The prefs writes happen inside the map, so they are done before the success
 * handler runs.
 */
package com.mivilia.e_tech.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.mivilia.e_tech.R;
import com.mivilia.e_tech.aftersales.api.ASApi;
import com.mivilia.e_tech.core.api.ETApi;
import com.mivilia.e_tech.core.domain.ConfigFile;
import com.mivilia.e_tech.core.domain.Configuration;
import com.mivilia.e_tech.core.domain.House;
import com.mivilia.e_tech.event.ConfigurationUpdateMsg;

import io.reactivex.Observable;

import org.greenrobot.eventbus.EventBus;

/**
 * Downloads a home's configuration and then shows the home. The home comes as JSON in EXTRA_HOUSE
 * (one house, or all the user's houses as after login) or EXTRA_HOUSES (all houses); of several, the
 * current one is taken, else the first. EXTRA_CONFIG names a pushed file to apply first (with
 * "extra_is_restore": the file the server restored, downloaded as it is); else the home's latest file
 * is fetched. It is stored as the home's configuration and version, the home becomes the current one,
 * and MainActivity starts afresh (also when the download fails: it retries itself).
 */
public class LinkHomeDownloadActivity extends BaseActivity {

    public static final String EXTRA_HOUSE = "extra_house";
    public static final String EXTRA_HOUSES = "extra_houses";
    public static final String EXTRA_CONFIG = "extra_config";
    public static final String EXTRA_IS_RESTORE = "extra_is_restore";

    ImageView imgHome;
    TextView tvRole;
    TextView tvName;
    ProgressBar mProgressBar;
    TextView mProgress;

    private House house;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        house = readHouse();
        showHouse();
        download();
    }

    @Override
    protected void initViewBinding() {
        setContentView(R.layout.activity_link_home_download);
        ButterKnife.bind(this);
    }

    private House readHouse() {
        // EXTRA_HOUSE wins when both extras are present. One of them must be present, since json
        // is dereferenced next.
        String json = getIntent().getStringExtra(EXTRA_HOUSE);
        if (json == null) {
            json = getIntent().getStringExtra(EXTRA_HOUSES);
        }
        // The shape is told apart by the first non-blank character, so either extra may carry a
        // single object or an array. For example, "[{...},{...}]" takes the array path.
        if (!json.trim().startsWith("[")) {
            return new Gson().fromJson(json, House.class);
        }
        House[] houses = new Gson().fromJson(json, House[].class);
        // If no house in the array matches the stored current id, the first one is used. The array
        // must therefore be non-empty.
        long curHouseId = mPrefs.getCurHouseId();
        for (House h : houses) {
            if (h.getId() == curHouseId) {
                return h;
            }
        }
        return houses[0];
    }

    private void showHouse() {
        tvName.setText(house.getName(mLanguage));
        // The role string is found by name, so a role value r maps to the string resource role_r.
        // getIdentifier returns 0 when no such resource exists, and the role text then stays as
        // laid out.
        int role = getResources().getIdentifier("role_" + house.getRole(), "string", getPackageName());
        if (role != 0) {
            tvRole.setText(role);
        }
        if (house.getSelectionImagePath() != null) {
            // An image failure is only logged, and the header simply shows no picture.
            addToComposite(ETApi.getApi(this).downloadImage(house.getSelectionImagePath())
                    .subscribe(imgHome::setImageBitmap, Throwable::printStackTrace));
        }
        showProgress(0);
    }

    private void showProgress(int progress) {
        mProgressBar.setMax(100);
        mProgressBar.setProgress(progress);
        mProgress.setText(getString(R.string.downloading_percent, progress));
    }

    private void download() {
        long houseId = house.getId();
        ETApi api = ETApi.getApi(this);
        String configJson = getIntent().getStringExtra(EXTRA_CONFIG);
        Observable<ConfigFile> file;
        // There are three sources. With no EXTRA_CONFIG, the latest file is fetched. With the
        // restore flag, the passed file is used as is, with no server call. Otherwise the file is
        // applied and the latest file is then fetched again, so what gets downloaded is whatever
        // the server reports as latest after applying.
        if (configJson == null) {
            file = api.getLatestConfigFile(houseId);
        } else {
            ConfigFile configFile = new Gson().fromJson(configJson, ConfigFile.class);
            file = getIntent().getBooleanExtra(EXTRA_IS_RESTORE, false)
                    ? Observable.just(configFile)
                    : api.applyConfigFile(houseId, configFile.getId()).flatMap(result -> api.getLatestConfigFile(houseId));
        }
        addToComposite(file
                .flatMap(configFile -> {
                    showProgress(30);
                    return api.downloadConfigFile(configFile.getFilePath())
                            .map(configuration -> {
                                // The file path doubles as the stored configuration version.
                                mPrefs.setConfigVersion(houseId, configFile.getFilePath());
                                mPrefs.setConfiguration(houseId, configuration);
                                return configuration;
                            });
                })
                .subscribe(configuration -> {
                    showProgress(100);
                    // The house is made current in both APIs only on success. On the failure path
                    // nothing here marks it current.
                    api.updateCurHouseId(houseId);
                    ASApi.getApi(this).updateCurHouseId(houseId);
                    Configuration.newInstance(this);
                    updateScenesWidgets();
                    EventBus.getDefault().post(new ConfigurationUpdateMsg(houseId));
                    showHome();
                }, e -> {
                    e.printStackTrace();
                    showCustomToast(R.string.failed_to_download_config);
                    // Failure still leaves for MainActivity, so the user is never stuck on this
                    // page.
                    showHome();
                }));
    }

    private void showHome() {
        Intent intent = new Intent(this, MainActivity.class);
        // NEW_TASK with CLEAR_TASK drops the back stack, so Back from the home cannot return to
        // this download page.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }
}
