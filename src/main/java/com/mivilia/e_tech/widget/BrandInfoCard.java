/*
 * Card that shows a brand's cover image with rounded corners on a shadowed background. Every
 * constructor ends in initView, which inflates the layout into the card and binds img. Only when a
 * brand was supplied does it have Picasso load the cover, resize and center-crop it to the
 * brand_info dimensions, and round it through transformation. Cards built from XML have no brand
 * and keep the layout's default image.
 */
package com.mivilia.e_tech.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mivilia.e_tech.R;
import com.mivilia.e_tech.aftersales.domain.Brands;
import com.mivilia.e_tech.aftersales.utils.Util;
import com.mivilia.e_tech.core.utils.ViewUtils;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Transformation;

public class BrandInfoCard extends RelativeLayout {
    /**
     * Set only by the brand constructor, before initView reads it.
     */
    private Brands.BrandBrief mBrand;
    @BindView(R.id.img)
    ImageView img;

    public BrandInfoCard(Context context) {
        this(context, null);
    }

    public BrandInfoCard(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BrandInfoCard(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();

    }

    public BrandInfoCard(Brands.BrandBrief brand, Context context) {
        super(context, null, 0);
         mBrand = brand;
         initView();
    }

    private void initView() {
        // Inflating with this as root attaches the layout and returns this, so binding view binds
        // the card itself.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.widget_brand_info, this);
        ButterKnife.bind(view);
        int width = getResources().getDimensionPixelSize(R.dimen.brand_info_width);
        int height = getResources().getDimensionPixelSize(R.dimen.brand_info_height);
        // Skipped for cards built from XML, where mBrand is still null, so no image request is
        // made.
        if (mBrand != null) {
            final String url = mBrand.getCoverImage();
            // stableKey makes Picasso cache the bitmap under Util.stableUrl(url) instead of the
            // raw url. The custom transformation runs after the resize and center crop, so it
            // rounds a width-by-height bitmap.
            Picasso.get().load(url).stableKey(Util.stableUrl(url)).resize(width,height).centerCrop().transform(transformation).into(img);
        }

        // The background is posted so it is built later on the UI thread, after the constructor
        // has returned.
        post(() -> setBackground(ViewUtils.generateBackgroundWithShadow(this, R.color.bgItemSetting, R.dimen.dp5, R.color.shadow, R.dimen.dp3, 48)));
    }

    /**
     * Although it is declared below initView, this field is initialized before any constructor
     * body runs, so it is ready when initView uses it.
     */
    private Transformation transformation = new Transformation() {
        @Override
        public Bitmap transform(Bitmap source) {
            Bitmap thumb;
            Paint paint;
            Canvas canvas;
            BitmapShader shader;
            RectF bounds;

            // A new ARGB_8888 bitmap of the source's size; its alpha channel leaves the cut-off
            // corners transparent.
            thumb = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
            canvas = new Canvas(thumb);
            paint = new Paint();

            paint.setAntiAlias(true);
            // The shader paints source pixels into the rounded shape. Because bounds matches the
            // source size, the CLAMP edge stretching never shows.
            shader = new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
            paint.setShader(shader);

            // The corner radius is 5dp converted to pixels with this view's context.
            float radius = ViewUtils.dp2px(getContext(), 5.0F);
            bounds = new RectF(0, 0, source.getWidth(), source.getHeight());
            canvas.drawRoundRect(bounds, radius, radius, paint);

            // Picasso requires the source to be recycled when a different bitmap is returned, so
            // source must not be used after this line.
            source.recycle();

            return thumb;
        }

        @Override
        public String key() {
            // Picasso tells transformed cache entries apart only by this constant string, so it
            // does not reflect the radius or screen density.
            return "rounded_corner";
        }
    };
}
