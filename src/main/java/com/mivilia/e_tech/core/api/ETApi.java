/*
 * Single client of the home cloud API, built on Retrofit with RxJava 2 and Gson. The constructor
 * loads the access token and house id from Prefs and installs an OkHttp interceptor that adds them
 * as headers and reports failures. updateAccessToken and updateCurHouseId change both the
 * in-memory value, which later requests read, and the saved one. Most public calls pass their
 * arguments to Service, turning id arrays into comma lists with csv and dates into UTC text with
 * date, and wrap the result with on. destroy drops the instance, so the next getApi builds a new
 * client from Prefs.
 */
package com.mivilia.e_tech.core.api;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.mivilia.e_tech.BuildConfig;
import com.mivilia.e_tech.app.Prefs;
import com.mivilia.e_tech.core.domain.AppRelease;
import com.mivilia.e_tech.core.domain.ConfigFile;
import com.mivilia.e_tech.core.domain.Configuration;
import com.mivilia.e_tech.core.domain.Enums;
import com.mivilia.e_tech.core.domain.GAddrNotification;
import com.mivilia.e_tech.core.domain.GWAccount;
import com.mivilia.e_tech.core.domain.GroupAddress;
import com.mivilia.e_tech.core.domain.House;
import com.mivilia.e_tech.core.domain.OnsiteServiceType;
import com.mivilia.e_tech.core.domain.Order;
import com.mivilia.e_tech.core.domain.Scene;
import com.mivilia.e_tech.core.domain.User;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

/**
 * Client of the home cloud API (base URL BuildConfig.ETECH_API_URL). Each call runs on the io scheduler
 * and delivers on the main thread. The session (access token, current house) goes with every request as
 * headers and is kept in Prefs. Failed calls end in retrofit2.HttpException whose body is an ETError; that
 * ETError (or NO_CONNECTION when the server can't be reached) is also posted sticky on EventBus.
 */
public class ETApi {

    /**
     * Pattern with milliseconds and an offset-style zone (XXX); both the Gson date format and
     * date() use it.
     */
    static final String DATE_FORMAT = "yyyy-MM-dd'T'HH:mm:ss.SSSXXX";

    /**
     * The one client per process; getApi creates it when first needed and destroy clears it.
     */
    private static ETApi instance;

    private final Context context;
    private final Service service;
    /**
     * Volatile because the interceptor reads these on OkHttp's threads while the update methods
     * may write them from another thread.
     */
    private volatile String accessToken;
    private volatile long curHouseId;

    public static synchronized ETApi getApi(Context context) {
        if (instance == null) {
            // Keeps the application context, so the long-lived client never holds on to an
            // activity.
            instance = new ETApi(context.getApplicationContext());
        }
        return instance;
    }

    /** Drops the client and its session (logout). */
    public static synchronized void destroy() {
        // Drops only the reference: requests already started keep the old client, and nothing
        // saved in Prefs changes here, so the next getApi reloads whatever Prefs holds.
        instance = null;
    }

