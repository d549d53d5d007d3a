/*
 * Drives the store screens (home picks, product and SKU pages, bag, checkout, addresses, articles,
 * categories, banners, videos, loyalty, events) with Robolectric against the seeded cloud server.
 * Each test starts signed in, with the store API's access token set from the user. Fragments are
 * hosted in bare activities. Started intents are read off the application and rebuilt into the
 * next activity by hand, so each navigation step is driven explicitly. Results are checked through
 * the API, the server's recorded payments, toasts and views.
 */
package com.mivilia.e_tech.aftersales;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.mivilia.e_tech.R;
import com.mivilia.e_tech.control.HomeControlHarness;
import com.mivilia.e_tech.activity.SignInTestBase;
import com.mivilia.e_tech.aftersales.activity.AddressEditActivity;
import com.mivilia.e_tech.aftersales.activity.ArticleActivity;
import com.mivilia.e_tech.aftersales.activity.ArticleListActivity;
import com.mivilia.e_tech.aftersales.activity.VideoListActivity;
import com.mivilia.e_tech.aftersales.activity.ViewVideoActivity;
import com.mivilia.e_tech.aftersales.adapter.ArticleFlexibleItem;
import com.mivilia.e_tech.aftersales.activity.CheckoutActivity;
import com.mivilia.e_tech.aftersales.activity.EventActivity;
import com.mivilia.e_tech.aftersales.activity.ProductActivity;
import com.mivilia.e_tech.aftersales.activity.ProductSKUActivity;
import com.mivilia.e_tech.aftersales.activity.SearchActivity;
import com.mivilia.e_tech.aftersales.api.ASApi;
import com.mivilia.e_tech.aftersales.domain.CartGood;
import com.mivilia.e_tech.aftersales.domain.CartItem;
import com.mivilia.e_tech.aftersales.fragment.JLCartFragment;
import com.mivilia.e_tech.aftersales.fragment.JLCategoryFragment;
import com.mivilia.e_tech.aftersales.fragment.JLEventsFragment;
import com.mivilia.e_tech.aftersales.fragment.JLHomeFragment;
import com.mivilia.e_tech.aftersales.fragment.JLLoyaltyFragment;
import com.mivilia.e_tech.app.Application;
import com.mivilia.e_tech.app.Prefs;
import com.mivilia.e_tech.core.domain.User;

import eu.davidea.flexibleadapter.FlexibleAdapter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.google.gson.JsonObject;

/**
 * The store's jobs, signed in as the seed's first user (a bag of 2 "Smart switch" at 299, a default address),
 * against the cloud stand-in on loopback.
 */
@RunWith(RobolectricTestRunner.class)
public class StoreTest extends SignInTestBase {

    private Context context;
    private ASApi api;

    /**
     * Runs before every test, so api is signed in and carries the store token before any helper
     * below calls it.
     */
    @Before
    public void signInToTheStore() {
        context = RuntimeEnvironment.getApplication();
        User user = signIn("+86", "13800000001");
        api = ASApi.getApi(context);
        // The store API is given the signed-in user's id as its access token.
        api.updateAccessToken(user.getId());
    }

    /**
     * Puts a fragment in a fresh FragmentActivity's content area. commitNow builds its view at
     * once. idle then runs the main-looper work the fragment posted, so its lists are filled
     * before the test reads them.
     */
    private static <T extends Fragment> T host(T fragment) {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        idle();
        return fragment;
    }

    /**
     * Rows get view holders only after a measure and a layout, so without them
     * findViewHolderForAdapterPosition returns null. The 1000 by 2000 pixel layout leaves room for
     * the first rows.
     */
    private static void clickRow(RecyclerView rv, int position) {
        rv.measure(0, 0);
        rv.layout(0, 0, 1000, 2000);
        rv.findViewHolderForAdapterPosition(position).itemView.performClick();
        idle();
    }

