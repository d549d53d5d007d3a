/*
 * Keeps the session and house data in one SharedPreferences file, writing each value with commit
 * so it is on disk before the setter returns. Arrays and objects are stored as Gson JSON strings,
 * but whole house configurations are handed to ConfigurationUtils instead of the preferences.
 * Per-house and per-gateway keys are built by appending the house id or MAC to a prefix.
 * getCurHouse chains the stored id into a search of getHouses, and the widget choices are keyed by
 * whichever house is current at the call, so setCurHouseId must come first when switching houses.
 */
package com.mivilia.e_tech.core.app;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.mivilia.e_tech.core.domain.Configuration;
import com.mivilia.e_tech.core.domain.GWAccount;
import com.mivilia.e_tech.core.domain.House;
import com.mivilia.e_tech.core.domain.User;
import com.mivilia.e_tech.core.utils.ConfigurationUtils;

/**
 * The account, the houses and the current house's settings kept on the phone. app.Prefs adds the
 * app's own settings on the same SharedPreferences.
 */
public abstract class BasePrefs {

    // BaseApp reads the language from the same file under the same key
    static final String PREFS_NAME = "et_prefs";

    /**
     * Fixed keys shared across houses; renaming one loses what earlier runs stored under it.
     */
    private static final String ACCESS_TOKEN = "access_token";
    private static final String LOGGED_IN = "logged_in";
    private static final String USER_ID = "user_id";
    private static final String USERNAME = "username";
    private static final String PHONE_NUMBER = "phone_number";
    static final String LANGUAGE = "language";
    private static final String HOUSES = "houses";
    private static final String CUR_HOUSE_ID = "cur_house_id";
    private static final String ALL_USERS = "all_users";
    private static final String USER_ALLOWED_ROOMS = "user_allowed_rooms";
    private static final String USER_ALLOWED_CAMERAS = "user_allowed_cameras";
    /**
     * Completed by a gateway MAC, so each gateway has its own account entry.
     */
    private static final String GATEWAY_ACCOUNT = "gw_account_";
    // per house; app.Prefs.removeHouse clears these keys
    private static final String CONFIG_VERSION = "config_version_";
    /**
     * Completed by the current house id at each call rather than by a passed id.
     */
    private static final String LOCAL_SHOW_IN_WIDGET = "local_show_in_widget_";

    /**
     * Protected so the subclass reads and writes its own keys in the same file.
     */
    protected final Context mContext;
    protected final SharedPreferences mPrefs;
    private final Gson gson = new Gson();

