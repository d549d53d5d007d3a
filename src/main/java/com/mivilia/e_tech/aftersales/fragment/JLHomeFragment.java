/*
 * The store's home page is one NestedScrollView of sections, each filled by its own request in
 * load. The requests cover the banner slider, the first page of goods (whose first few become the
 * picks), the category grid, and the first three magazines and videos. Each section fails on its
 * own: an error only prints a stack trace and leaves that section empty. Taps open a product, an
 * article, a video or a search. Articles and videos linked from banners are fetched first and then
 * opened. The banner slider scrolls on its own only between onResume and onPause.
 */
package com.mivilia.e_tech.aftersales.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.mivilia.e_tech.R;
import com.mivilia.e_tech.activity.BaseActivity;
import com.mivilia.e_tech.aftersales.activity.ArticleActivity;
import com.mivilia.e_tech.aftersales.activity.ArticleListActivity;
import com.mivilia.e_tech.aftersales.activity.ProductActivity;
import com.mivilia.e_tech.aftersales.activity.SearchActivity;
import com.mivilia.e_tech.aftersales.activity.VideoListActivity;
import com.mivilia.e_tech.aftersales.activity.ViewVideoActivity;
import com.mivilia.e_tech.aftersales.adapter.TextListAdapter;
import com.mivilia.e_tech.aftersales.api.ASApi;
import com.mivilia.e_tech.aftersales.domain.Article;
import com.mivilia.e_tech.aftersales.domain.Banner;
import com.mivilia.e_tech.aftersales.domain.Category;
import com.mivilia.e_tech.aftersales.domain.Good;
import com.mivilia.e_tech.aftersales.domain.Video;
import com.mivilia.e_tech.aftersales.widget.MediaSliderView;
import com.mivilia.e_tech.app.Application;
import com.mivilia.e_tech.event.CategoriesBrandsEvent;

import org.greenrobot.eventbus.EventBus;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * The store's discover page: the banner slider, picks, categories, magazines, videos and all goods. Each section
 * opens its entity; the "all" links open the full lists.
 */
public class JLHomeFragment extends Fragment {
    /**
     * At most this many goods from the first page become picks.
     */
    private static final int PICKS = 4;

    NestedScrollView rootScrollView;
    MediaSliderView mediaSliderView;
    TextView sliderTitle;
    TextView picksTitle;
    RecyclerView picksRV;
    TextView collectionsTitle;
    RecyclerView collectionsRV;
    TextView categoriesTitle;
    GridLayout categoryGrid;
    TextView magazinesTitle;
    RecyclerView magazinesRV;
    TextView videosTitle;
    LinearLayout videosTitleBlock;
    RecyclerView videosRV;
    TextView browseGoodsTitle;
    RecyclerView browseGoodsRV;

