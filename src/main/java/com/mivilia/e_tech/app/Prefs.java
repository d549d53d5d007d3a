/*
 * Keeps the app's global settings in a SharedPreferences store reached through one shared
 * instance, so every caller reads and writes the same data. Plain values are stored as ints,
 * longs, booleans or strings. Objects and id arrays are turned into JSON with Gson, and ordered id
 * lists are joined into a single string by StringUtils. Per-house, per-room and per-brand values
 * use keys made of a prefix, "_" and the ids, which lets removeHouse find and delete a house's
 * entries by prefix. Most writers use commit, so the write has finished when they return. clear
 * and removeHouse also clear the matching ConfigurationUtils data.
 */
package com.mivilia.e_tech.app;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.mivilia.e_tech.aftersales.domain.Brands;
import com.mivilia.e_tech.aftersales.domain.Category;
import com.mivilia.e_tech.aftersales.domain.Contact;
import com.mivilia.e_tech.aftersales.domain.DeliverInfo;
import com.mivilia.e_tech.aftersales.domain.LiveChatMessage;
import com.mivilia.e_tech.aftersales.domain.ReceiptInfo;
import com.mivilia.e_tech.aftersales.domain.User;
import com.mivilia.e_tech.core.app.BasePrefs;
import com.mivilia.e_tech.core.domain.House;
import com.mivilia.e_tech.core.utils.ArrayUtils;
import com.mivilia.e_tech.core.utils.ConfigurationUtils;
import com.mivilia.e_tech.core.utils.StringUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * SharedPreferences for global settings
 */
@SuppressWarnings("unchecked")
public class Prefs extends BasePrefs {

    private static final String SHARED_PREFS_NAME = "et_prefs";

    // key
    private static final String GUEST_ID = "guest_id_uuid";
    /**
     * These strings are the stored key names, so changing one leaves any value already saved under
     * the old name unreadable. Several of them serve only as prefixes to which "_" and ids are
     * added, such as HOUSE_BRANDS_COUNT, SCENES_ORDER and the brand VIP keys.
     */
    private static final String DELIVER_INFO = "deliver_info";
    private static final String USERS = "users";
    private static final String RECEIPT_INFO = "receipt_info";
    private static final String UDESK_SDK_TOKEN = "udesk_sdk_token";
    private static final String DEMO_MODE = "demo_mode";
    private static final String BRANDS = "brands";
    private static final String HOUSE_BRANDS_COUNT = "house_brands_count";
    private static final String READ_BROADCAST = "read_broadcast";
    private static final String READ_NOTIFICATIONS = "read_notifications";
    private static final String READ_LIVECHAT = "read_livechats";
    private static final String LAST_CART_BRAND = "last_cart_brand";
    private static final String SERVICE_CHAT_DATA = "service_chat_data";
    private static final String TIME_JUSTLUXE = "time_justluxe";
    private static final String BRAND_CATEGORIES = "brand_categories";
    private static final String GOOD_CATEGORIES = "good_categories";
    private static final String ARTICLE_CATEGORIES = "article_categories";
    private static final String VIDEO_CATEGORIES = "video_categories";
    private static final String CATEGORIES_V2 = "categories_v2";
    private static final String BRAND_VIP_NAME = "brand_vip_name";
    private static final String BRAND_VIP_PHONE = "brand_vip_phone";
    private static final String FOLLOWING_BRANDS_ORDER = "following_brands_order";
    private static final String SCENES_ORDER = "scenes_order";
    private static final String READ_HOUSE_NOTIFICATIONS = "read_house_notifications";
    private static final String DEMO_WELCOME = "demo_welcome";
    private static final String MUSIC_SOURCE_ID = "music_source_id";
    private static final String MUSIC_VOLUME = "music_volume";
    private static final String MUSIC_ROOMS = "music_rooms";
    private static final String NEW_USER_NO_JL = "new_user_no_jl";
    private static final String LAST_UPDATES_COUNT = "last_updates_count";
    private static final String NEW_UPDATES_COUNT = "new_updates_count";
    private static final String BANNER_CLICKED = "banner_clicked";
    private static final String IGNORE_VIP_BIND_BRANDS = "ingore_brands";
    private static final String CONTACT_ADDRESS = "contact_address";
    private static final String JL_USER = "JL_USER";
    private static final String JL_USER_GRADE = "JL_USER_GRADE";
    // 不再提醒生日的次数
    private static final String BIRTHDAY_HINT_IGNORE_COUNT = "birthday_hint_ignore_count";
    private static final String SEARCH_HISTORY = "search_history";
    private static final String AFTERSALES_ACKNOWLEDGED = "aftersales_acknowledged";
    private static final String ACCEPTED_PRIVACY_POLICY_VERSION = "accepted_pp_version";

