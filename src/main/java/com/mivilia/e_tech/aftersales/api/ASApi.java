/*
 * Wraps a Retrofit service for the store and notifications endpoints behind one process-wide
 * instance. The constructor seeds the token, user id and house id from Prefs. An OkHttp
 * interceptor reads these volatile fields on every request, so the update methods change the
 * headers of later calls without rebuilding the client. Every public call passes the Service
 * observable through on(); responses are parsed with the shared ETApi Gson. A few methods also
 * build JSON bodies or unwrap a count.
 */
package com.mivilia.e_tech.aftersales.api;

import android.content.Context;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.mivilia.e_tech.BuildConfig;
import com.mivilia.e_tech.aftersales.domain.AddressBook;
import com.mivilia.e_tech.aftersales.domain.Article;
import com.mivilia.e_tech.aftersales.domain.Banner;
import com.mivilia.e_tech.aftersales.domain.Brands;
import com.mivilia.e_tech.aftersales.domain.CartItem;
import com.mivilia.e_tech.aftersales.domain.Category;
import com.mivilia.e_tech.aftersales.domain.DeductionInfo;
import com.mivilia.e_tech.aftersales.domain.DeliverInfo;
import com.mivilia.e_tech.aftersales.domain.ETBroadcast;
import com.mivilia.e_tech.aftersales.domain.Event;
import com.mivilia.e_tech.aftersales.domain.Good;
import com.mivilia.e_tech.aftersales.domain.Notification;
import com.mivilia.e_tech.aftersales.domain.Page;
import com.mivilia.e_tech.aftersales.domain.ReceiptInfo;
import com.mivilia.e_tech.aftersales.domain.User;
import com.mivilia.e_tech.aftersales.domain.Video;
import com.mivilia.e_tech.app.Prefs;
import com.mivilia.e_tech.core.api.ETApi;

import java.util.Map;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.QueryMap;

/**
 * Client of the store and notifications API (base URL BuildConfig.AFTERSALES_API_URL). Calls run on the
 * io scheduler and deliver on the main thread; the session (token, user, house) goes as headers. Store
 * rule violations come back as HTTP 422 with an ASError body.
 */
public class ASApi {

    /**
     * Created lazily by getApi and cleared by destroy; both synchronize on the class.
     */
    private static ASApi instance;

    private final Service service;
    /**
     * The interceptor reads these on the io threads the calls run on, and the update methods write
     * them from any thread; volatile makes each write visible to the next request.
     */
    private volatile String accessToken;
    private volatile long userId;
    private volatile long curHouseId;

    /**
     * Keeps the application context rather than the caller's, so the long-lived instance holds no
     * reference to a passed activity.
     */
    public static synchronized ASApi getApi(Context context) {
        if (instance == null) {
            instance = new ASApi(context.getApplicationContext());
        }
        return instance;
    }

    /**
     * After this, the next getApi builds a new client and reads the session from Prefs again;
     * callers still holding the old instance keep using it.
     */
    public static synchronized void destroy() {
        instance = null;
    }

