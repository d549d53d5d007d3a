/*
 * Loads orders from ETApi, reverses the array and shows each order as a card listing its items and
 * a computed total. Each order's detail string is parsed into short names and counts. Prices come
 * from service prices read once from the stored configuration, and names and price labels come
 * from string resources keyed by the short name. Until the request succeeds the adapter has no
 * array and shows no rows; a failure is only printed.
 */
package com.mivilia.e_tech.fragment.setting;

import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.mivilia.e_tech.R;
import com.mivilia.e_tech.api.ETApi;
import com.mivilia.e_tech.domain.Configuration;
import com.mivilia.e_tech.domain.Order;
import com.mivilia.e_tech.domain.ServicePrices;
import com.mivilia.e_tech.utils.TimeUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

public class OrdersFragment extends BaseFragment {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    private OrderAdapter mAdapter;
    private ServicePrices servicePrices;

    @Override
    protected void afterCreateView(View view) {
        enableNavBack(true);
        setTitle(R.string.orders);

        // Read once when the view is created, so later configuration changes are not seen by this
        // screen.
        servicePrices = Configuration.getInstance(getContext()).getHouseInfo().getServicePrices();
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        mAdapter = new OrderAdapter();
        recyclerView.setAdapter(mAdapter);
        ETApi.getApi(getContext()).getOrders(true)
                .subscribe(orders -> {
                    ArrayList<Order> orderArrayLit = new ArrayList<>(Arrays.asList(orders));
                    // Reversed so the last order the API returns is shown first.
                    Collections.reverse(orderArrayLit);
                    mAdapter.setOrders(orderArrayLit.toArray(new Order[0]));
                    // Setting the array alone does not refresh the list; this redraws every row.
                    mAdapter.notifyDataSetChanged();
                }, Throwable::printStackTrace);
    }

    public static Fragment newInstance() {
        return new OrdersFragment();
    }

    private class OrderAdapter extends RecyclerView.Adapter<VH> {

        private Order[] orders;

        public void setOrders(Order[] orders) {
            this.orders = orders;
        }

        @Override
        public VH onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.widget_order_item, parent, false);
            return new VH(view);
        }

        @Override
        public void onBindViewHolder(VH holder, int position) {
            Order order = orders[position];
            holder.tvDate.setText(TimeUtils.format(order.getLastUpdated()));

            // all statuses are the same.
            holder.tvStatus.setText(R.string.order_submitted);

            // Holders are recycled, so item rows left from a previous order are removed before new
            // ones are added.
            holder.container.removeAllViews();

            String[] commodities = order.getOrderDetail().split(",");
            float total = 0;
            for (String commodity : commodities) {
                // Example: detail "Ax2,B" gives "Ax2" → ["A","2"], a priced row that adds price A
                // × 2 to total, and "B" → ["B"], a row that shows "B" as is with no price and "x1"
                // and adds nothing to total.
                String[] nameAndNumber = commodity.split("x");
                View item = LayoutInflater.from(holder.container.getContext()).inflate(R.layout.order_sub_item, holder.container, false);
                if (nameAndNumber.length > 1) {
                    String shortName = nameAndNumber[0];
                    ((TextView) item.findViewById(R.id.name)).setText(getCommodityName(shortName));
                    ((TextView) item.findViewById(R.id.price)).setText(getCommodityUnitPrice(shortName));
                    ((TextView) item.findViewById(R.id.number)).setText("x" + nameAndNumber[1]);
                    // The count must parse as an integer, or valueOf throws; short names other
                    // than A, B or C add 0.
                    total += (getCommodityPrice(shortName) * Integer.valueOf(nameAndNumber[1]));
                } else {
                    ((TextView) item.findViewById(R.id.name)).setText(nameAndNumber[0]);
                    ((TextView) item.findViewById(R.id.price)).setText(null);
                    if (nameAndNumber.length == 1) {
                        ((TextView) item.findViewById(R.id.number)).setText("x1");
                    } else {
                        ((TextView) item.findViewById(R.id.number)).setText("x" + nameAndNumber[1]);
                    }
                }
                holder.container.addView(item);
            }
            // The float total is the format argument of the total_money string.
            holder.tvTotal.setText(getString(R.string.total_money, total));
        }

        @Override
        public int getItemCount() {
            // Null until the orders request succeeds, which gives an empty list.
            if (orders == null) {
                return 0;
            }
            return orders.length;
        }
    }

    private String getCommodityName(String shortName) {
        if (shortName == null) {
            return "";
        }
        // Each short name that reaches here needs a commodity_<lowercase> string, e.g. "A" reads
        // commodity_a; getIdentifier returns 0 for a missing one, and getString then throws.
        int resId = getResources().getIdentifier("commodity_" + shortName.toLowerCase(), "string", getContext().getPackageName());
        return getString(resId);
    }

    private float getCommodityPrice(String shortName) {
        // Only A, B and C have prices; any other name returns 0.
        if (shortName != null) {
            if (shortName.equals("A")) {
                return servicePrices.getA();
            } else if (shortName.equals("B")) {
                return servicePrices.getB();
            } else if (shortName.equals("C")) {
                return servicePrices.getC();
            }
        }
        return 0;
    }

    private String getCommodityUnitPrice(String shortName) {
        if (shortName != null) {
            float price = 0;
            if (shortName.equals("A")) {
                price = servicePrices.getA();
            } else if (shortName.equals("B")) {
                price = servicePrices.getB();
            } else if (shortName.equals("C")) {
                price = servicePrices.getC();
            }
            // Formats the commodity_price_<lowercase> string with the price, e.g. "B" formats
            // commodity_price_b with getB(); a missing resource fails the same way as in
            // getCommodityName.
            int resId = getResources().getIdentifier("commodity_price_" + shortName.toLowerCase(), "string", getContext().getPackageName());
            return getString(resId, price);
        }
        // Reached only for a null short name.
        return "￥0";
    }

    /**
     * Caches the card's child views once per inflated item, so binding does no lookups.
     */
    private class VH extends RecyclerView.ViewHolder {

        TextView tvDate;
        TextView tvStatus;
        TextView tvTotal;
        LinearLayout container;


        public VH(View itemView) {
            super(itemView);
            tvDate = itemView.findViewById(R.id.time);
            tvStatus = itemView.findViewById(R.id.status);
            tvTotal = itemView.findViewById(R.id.total);
            container = itemView.findViewById(R.id.container);
        }
    }

    @Override
    protected int getViewResourceId() {
        return R.layout.activity_orders;
    }
}