    // permissions
    private static final String PHONE_PERMISSION_IGNORED = "phone_permission_ignored";
    private static final String WIFI_PERMISSION_IGNORED = "wifi_permission_ignored";

    /**
     * In the shown code this is used only as a per-house key prefix
     * ("local_show_in_widget_<houseId>"), which removeHouse deletes.
     */
    private static final String LOCAL_SHOW_IN_WIDGET = "local_show_in_widget";

    /**
     * Created lazily by get and then reused for the life of the process.
     */
    private static Prefs sInstance;

    private Prefs(Context context) {
        super(context);
        Log.d("MAIN", "Prefs: ");
    }

    /**
     * Creates the instance on the first call and returns the same one afterwards. The outer null
     * check skips locking once the instance exists. The inner check, made under the class lock,
     * stops two threads that both saw null from each creating an instance. Passing the application
     * context means the long-lived instance does not hold on to whichever Activity or Service
     * called first.
     */
    public static Prefs get(Context context) {
        if (sInstance == null) {
            synchronized (Prefs.class) {
                if (sInstance == null) {
                    sInstance = new Prefs(context.getApplicationContext());
                }
            }
        }

        return sInstance;
    }

    @Override
    public void clear() {
        // The banner state is read before clearing because the editor's clear wipes every key. It
        // is then written back in the same commit. If it was never set, putString with null leaves
        // the key absent.
        String bannerClicked = mPrefs.getString(BANNER_CLICKED, null);

        // 清空后保留横幅点击状态
        SharedPreferences.Editor editor = mPrefs.edit().clear();
        editor.putString(BANNER_CLICKED, bannerClicked);
        editor.commit();
        // Runs after the preferences commit and drops the configuration data that
        // ConfigurationUtils holds for all houses.
        ConfigurationUtils.removeAll(mContext);
    }

    public void setGuestId(String value) {
        mPrefs.edit().putString(GUEST_ID, value).commit();
    }

    public String getGuestId() {
        return mPrefs.getString(GUEST_ID, null);
    }

    public void setAcceptedPrivacyPolicyVersion(int ver) {
        mPrefs.edit().putInt(ACCEPTED_PRIVACY_POLICY_VERSION, ver).commit();
    }

    public int getAcceptedPrivacyPolicyVersion() {
        // Returns 0 when no version has been saved.
        return mPrefs.getInt(ACCEPTED_PRIVACY_POLICY_VERSION, 0);
    }

    @Override
    public void setHouses(House[] value) {
        super.setHouses(value);

        // Demo mode holds only when exactly one house is stored and that house is a demo. For
        // example, a list of [demo, real] gives false, and an empty array also gives false. value
        // must not be null, because its length is read.
        boolean isDemo = value.length == 1 && value[0].isDemo();
        mPrefs.edit().putBoolean(DEMO_MODE, isDemo).commit();
    }

    public boolean isDemoMode() {
        return mPrefs.getBoolean(DEMO_MODE, false);
    }

    @Override
    public void setMusicSourceId(long sid) {
        mPrefs.edit().putLong(MUSIC_SOURCE_ID, sid).commit();
    }

    @Override
    public long getMusicSourceId() {
        // Returns -1 when no source has been saved.
        return mPrefs.getLong(MUSIC_SOURCE_ID, -1L);
    }

    @Override
    public void setRoomBgPath(long houseId, long roomId, String path) {
        // For house 3 and room 12 the key is "bg_3_12". removeHouse matches the prefix "bg_3_" to
        // drop every room background of that house. A null path removes the key instead of storing
        // null.
        String key = "bg_" + houseId + "_" + roomId;
        if (path == null) {
            mPrefs.edit().remove(key).commit();
        } else {
            mPrefs.edit().putString(key, path).commit();
        }
    }