    protected BasePrefs(Context context) {
        mContext = context;
        mPrefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /** Drops everything kept for the signed-in user: the preferences and the stored configurations. */
    public void clear() {
        // Clears every key of the file, including the language and the subclass's keys, then the
        // configurations, which are stored apart from the preferences.
        mPrefs.edit().clear().commit();
        ConfigurationUtils.removeAll(mContext);
    }

    public String getAccessToken() {
        return mPrefs.getString(ACCESS_TOKEN, null);
    }

    public void setAccessToken(String token) {
        mPrefs.edit().putString(ACCESS_TOKEN, token).commit();
    }

    public boolean isLoggedIn() {
        return mPrefs.getBoolean(LOGGED_IN, false);
    }

    public void setLoggedIn(boolean loggedIn) {
        mPrefs.edit().putBoolean(LOGGED_IN, loggedIn).commit();
    }

    public long getUserId() {
        // 0 when no user has been stored.
        return mPrefs.getLong(USER_ID, 0);
    }

    public void setUserId(long userId) {
        mPrefs.edit().putLong(USER_ID, userId).commit();
    }

    public String getUsername() {
        return mPrefs.getString(USERNAME, null);
    }

    public void setUsername(String username) {
        mPrefs.edit().putString(USERNAME, username).commit();
    }

    public String getPhoneNumber() {
        return mPrefs.getString(PHONE_NUMBER, null);
    }

    public void setPhoneNumber(String phoneNumber) {
        mPrefs.edit().putString(PHONE_NUMBER, phoneNumber).commit();
    }

    /** The language the user chose ("en", "zh_CN", "zh_TW"), or null before any choice. */
    public String getLanguage() {
        return mPrefs.getString(LANGUAGE, null);
    }

    public void setLanguage(String language) {
        mPrefs.edit().putString(LANGUAGE, language).commit();
    }

    public House[] getHouses() {
        String s = mPrefs.getString(HOUSES, null);
        // An empty array rather than null, so callers can loop without a check.
        return s == null ? new House[0] : gson.fromJson(s, House[].class);
    }

    public void setHouses(House[] houses) {
        mPrefs.edit().putString(HOUSES, gson.toJson(houses)).commit();
    }

    /** The house with the id, or null when the user has none such. */
    public House getHouseById(long houseId) {
        // Reparses the stored JSON on each call; with duplicate ids the first match wins.
        for (House house : getHouses()) {
            if (house.getId() == houseId) {
                return house;
            }
        }
        return null;
    }

    public long getCurHouseId() {
        // -1 when no house was chosen; getCurHouse then returns null unless a house has id -1.
        return mPrefs.getLong(CUR_HOUSE_ID, -1L);
    }

    public void setCurHouseId(long houseId) {
        mPrefs.edit().putLong(CUR_HOUSE_ID, houseId).commit();
    }

    public House getCurHouse() {
        return getHouseById(getCurHouseId());
    }

    public String getConfigVersion(long houseId) {
        // For house 42 the key is "config_version_42".
        return mPrefs.getString(CONFIG_VERSION + houseId, null);
    }

    public void setConfigVersion(long houseId, String version) {
        mPrefs.edit().putString(CONFIG_VERSION + houseId, version).commit();
    }

    /** The stored configuration of the house, or null when none has been downloaded. */
    public Configuration getConfiguration(long houseId) {
        String json = ConfigurationUtils.load(mContext, houseId);
        // Null comes back when ConfigurationUtils.load returns null, and no parsing is attempted.
        return json == null ? null : gson.fromJson(json, Configuration.class);
    }

    public void setConfiguration(long houseId, Configuration configuration) {
        ConfigurationUtils.save(mContext, houseId, gson.toJson(configuration));
    }

    public GWAccount getGatewayAccount(String gatewayMac) {
        String s = mPrefs.getString(GATEWAY_ACCOUNT + gatewayMac, null);
        // Null when this gateway has no stored account.
        return s == null ? null : gson.fromJson(s, GWAccount.class);
    }

    public void setGatewayAccount(String gatewayMac, GWAccount account) {
        mPrefs.edit().putString(GATEWAY_ACCOUNT + gatewayMac, gson.toJson(account)).commit();
    }

    /** The users of the current house as the cloud last listed them. */
    public User[] getAllUsers() {
        String s = mPrefs.getString(ALL_USERS, null);
        // Empty before the first list is saved, which makes getCurrentUser return null.
        return s == null ? new User[0] : gson.fromJson(s, User[].class);
    }

    public void setAllUsers(User[] users) {
        mPrefs.edit().putString(ALL_USERS, gson.toJson(users)).commit();
    }

    /** This user among getAllUsers, or null when the list lacks the user. */
    public User getCurrentUser() {
        // A stored user id of 0 matches only a user whose id is 0.
        long userId = getUserId();
        for (User user : getAllUsers()) {
            if (user.getUserId() == userId) {
                return user;
            }
        }
        return null;
    }

    public String getUserAllowedRooms() {
        return mPrefs.getString(USER_ALLOWED_ROOMS, null);
    }

    public void setUserAllowedRooms(String rooms) {
        mPrefs.edit().putString(USER_ALLOWED_ROOMS, rooms).commit();
    }

    public String getUserAllowedCameras() {
        return mPrefs.getString(USER_ALLOWED_CAMERAS, null);
    }

    public void setUserAllowedCameras(String cameras) {
        mPrefs.edit().putString(USER_ALLOWED_CAMERAS, cameras).commit();
    }

    /** The widget choices of the current house. */
    public LocaleShowInWidget getLocaleShowInWidget() {
        String s = mPrefs.getString(LOCAL_SHOW_IN_WIDGET + getCurHouseId(), null);
        // A fresh default object when the current house has no saved choices, so callers never get
        // null.
        return s == null ? new LocaleShowInWidget() : gson.fromJson(s, LocaleShowInWidget.class);
    }

    public void setLocalShowInWidget(LocaleShowInWidget showInWidget) {
        // Saves under the house that is current now, so calling this before setCurHouseId writes
        // to the previous house.
        mPrefs.edit().putString(LOCAL_SHOW_IN_WIDGET + getCurHouseId(), gson.toJson(showInWidget)).commit();
    }

    // settings app.Prefs keeps under its own keys

    public abstract void setMusicSourceId(long sid);

    public abstract long getMusicSourceId();

    public abstract void setMusicVolume(int volume);

    public abstract int getMusicVolume();

    public abstract void setMusicRooms(long[] rids);

    public abstract long[] getMusicRooms();

    public abstract void setRoomBgPath(long houseId, long roomId, String path);

    public abstract String getRoomBgPath(long houseId, long roomId);

    public abstract void setScenesOrder(long houseId, long roomId, long[] value);

    public abstract long[] getScenesOrder(long houseId, long roomId);

    public abstract void removeScenesOrder(long houseId, long roomId);

    public abstract void removeHouse(long houseId);
}
