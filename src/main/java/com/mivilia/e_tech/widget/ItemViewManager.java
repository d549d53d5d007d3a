/*
 * Stacks GeneralItemView rows vertically and turns their click, check and long-click callbacks
 * into position-based callbacks. Each added row is tagged with its index in itemViews, and the
 * three handlers read that tag back as the position they report. clear empties the views and the
 * list together, so positions restart at 0 for rows added afterwards.
 */
package com.mivilia.e_tech.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import java.util.ArrayList;

public class ItemViewManager extends LinearLayout implements View.OnClickListener, CompoundButton.OnCheckedChangeListener, View.OnLongClickListener {
    /**
     * One LayoutParams instance is shared by every row, so all rows get the same full width and
     * 3-pixel bottom margin set in the constructor.
     */
    private LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    private ArrayList<GeneralItemView> itemViews;
    private OnItemClickListener onItemClickListener;
    private OnItemCheckedListener onItemCheckedListener;
    private OnItemLongClickListener onItemLongClickListener;

    public ItemViewManager(Context context) {
        this(context, null);
    }

    public ItemViewManager(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ItemViewManager(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        params.setMargins(0, 0, 0, 3);
        itemViews = new ArrayList<>();
        setOrientation(VERTICAL);
    }

    public void clear() {
        // Views and the list are cleared together so the tags of later rows match their list index
        // again.
        removeAllViews();
        itemViews.clear();
    }

    /**
     * Adds one white toggle row per title, with the right icon hidden, in argument order; with no
     * arguments nothing is added.
     */
    public void createToggleView(String... strings) {
        for (String string : strings) {
            GeneralItemView itemView = new GeneralItemView(getContext());
            itemView.setToggleVisible(true);
            itemView.setRightIconVisible(false);
            itemView.setTitle(string);
            itemView.setBackgroundColor(Color.WHITE);
            addItemView(itemView);
        }
    }

    public void addItemView(GeneralItemView itemView) {
        itemView.setLayoutParams(params);
        // The tag is the row's index before it is added: the first row gets 0, the second 1, and
        // so on.
        itemView.setTag(itemViews.size());
        itemViews.add(itemView);
        addView(itemView);

        // The manager itself handles all three events for every row and forwards only the row's
        // position to the listeners.
        itemView.setOnClickListener(this);
        itemView.setOnCheckedListener(this);
        itemView.setOnLongClickListener(this);
    }

    public GeneralItemView getView(int index) {
        // index must be in 0..size-1, or the list throws IndexOutOfBoundsException.
        return itemViews.get(index);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setOnItemCheckedListener(OnItemCheckedListener onItemCheckedListener) {
        this.onItemCheckedListener = onItemCheckedListener;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener onItemLongClickListener) {
        this.onItemLongClickListener = onItemLongClickListener;
    }

    public void clearToggle() {
        // Unchecks every row through setToggleCheckedWithoutInvokeListener.
        for (GeneralItemView gv:itemViews){
            gv.setToggleCheckedWithoutInvokeListener(false);
        }
    }

    public interface OnItemClickListener{
        /**
         * @param pos the index of group item
         */
        void itemClick(int pos);
    }

    public interface OnItemCheckedListener {
        /**
         *
         * @param pos the index of group item
         * @param isChecked checked or not
         */
        void itemChecked(int pos, boolean isChecked);
    }

    public interface OnItemLongClickListener {
        /**
         *
         * @param pos the index of group item
         */
        void itemLongClick(int pos);
    }

    @Override
    public void onClick(View v) {
        if (onItemClickListener != null) {
            // The row's tag, set in addItemView, is the position reported.
            onItemClickListener.itemClick((Integer)v.getTag());
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (onItemCheckedListener != null) {
            // The position comes from the tag of the view passed to this callback.
            onItemCheckedListener.itemChecked((Integer)buttonView.getTag(), isChecked);
        }
    }

    @Override
    public boolean onLongClick(View v) {
        if (onItemLongClickListener != null) {
            onItemLongClickListener.itemLongClick((Integer)v.getTag());
            // The long click counts as handled only when a listener receives it; with no listener
            // false is returned and the event continues.
            return true;
        }
        return false;
    }
}