    @Override
    public String getRoomBgPath(long houseId, long roomId) {
        String key = "bg_" + houseId + "_" + roomId;
        return mPrefs.getString(key, null);
    }

    @Override
    public void setScenesOrder(long houseId, long roomId, long[] value) {
        // For house 3 and room 12 the key is "scenes_order_3_12", which removeHouse finds by the
        // prefix "scenes_order_3_".
        String key = SCENES_ORDER + "_" + houseId + "_" + roomId;
        mPrefs.edit().putString(key, StringUtils.joinLongs(value)).commit();
    }

    @Override
    public long[] getScenesOrder(long houseId, long roomId) {
        String key = SCENES_ORDER + "_" + houseId + "_" + roomId;
        String value = mPrefs.getString(key, null);
        // Both a missing key and an empty stored string return null, so callers see "no saved
        // order" rather than an empty array.
        if (value == null || value.isEmpty()) {
            return null;
        }
        return StringUtils.splitLongs(value);
    }

    @Override
    public void removeScenesOrder(long houseId, long roomId) {
        String key = SCENES_ORDER + "_" + houseId + "_" + roomId;
        mPrefs.edit().remove(key).commit();
    }

    @Override
    public void removeHouse(long houseId) {
        // Iterates over the keys of a getAll snapshot while queuing removals on one editor. Prefix
        // matches end with "_", so removing house 3 drops "bg_3_12" but not "bg_31_2".
        Map<String, ?> preferencesMap = mPrefs.getAll();
        SharedPreferences.Editor editor = mPrefs.edit();
        Set<String> preferencesKeySet = preferencesMap.keySet();
        for (String preferencesKey : preferencesKeySet) {
            if (preferencesKey.equals("config_version_" + houseId)) {
                // Each match is applied right away and written asynchronously, unlike the commit
                // used by most other writers here.
                editor.remove(preferencesKey).apply();
            }
            if (preferencesKey.equals("configuration_" + houseId)) {
                editor.remove(preferencesKey).apply();
            }
            if (preferencesKey.startsWith(SCENES_ORDER + "_" + houseId + "_")) {
                editor.remove(preferencesKey).apply();
            }
            if (preferencesKey.equals("oss_token_" + houseId)) {
                editor.remove(preferencesKey).apply();
            }
            if (preferencesKey.startsWith("bg_" + houseId + "_")) {
                editor.remove(preferencesKey).apply();
            }
            if (preferencesKey.equals(LOCAL_SHOW_IN_WIDGET + "_" + houseId)) {
                editor.remove(preferencesKey).apply();
            }
        }

        House[] hs = getHouses();
        List<House> newHouses = new ArrayList<>();
        // A null or empty house list produces an empty result, which still goes through setHouses
        // below.
        if (hs != null && hs.length > 0) {
            for (House h : hs) {
                if (houseId != h.getId()) {
                    newHouses.add(h);
                }
            }
        }

        // This calls the overridden setHouses, so demo mode is recalculated for the houses that
        // remain.
        setHouses(newHouses.toArray(new House[0]));
        // If the removed house was the current one, the first remaining house becomes current.
        // When no house remains, -1 is stored.
        if (getCurHouseId() == houseId) {
            if (newHouses.size() > 0) {
                setCurHouseId(newHouses.get(0).getId());
            } else {
                setCurHouseId(-1L);
            }
        }
        // Also drops the configuration that ConfigurationUtils holds for this house.
        ConfigurationUtils.remove(mContext, houseId);
    }

    public void setHouseBrandsCount(long hid, int count) {
        String key = HOUSE_BRANDS_COUNT + "_" + hid;
        mPrefs.edit().putInt(key, count).commit();
    }

    public int getHouseBrandsCount(long hid) {
        String key = HOUSE_BRANDS_COUNT + "_" + hid;
        // Returns 0 when no count has been saved for the house.
        return mPrefs.getInt(key, 0);
    }

    public int getHouseBrandsCount() {
        // Same as the overload above, using the current house id.
        String key = HOUSE_BRANDS_COUNT + "_" + getCurHouseId();
        return mPrefs.getInt(key, 0);
    }

    public void setBrands(Brands.BrandBrief[] value) {
        Gson gson = new Gson();
        mPrefs.edit().putString(BRANDS, gson.toJson(value)).commit();
    }