    /**
     * The activity counterpart of the base class's dialog click: it taps the view, then idles so
     * the tap's posted work has run.
     */
    private static void click(android.app.Activity activity, int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    /**
     * getNextStartedActivity takes the next recorded start off the application's queue. Each call
     * consumes one intent, so two starts need two calls.
     */
    private static Intent started() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /**
     * Blocks for the first cart list from the API and returns the count of the first goods line
     * with this id, or 0 if the bag has none.
     */
    private int inBag(long goodId) {
        for (CartItem item : api.getCartItems().blockingFirst())
            for (CartGood g : item.getGoods()) if (g.getGoodId() == goodId) return g.getCount();
        return 0;
    }

    /**
     * Builds the intent the SKU page reads: the brand and good, fetched from the API and turned
     * into JSON under ProductActivity's extra keys. The share test reuses it with setClass to open
     * the product page with the same extras.
     */
    private Intent productPage(long brandId, long goodId) {
        return new Intent(context, ProductSKUActivity.class)
                .putExtra(ProductActivity.EXTRA_BRAND, new Gson().toJson(api.getBrand(brandId).blockingFirst()))
                .putExtra(ProductActivity.EXTRA_GOOD, new Gson().toJson(api.getGood(brandId, goodId).blockingFirst()));
    }

    /** Browse and product: a pick on the store home opens its page; "select", one more, into the bag. */
    @Test
    public void productFromStoreHomeGoesIntoTheBag() {
        JLHomeFragment home = host(new JLHomeFragment());
        // Index 0 is the first pick on the store home, whose tap starts ProductActivity.
        clickRow(home.getView().findViewById(R.id.rv_picks), 0);
        Intent product = started();
        assertEquals(ProductActivity.class.getName(), product.getComponent().getClassName());

        ProductActivity page = Robolectric.buildActivity(ProductActivity.class, product).setup().get();
        assertEquals("Smart switch", ((TextView) page.findViewById(R.id.name)).getText().toString());
        // "Select" starts the SKU page, which is built from that started intent on the next line.
        click(page, R.id.btn_select);
        ProductSKUActivity sku = Robolectric.buildActivity(ProductSKUActivity.class, started()).setup().get();
        // One tap on plus raises the SKU page's count by one before the add.
        click(sku, R.id.plus);
        click(sku, R.id.btn_add_to_cart);

        // The seed bag already holds 2 of good 11. The page adds 2 more, its starting count plus
        // the one from plus, so 2 + 2 = 4.
        assertEquals(2 + 2, inBag(11));
        // A successful add closes the SKU page.
        assertTrue(sku.isFinishing());
    }

    /** Share: "copy link" gives the product's link in the form MainActivity opens. */
    @Test
    public void shareCopiesTheProductsLink() {
        ProductActivity page = Robolectric.buildActivity(ProductActivity.class,
                productPage(1, 11).setClass(context, ProductActivity.class)).setup().get();
        click(page, R.id.btn_share);
        // The share sheet is a fragment under the tag "share". Its link button puts the link on
        // the system clipboard.
        Fragment share = page.getSupportFragmentManager().findFragmentByTag("share");
        share.requireView().findViewById(R.id.share_link).performClick();

        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("etech://open/share/1/productId/11", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    /**
     * Cart and checkout: the bag checks out to the default address by WeChat Pay; the order waits unpaid. The user's
     * gift card (100) is taken off the bag's 598 by default (the "gold" tier has no member prices in the store data).
     */
    @Test
    public void bagChecksOutToAnUnpaidOrder() {
        JLCartFragment bag = host(JLCartFragment.newInstance(true));
        // The seed bag is 2 × 299 = 598.
        assertEquals("¥598", ((TextView) bag.getView().findViewById(R.id.total)).getText().toString());
        bag.getView().findViewById(R.id.btn_checkout).performClick();
        idle();
        Intent intent = started();
        assertEquals(CheckoutActivity.class.getName(), intent.getComponent().getClassName());

        CheckoutActivity checkout = Robolectric.buildActivity(CheckoutActivity.class, intent).setup().get();
        click(checkout, R.id.btn_pay);

        // The pay tap creates the order on the server at once, so exactly one payment is recorded.
        assertEquals(1, server.payments().size());
        JsonObject order = server.payments().get(0).getAsJsonObject();
        assertEquals("unpaid", order.get("status").getAsString());
        assertEquals("wechat", order.get("channel").getAsString());
        // 598 less the 100 gift card gives 498, compared as a float within 0.01.
        assertEquals(498f, order.get("amount").getAsFloat(), 0.01f);
    }

    /** The bag's total is the sum over the brands selected: both brands, none, both again. */
    @Test
    public void bagTotalFollowsTheSelection() {
        // One of good 21, from a second brand, joins the bag, so the bag holds two brands.
        api.addToCart(21, 1).blockingFirst();
        JLCartFragment bag = host(JLCartFragment.newInstance(true));
        TextView total = bag.getView().findViewById(R.id.total);
        // 1897 = 598 for brand 1's switches + 1299 for good 21.
        assertEquals("¥1897", total.getText().toString());

        // Both brands start selected, so "select all" clears them both.
        bag.getView().findViewById(R.id.tv_select_all).performClick();
        idle();
        assertEquals("¥0", total.getText().toString());
        // With nothing selected the checkout button is disabled, so an empty order cannot be
        // placed.
        assertFalse(bag.getView().findViewById(R.id.btn_checkout).isEnabled());

        bag.getView().findViewById(R.id.tv_select_all).performClick();
        idle();
        assertEquals("¥1897", total.getText().toString());
    }

    /** Adding beyond the stock (40406) is refused with a message; the bag keeps what it had. */
    @Test
    public void moreThanTheStockIsRefused() {
        // The bag first holds 3 of good 21. The SKU page's add then pushes past the stock, and the
        // server refuses it.
        api.addToCart(21, 3).blockingFirst();
        ProductSKUActivity sku = Robolectric.buildActivity(ProductSKUActivity.class, productPage(2, 21)).setup().get();
        click(sku, R.id.btn_add_to_cart);

        assertEquals(context.getString(R.string.not_enough_stock), lastToast());
        assertEquals(3, inBag(21));
        // The page stays open after a refusal, unlike a successful add.
        assertFalse(sku.isFinishing());
    }

    /** A price that changed since the bag was filled (40405) stops the checkout with a message; no order. */
    @Test
    public void changedPriceStopsTheCheckout() {
        // The bag is written by hand at a price of 199, which differs from the seeded 299. Gson's
        // lenient parsing accepts the unquoted keys and single-quoted strings.
        String items = "[{brand:{id:1,name:'E-Tech'},goods:[{goodId:11,name:'Smart switch',price:199,count:1}],goodsPrice:199,total:199}]";
        Intent intent = new Intent(context, CheckoutActivity.class).putExtra(CheckoutActivity.EXTRA_CART_ITEMS, items);
        CheckoutActivity checkout = Robolectric.buildActivity(CheckoutActivity.class, intent).setup().get();
        click(checkout, R.id.btn_pay);

        assertEquals(context.getString(R.string.price_incorrect), lastToast());
        // The refusal comes before any order is created, so no payment is recorded.
        assertEquals(0, server.payments().size());
    }

    /** Address: a new address with an empty field is refused; filled in, the stand-in keeps it. */
    @Test
    public void addressNeedsEveryField() {
        // The address count before the edit is the baseline for both saves.
        int before = api.getAddressBooks().blockingFirst().length;
        AddressEditActivity edit = Robolectric.buildActivity(AddressEditActivity.class).setup().get();
        ((EditText) edit.findViewById(R.id.ev_name).findViewById(R.id.text)).setText("Lee");
        ((EditText) edit.findViewById(R.id.ev_phone).findViewById(R.id.text)).setText("13800000009");
        ((EditText) edit.findViewById(R.id.ev_address).findViewById(R.id.text)).setText("8 Harbour Road");
        // The area is still empty here, so the save is refused and nothing is added.
        click(edit, R.id.btn_save);
        assertEquals(context.getString(R.string.store_fill_all_fields), lastToast());
        assertEquals(before, api.getAddressBooks().blockingFirst().length);

        ((EditText) edit.findViewById(R.id.ev_area).findViewById(R.id.text)).setText("Shanghai Shanghai Pudong");
        click(edit, R.id.btn_save);
        assertEquals(before + 1, api.getAddressBooks().blockingFirst().length);
        assertTrue(edit.isFinishing());
    }

    /** Read: an article handed over through Application opens with its title. */
    @Test
    public void articleOpensWithItsTitle() {
        // ArticleActivity takes its article from Application's static slot, not from an intent, so
        // the slot is filled before the activity is built.
        Application.setTransactionArticle(api.getArticle(31).blockingFirst());
        ArticleActivity page = Robolectric.buildActivity(ArticleActivity.class).setup().get();
        assertEquals("Lighting for evenings", ((TextView) page.findViewById(R.id.tv_title)).getText().toString());
    }

    /** The titles the article list shows now. */
    private static java.util.List<String> articleTitles(ArticleListActivity list) {
        // Measures and lays out the list before reading it, then keeps only the article items. Any
        // other flexible item, such as the chip row, is skipped.
        RecyclerView rv = list.findViewById(R.id.recyclerView);
        rv.measure(0, 0);
        rv.layout(0, 0, 1000, 2000);
        idle();
        java.util.List<String> titles = new java.util.ArrayList<>();
        FlexibleAdapter<?> adapter = (FlexibleAdapter<?>) rv.getAdapter();
        for (int i = 0; i < adapter.getItemCount(); i++)
            if (adapter.getItem(i) instanceof ArticleFlexibleItem) titles.add(((ArticleFlexibleItem) adapter.getItem(i)).getArticle().getTitle());
        return titles;
    }

    /** Read: a category chip of the magazine lists that category's articles only. */
    @Test
    public void articleCategoryChipListsThatCategory() {
        ArticleListActivity list = Robolectric.buildActivity(ArticleListActivity.class).setup().get();
        // All three seeded articles are listed, in this order, before any filter.
        assertEquals(java.util.Arrays.asList("Lighting for evenings", "Choosing curtains", "Spring offer"), articleTitles(list));

        // findText looks for the "Offers" chip among the list's own views, since the chips sit
        // inside the RecyclerView.
        HomeControlHarness.findText(list.findViewById(R.id.recyclerView), "Offers").performClick();
        idle();

        assertEquals(java.util.Collections.singletonList("Spring offer"), articleTitles(list));
    }

    /** Browse: a goods category of the categories tab opens the goods of that category only. */
    @Test
    public void categoryListsItsGoods() {
        // Hosts the categories tab, which fills its list from the API while the fragment is being
        // set up.
        JLCategoryFragment tab = host(new JLCategoryFragment());
        RecyclerView categories = tab.getView().findViewById(R.id.rv_categories);
        // The seed has two goods categories. Index 1 is "Lighting".
        assertEquals(2, categories.getAdapter().getItemCount());
        clickRow(categories, 1);

        // The category tap starts SearchActivity, built here from that intent. idle lets its goods
        // request finish.
        SearchActivity lighting = Robolectric.buildActivity(SearchActivity.class, started()).setup().get();
        idle();
        RecyclerView goods = lighting.findViewById(R.id.recyclerView);
        goods.measure(0, 0);
        goods.layout(0, 0, 1000, 2000);
        assertEquals("Lighting", lighting.getTitleView().getText().toString());
        assertEquals(1, goods.getAdapter().getItemCount());
        // A goods row's item view is itself the TextView with the good's name.
        assertEquals("Floor lamp", ((TextView) goods.findViewHolderForAdapterPosition(0).itemView).getText().toString());
    }

    /** Banners: the discover page's slider shows the banner's picture, a full URL its image loader gets. */
    @Test
    public void bannerShowsItsPicture() throws Exception {
        // Hosts the store home; the banner slider's first child is the picture under test.
        JLHomeFragment home = host(new JLHomeFragment());
        android.widget.ImageView picture = (android.widget.ImageView) ((android.view.ViewGroup) home.getView().findViewById(R.id.media_slider)).getChildAt(0);
        // Picasso loads off the main thread and hands its batch over on it 200 ms later
        for (int i = 0; i < 100 && picture.getDrawable() == null; i++) {
            Thread.sleep(50);
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(250));
        }
        assertNotNull(picture.getDrawable());
    }

    /** Watch: the video list's category chips, drawn before the categories answer, show them once they do. */
    @Test
    public void videoCategoryChipsShowTheCategoriesOnceTheyAnswer() {
        // Replaces the base class's trampoline for io with a TestScheduler. Network calls made
        // from here on wait until triggerActions, so the chips are drawn before the categories
        // answer.
        io.reactivex.schedulers.TestScheduler network = new io.reactivex.schedulers.TestScheduler();
        io.reactivex.plugins.RxJavaPlugins.setIoSchedulerHandler(s -> network);
        VideoListActivity list = Robolectric.buildActivity(VideoListActivity.class).setup().get();
        RecyclerView rv = list.findViewById(R.id.recyclerView);
        rv.measure(0, 0);
        rv.layout(0, 0, 1000, 2000);
        // The categories have not answered yet, so no "How to" chip is shown.
        assertNull(HomeControlHarness.findText(list.getWindow().getDecorView(), "How to"));

        // Runs the queued network work, then delivers its results on the main looper. A new
        // measure and layout give the new chips their views.
        network.triggerActions();
        idle();
        rv.measure(0, 0);
        rv.layout(0, 0, 1000, 2000);

        assertNotNull(HomeControlHarness.findText(list.getWindow().getDecorView(), "How to"));
    }

    /** Watch: a video plays from an address its player can open, where the video is. */
    @Test
    public void videoPlaysFromTheStandIn() throws Exception {
        // The video goes over as JSON under the literal extra key "extra_video".
        Intent open = new Intent(context, ViewVideoActivity.class).putExtra("extra_video", new Gson().toJson(api.getVideo(41).blockingFirst()));
        ViewVideoActivity page = Robolectric.buildActivity(ViewVideoActivity.class, open).setup().get();
        click(page, R.id.play);

        // The shadow VideoView records the URI it was given. A real HTTP request to that URI must
        // answer 200 with an MP4 type, which shows the address reaches the running server.
        String uri = shadowOf((android.widget.VideoView) page.findViewById(R.id.video)).getVideoURIString();
        java.net.HttpURLConnection video = (java.net.HttpURLConnection) new java.net.URL(uri).openConnection();
        assertEquals(200, video.getResponseCode());
        assertEquals("video/mp4", video.getContentType());
    }

    /** Loyalty: the member page shows the gift cards of the store account; the tier rules open. */
    @Test
    public void memberPageShowsGiftCardsAndTierRules() {
        // The member page gets the store account through Prefs before the fragment is hosted.
        Prefs.get(context).setJLUser(api.getUser().blockingFirst());
        JLLoyaltyFragment me = host(new JLLoyaltyFragment());
        assertEquals("1", ((TextView) me.getView().findViewById(R.id.gift_card_num)).getText().toString());
        me.getView().findViewById(R.id.upgrade_rule).performClick();
        idle();
        // The tier rules open as a child fragment of the member page, under this tag.
        assertNotNull(me.getChildFragmentManager().findFragmentByTag("JLTierRulesFragment"));
    }

    /** Events: a tap on an event of the events tab opens its page with its title. */
    @Test
    public void eventOpensFromTheEventsTab() {
        JLEventsFragment events = host(new JLEventsFragment());
        // Row 0 is the first seeded event.
        clickRow(events.getView().findViewById(R.id.recyclerView), 0);
        Intent intent = started();
        assertEquals(EventActivity.class.getName(), intent.getComponent().getClassName());

        EventActivity page = Robolectric.buildActivity(EventActivity.class, intent).setup().get();
        assertEquals("Spring fair", ((TextView) page.findViewById(R.id.tv_title)).getText().toString());
        // The event page stays open once it has loaded.
        assertFalse(page.isFinishing());
    }
}
