package com.mivilia.e_tech.aftersales;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.mivilia.e_tech.R;
import com.mivilia.e_tech.aftersales.activity.AddressEditActivity;
import com.mivilia.e_tech.aftersales.activity.ArticleActivity;
import com.mivilia.e_tech.aftersales.activity.CheckoutActivity;
import com.mivilia.e_tech.aftersales.activity.ProductActivity;
import com.mivilia.e_tech.aftersales.activity.ProductSKUActivity;
import com.mivilia.e_tech.aftersales.api.ASApi;
import com.mivilia.e_tech.aftersales.fragment.JLCartFragment;
import com.mivilia.e_tech.aftersales.fragment.JLHomeFragment;
import com.mivilia.e_tech.aftersales.fragment.JLLoyaltyFragment;
import com.mivilia.e_tech.app.Application;
import com.mivilia.e_tech.app.Prefs;
import com.mivilia.e_tech.core.api.ETApi;
import com.mivilia.e_tech.core.domain.User;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import stubs.cloud.CloudServer;

/** The store's jobs, signed in as the seed's first user, against the cloud stand-in on loopback. */
@RunWith(RobolectricTestRunner.class)
public class StoreTest {

    private CloudServer server;
    private Context context;

    @Before
    public void setUp() throws Exception {
        RxAndroidPlugins.setMainThreadSchedulerHandler(s -> Schedulers.trampoline());
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        server = CloudServer.fromSeedFile("stubs/cloud-seed.json").start(18080);
        context = RuntimeEnvironment.getApplication();
        ETApi api = ETApi.getApi(context);
        api.getVerifyCode("13800000001", "+86").blockingFirst();
        User user = api.justLogin("+86", "13800000001", server.smsCode("+86", "13800000001")).blockingFirst();
        Prefs prefs = Prefs.get(context);
        prefs.setAccessToken(user.getId());
        prefs.setLoggedIn(true);
        api.updateAccessToken(user.getId());
        ASApi.getApi(context).updateAccessToken(user.getId());
    }

    @After
    public void tearDown() {
        ETApi.destroy();
        ASApi.destroy();
        server.stop();
        RxAndroidPlugins.reset();
        RxJavaPlugins.reset();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static <T extends Fragment> T host(T fragment) {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        idle();
        return fragment;
    }

    private static void clickRow(RecyclerView rv, int position) {
        rv.measure(0, 0);
        rv.layout(0, 0, 1000, 2000);
        rv.findViewHolderForAdapterPosition(position).itemView.performClick();
        idle();
    }

    private static String toast() {
        Toast t = ShadowToast.getLatestToast();
        return ((TextView) t.getView().findViewById(R.id.message)).getText().toString();
    }

    private JsonArray cart() {
        return ASApi.getApi(context).getCartItems().map(items -> new com.google.gson.Gson().toJsonTree(items).getAsJsonArray()).blockingFirst();
    }

    private static int count(JsonArray cart, long goodId) {
        for (JsonElement item : cart)
            for (JsonElement g : item.getAsJsonObject().getAsJsonArray("goods"))
                if (g.getAsJsonObject().get("goodId").getAsLong() == goodId) return g.getAsJsonObject().get("count").getAsInt();
        return 0;
    }

    /** Browse and product: a pick on the store home opens its product page; "select", two of it, into the bag. */
    @Test
    public void productFromStoreHomeGoesIntoTheBag() {
        JLHomeFragment home = host(new JLHomeFragment());
        clickRow(home.getView().findViewById(R.id.rv_picks), 0);
        Intent product = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ProductActivity.class.getName(), product.getComponent().getClassName());

        ProductActivity page = Robolectric.buildActivity(ProductActivity.class, product).setup().get();
        assertEquals("Smart switch", ((TextView) page.findViewById(R.id.name)).getText().toString());
        page.findViewById(R.id.btn_select).performClick();
        Intent sku = shadowOf(page).getNextStartedActivity();
        ProductSKUActivity skuPage = Robolectric.buildActivity(ProductSKUActivity.class, sku).setup().get();
        skuPage.findViewById(R.id.plus).performClick();
        skuPage.findViewById(R.id.btn_add_to_cart).performClick();
        idle();
        assertEquals(2 + 2, count(cart(), 11));
        assertTrue(skuPage.isFinishing());
    }