    public Brands.BrandBrief[] getBrands() {
        // Returns null when no brands have been saved.
        String s = mPrefs.getString(BRANDS, null);
        if (s != null) {
            Gson gson = new Gson();
            return gson.fromJson(s, Brands.BrandBrief[].class);
        }
        return null;
    }

    public Brands.BrandBrief getBrand(long bid) {
        // Parses the full stored brand list again on every call and returns the first brand whose
        // id matches. Returns null when nothing is stored or no id matches.
        Brands.BrandBrief[] brands = getBrands();
        if (brands != null) {
            for (Brands.BrandBrief b : brands) {
                if (b.getId() == bid) {
                    return b;
                }
            }
        }
        return null;
    }

    public void setDeliverInfo(DeliverInfo info) {
        Gson gson = new Gson();
        mPrefs.edit().putString(DELIVER_INFO, gson.toJson(info)).commit();
    }

    public DeliverInfo getDeliverInfo() {
        // Returns null until an address is saved. The object comes back as a new instance parsed
        // from JSON.
        String s = mPrefs.getString(DELIVER_INFO, null);
        if (s != null) {
            Gson gson = new Gson();
            return gson.fromJson(s, DeliverInfo.class);
        }
        return null;
    }

    public void setReceiptInfo(ReceiptInfo info) {
        Gson gson = new Gson();
        mPrefs.edit().putString(RECEIPT_INFO, gson.toJson(info)).commit();
    }

    public ReceiptInfo getReceiptInfo() {
        // Returns null until receipt info is saved.
        String s = mPrefs.getString(RECEIPT_INFO, null);
        if (s != null) {
            Gson gson = new Gson();
            return gson.fromJson(s, ReceiptInfo.class);
        }
        return null;
    }

    public void setUdeskSdkToken(String token) {
        mPrefs.edit().putString(UDESK_SDK_TOKEN, token).commit();
    }

    public String getUdeskSdkToken() {
        return mPrefs.getString(UDESK_SDK_TOKEN, null);
    }

    /**
     * 保存已读广播信息
     *
     * @param value 已读广播id
     */
    public void setReadBroadcasts(Long[] value) {
        Gson gson = new Gson();
        mPrefs.edit().putString(READ_BROADCAST, gson.toJson(value)).commit();
    }

    /**
     * 将新的已读广播id添加到已读广播列表中
     *
     * @param id 已读广播id
     */
    public Long[] addReadBroadcasts(Long id) {
        Gson gson = new Gson();
        // Reads the stored list, appends the id with ArrayUtils.add, writes the whole array back
        // as JSON and returns the new array.
        Long[] oldValue = getReadBroadcasts();
        Long[] value = ArrayUtils.add(oldValue, id);
        mPrefs.edit().putString(READ_BROADCAST, gson.toJson(value)).commit();
        return value;
    }

    /**
     * 获取已读广播列表
     *
     * @return 返回已读广播id数组
     */
    public Long[] getReadBroadcasts() {
        String s = mPrefs.getString(READ_BROADCAST, null);
        if (s != null) {
            Gson gson = new Gson();
            return gson.fromJson(s, Long[].class);
        }
        // A missing key gives an empty array rather than null, so the add methods can append to it
        // directly.
        return new Long[0];
    }

    /**
     * 保存已读首页小铃铛信息
     *
     * @param value 已读小铃铛信息
     */
    public void setReadNotifications(Long[] value) {
        Gson gson = new Gson();
        mPrefs.edit().putString(READ_NOTIFICATIONS, gson.toJson(value)).commit();
    }

    /**
     * 将新的已读消息id添加到已读消息列表中
     *
     * @param id 已读消息id
     */
    public Long[] addReadNotifications(Long id) {
        Gson gson = new Gson();
        // Uses the same read, append and write-back pattern as addReadBroadcasts, under its own
        // key.
        Long[] oldValue = getReadNotifications();
        Long[] value = ArrayUtils.add(oldValue, id);
        mPrefs.edit().putString(READ_NOTIFICATIONS, gson.toJson(value)).commit();
        return value;
    }

    /**
     * 获取已读消息列表
     *
     * @return 返回已读消息id数组
     */
    public Long[] getReadNotifications() {
        String s = mPrefs.getString(READ_NOTIFICATIONS, null);
        if (s != null) {
            Gson gson = new Gson();
            return gson.fromJson(s, Long[].class);
        }
        return new Long[0];
    }

