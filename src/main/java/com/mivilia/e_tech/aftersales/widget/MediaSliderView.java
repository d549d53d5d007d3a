/*
 * Slider built in code from an image with a page label over it. setBanners stores the list,
 * installs the tap handler and shows the first banner. The next runnable advances one banner on
 * the main-thread handler and posts itself again every INTERVAL milliseconds while the loop is
 * started. startAutoScroll and stopAutoScroll use scrolling to avoid double posting, and leaving
 * the window stops the loop.
 */
package com.mivilia.e_tech.aftersales.widget;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivilia.e_tech.aftersales.domain.Banner;
import com.squareup.picasso.Picasso;

/**
 * The store's banner slider: shows one banner's picture at a time, with its place in the row, moves to the next
 * every 4 s while auto-scroll runs, and reports a tap on the banner shown.
 */
public class MediaSliderView extends FrameLayout {

    public interface OnBannerClickListener {
        void onClick(Banner banner);
    }

    /**
     * Delay between banners, in milliseconds.
     */
    private static final long INTERVAL = 4000;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final ImageView image;
    private final TextView page;
    /**
     * Never null, because setBanners turns null into an empty array; the other methods therefore
     * only check the length.
     */
    private Banner[] banners = new Banner[0];
    /**
     * Index of the banner on screen; show is the only place it changes.
     */
    private int current;
    private boolean scrolling;
    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            // Wraps to the first banner after the last: with 3 banners, index 2 goes to (2 + 1) %
            // 3 = 0. With no banners it only schedules the next run.
            if (banners.length > 0) show((current + 1) % banners.length);
            // Posting itself again keeps the loop running until stopAutoScroll removes it.
            handler.postDelayed(this, INTERVAL);
        }
    };

    public MediaSliderView(Context context) {
        this(context, null);
    }

    public MediaSliderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        image = new ImageView(context);
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(image, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        page = new TextView(context);
        page.setGravity(Gravity.CENTER);
        page.setTextColor(Color.WHITE);
        page.setShadowLayer(2, 0, 0, Color.BLACK);
        addView(page, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
    }

    public void setBanners(Banner[] banners, OnBannerClickListener listener) {
        this.banners = banners == null ? new Banner[0] : banners;
        // The handler reads this.banners and current when the tap happens, so it reports whichever
        // banner is shown then; with no banners or no listener, a tap does nothing.
        setOnClickListener(v -> {
            if (listener != null && this.banners.length > 0) listener.onClick(this.banners[current]);
        });
        // Starts again from the first banner every time a list is set, so current never points
        // past the end of the new array.
        show(0);
    }

    public int getCurrent() {
        return current;
    }

    private void show(int index) {
        current = index;
        // The label counts from 1, so index 0 of 5 banners reads "1 / 5"; with no banners the
        // label is empty.
        page.setText(banners.length == 0 ? "" : (index + 1) + " / " + banners.length);
        page.setContentDescription(banners.length == 0 ? null : banners[index].getImage());
        if (banners.length > 0) Picasso.get().load(banners[index].getImage()).into(image);
    }

    public void startAutoScroll() {
        // Posting the runnable twice would run two loops and advance the banners twice as often.
        if (scrolling) return;
        scrolling = true;
        handler.postDelayed(next, INTERVAL);
    }

    public void stopAutoScroll() {
        scrolling = false;
        // Removes any pending run, so the loop stops even while it is waiting between posts.
        handler.removeCallbacks(next);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the loop when the view leaves the window, so no more runs are posted for a view
        // that is not on screen.
        stopAutoScroll();
        super.onDetachedFromWindow();
    }
}
