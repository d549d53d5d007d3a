/*
 * Checks the owner's order list: one order holding one package A, totalled 99. The RecyclerView is
 * measured and laid out by hand at 1000×2000, so its row views exist before the first child is
 * read.
 */
package com.mivilia.e_tech.service;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mivilia.e_tech.R;
import com.mivilia.e_tech.activity.OrdersActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The house's service orders, each itemised ("Ax1": one package A) and totalled at the house's prices. */
@RunWith(RobolectricTestRunner.class)
public class OrdersTest {
    @Rule
    public SignedInHouse house = new SignedInHouse();

    @Test
    public void ordersShowTheirPackagesAndTotal() {
        house.owner();
        OrdersActivity orders = house.start(OrdersActivity.class);
        RecyclerView list = orders.findViewById(R.id.recyclerView);
        // EXACTLY specs give the list a fixed size whatever its content, and the layout call that
        // follows creates the visible rows.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 2000);

        assertEquals(1, list.getAdapter().getItemCount());
        View row = list.getChildAt(0);
        assertEquals(orders.getString(R.string.commodity_a), ((TextView) row.findViewById(R.id.name)).getText().toString());
        assertEquals("x1", ((TextView) row.findViewById(R.id.number)).getText().toString());
        // The expected total is formatted from the same string resource with 99f, so the
        // formatting matches the screen's.
        assertEquals(orders.getString(R.string.total_money, 99f), ((TextView) row.findViewById(R.id.total)).getText().toString());
    }
}