    /**
     * 保存已读首页信封信息
     *
     * @param value 已读信封信息
     */
    public void setReadHouseNotifications(Long[] value) {
        Gson gson = new Gson();
        mPrefs.edit().putString(READ_HOUSE_NOTIFICATIONS, gson.toJson(value)).commit();
    }

    /**
     * 将新的已读消息id添加到已读消息列表中
     *
     * @param id 已读消息id
     */
    public Long[] addReadHouseNotifications(Long id) {
        Gson gson = new Gson();
        // Uses the same pattern again, under the house-notification key.
        Long[] oldValue = getReadHouseNotifications();
        Long[] value = ArrayUtils.add(oldValue, id);
        mPrefs.edit().putString(READ_HOUSE_NOTIFICATIONS, gson.toJson(value)).commit();
        return value;
    }

    /**
     * 获取已读首页信封列表
     *
     * @return 返回已读消息id数组
     */
    public Long[] getReadHouseNotifications() {
        String s = mPrefs.getString(READ_HOUSE_NOTIFICATIONS, null);
        if (s != null) {
            Gson gson = new Gson();
            return gson.fromJson(s, Long[].class);
        }
        return new Long[0];
    }

    /**
     * 将不再提醒绑定Vip的品牌保存下来
     *
     * @param id 品牌id
     */
    public Long[] addIgnoreVipBindBrand(long id) {
        Gson gson = new Gson();
        Long[] oldValue = getIgnoreVipBindBrands();
        // The primitive id is boxed to Long so it can be added to the Long[] list.
        Long[] value = ArrayUtils.add(oldValue, id);
        mPrefs.edit().putString(IGNORE_VIP_BIND_BRANDS, gson.toJson(value)).commit();
        return value;
    }

    /**
     * 获取不再提醒绑定Vip品牌列表
     *
     * @return 返回不再提醒绑定Vip品牌列表
     */
    public Long[] getIgnoreVipBindBrands() {
        String s = mPrefs.getString(IGNORE_VIP_BIND_BRANDS, null);
        if (s != null) {
            Gson gson = new Gson();
            return gson.fromJson(s, Long[].class);
        }
        // Returns an empty array until a brand has been ignored.
        return new Long[0];
    }

    /**
     * 保存最近使用的品牌id
     *
     * @param id 品牌id
     */
    public void setLastCartBrand(long id) {
        mPrefs.edit().putLong(LAST_CART_BRAND, id).commit();
    }

    /**
     * 获取最近使用的品牌id
     *
     * @return 返回最近使用品牌id
     */
    public long getLastCartBrand() {
        // Returns 0 when no brand has been saved.
        return mPrefs.getLong(LAST_CART_BRAND, 0);
    }

    /**
     * 保存客服聊天记录
     */
    public void putLiveChat(LiveChatMessage msg) {
        Gson gson = new Gson();
        Map<String, LiveChatMessage> liveChatMap;

        // An empty string is used as the "nothing stored yet" marker.
        String mapString = mPrefs.getString(SERVICE_CHAT_DATA, "");
        if (!"".equals(mapString)) {
            // 已经有数据
            liveChatMap = gson.fromJson(mapString, Map.class);
        } else {
            // 第一次设置聊天记录map
            liveChatMap = new HashMap<>();
        }
        // The map is keyed by service id, so it keeps only the latest message for each service. A
        // new message replaces the previous one for that service.
        liveChatMap.put(msg.getServiceId(), msg);

        mPrefs.edit().putString(SERVICE_CHAT_DATA, gson.toJson(liveChatMap)).commit();
    }

    /**
     * 获取所有聊天记录
     *
     * @return 返回聊天记录数组
     */
    public LiveChatMessage[] getLiveChat() {
        Gson gson = new Gson();
        String mapString = mPrefs.getString(SERVICE_CHAT_DATA, "");

        if ("".equals(mapString)) {
            return new LiveChatMessage[0];
        }

        // The stored JSON is parsed as a JsonObject, and each value is then converted into a
        // LiveChatMessage. The result follows the key order of the stored JSON object.
        JsonObject jsonObject = gson.fromJson(mapString, JsonObject.class);

        String[] array = jsonObject.keySet().toArray(new String[0]);
        LiveChatMessage[] ret = new LiveChatMessage[array.length];
        for (int i = 0; i < ret.length; i++) {
            ret[i] = gson.fromJson(jsonObject.get(array[i]).getAsJsonObject(), LiveChatMessage.class);
        }

        return ret;
    }

