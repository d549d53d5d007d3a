/*
 * The shopping cart screen, in which brands rather than single goods are the unit of selection.
 * Each load fetches the cart, keeps one CartItem per row in items, and puts every row's brand id
 * into selected. showTotals then recomputes the sums and the visibility of the empty and checkout
 * parts from those two collections. Brand checkboxes and select-all change selected, and the + and
 * - buttons ask the server for a new count and reload. Checkout sends the selected rows as JSON to
 * CheckoutActivity.
 */
package com.mivilia.e_tech.aftersales.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.Gson;
import com.mivilia.e_tech.R;
import com.mivilia.e_tech.activity.BaseActivity;
import com.mivilia.e_tech.aftersales.activity.CheckoutActivity;
import com.mivilia.e_tech.aftersales.api.ASApi;
import com.mivilia.e_tech.aftersales.domain.CartGood;
import com.mivilia.e_tech.aftersales.domain.CartItem;
import com.mivilia.e_tech.event.CartBadgeUpdate;
import com.mivilia.e_tech.event.EmptyCart;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * The shopping bag: the cart's goods grouped by brand, each brand selectable for checkout, with + and - per good.
 * The bottom shows the total to pay for the selected brands and what their member price saves.
 */
public class JLCartFragment extends Fragment {
    private static final String ARG_IN_TAB = "in_tab";

    RecyclerView mRecyclerView;
    TextView tvTotal;
    Button btnCheckout;
    View checkoutBlock;
    View emptyView;
    Button btnGoHome;
    TextView tvSaved;
    View bottomBlock;
    CheckBox cbSelectAll;
    SwipeRefreshLayout mSwiper;

    private Unbinder unbinder;
    /**
     * The rows shown by the adapter, one per CartItem; they are replaced as a whole on each load.
     */
    private final List<CartItem> items = new ArrayList<>();
    /**
     * Ids of the brands chosen for checkout; several checks compare its size with items.size(),
     * which assumes each brand appears in only one row.
     */
    private final Set<Long> selected = new HashSet<>();
    private final Adapter adapter = new Adapter();