    private Unbinder unbinder;
    private final TextListAdapter<Good> picks = new TextListAdapter<>(Good::getName, this::openGood);
    private final TextListAdapter<Good> goods = new TextListAdapter<>(Good::getName, this::openGood);
    private final TextListAdapter<Article> magazines = new TextListAdapter<>(Article::getTitle, this::openArticle);
    private final TextListAdapter<Video> videos = new TextListAdapter<>(Video::getTitle, this::openVideo);

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_jl_home, container, false);
        unbinder = ButterKnife.bind(this, view);
        setUp(picksRV, picks);
        setUp(browseGoodsRV, goods);
        setUp(magazinesRV, magazines);
        setUp(videosRV, videos);
        // The collections section is always hidden; showCollections only opens search.
        collectionsTitle.setVisibility(View.GONE);
        collectionsRV.setVisibility(View.GONE);
        load();
        return view;
    }

    private void setUp(RecyclerView rv, RecyclerView.Adapter<?> adapter) {
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        // Nested scrolling is off so the lists scroll with the outer NestedScrollView instead of
        // inside it.
        rv.setNestedScrollingEnabled(false);
        rv.setAdapter(adapter);
    }

    private void load() {
        ASApi api = ASApi.getApi(getContext());
        api.getArticlesBanner().subscribe(p -> mediaSliderView.setBanners(p.getData(), this::openBanner), Throwable::printStackTrace);
        // Only page 1 is requested with no page_size, so the server's default page size applies.
        Map<String, String> all = new HashMap<>();
        all.put("page", "1");
        api.getGoods(all).subscribe(p -> {
            goods.setItems(p.getData());
            // Math.min guards short pages: ten goods give four picks, two goods give two.
            picks.setItems(Arrays.copyOf(p.getData(), Math.min(PICKS, p.getData().length)));
        }, Throwable::printStackTrace);
        api.getGoodCategories().subscribe(this::showCategoryGrid, Throwable::printStackTrace);
        // One map is shared by the magazine and video requests, so both ask for three items from
        // page 1.
        Map<String, String> first = new HashMap<>();
        first.put("page", "1");
        first.put("page_size", "3");
        api.getMagazines(first).subscribe(p -> magazines.setItems(p.getData()), Throwable::printStackTrace);
        api.getVideos(first).subscribe(p -> videos.setItems(p.getData()), Throwable::printStackTrace);
    }

    /**
     * The grid is cleared first, so a repeated call replaces the categories instead of adding
     * duplicates.
     */
    private void showCategoryGrid(Category[] categories) {
        categoryGrid.removeAllViews();
        for (Category c : categories) {
            TextView tv = new TextView(getContext());
            tv.setText(c.getName());
            // Padding is in pixels, so its visual size changes with screen density.
            tv.setPadding(16, 16, 16, 16);
            tv.setOnClickListener(v -> startActivity(new Intent(getContext(), SearchActivity.class)
                    .putExtra(SearchActivity.EXTRA_CATEGORY_ID, c.getId())
                    .putExtra(SearchActivity.EXTRA_TITLE, c.getName())));
            categoryGrid.addView(tv);
        }
    }

    /** Called when the discover page is shown again: the toolbar returns to its plain look. */
    public void adjustColor() {
        if (getActivity() instanceof BaseActivity) ((BaseActivity) getActivity()).resetTitle();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Auto-scroll is started and stopped with resume and pause, so the slider does not keep
        // scrolling while hidden.
        mediaSliderView.startAutoScroll();
    }

    @Override
    public void onPause() {
        mediaSliderView.stopAutoScroll();
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        unbinder.unbind();
        super.onDestroyView();
    }

    private void openGood(Good good) {
        ProductActivity.show(getContext(), good);
    }

    private void openArticle(Article article) {
        // The full article is fetched by id and handed over through the Application holder before
        // ArticleActivity starts.
        ASApi.getApi(getContext()).getArticle(article.getId()).subscribe(a -> {
            Application.setTransactionArticle(a);
            startActivity(new Intent(getContext(), ArticleActivity.class));
        }, Throwable::printStackTrace);
    }

    private void openVideo(Video video) {
        // The video goes as Gson JSON under extra_video.
        startActivity(new Intent(getContext(), ViewVideoActivity.class).putExtra("extra_video", new Gson().toJson(video)));
    }

    /**
     * Chooses the target by the banner's redirect entity, ignoring case; any entity other than
     * article, good or video makes a tap do nothing.
     */
    private void openBanner(Banner banner) {
        if ("article".equalsIgnoreCase(banner.getRedirectEntity())) {
            ASApi.getApi(getContext()).getArticle(banner.getRedirectId()).subscribe(a -> {
                Application.setTransactionArticle(a);
                startActivity(new Intent(getContext(), ArticleActivity.class));
            }, Throwable::printStackTrace);
        } else if ("good".equalsIgnoreCase(banner.getRedirectEntity())) {
            // A good is fetched with both the banner's brand id and its redirect id.
            ASApi.getApi(getContext()).getGood(banner.getBrandId(), banner.getRedirectId())
                    .subscribe(this::openGood, Throwable::printStackTrace);
        } else if ("video".equalsIgnoreCase(banner.getRedirectEntity())) {
            ASApi.getApi(getContext()).getVideo(banner.getRedirectId()).subscribe(this::openVideo, Throwable::printStackTrace);
        }
    }

    void showCollections() {
        startActivity(new Intent(getContext(), SearchActivity.class));
    }

    void showCategories() {
        // Posts CategoriesBrandsEvent on the event bus and leaves the reaction to its subscriber.
        EventBus.getDefault().post(new CategoriesBrandsEvent());
    }

    void showMagazines() {
        startActivity(new Intent(getContext(), ArticleListActivity.class));
    }

    void showVideos() {
        startActivity(new Intent(getContext(), VideoListActivity.class));
    }
}