    /**
     * 获取已读聊天记录
     *
     * @return 已读消息数组
     */
    public Long[] getReadLiveChatMessage() {
        // The stored value maps each service id to the id of the last message read for that
        // service. Only the message ids are returned, without their service ids.
        String read = mPrefs.getString(READ_LIVECHAT, "");
        Long[] ids = new Long[0];

        if (!read.equals("")) {
            Gson gson = new Gson();
            Map<String, String> readMsg = gson.fromJson(read, Map.class);
            ids = new Long[readMsg.size()];

            int i = 0;

            Iterator iterator = readMsg.keySet().iterator();
            while (iterator.hasNext()) {
                String key = (String) iterator.next();
                // The ids are stored as JSON strings, so the untyped Map parse gives String values
                // that Long.valueOf can read. JSON numbers would have come back as Double instead.
                ids[i] = Long.valueOf(readMsg.get(key));

                i++;
            }
        }
        return ids;
    }


    /**
     * 添加新的已读消息id
     *
     * @param sid 客服id
     * @param id  已读聊天消息id
     */
    public Long[] addReadLiveChatMessage(String sid, Long id) {
        Gson gson = new Gson();
        Map<String, String> readMsg;
        String read = mPrefs.getString(READ_LIVECHAT, "");

        // An empty string means no read state has been saved yet.
        if (!read.equals("")) { // 有数据
            readMsg = gson.fromJson(read, Map.class);
        } else { // 第一次设置聊天记录map
            readMsg = new HashMap<>();
        }
        // Only the latest read id is kept for each service. For example, adding "s1" with 5 and
        // then "s1" with 9 leaves {"s1":"9"}.
        readMsg.put(sid, String.valueOf(id));
        mPrefs.edit().putString(READ_LIVECHAT, gson.toJson(readMsg)).commit();
        // The value is parsed back from the stored JSON so the returned array matches what was
        // written.
        return getReadLiveChatMessage();
    }

    /**
     * 获取售后热线电话操作次数
     *
     * @return 返回操作次数
     */
    public int getJustLuxeTimes() {
        // Returns 0 until a count is saved.
        return mPrefs.getInt(TIME_JUSTLUXE, 0);
    }

    /**
     * 更新售后热线电话操作次数
     *
     * @param times 操作次数
     */
    public void setJustLuxeTimes(int times) {
        mPrefs.edit().putInt(TIME_JUSTLUXE, times).commit();
    }

    public void setBrandCategories(Category[] value) {
        mPrefs.edit().putString(BRAND_CATEGORIES, new Gson().toJson(value)).commit();
    }

    public Category[] getBrandCategories() {
        String s = mPrefs.getString(BRAND_CATEGORIES, null);
        if (s != null) {
            return new Gson().fromJson(s, Category[].class);
        }
        // Each category getter returns an empty array, not null, when nothing has been saved under
        // its key.
        return new Category[0];
    }

    public void setGoodCategories(Category[] value) {
        mPrefs.edit().putString(GOOD_CATEGORIES, new Gson().toJson(value)).commit();
    }

    public Category[] getArticleCategories() {
        String s = mPrefs.getString(ARTICLE_CATEGORIES, null);
        if (s != null) {
            return new Gson().fromJson(s, Category[].class);
        }
        return new Category[0];
    }

    public void setArticleCategories(Category[] value) {
        mPrefs.edit().putString(ARTICLE_CATEGORIES, new Gson().toJson(value)).commit();
    }


    public Category[] getVideoCategories() {
        String s = mPrefs.getString(VIDEO_CATEGORIES, null);
        if (s != null) {
            return new Gson().fromJson(s, Category[].class);
        }
        return new Category[0];
    }

    public void setVideoCategories(Category[] value) {
        mPrefs.edit().putString(VIDEO_CATEGORIES, new Gson().toJson(value)).commit();
    }


    public Category[] getGoodCategories() {
        String s = mPrefs.getString(GOOD_CATEGORIES, null);
        if (s != null) {
            return new Gson().fromJson(s, Category[].class);
        }
        return new Category[0];
    }

