/*
 * Turns a GeneralItemView row into a header that shows or hides an expandable section beneath it,
 * swapping the right-hand icon between down and up to match. The expandable layout and the nested
 * ItemViewManager fields are filled in by ButterKnife through the generated binding class. The
 * public toggle, expand and collapse calls all funnel into two private helpers, which notify an
 * optional listener before animating.
 */
package com.mivilia.e_tech.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.github.aakira.expandablelayout.ExpandableLinearLayout;
import com.mivilia.e_tech.R;

public class ExpandableGeneralItemView extends GeneralItemView {
    @BindView(R.id.expandableLayout)
    ExpandableLinearLayout expandableLinearLayout;
    @BindView(R.id.item_list_container)
    ItemViewManager itemViewManager;
    private OnStatusChangeListener statusChangeListener;

    public ExpandableGeneralItemView(Context context) {
        this(context, null);
    }

    public ExpandableGeneralItemView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ExpandableGeneralItemView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The down icon is the one _collapse sets, so the row starts out drawn as collapsed.
        rightImgView.setImageResource(R.mipmap.down);
    }

    @Override
    protected View createView() {
        // Inflating with this as root attaches the layout's views as children of this view.
        return LayoutInflater.from(getContext()).inflate(R.layout.widget_expandable_general_item_view, this);
    }

    public void onChange() {
        if (expandableLinearLayout.isExpanded()) {
            _collapse();
        } else {
            _expand();
        }
    }

    /**
     * The guarded expand and collapse do nothing, and skip the listener, when already in the
     * requested state; onChange always flips.
     */
    public void expand() {
        if (!expandableLinearLayout.isExpanded()) {
            _expand();
        }
    }

    public void collapse() {
        if (expandableLinearLayout.isExpanded()) {
            _collapse();
        }
    }

    private void _collapse() {
        if (statusChangeListener != null) {
            // The listener hears about the change before the layout starts collapsing and before
            // the icon changes.
            statusChangeListener.onCollapse(this);
        }
        expandableLinearLayout.collapse();
        rightImgView.setImageResource(R.mipmap.down);
    }

    private void _expand() {
        if (statusChangeListener != null) {
            statusChangeListener.onExpand(this);
        }
        expandableLinearLayout.expand();
        rightImgView.setImageResource(R.mipmap.up);
    }

    public void setOnStatusChangeListener(OnStatusChangeListener statusChangeListener) {
        this.statusChangeListener = statusChangeListener;
    }

    /**
     * addChild places rows into the nested ItemViewManager, while addChildView adds views straight
     * into the expandable layout, outside that manager.
     */
    public void addChild(GeneralItemView view) {
        this.itemViewManager.addItemView(view);
    }

    public void addChild(View view) {
        this.itemViewManager.addView(view);
    }

    public void addChildView(View child) {
        expandableLinearLayout.addView(child);
    }

    public void addChildView(View child, LinearLayout.LayoutParams params) {
        expandableLinearLayout.addView(child, params);
    }

    public void setOnItemCheckListener(ItemViewManager.OnItemCheckedListener itemViewCheckedListener) {
        this.itemViewManager.setOnItemCheckedListener(itemViewCheckedListener);
    }

    public interface OnStatusChangeListener {
        void onCollapse(View view);

        void onExpand(View view);
    }
}