    /** Cart and checkout: the bag checks out to the default address; the order waits unpaid on the stand-in. */
    @Test
    public void bagChecksOutToAnUnpaidOrder() {
        JLCartFragment bag = host(JLCartFragment.newInstance(true));
        assertEquals("¥598", ((TextView) bag.getView().findViewById(R.id.total)).getText().toString());
        bag.getView().findViewById(R.id.btn_checkout).performClick();
        Intent checkout = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(CheckoutActivity.class.getName(), checkout.getComponent().getClassName());

        CheckoutActivity page = Robolectric.buildActivity(CheckoutActivity.class, checkout).setup().get();
        idle();
        page.findViewById(R.id.btn_pay).performClick();
        idle();
        JsonArray payments = server.payments();
        assertEquals(1, payments.size());
        JsonObject order = payments.get(0).getAsJsonObject();
        assertEquals("unpaid", order.get("status").getAsString());
        assertEquals(598f, order.get("amount").getAsFloat(), 0.01);
    }

    /** The bag's total counts only the brands selected; deselecting all leaves nothing to pay. */
    @Test
    public void bagTotalFollowsTheSelection() {
        ASApi.getApi(context).addToCart(21, 1).blockingFirst();
        JLCartFragment bag = host(JLCartFragment.newInstance(true));
        TextView total = bag.getView().findViewById(R.id.total);
        String both = total.getText().toString();
        bag.getView().findViewById(R.id.tv_select_all).performClick();
        assertEquals("¥0", total.getText().toString());
        assertFalse(bag.getView().findViewById(R.id.btn_checkout).isEnabled());
        bag.getView().findViewById(R.id.tv_select_all).performClick();
        assertEquals(both, total.getText().toString());
    }

    /** More than the stock cannot go into the bag (40406): the bag stays as it was. */
    @Test
    public void moreThanTheStockIsRefused() {
        try {
            ASApi.getApi(context).addToCart(11, 100).blockingFirst();
        } catch (retrofit2.HttpException e) {
            assertEquals(422, e.code());
        }
        assertEquals(2, count(cart(), 11));
    }

    /** A price that changed since the bag was filled (40405) stops the checkout with a message; no order. */
    @Test
    public void changedPriceStopsTheCheckout() {
        String items = "[{brand:{id:1,name:'E-Tech'},goods:[{goodId:11,name:'Smart switch',price:199,count:1}],goodsPrice:199,total:199}]";
        Intent intent = new Intent(context, CheckoutActivity.class).putExtra(CheckoutActivity.EXTRA_CART_ITEMS, items);
        CheckoutActivity page = Robolectric.buildActivity(CheckoutActivity.class, intent).setup().get();
        idle();
        page.findViewById(R.id.btn_pay).performClick();
        idle();
        assertEquals(context.getString(R.string.price_incorrect), toast());
        assertEquals(0, server.payments().size());
    }

    /** Address: a new address with an empty field is refused; filled in, it is kept on the stand-in. */
    @Test
    public void addressNeedsEveryField() {
        AddressEditActivity page = Robolectric.buildActivity(AddressEditActivity.class).setup().get();
        ((EditText) page.findViewById(R.id.ev_name).findViewById(R.id.text)).setText("Lee");
        ((EditText) page.findViewById(R.id.ev_phone).findViewById(R.id.text)).setText("13800000009");
        ((EditText) page.findViewById(R.id.ev_address).findViewById(R.id.text)).setText("8 Harbour Road");
        page.findViewById(R.id.btn_save).performClick();
        idle();
        assertEquals(context.getString(R.string.store_fill_all_fields), toast());
        int before = ASApi.getApi(context).getAddressBooks().blockingFirst().length;

        ((EditText) page.findViewById(R.id.ev_area).findViewById(R.id.text)).setText("Shanghai Shanghai Pudong");
        page.findViewById(R.id.btn_save).performClick();
        idle();
        assertEquals(before + 1, ASApi.getApi(context).getAddressBooks().blockingFirst().length);
        assertTrue(page.isFinishing());
    }

    /** Read: an article handed over by the list opens with its title. */
    @Test
    public void articleOpensWithItsTitle() {
        Application.setTransactionArticle(ASApi.getApi(context).getArticle(31).blockingFirst());
        ArticleActivity page = Robolectric.buildActivity(ArticleActivity.class).setup().get();
        assertEquals(Application.getTransactionArticle().getTitle(), ((TextView) page.findViewById(R.id.tv_title)).getText().toString());
    }

    /** Loyalty: the member page shows the tier and gift cards from the store account; tier rules open. */
    @Test
    public void memberPageShowsTierAndGiftCards() {
        Prefs.get(context).setJLUser(ASApi.getApi(context).getUser().blockingFirst());
        JLLoyaltyFragment me = host(new JLLoyaltyFragment());
        assertEquals("1", ((TextView) me.getView().findViewById(R.id.gift_card_num)).getText().toString());
        me.getView().findViewById(R.id.upgrade_rule).performClick();
        idle();
        assertNotNull(me.getChildFragmentManager().findFragmentByTag("JLTierRulesFragment"));
    }
}