    private ETApi(Context context) {
        this.context = context;
        Prefs prefs = Prefs.get(context);
        // Loaded once here; later changes have to go through the update methods to reach requests.
        accessToken = prefs.getAccessToken();
        curHouseId = prefs.getCurHouseId();
        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(chain -> {
            // X-House-Id goes on every request with whatever curHouseId holds, even before a house
            // has been chosen.
            Request.Builder b = chain.request().newBuilder().header("X-House-Id", String.valueOf(curHouseId));
            // With no token, the Authorization header is left out rather than sent empty.
            if (accessToken != null) {
                b.header("Authorization", "Bearer " + accessToken);
            }
            Response response;
            try {
                response = chain.proceed(b.build());
            } catch (IOException e) {
                // A network failure posts NO_CONNECTION and then rethrows, so the caller's
                // Observable still fails with the IOException.
                EventBus.getDefault().postSticky(new ETError("NO_CONNECTION", e.getMessage()));
                throw e;
            }
            if (!response.isSuccessful()) {
                // For HTTP 429 (too many requests), a fixed error is made without reading the
                // body; any other failure has its body parsed as ETError.
                ETError error = response.code() == 429 ? new ETError("429", null) : readError(response);
                // Posted only when the error carries a nested code; a body that cannot be parsed
                // gives null and posts nothing.
                if (error != null && error.getError() != null && error.getError().getCode() != null) {
                    EventBus.getDefault().postSticky(error);
                }
            }
            // The response goes back unchanged in every case, so Retrofit still turns an
            // unsuccessful one into an HttpException for the caller.
            return response;
        }).build();
        // Builds the Service proxy once; every request below goes through the client and its
        // interceptor.
        service = new Retrofit.Builder()
                .baseUrl(BuildConfig.ETECH_API_URL)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create(gson()))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(Service.class);
    }

    /** The JSON form of the cloud data (dates, "N/A" strings, scene item configs as text). */
    public static Gson gson() {
        // A new Gson is built on each call. The String adapter applies to every string, and
        // ConfigTypeAdapter applies only to Scene.Item.Config values.
        return new GsonBuilder()
                .setDateFormat(DATE_FORMAT)
                .registerTypeAdapter(String.class, new NAStringTypeAdapter())
                .registerTypeAdapter(new TypeToken<Scene.Item.Config>() {
                }.getType(), new ConfigTypeAdapter())
                .create();
    }

    private static ETError readError(Response response) {
        try {
            // peekBody reads at most 64 * 1024 = 65536 bytes without consuming the body, so
            // Retrofit can still read the error body afterwards; any failure to read or parse
            // gives null.
            return new Gson().fromJson(response.peekBody(64 * 1024).string(), ETError.class);
        } catch (Exception e) {
            return null;
        }
    }

    public void updateAccessToken(String token) {
        // Set in memory first so that requests from now on carry it, then saved so that a client
        // rebuilt after destroy starts with it.
        accessToken = token;
        Prefs.get(context).setAccessToken(token);
    }

    public void updateCurHouseId(long houseId) {
        // Same order as the token: in memory for the next request, in Prefs for the next client.
        curHouseId = houseId;
        Prefs.get(context).setCurHouseId(houseId);
    }

    private static <T> Observable<T> on(Observable<T> o) {
        // Retrofit's Observables are cold, so nothing is sent until a subscriber arrives; the work
        // then runs on io and results arrive on the main thread.
        return o.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    private static String csv(long... ids) {
        // A null array stays null, so Retrofit leaves the field or query out; an empty array gives
        // "", which is still sent; {3, 7, 12} gives "3,7,12".
        if (ids == null) return null;
        StringBuilder sb = new StringBuilder();
        for (long id : ids) sb.append(sb.length() > 0 ? "," : "").append(id);
        return sb.toString();
    }

    private static String date(Date d) {
        // A null date stays null, so the field is left out. Otherwise the date is formatted in UTC
        // with Locale.US, so the digits don't depend on the device's settings and the offset
        // prints as Z. SimpleDateFormat keeps mutable state, so each call makes a new one rather
        // than sharing it across threads.
        if (d == null) return null;
        SimpleDateFormat f = new SimpleDateFormat(DATE_FORMAT, Locale.US);
        f.setTimeZone(TimeZone.getTimeZone("UTC"));
        return f.format(d);
    }

    // ---- account
    public Observable<JsonObject> getVerifyCode(String number, String prefix) {
        // Argument order differs from the other auth calls: number comes first here, while login,
        // register and makeGuestMember take prefix first.
        return on(service.getVerifyCode(number, prefix));
    }

    public Observable<User> justLogin(String prefix, String number, String code) {
        return on(service.login(prefix, number, code));
    }

    public Observable<User> register(String prefix, String number, String code) {
        // Same three fields as login; only the endpoint differs.
        return on(service.register(prefix, number, code));
    }

    public Observable<User> makeGuestMember(String prefix, String number, String code) {
        // Same three fields as login, sent to the guest endpoint.
        return on(service.makeGuestMember(prefix, number, code));
    }

    public Observable<JsonObject> setDisplayName(String name) {
        return on(service.setDisplayName(name));
    }

    // the account screens: birthday, bound phone number, cancellation
    public Observable<JsonObject> setBirthday(String birthday) {
        return on(service.setBirthday(birthday));
    }

    public Observable<JsonObject> changePhoneNumber(String prefix, String number, String code) {
        // Takes a verification code like the auth calls, sent with the new number.
        return on(service.changePhoneNumber(prefix, number, code));
    }

    public Observable<JsonObject> unregister() {
        // Sends no fields; the account is identified only by the Authorization header.
        return on(service.unregister());
    }

    // ---- houses
    public Observable<House[]> getUserHouses() {
        // Takes no arguments; the user is identified only by the Authorization header.
        return on(service.getUserHouses());
    }

    public Observable<House> getHouse() {
        // The path carries no house id, so the request's only house reference is the X-House-Id
        // header.
        return on(service.getHouse());
    }

    public Observable<JsonObject> joinDemoHouse() {
        return on(service.joinDemoHouse());
    }

    public Observable<JsonObject> linkHome(long houseId, String token) {
        return on(service.linkHome(houseId, token));
    }

    public Observable<JsonObject> linkHomeViaGateway(String gatewayId) {
        return on(service.linkHomeViaGateway(gatewayId));
    }

    public Observable<GWAccount> getGateWayAccount(long houseId) {
        return on(service.getGateWayAccount(houseId));
    }

    public Observable<JsonObject> enterPrivacyMode() {
        // Both privacy calls use the same endpoint and differ only in the on field.
        return on(service.setPrivacyMode(true));
    }

    public Observable<JsonObject> quitPrivacyMode() {
        return on(service.setPrivacyMode(false));
    }

    public Observable<JsonObject> updateRoomName(long roomId, String lang, String name) {
        return on(service.updateRoomName(roomId, lang, name));
    }

    // ---- configuration files
    public Observable<ConfigFile> getLatestConfigFile(long houseId) {
        // These config-file calls put the house id in the path, so they can name a house other
        // than the one in the X-House-Id header.
        return on(service.getLatestConfigFile(houseId));
    }

    public Observable<Configuration> downloadConfigFile(String filePath) {
        // With @Url, a relative filePath resolves against the base URL and a full URL is used as
        // it is.
        return on(service.downloadConfigFile(filePath));
    }

    public Observable<ConfigFile[]> getToBeAcceptedConfigFile(long houseId) {
        return on(service.getToBeAcceptedConfigFile(houseId));
    }

    public Observable<JsonObject> applyConfigFile(long houseId, long fileId) {
        return on(service.applyConfigFile(houseId, fileId));
    }

    public Observable<JsonObject> rejectConfigFile(long houseId, long fileId) {
        return on(service.rejectConfigFile(houseId, fileId));
    }

    public Observable<JsonObject> restoreConfigFile(long houseId) {
        return on(service.restoreConfigFile(houseId));
    }

    // ---- device control
    private Observable<JsonElement> control(String category, long deviceId, String action, Integer value) {
        // Shared by the device controls: category names the device kind, and value is sent only
        // when not null, so controlCurtain, for example, sends no value field.
        return on(service.control(deviceId, category, action, value));
    }

    public Observable<JsonElement> controlLight(Enums.LightAction action, long deviceId, Integer value) {
        return control("light", deviceId, action.value(), value);
    }

    public Observable<JsonElement> controlAC(Enums.ACAction action, long deviceId, Integer value) {
        return control("ac", deviceId, action.value(), value);
    }

    public Observable<JsonElement> controlFloorHeat(Enums.FloorHeatAction action, long deviceId, Integer value) {
        return control("floorHeat", deviceId, action.value(), value);
    }

    public Observable<JsonElement> controlCurtain(Enums.CurtainAction action, long deviceId) {
        return control("curtain", deviceId, action.value(), null);
    }

    public Observable<JsonElement> controlShade(Enums.ShadeAction action, long deviceId) {
        return control("shade", deviceId, action.value(), null);
    }

    public Observable<JsonElement> controlBlind(Enums.BlindAction action, long deviceId) {
        return control("blind", deviceId, action.value(), null);
    }

    public Observable<JsonElement> controlTV(Enums.TVAction action, long deviceId) {
        return control("tv", deviceId, action.value(), null);
    }

    public Observable<JsonElement> controlFan(Enums.FanAction action, long deviceId) {
        return control("fan", deviceId, action.value(), null);
    }

    public Observable<JsonElement> controlGeneralSwitch(Enums.GeneralSwitchAction action, long deviceId) {
        return control("generalSwitch", deviceId, action.value(), null);
    }

    public Observable<JsonElement> controlFreshAir(Enums.FreshAirAction action, long deviceId, int value) {
        // The int is boxed, so fresh air always sends a value field.
        return control("freshAir", deviceId, action.value(), value);
    }

    public Observable<JsonElement> controlMusic(Enums.MusicAction action, long musicSourceId, long speakerId) {
        // Sends the action with no value; controlMusicVolume uses the same endpoint with VOL_SET
        // and the volume.
        return on(service.controlMusic(musicSourceId, speakerId, action.value(), null));
    }

    public Observable<JsonElement> controlMusicVolume(int volume, long musicSourceId, long speakerId) {
        return on(service.controlMusic(musicSourceId, speakerId, Enums.MusicAction.VOL_SET.value(), volume));
    }

    public Observable<GroupAddress[]> getGroupAddressesByIds(long[] ids) {
        // The ids go as one comma list in the ids query, so {5, 9} becomes "5,9"; a null array
        // leaves the query out.
        return on(service.getGroupAddressesByIds(csv(ids)));
    }

    public Observable<GroupAddress> getGroupAddress(String addr) {
        return on(service.getGroupAddress(addr));
    }

    public Observable<GAddrNotification[]> getGAddrNotifications(long houseId) {
        return on(service.getGAddrNotifications(houseId));
    }

    public Observable<JsonObject> unlockCameraDoor(long cameraId) {
        return on(service.unlockCameraDoor(cameraId));
    }

    public Observable<Bitmap> downloadImage(String url) {
        // Decodes the body into a Bitmap on the io thread. A body that is not an image fails the
        // Observable with IOException, and try-with-resources closes the stream in both cases.
        return on(service.download(url).map(body -> {
            try (InputStream in = body.byteStream()) {
                Bitmap bitmap = BitmapFactory.decodeStream(in);
                if (bitmap == null) throw new IOException("not an image: " + url);
                return bitmap;
            }
        }));
    }

    // ---- scenes and automations
    public Observable<JsonElement> doScene(long sceneId) {
        return on(service.doScene(sceneId));
    }

    public Observable<JsonElement> newScene(Scene scene) {
        // The scene is written as the JSON body with gson(), so each item's config is sent as text
        // through ConfigTypeAdapter.
        return on(service.newScene(scene));
    }

    public Observable<JsonElement> editScene(long sceneId, Scene scene) {
        return on(service.editScene(sceneId, scene));
    }

    public Observable<JsonElement> deleteScene(long sceneId) {
        return on(service.deleteScene(sceneId));
    }

    public Observable<JsonElement> restoreScene(long sceneId) {
        return on(service.restoreScene(sceneId));
    }

    public Observable<JsonArray> restoreAllScenes() {
        return on(service.restoreAllScenes());
    }

    public Observable<JsonArray> restoreRoomScenes(long roomId) {
        return on(service.restoreRoomScenes(roomId));
    }

    public Observable<JsonElement> runCmd(JsonObject cmd) {
        // The command object is sent as the JSON body exactly as the caller built it.
        return on(service.runCmd(cmd));
    }

    public Observable<JsonElement> deleteAutomation(long automationId) {
        return on(service.deleteAutomation(automationId));
    }

    // ---- users and access
    public Observable<User[]> getUserAccess() {
        return on(service.getUserAccess());
    }

    public Observable<JsonObject> userAddRoom(long userId, long roomId) {
        // A single room is wrapped into a one-item array and passed to the array form.
        return userAddRoom(userId, new long[]{roomId});
    }

    public Observable<JsonObject> userAddRoom(long userId, long[] roomIds) {
        // Only addRooms is filled; the three null lists are left out of the form.
        return on(service.userAuthorization(userId, csv(roomIds), null, null, null));
    }

    public Observable<JsonObject> userRemoveRoom(long userId, long roomId) {
        return userRemoveRoom(userId, new long[]{roomId});
    }

    public Observable<JsonObject> userRemoveRoom(long userId, long[] roomIds) {
        // Mirror of userAddRoom, with the list sent in removeRooms.
        return on(service.userAuthorization(userId, null, csv(roomIds), null, null));
    }

    public Observable<JsonObject> userAuthorization(long userId, long[] addRooms, long[] removeRooms,
                                                    long[] addCameras, long[] removeCameras) {
        // Any of the four arrays may be null to leave that list out of the form.
        return on(service.userAuthorization(userId, csv(addRooms), csv(removeRooms), csv(addCameras), csv(removeCameras)));
    }

    public Observable<JsonObject> guestTimeout(long userId, Date timeoutAt) {
        // A null timeoutAt leaves the field out of the form.
        return on(service.guestTimeout(userId, date(timeoutAt)));
    }

    public Observable<JsonObject> stopAuth(long userId) {
        return on(service.stopAuth(userId));
    }

    public Observable<JsonObject> generateQRCode(String role, long[] rooms, long[] cameras, Date expiresAt) {
        // rooms and cameras become comma lists and expiresAt becomes UTC text; any null leaves
        // that field out.
        return on(service.generateQRCode(role, csv(rooms), csv(cameras), date(expiresAt)));
    }

    // ---- app, service and payment
    public Observable<AppRelease[]> getAppReleases() {
        return on(service.getAppReleases());
    }

    /** Downloads a file (an APK) into the app's cache, reporting progress; the last item is done. */
    public Flowable<DownloadProgress> downloadAPK(String url) {
        // Subscribed on io with LATEST backpressure, so a slow subscriber may skip progress items
        // but still receives the newest one, including the final done item.
        return Flowable.<DownloadProgress>create(emitter -> {
            // execute blocks, and the io subscription keeps that off the main thread. A failed
            // status gives a null body, and the IOException thrown below fails the Flowable.
            ResponseBody body = service.downloadSync(url).execute().body();
            if (body == null) throw new IOException("empty download: " + url);
            // Named after the last part of the URL, so downloads with the same name overwrite each
            // other in the cache directory.
            File file = new File(context.getCacheDir(), fileName(url));
            // contentLength is -1 when the size is unknown; progress then stays 0 until the final
            // item.
            long total = body.contentLength();
            long done = 0;
            try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
                byte[] buf = new byte[8192];
                for (int n; (n = in.read(buf)) != -1; ) {
                    out.write(buf, 0, n);
                    done += n;
                    // Percent of bytes so far: 4096 of 16384 gives 4096 * 100 / 16384 = 25. The
                    // multiplication is done in long before the cast.
                    emitter.onNext(new DownloadProgress(file, total > 0 ? (int) (done * 100 / total) : 0, false));
                }
            }
            // Emitted after both streams have closed, so the file is complete once a subscriber
            // sees done set to true.
            emitter.onNext(new DownloadProgress(file, 100, true));
            emitter.onComplete();
        }, BackpressureStrategy.LATEST).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    private static String fileName(String url) {
        // Takes the text after the last slash, keeping any query string. A URL ending in a slash
        // gives an empty name and falls back to download.apk.
        String name = url.substring(url.lastIndexOf('/') + 1);
        return name.isEmpty() ? "download.apk" : name;
    }

    public Observable<OnsiteServiceType[]> getOnsiteServiceTypes() {
        return on(service.getOnsiteServiceTypes());
    }

    public Observable<JsonElement> sendOnsiteServiceRequest(List<OnsiteServiceType> types, String description,
                                                            String contactMethod, String contactContent) {
        // Only the type ids are sent, as one comma list; an empty list sends "".
        long[] ids = new long[types.size()];
        for (int i = 0; i < ids.length; i++) ids[i] = types.get(i).getId();
        return on(service.sendOnsiteServiceRequest(csv(ids), description, contactMethod, contactContent));
    }

    public Observable<JsonElement> sendMessageUsRequest(String message, String contact) {
        return on(service.sendMessageUsRequest(message, contact));
    }

    public Observable<Order[]> getOrders(boolean all) {
        return on(service.getOrders(all));
    }

    /** A WeChat Pay order for totalFen (hundredths); the answer holds the PayReq fields. */
    public Observable<JsonObject> generateWePayOrder(float totalFen, String detail) {
        // The amount goes into the form as it is given, with no conversion here.
        return on(service.generateWePayOrder(totalFen, detail));
    }

    /** An Alipay order for total; the answer holds "orderstring". */
    public Observable<JsonObject> generateAliPayOrder(float total, String detail) {
        return on(service.generateAliPayOrder(total, detail));
    }

    /** Hands the Alipay SDK's result to the server, which checks it; it does not mark the order paid. */
    public Observable<JsonObject> confirmAliPayOrder(String result) {
        return on(service.confirmAliPayOrder(result));
    }

    /** A file being downloaded by downloadAPK. */
    public static class DownloadProgress {
        /**
         * The target file, the percent reached and whether the download has finished; the file is
         * complete only once done is true.
         */
        private final File file;
        private final int progress;
        private final boolean done;

        DownloadProgress(File file, int progress, boolean done) {
            this.file = file;
            this.progress = progress;
            this.done = done;
        }

        public File getFile() {
            return file;
        }

        public int getProgress() {
            return progress;
        }

        public boolean isDone() {
            return done;
        }
    }

    /**
     * Retrofit interface; paths resolve against the base URL, and the interceptor adds the session
     * headers to each request.
     */
    interface Service {
        @FormUrlEncoded @POST("auth/verify-code")
        Observable<JsonObject> getVerifyCode(@Field("number") String number, @Field("prefix") String prefix);

        @FormUrlEncoded @POST("auth/login")
        Observable<User> login(@Field("prefix") String prefix, @Field("number") String number, @Field("code") String code);

        @FormUrlEncoded @POST("auth/register")
        Observable<User> register(@Field("prefix") String prefix, @Field("number") String number, @Field("code") String code);

        @FormUrlEncoded @POST("auth/guest")
        Observable<User> makeGuestMember(@Field("prefix") String prefix, @Field("number") String number, @Field("code") String code);

        @FormUrlEncoded @PUT("user/display-name")
        Observable<JsonObject> setDisplayName(@Field("name") String name);

        @FormUrlEncoded @PUT("user/birthday")
        Observable<JsonObject> setBirthday(@Field("birthday") String birthday);

        @FormUrlEncoded @PUT("user/phone")
        Observable<JsonObject> changePhoneNumber(@Field("prefix") String prefix, @Field("number") String number, @Field("code") String code);

        @POST("user/unregister")
        Observable<JsonObject> unregister();

        @GET("houses")
        Observable<House[]> getUserHouses();

        @GET("house")
        Observable<House> getHouse();

        @POST("houses/demo")
        Observable<JsonObject> joinDemoHouse();

        @FormUrlEncoded @POST("houses/link")
        Observable<JsonObject> linkHome(@Field("houseId") long houseId, @Field("token") String token);

        @FormUrlEncoded @POST("houses/link-gateway")
        Observable<JsonObject> linkHomeViaGateway(@Field("gatewayId") String gatewayId);

        @GET("houses/{houseId}/gateway-account")
        Observable<GWAccount> getGateWayAccount(@Path("houseId") long houseId);

        /**
         * The boolean is sent as the text true or false.
         */
        @FormUrlEncoded @PUT("house/privacy-mode")
        Observable<JsonObject> setPrivacyMode(@Field("on") boolean on);

        @FormUrlEncoded @PUT("rooms/{roomId}/name")
        Observable<JsonObject> updateRoomName(@Path("roomId") long roomId, @Field("lang") String lang, @Field("name") String name);

        @GET("houses/{houseId}/config-files/latest")
        Observable<ConfigFile> getLatestConfigFile(@Path("houseId") long houseId);

        @GET
        Observable<Configuration> downloadConfigFile(@Url String filePath);

        @GET("houses/{houseId}/config-files/pending")
        Observable<ConfigFile[]> getToBeAcceptedConfigFile(@Path("houseId") long houseId);

        @POST("houses/{houseId}/config-files/{fileId}/apply")
        Observable<JsonObject> applyConfigFile(@Path("houseId") long houseId, @Path("fileId") long fileId);

        @POST("houses/{houseId}/config-files/{fileId}/reject")
        Observable<JsonObject> rejectConfigFile(@Path("houseId") long houseId, @Path("fileId") long fileId);

        @POST("houses/{houseId}/config-files/restore")
        Observable<JsonObject> restoreConfigFile(@Path("houseId") long houseId);

        /**
         * value is an Integer so that null can leave it out of the form.
         */
        @FormUrlEncoded @POST("devices/{deviceId}/control")
        Observable<JsonElement> control(@Path("deviceId") long deviceId, @Field("category") String category,
                                        @Field("action") String action, @Field("value") Integer value);

        @FormUrlEncoded @POST("music-sources/{msId}/speakers/{speakerId}/control")
        Observable<JsonElement> controlMusic(@Path("msId") long musicSourceId, @Path("speakerId") long speakerId,
                                             @Field("action") String action, @Field("value") Integer value);

        @GET("group-addresses")
        Observable<GroupAddress[]> getGroupAddressesByIds(@Query("ids") String ids);

        @GET("group-address")
        Observable<GroupAddress> getGroupAddress(@Query("addr") String addr);

        @GET("houses/{houseId}/gaddr-notifications")
        Observable<GAddrNotification[]> getGAddrNotifications(@Path("houseId") long houseId);

        @POST("cameras/{cameraId}/unlock")
        Observable<JsonObject> unlockCameraDoor(@Path("cameraId") long cameraId);

        @GET
        Observable<ResponseBody> download(@Url String url);

        @Streaming @GET
        retrofit2.Call<ResponseBody> downloadSync(@Url String url);

        @POST("scenes/{sceneId}/run")
        Observable<JsonElement> doScene(@Path("sceneId") long sceneId);

        @POST("scenes")
        Observable<JsonElement> newScene(@Body Scene scene);

        @PUT("scenes/{sceneId}")
        Observable<JsonElement> editScene(@Path("sceneId") long sceneId, @Body Scene scene);

        @DELETE("scenes/{sceneId}")
        Observable<JsonElement> deleteScene(@Path("sceneId") long sceneId);

        @POST("scenes/{sceneId}/restore")
        Observable<JsonElement> restoreScene(@Path("sceneId") long sceneId);

        @POST("scenes/restore")
        Observable<JsonArray> restoreAllScenes();

        @POST("rooms/{roomId}/scenes/restore")
        Observable<JsonArray> restoreRoomScenes(@Path("roomId") long roomId);

        @POST("cmd")
        Observable<JsonElement> runCmd(@Body JsonObject cmd);

        @DELETE("automations/{automationId}")
        Observable<JsonElement> deleteAutomation(@Path("automationId") long automationId);

        @GET("house/users")
        Observable<User[]> getUserAccess();

        /**
         * Each of the four lists is a comma string built by csv.
         */
        @FormUrlEncoded @POST("house/users/{userId}/access")
        Observable<JsonObject> userAuthorization(@Path("userId") long userId, @Field("addRooms") String addRooms,
                                                 @Field("removeRooms") String removeRooms, @Field("addCameras") String addCameras,
                                                 @Field("removeCameras") String removeCameras);

        @FormUrlEncoded @PUT("house/users/{userId}/timeout")
        Observable<JsonObject> guestTimeout(@Path("userId") long userId, @Field("timeoutAt") String timeoutAt);

        @DELETE("house/users/{userId}")
        Observable<JsonObject> stopAuth(@Path("userId") long userId);

        @FormUrlEncoded @POST("house/invitations")
        Observable<JsonObject> generateQRCode(@Field("role") String role, @Field("rooms") String rooms,
                                              @Field("cameras") String cameras, @Field("expiresAt") String expiresAt);

        @GET("app-releases")
        Observable<AppRelease[]> getAppReleases();

        @GET("onsite-service-types")
        Observable<OnsiteServiceType[]> getOnsiteServiceTypes();

        @FormUrlEncoded @POST("onsite-service-requests")
        Observable<JsonElement> sendOnsiteServiceRequest(@Field("typeIds") String typeIds, @Field("description") String description,
                                                         @Field("contactMethod") String contactMethod, @Field("contactContent") String contactContent);

        @FormUrlEncoded @POST("messages")
        Observable<JsonElement> sendMessageUsRequest(@Field("message") String message, @Field("contact") String contact);

        @GET("orders")
        Observable<Order[]> getOrders(@Query("all") boolean all);

        /**
         * Float fields are sent as Float's text, so 100 goes as "100.0" and 12.5 as "12.5".
         */
        @FormUrlEncoded @POST("payments/wechat")
        Observable<JsonObject> generateWePayOrder(@Field("totalFen") float totalFen, @Field("detail") String detail);

        @FormUrlEncoded @POST("payments/alipay")
        Observable<JsonObject> generateAliPayOrder(@Field("total") float total, @Field("detail") String detail);

        @FormUrlEncoded @POST("payments/alipay/confirm")
        Observable<JsonObject> confirmAliPayOrder(@Field("result") String result);
    }
}