    /**
     * Reads the stored session once; after that, only the update methods change it.
     */
    private ASApi(Context context) {
        Prefs prefs = Prefs.get(context);
        accessToken = prefs.getAccessToken();
        userId = prefs.getUserId();
        curHouseId = prefs.getCurHouseId();
        // header() replaces any header of the same name. Both ids are always sent as decimal
        // strings, e.g. user 42 goes as X-User-Id: 42.
        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(chain -> {
            Request.Builder b = chain.request().newBuilder()
                    .header("X-User-Id", String.valueOf(userId))
                    .header("X-House-Id", String.valueOf(curHouseId));
            // A null token sends no Authorization header, so requests go out without one until
            // updateAccessToken sets a value; a token abc goes as "Bearer abc".
            if (accessToken != null) {
                b.header("Authorization", "Bearer " + accessToken);
            }
            return chain.proceed(b.build());
        }).build();
        // Relative paths in Service resolve against this base URL, which Retrofit requires to end
        // in a slash.
        service = new Retrofit.Builder()
                .baseUrl(BuildConfig.AFTERSALES_API_URL)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create(ETApi.gson()))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(Service.class);
    }

    /**
     * Takes effect on the next request; requests already sent keep the old header.
     */
    public void updateAccessToken(String token) {
        accessToken = token;
    }

    public void updateUserId(long userId) {
        this.userId = userId;
    }

    public void updateCurHouseId(long houseId) {
        curHouseId = houseId;
    }

    /**
     * Each call is subscribed on the io scheduler, so the network work runs off the main thread.
     * Results and errors come back on the main thread, so subscribers can touch views directly.
     */
    private static <T> Observable<T> on(Observable<T> o) {
        return o.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<Notification[]> getNotifications() {
        return on(service.getNotifications());
    }

    /**
     * A POST with no body; the notification id goes into the path.
     */
    public Observable<JsonObject> readNotification(long id) {
        return on(service.readNotification(id));
    }

    public Observable<ETBroadcast[]> getBroadcasts() {
        return on(service.getBroadcasts());
    }

    public Observable<Integer> getNewUpdatesCount() {
        // Unwraps {"count": n} to n. A missing count field makes get return null and the map
        // throw, and that arrives at the subscriber as onError.
        return on(service.getNewUpdatesCount().map(o -> o.get("count").getAsInt()));
    }

    public Observable<Banner> getBanners() {
        return on(service.getBanners());
    }

    public Observable<User> getUser() {
        return on(service.getUser());
    }

    public Observable<CartItem[]> getCartItems() {
        return on(service.getCartItems());
    }

    public Observable<AddressBook[]> getDefaultAddressBook() {
        return on(service.getDefaultAddressBook());
    }

    /**
     * Places an order for the cart items; payment "wechat" or "ali". The answer has trade_no,
     * order_status (0: to be paid, message then holds the payment parameters; 1: paid).
     */
    public Observable<JsonObject> generateOrder(String payment, boolean userVip, CartItem[] cartItems, DeliverInfo deliverInfo,
                                                ReceiptInfo receiptInfo, DeductionInfo deductionInfo, boolean fromCart) {
        // The arguments are copied into OrderRequest, which the ETApi Gson serialises as the POST
        // body.
        OrderRequest r = new OrderRequest();
        r.payment = payment;
        r.userVip = userVip;
        r.cartItems = cartItems;
        r.deliverInfo = deliverInfo;
        r.receiptInfo = receiptInfo;
        r.deductionInfo = deductionInfo;
        r.fromCart = fromCart;
        return on(service.generateOrder(r));
    }

    /**
     * Both ids go into the path, brands/{brandId}/goods/{goodId}.
     */
    public Observable<Good> getGood(long brandId, long goodId) {
        return on(service.getGood(brandId, goodId));
    }

    public Observable<Brands.BrandBrief> getBrand(long brandId) {
        return on(service.getBrand(brandId));
    }

    public Observable<JsonArray> getBrandServices(long brandId) {
        return on(service.getBrandServices(brandId));
    }

    public Observable<JsonObject> getOrder(long subOrderId) {
        return on(service.getOrder(subOrderId));
    }

    public Observable<Article> getArticle(long id) {
        return on(service.getArticle(id));
    }

    public Observable<Event> getEvent(long id) {
        return on(service.getEvent(id));
    }

    public Observable<Category[]> getArticleCategories() {
        return on(service.getArticleCategories());
    }

    public Observable<Page<Banner>> getArticlesBanner() {
        return on(service.getArticlesBanner());
    }

    /**
     * The filters become query parameters of the articles endpoint; the answer is one Page of
     * articles.
     */
    public Observable<Page<Article>> getMagazines(Map<String, String> filters) {
        return on(service.getMagazines(filters));
    }

    public Observable<Page<Video>> getVideos(Map<String, String> filters) {
        return on(service.getVideos(filters));
    }

    public Observable<Page<Banner>> getVideosBanner() {
        return on(service.getVideosBanner());
    }

    public Observable<Category[]> getVideosCategory() {
        return on(service.getVideosCategory());
    }

    public Observable<Video> getVideo(long id) {
        return on(service.getVideo(id));
    }

    /**
     * The search screen calls this with page, and with category_id and keyword when they apply.
     */
    public Observable<Page<Good>> getGoods(Map<String, String> filters) {
        return on(service.getGoods(filters));
    }

    public Observable<Category[]> getGoodCategories() {
        return on(service.getGoodCategories());
    }

    public Observable<Brands.BrandBrief[]> getBrands() {
        return on(service.getBrands());
    }

    public Observable<Event[]> getEvents() {
        return on(service.getEvents());
    }

    /** Puts count more of a good into the bag. */
    public Observable<JsonObject> addToCart(long goodId, int count) {
        // The body is {"goodId": id, "count": n}; e.g. good 7 with count 2 sends
        // {"goodId":7,"count":2}.
        JsonObject b = new JsonObject();
        b.addProperty("goodId", goodId);
        b.addProperty("count", count);
        return on(service.addToCart(b));
    }

    /** Sets how many of a good the bag holds; 0 takes it out. */
    public Observable<JsonObject> updateCartGood(long goodId, int count) {
        // Only count goes in the body; the good id travels in the path, cart/{goodId}.
        JsonObject b = new JsonObject();
        b.addProperty("count", count);
        return on(service.updateCartGood(goodId, b));
    }

    public Observable<AddressBook[]> getAddressBooks() {
        return on(service.getAddressBooks());
    }

    /** Adds an address, or replaces the one with the body's id. */
    public Observable<AddressBook> saveAddressBook(JsonObject address) {
        return on(service.saveAddressBook(address));
    }

    static class OrderRequest {
        String payment;
        boolean userVip;
        CartItem[] cartItems;
        DeliverInfo deliverInfo;
        ReceiptInfo receiptInfo;
        DeductionInfo deductionInfo;
        boolean fromCart;
    }

    /**
     * Retrofit builds the implementation. Each method returns a cold Observable that sends the
     * HTTP request only when subscribed, and each new subscription sends it again.
     */
    interface Service {
        @GET("goods")
        Observable<Page<Good>> getGoods(@QueryMap Map<String, String> filters);

        @GET("goods/categories")
        Observable<Category[]> getGoodCategories();

        @GET("brands")
        Observable<Brands.BrandBrief[]> getBrands();

        @GET("events")
        Observable<Event[]> getEvents();

        @POST("cart")
        Observable<JsonObject> addToCart(@Body JsonObject body);

        @PUT("cart/{goodId}")
        Observable<JsonObject> updateCartGood(@Path("goodId") long goodId, @Body JsonObject body);

        @GET("address-books")
        Observable<AddressBook[]> getAddressBooks();

        @POST("address-books")
        Observable<AddressBook> saveAddressBook(@Body JsonObject address);

        @GET("notifications")
        Observable<Notification[]> getNotifications();

        @POST("notifications/{id}/read")
        Observable<JsonObject> readNotification(@Path("id") long id);

        @GET("broadcasts")
        Observable<ETBroadcast[]> getBroadcasts();

        @GET("updates/count")
        Observable<JsonObject> getNewUpdatesCount();

        @GET("banner")
        Observable<Banner> getBanners();

        @GET("user")
        Observable<User> getUser();

        @GET("cart")
        Observable<CartItem[]> getCartItems();

        @GET("address-books/default")
        Observable<AddressBook[]> getDefaultAddressBook();

        @POST("orders")
        Observable<JsonObject> generateOrder(@Body OrderRequest request);

        @GET("brands/{brandId}/goods/{goodId}")
        Observable<Good> getGood(@Path("brandId") long brandId, @Path("goodId") long goodId);

        @GET("brands/{brandId}")
        Observable<Brands.BrandBrief> getBrand(@Path("brandId") long brandId);

        @GET("brands/{brandId}/services")
        Observable<JsonArray> getBrandServices(@Path("brandId") long brandId);

        @GET("orders/{id}")
        Observable<JsonObject> getOrder(@Path("id") long id);

        @GET("articles/{id}")
        Observable<Article> getArticle(@Path("id") long id);

        @GET("events/{id}")
        Observable<Event> getEvent(@Path("id") long id);

        @GET("articles/categories")
        Observable<Category[]> getArticleCategories();

        @GET("articles/banner")
        Observable<Page<Banner>> getArticlesBanner();

        @GET("articles")
        Observable<Page<Article>> getMagazines(@QueryMap Map<String, String> filters);

        @GET("videos")
        Observable<Page<Video>> getVideos(@QueryMap Map<String, String> filters);

        @GET("videos/banner")
        Observable<Page<Banner>> getVideosBanner();

        @GET("videos/categories")
        Observable<Category[]> getVideosCategory();

        @GET("videos/{id}")
        Observable<Video> getVideo(@Path("id") long id);
    }
}
