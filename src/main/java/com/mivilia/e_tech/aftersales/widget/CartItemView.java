/*
 * View built in code for one cart item. The constructor stacks a brand line, a list of goods, a
 * total and a comment field. setCartItem fills these from a CartItem and keeps the item.
 * getCartItemWithComment returns a deep copy of that item carrying the typed comment, so the kept
 * item is never changed. setListener passes on focus changes of the comment field.
 */
package com.mivilia.e_tech.aftersales.widget;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.mivilia.e_tech.R;
import com.mivilia.e_tech.aftersales.domain.CartGood;
import com.mivilia.e_tech.aftersales.domain.CartItem;

/** One brand's part of an order at checkout: its goods, the amount and a comment to the brand. */
public class CartItemView extends LinearLayout {

    /**
     * Reports focus changes of the comment field only.
     */
    public interface Listener {
        void onFocusChange(View view, boolean hasFocus);
    }

    /**
     * The item last passed to setCartItem, null before that; getCartItemWithComment therefore has
     * to come after setCartItem, because copying null gives null and setComment would then fail.
     */
    private CartItem cartItem;
    private final TextView brand;
    private final LinearLayout goods;
    private final TextView total;
    private final EditText comment;

    public CartItemView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        brand = new TextView(context);
        goods = new LinearLayout(context);
        goods.setOrientation(VERTICAL);
        total = new TextView(context);
        comment = new EditText(context);
        comment.setHint(R.string.store_comment_hint);
        addView(brand);
        addView(goods);
        addView(total);
        addView(comment);
    }

    public void setCartItem(CartItem item) {
        cartItem = item;
        brand.setText(item.getBrand().getName());
        // Clears the goods of any earlier item so that lines don't pile up when the view is filled
        // again.
        goods.removeAllViews();
        for (CartGood g : item.getGoods()) {
            TextView line = new TextView(getContext());
            // Each price is rounded up before formatting, so 12.30 becomes 13.0, and is then put
            // into the price string resource with the count after it.
            line.setText(g.getName() + "  " + getContext().getString(R.string.price, Math.ceil(g.getPrice())) + "  x" + g.getCount());
            goods.addView(line);
        }
        total.setText(getContext().getString(R.string.price, Math.ceil(item.getTotal())));
        comment.setText(item.getComment());
    }

    public void setListener(Listener listener) {
        // Replaces any earlier listener, since the field holds only one focus listener.
        comment.setOnFocusChangeListener(listener::onFocusChange);
    }

    /** A copy of the item carrying the comment typed. */
    public CartItem getCartItemWithComment() {
        // Round-trips the item through JSON to get an independent copy, so setting the comment
        // changes neither the kept item nor the caller's item.
        CartItem copy = new Gson().fromJson(new Gson().toJson(cartItem), CartItem.class);
        copy.setComment(comment.getText().toString().trim());
        return copy;
    }
}
