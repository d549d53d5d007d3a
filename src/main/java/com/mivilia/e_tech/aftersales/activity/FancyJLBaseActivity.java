package com.mivilia.e_tech.aftersales.activity;

import android.os.Bundle;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.mivilia.e_tech.R;
import com.mivilia.e_tech.activity.BaseActivity;

import butterknife.ButterKnife;

/**
 * Base of the store's list screens: a recycler view under a toolbar that fades in as the list
 * scrolls ("fancy" mode), an optional sticky-header container and a pull-to-refresh.
 */
public abstract class FancyJLBaseActivity extends BaseActivity {

    RecyclerView mRecyclerView;
    ViewGroup headerContainer;
    SwipeRefreshLayout mSwiper;

    protected int screenWidth;
    protected int titleHeight;
    private int scrollY;
    private boolean fancyEnabled = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        if (mRecyclerView == null) mRecyclerView = findViewById(R.id.recyclerView);
        if (headerContainer == null) headerContainer = findViewById(R.id.header_container);
        enableNavBack();
        screenWidth = getResources().getDisplayMetrics().widthPixels;
        getToolbar().post(() -> {
            titleHeight = getToolbar().getMeasuredHeight();
            updateToolbar();
        });
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                adjustScrollY(dy);
            }
        });
        updateToolbar();
    }

    /** Fancy mode: the toolbar starts transparent over the banner and turns opaque after one toolbar height. */
    protected void setFancyEnabled(boolean enabled) {
        fancyEnabled = enabled;
        updateToolbar();
    }

    protected void adjustScrollY(int dy) {
        scrollY = Math.max(0, scrollY + dy);
        updateToolbar();
    }

    protected void resetScrollY() {
        scrollY = 0;
        updateToolbar();
    }

    private void updateToolbar() {
        float alpha = !fancyEnabled || titleHeight == 0 ? 1f : Math.min(1f, scrollY / (float) titleHeight);
        if (getToolbar().getBackground() != null) {
            getToolbar().getBackground().mutate().setAlpha((int) (alpha * 255));
        }
        getTitleView().setAlpha(alpha);
    }
}