    public static JLCartFragment newInstance(boolean inTab) {
        JLCartFragment fragment = new JLCartFragment();
        Bundle args = new Bundle();
        args.putBoolean(ARG_IN_TAB, inTab);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_jl_cart, container, false);
        unbinder = ButterKnife.bind(this, view);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.setAdapter(adapter);
        // Pulling to refresh runs the same load as onResume.
        mSwiper.setOnRefreshListener(this::load);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume, so changes made on other screens show up here.
        load();
    }

    @Override
    public void onDestroyView() {
        // Unbinding sets the bound views to null, which the mSwiper checks in load rely on when a
        // response arrives after the view is gone.
        unbinder.unbind();
        super.onDestroyView();
    }

    private void load() {
        ASApi.getApi(getContext()).getCartItems().subscribe(cartItems -> {
            // A response arriving after onDestroyView is dropped, because the views it would
            // update no longer exist.
            if (mSwiper == null) return;
            mSwiper.setRefreshing(false);
            items.clear();
            // Every load starts with all brands selected again, so earlier unticks are lost on
            // refresh, resume or count change.
            selected.clear();
            for (CartItem item : cartItems) {
                items.add(item);
                selected.add(item.getBrand().getId());
            }
            adapter.notifyDataSetChanged();
            showTotals();
        }, e -> {
            if (mSwiper != null) mSwiper.setRefreshing(false);
            e.printStackTrace();
        });
    }

    /** Total to pay and amount saved over the selected brands; prices are shown rounded up. */
    private void showTotals() {
        float total = 0;
        float goodsPrice = 0;
        for (CartItem item : items) {
            if (selected.contains(item.getBrand().getId())) {
                total += item.getTotal();
                goodsPrice += item.getGoodsPrice();
            }
        }
        boolean empty = items.isEmpty();
        emptyView.setVisibility(empty ? View.VISIBLE : View.GONE);
        btnGoHome.setVisibility(empty ? View.VISIBLE : View.GONE);
        bottomBlock.setVisibility(empty ? View.GONE : View.VISIBLE);
        checkoutBlock.setVisibility(empty ? View.GONE : View.VISIBLE);
        tvTotal.setText(getString(R.string.price, Math.ceil(total)));
        tvSaved.setText(getString(R.string.store_saved, getString(R.string.price, Math.ceil(goodsPrice - total))));
        // Select-all is ticked only for a non-empty cart in which every row's brand is selected.
        cbSelectAll.setChecked(!empty && selected.size() == items.size());
        // Checkout stays disabled until at least one brand is selected; checkout() repeats this
        // check with a toast.
        btnCheckout.setEnabled(!selected.isEmpty());
    }

    void checkout() {
        List<CartItem> chosen = new ArrayList<>();
        for (CartItem item : items) {
            if (selected.contains(item.getBrand().getId())) chosen.add(item);
        }
        if (chosen.isEmpty()) {
            ((BaseActivity) getActivity()).showCustomToast(R.string.store_select_goods);
            return;
        }
        Intent intent = new Intent(getContext(), CheckoutActivity.class);
        // The chosen rows travel as one JSON array string in the intent.
        intent.putExtra(CheckoutActivity.EXTRA_CART_ITEMS, new Gson().toJson(chosen.toArray(new CartItem[0])));
        startActivity(intent);
    }

    void goHome() {
        // Leaves navigation to whoever subscribes to EmptyCart on the event bus.
        EventBus.getDefault().post(new EmptyCart());
    }

    void selectAllOnClick() {
        // A toggle: if every brand was selected, all are cleared; otherwise all are selected.
        boolean all = selected.size() == items.size();
        selected.clear();
        if (!all) {
            for (CartItem item : items) selected.add(item.getBrand().getId());
        }
        adapter.notifyDataSetChanged();
        showTotals();
    }

    private void changeCount(CartGood good, int delta) {
        // Sends the absolute new count (current + delta), so pressing - on a count of 1 asks the
        // server for 0.
        ASApi.getApi(getContext()).updateCartGood(good.getGoodId(), good.getCount() + delta).subscribe(o -> {
            // The badge moves by one in the pressed direction, then load refetches the cart so
            // counts and totals match the server.
            EventBus.getDefault().post(new CartBadgeUpdate(delta > 0 ? CartBadgeUpdate.Type.ADD : CartBadgeUpdate.Type.REMOVE, 1));
            load();
        }, e -> {
            ((BaseActivity) getActivity()).showCustomToast(R.string.not_enough_stock);
            e.printStackTrace();
        });
    }

    /**
     * Builds each row in code: a brand checkbox followed by one line per good with its name,
     * rounded-up price, count and -/+ buttons.
     */
    private class Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            LinearLayout row = new LinearLayout(parent.getContext());
            row.setOrientation(LinearLayout.VERTICAL);
            row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return new RecyclerView.ViewHolder(row) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            LinearLayout row = (LinearLayout) holder.itemView;
            // Rows are recycled, so the previous row's child views are cleared before rebuilding.
            row.removeAllViews();
            CartItem item = items.get(position);
            long brandId = item.getBrand().getId();
            CheckBox brand = new CheckBox(row.getContext());
            brand.setText(item.getBrand().getName());
            brand.setChecked(selected.contains(brandId));
            brand.setOnClickListener(v -> {
                // Set.remove returns false when the id was absent, so one line toggles the brand
                // in or out of the selection.
                if (!selected.remove(brandId)) selected.add(brandId);
                // Only the totals are refreshed; the clicked checkbox already shows its new state,
                // so the list is not rebound.
                showTotals();
            });
            row.addView(brand);
            for (CartGood good : item.getGoods()) {
                LinearLayout line = new LinearLayout(row.getContext());
                TextView name = new TextView(row.getContext());
                name.setText(good.getName() + "  " + getString(R.string.price, Math.ceil(good.getPrice())) + "  x" + good.getCount());
                line.addView(name, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
                Button minus = new Button(row.getContext());
                minus.setText("-");
                minus.setOnClickListener(v -> changeCount(good, -1));
                line.addView(minus);
                Button plus = new Button(row.getContext());
                plus.setText("+");
                plus.setOnClickListener(v -> changeCount(good, 1));
                line.addView(plus);
                row.addView(line);
            }
        }

        @Override
        public int getItemCount() {
            return items.size();
        }
    }
}