    public void setBrandVipName(long bid, String name) {
        // Stored per brand, for example "brand_vip_name_7" for brand 7.
        mPrefs.edit().putString(BRAND_VIP_NAME + "_" + bid, name).commit();
    }

    public String getBrandVipName(long bid) {
        return mPrefs.getString(BRAND_VIP_NAME + "_" + bid, null);
    }

    public void setBrandVipPhone(long bid, String phone) {
        mPrefs.edit().putString(BRAND_VIP_PHONE + "_" + bid, phone).commit();
    }

    public String getBrandVipPhone(long bid) {
        return mPrefs.getString(BRAND_VIP_PHONE + "_" + bid, null);
    }

    public void setFollowingBrandsOrder(long[] value) {
        mPrefs.edit().putString(FOLLOWING_BRANDS_ORDER, StringUtils.joinLongs(value)).commit();
    }

    public long[] getFollowingBrandsOrder() {
        String value = mPrefs.getString(FOLLOWING_BRANDS_ORDER, null);
        // Both a missing key and an empty stored string return null.
        if (value == null || value.isEmpty()) {
            return null;
        }
        return StringUtils.splitLongs(value);
    }

    public void setDemoWelcome(int value) {
        mPrefs.edit().putInt(DEMO_WELCOME, value).commit();
    }

    public int getDemoWelcome() {
        return mPrefs.getInt(DEMO_WELCOME, 0);
    }

    @Override
    public void setMusicVolume(int volume) {
        mPrefs.edit().putInt(MUSIC_VOLUME, volume).commit();
    }

    @Override
    public int getMusicVolume() {
        // Returns 50 when no volume has been saved.
        return mPrefs.getInt(MUSIC_VOLUME, 50);
    }

    @Override
    public void setMusicRooms(long[] rids) {
        mPrefs.edit().putString(MUSIC_ROOMS, StringUtils.joinLongs(rids)).commit();
    }

    @Override
    public long[] getMusicRooms() {
        String rids = mPrefs.getString(MUSIC_ROOMS, null);
        // Only a missing key returns null. Unlike getScenesOrder, an empty stored string is still
        // passed to StringUtils.splitLongs.
        if (rids != null) {
            return StringUtils.splitLongs(rids);
        }
        return null;
    }

    public void setNewUserNoJl(boolean no) {
        mPrefs.edit().putBoolean(NEW_USER_NO_JL, no).commit();
    }

    public boolean getNewUserNoJl() {
        // Returns true when nothing has been saved.
        return mPrefs.getBoolean(NEW_USER_NO_JL, true);
    }

    public void setLastUpdatesCount(int lastUpdatesCount) {
        mPrefs.edit().putInt(LAST_UPDATES_COUNT, lastUpdatesCount).commit();
    }

    public int getLastUpdatesCount() {
        // Both update counters return 0 until they are set.
        return mPrefs.getInt(LAST_UPDATES_COUNT, 0);
    }

    public void setNewUpdatesCount(int newUpdates) {
        mPrefs.edit().putInt(NEW_UPDATES_COUNT, newUpdates).commit();
    }

    public int getNewUpdatesCount() {
        return mPrefs.getInt(NEW_UPDATES_COUNT, 0);
    }

    public boolean isBannerClicked(String type) {
        // Only one banner type is stored at a time. With "A" stored, "A" gives true and "B" gives
        // false. A null type asks whether no banner has been clicked, so it gives true only when
        // nothing is stored.
        String s = mPrefs.getString(BANNER_CLICKED, null);
        if (type != null) {
            return type.equals(s);
        } else {
            return s == null;
        }
    }

    public void setBannerClicked(String type) {
        // Overwrites any earlier type. clear keeps this value.
        mPrefs.edit().putString(BANNER_CLICKED, type).commit();
    }

    /**
     * 设置联系地址
     *
     * @param value value
     */
    public void setContactAddress(Contact value) {
        mPrefs.edit().putString(CONTACT_ADDRESS, new Gson().toJson(value)).commit();
    }

    /**
     * 获取联系地址
     */
    public Contact getContactAddress() {
        String s = mPrefs.getString(CONTACT_ADDRESS, null);
        if (s != null) {
            return new Gson().fromJson(s, Contact.class);
        }
        return null;
    }

