package com.mivilia.e_tech.aftersales.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.mivilia.e_tech.aftersales.domain.Banner;

/**
 * The store's banner slider: shows one banner at a time, moves to the next every 4 s while auto-scroll runs, and
 * reports a tap on the banner shown.
 */
public class MediaSliderView extends FrameLayout {

    public interface OnBannerClickListener {
        void onClick(Banner banner);
    }

    private static final long INTERVAL = 4000;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final TextView page;
    private Banner[] banners = new Banner[0];
    private int current;
    private boolean scrolling;
    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            if (banners.length > 0) show((current + 1) % banners.length);
            handler.postDelayed(this, INTERVAL);
        }
    };

    public MediaSliderView(Context context) {
        this(context, null);
    }

    public MediaSliderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        page = new TextView(context);
        page.setGravity(Gravity.CENTER);
        addView(page, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setBanners(Banner[] banners, OnBannerClickListener listener) {
        this.banners = banners == null ? new Banner[0] : banners;
        setOnClickListener(v -> {
            if (listener != null && this.banners.length > 0) listener.onClick(this.banners[current]);
        });
        show(0);
    }

    public int getCurrent() {
        return current;
    }

    private void show(int index) {
        current = index;
        page.setText(banners.length == 0 ? "" : (index + 1) + " / " + banners.length);
        page.setContentDescription(banners.length == 0 ? null : banners[index].getImage());
    }

    public void startAutoScroll() {
        if (scrolling) return;
        scrolling = true;
        handler.postDelayed(next, INTERVAL);
    }

    public void stopAutoScroll() {
        scrolling = false;
        handler.removeCallbacks(next);
    }

    @Override
    protected void onDetachedFromWindow() {
        stopAutoScroll();
        super.onDetachedFromWindow();
    }
}
