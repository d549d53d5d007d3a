/*
 * Shows the user's orders in a RecyclerView, in the reverse of the order the API returns them.
 * Each order's detail string is split into item rows. Names and unit-price texts come from string
 * resources keyed by a commodity code, and numeric prices come from the house's service prices,
 * read once in onCreate. The adapter adds up each order's total while it builds that order's rows.
 */
package com.mivilia.e_tech.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mivilia.e_tech.R;
import com.mivilia.e_tech.core.api.ETApi;
import com.mivilia.e_tech.core.domain.Configuration;
import com.mivilia.e_tech.core.domain.Order;
import com.mivilia.e_tech.core.domain.ServicePrices;
import com.mivilia.e_tech.databinding.ActivityOrdersBinding;
import com.mivilia.e_tech.utils.TimeUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

public class OrdersActivity extends BaseActivity {

    private ActivityOrdersBinding binding;
    private OrderAdapter mAdapter;
    /**
     * Prices for codes A, B and C, read once in onCreate and used by both price helpers.
     */
    private ServicePrices servicePrices;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        enableNavBack();
        setTitle(R.string.orders);

        servicePrices = Configuration.getInstance(this).getHouseInfo().getServicePrices();

        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        binding.recyclerView.setLayoutManager(layoutManager);
        mAdapter = new OrderAdapter();
        binding.recyclerView.setAdapter(mAdapter);
        ETApi.getApi(this).getOrders(true).subscribe(orders -> {
            // Copying into a new list before reversing leaves the array from the API untouched;
            // Arrays.asList alone is backed by the array and would reverse it in place.
            ArrayList<Order> temp = new ArrayList<>(Arrays.asList(orders));
            Collections.reverse(temp);
            // A full data-set refresh, because the whole array is replaced at once.
            mAdapter.setOrders(temp.toArray(new Order[0]));
            mAdapter.notifyDataSetChanged();
        }, Throwable::printStackTrace);
    }

    @Override
    protected void initViewBinding() {
        binding = ActivityOrdersBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    /**
     * Looks up a string resource named from the lower-cased code; for example, code "B" resolves
     * to commodity_b. A null code gives an empty name.
     */
    private String getCommodityName(String code){
        if(code == null){
            return "";
        }
        return getString(getResources().getIdentifier("commodity_"+code.toLowerCase(), "string", getPackageName()));
    }

    /**
     * Maps codes A, B and C to their configured price; any other code, or null, counts as 0 and so
     * adds nothing to a total.
     */
    private float getCommodityPrice(String code){
        if (code != null){
            if(code.equals("A")){
                return servicePrices.getA();
            } else if(code.equals("B")){
                return servicePrices.getB();
            } else if(code.equals("C")){
                return servicePrices.getC();
            }
        }
        return 0;
    }

    /**
     * Formats the commodity_price_<code> string with the configured price. Codes other than A, B
     * and C still look up their own resource but are formatted with 0, and null falls back to a
     * fixed zero-price text.
     */
    private String getCommodityUnitPrice(String code){
        if(code != null){
            float price = 0;
            if(code.equals("A")){
                price = servicePrices.getA();
            } else if(code.equals("B")){
                price = servicePrices.getB();
            } else if(code.equals("C")){
                price = servicePrices.getC();
            }
            return getString(getResources().getIdentifier("commodity_price_"+code.toLowerCase(), "string", getPackageName()), price);
        }
        return "￥0";
    }

    /**
     * Holds the reversed order array; a null array reports zero items, so the list stays empty
     * until the load finishes.
     */
    private class OrderAdapter extends RecyclerView.Adapter<VH> {

        private Order[] orders;

        public void setOrders(Order[] orders) {
            this.orders = orders;
        }

        @NonNull
        @Override
        public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.widget_order_item, parent, false);
            return new VH(v);
        }

        @Override
        public void onBindViewHolder(@NonNull VH holder, int position) {
            Order order = orders[position];
            holder.tvDate.setText(TimeUtils.format(order.getLastUpdated()));
            holder.tvStatus.setText(R.string.order_submitted);
            // Rows are cleared first because a recycled holder still contains the previous order's
            // item rows.
            holder.container.removeAllViews();
            // The detail is read as comma-separated items of the form CODExCOUNT. For "Ax2,C", A
            // shows its name, unit price and x2, and adds 2 times A's price to the total. C has no
            // x, so its raw text is shown with no price and x1, and it adds nothing.
            String[] itemsStr = order.getOrderDetail().split(",");
            float total = 0;
            for (String itemStr : itemsStr){
                // Splitting on a lowercase x leaves the code in item[0] and, when an x is present,
                // the count in item[1].
                String[] item = itemStr.split("x");
                View v = LayoutInflater.from(holder.container.getContext()).inflate(R.layout.order_sub_item, holder.container, false);
                String commodityCode = item[0];
                if(item.length > 1) {
                    ((TextView)v.findViewById(R.id.name)).setText(getCommodityName(commodityCode));
                    ((TextView)v.findViewById(R.id.price)).setText(getCommodityUnitPrice(commodityCode));
                    ((TextView)v.findViewById(R.id.number)).setText("x"+item[1]);
                    // A count after the x must be numeric, otherwise Integer.valueOf throws.
                    total += getCommodityPrice(commodityCode)*Integer.valueOf(item[1]);
                } else {
                    ((TextView)v.findViewById(R.id.name)).setText(item[0]);
                    ((TextView)v.findViewById(R.id.price)).setText(null);
                    if(item.length == 1){
                        ((TextView)v.findViewById(R.id.number)).setText("x1");
                    } else{
                        ((TextView)v.findViewById(R.id.number)).setText("x"+item[1]);
                    }
                }
                holder.container.addView(v);
            }
            // The float total is passed into the total_money format string.
            holder.tvTotal.setText(getString(R.string.total_money, total));
        }

        @Override
        public int getItemCount() {
            if(orders == null){
                return 0;
            }
            return orders.length;
        }
    }

    /**
     * Caches the date, status, total and item-container views of one order row, so binding does
     * not search the layout again.
     */
    private class VH extends RecyclerView.ViewHolder {

        TextView tvDate;
        TextView tvStatus;
        TextView tvTotal;
        LinearLayout container;

        public VH(@NonNull View itemView) {
            super(itemView);
            tvDate = itemView.findViewById(R.id.time);
            tvStatus = itemView.findViewById(R.id.status);
            tvTotal = itemView.findViewById(R.id.total);
            container = itemView.findViewById(R.id.container);
        }
    }
}