    /**
     * 设置VIP用户信息
     *
     * @param value user
     */
    public void setJLUser(User value) {
        mPrefs.edit().putString(JL_USER, new Gson().toJson(value)).commit();
    }

    /**
     * 获取VIP用户信息
     */
    public User getJLUser() {
        String s = mPrefs.getString(JL_USER, null);
        if (s != null) {
            return new Gson().fromJson(s, User.class);
        }
        return null;
    }

    /**
     * 增加不再提醒生日的次数
     */
    public void addBirthdayHintIgnoreCount() {
        // Reads the count, adds one and writes it back. It starts from 0 when nothing is stored.
        int saved = getBirthdayHintIgnoreCount();
        mPrefs.edit().putInt(BIRTHDAY_HINT_IGNORE_COUNT, saved + 1).commit();
    }

    /**
     * 获取不再提醒生日的次数
     */
    public int getBirthdayHintIgnoreCount() {
        return mPrefs.getInt(BIRTHDAY_HINT_IGNORE_COUNT, 0);
    }

    /**
     * 设置VIP等级
     *
     * @param grade 等级
     */
    public void setJlUserGrade(int grade) {
        mPrefs.edit().putInt(JL_USER_GRADE, grade).commit();
    }

    /**
     * 获取VIP等级
     */
    public int getJlUserGrade() {
        return mPrefs.getInt(JL_USER_GRADE, 0);
    }

    /**
     * 手机权限请求忽略
     */
    public void setPhonePermissionIgnored() {
        // There is no setter to turn this back to false. Only clear removes the flag.
        mPrefs.edit().putBoolean(PHONE_PERMISSION_IGNORED, true).commit();
    }

    /**
     * 手机权限是否被忽略
     */
    public boolean isPhonePermissionIgnored() {
        return mPrefs.getBoolean(PHONE_PERMISSION_IGNORED, false);
    }

    /**
     * WiFi权限请求忽略
     */
    public void setWiFiPermissionIgnored() {
        // Like the phone flag, this is reset only by clear.
        mPrefs.edit().putBoolean(WIFI_PERMISSION_IGNORED, true).commit();
    }

    /**
     * WiFi权限是否被忽略
     */
    public boolean isWiFiPermissionIgnored() {
        return mPrefs.getBoolean(WIFI_PERMISSION_IGNORED, false);
    }

    public String[] getSearchHistory() {
        // History is one comma-joined string with the newest keyword first. Splitting "" gives
        // [""], and that empty entry is filtered out below, so no history gives an empty array.
        String history = mPrefs.getString(SEARCH_HISTORY, "");
        List<String> list = new ArrayList<>(Arrays.asList(history.split(",")));
        // Drops the empty pieces that split can leave, such as the single "" from an empty string.
        for (Iterator<String> it = list.iterator(); it.hasNext(); ) {
            if (TextUtils.isEmpty(it.next())) {
                it.remove();
            }
        }
        return list.toArray(new String[list.size()]);
    }

    public String[] addSearchHistory(String keyword) {
        String history = mPrefs.getString(SEARCH_HISTORY, "");
        if (history.isEmpty()) {
            // The first keyword is stored as it is, without a separator.
            mPrefs.edit().putString(SEARCH_HISTORY, keyword).commit();
            return new String[]{keyword};
        } else {
            List<String> list = new ArrayList<>(Arrays.asList(history.split(",")));
            // Moves a repeated keyword to the front instead of storing it twice. For example,
            // "b,a" plus "a" becomes "a,b". The list is not trimmed, so each new keyword makes it
            // longer.
            if (list.contains(keyword)) {
                list.remove(keyword);
            }
            list.add(0, keyword);
            String[] arr = list.toArray(new String[list.size()]);
            StringBuilder sb = new StringBuilder();
            // Joins the entries with commas. A keyword that itself contains a comma is read back
            // as several entries.
            for (int i = 0; i < arr.length; i++) {
                if (i > 0) {
                    sb.append(",");
                }
                sb.append(arr[i]);
            }
            mPrefs.edit().putString(SEARCH_HISTORY, sb.toString()).commit();
            return arr;
        }
    }

    public void clearSearchHistory() {
        // After removal, getSearchHistory returns an empty array.
        mPrefs.edit().remove(SEARCH_HISTORY).commit();
    }
}
