/*
 * Shows a paged list of videos under an optional banner, filtered by category, and opens a video,
 * an article or a product from a tapped item or banner entry. FlexibleAdapter drives the paging
 * through onLoadMore and noMoreLoad, using the shared filters map. A category change or a
 * pull-to-refresh clears the main items below the headers and restarts from the first page. The
 * banner's MediaSliderView auto-scrolls only while the activity is resumed and the banner row is
 * first on screen. Opening a video or an article shares one guard flag, which a timer or a failure
 * releases; opening a product uses a separate flag.
 */
package com.mivilia.e_tech.aftersales.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.google.gson.Gson;
import com.mivilia.e_tech.R;
import com.mivilia.e_tech.aftersales.adapter.ArticleCategoryHeader;
import com.mivilia.e_tech.aftersales.adapter.ArticlesHeader;
import com.mivilia.e_tech.aftersales.adapter.ListNoMore;
import com.mivilia.e_tech.aftersales.adapter.LoadMoreItem;
import com.mivilia.e_tech.aftersales.adapter.VideoFlexibleItem;
import com.mivilia.e_tech.aftersales.api.ASApi;
import com.mivilia.e_tech.aftersales.domain.Video;
import com.mivilia.e_tech.aftersales.widget.MediaSliderView;
import com.mivilia.e_tech.app.Application;
import com.mivilia.e_tech.databinding.ActivityJlArticlesBinding;
import com.umeng.analytics.MobclickAgent;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.common.SmoothScrollLinearLayoutManager;
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import retrofit2.HttpException;

public class VideoListActivity extends FancyJLBaseActivity implements FlexibleAdapter.EndlessScrollListener {

    private static final String TAG = "VideoList";





    private ActivityJlArticlesBinding binding;


    private FlexibleAdapter<AbstractFlexibleItem> mAdapter;
    private ListNoMore noMoreFooter;


    /**
     * Query parameters for every page request. page_size is fixed at 10, page is overwritten on
     * each request, and tag_ids is present only while a specific category is selected.
     */
    private Map<String, String> filters;
    private LoadMoreItem loadMoreItem;
    private ArticleCategoryHeader categoryHeader;

    private SmoothScrollLinearLayoutManager llm;

    /**
     * Blocks a second showProduct call while its two chained requests are running. Every success,
     * status-0 and error path clears it.
     */
    private boolean preparing;

    @Override
    protected void initViewBinding() {
        binding = ActivityJlArticlesBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setTitle(R.string.video_list);

        // Start Logging
        FlexibleAdapter.enableLogs(eu.davidea.flexibleadapter.utils.Log.Level.DEBUG);


        // vertical, not reversed
        llm = new SmoothScrollLinearLayoutManager(this,SmoothScrollLinearLayoutManager.VERTICAL,false);
        mRecyclerView.setLayoutManager(llm);

        loadMoreItem = new LoadMoreItem(0, null);
        mAdapter = new FlexibleAdapter<>(new ArrayList<>(), this);

        mAdapter.setEndlessScrollListener(this, loadMoreItem);
        // Keep this equal to the page_size filter set at the end of onCreate, because the adapter
        // counts pages from it.
        mAdapter.setEndlessPageSize(10);
        mAdapter.setStickyHeaders(true,headerContainer);
        mAdapter.setDisplayHeadersAtStartUp(true);

        // On a category tap this updates tag_ids, ends any pending load, and removes the footer
        // and every main item after the scrollable headers. It then re-arms endless loading from a
        // target of 0 so page 1 of the new category is fetched, and finally calls resetScrollY.
        // filters is assigned later in onCreate, so this callback relies on taps arriving after
        // onCreate returns.
        categoryHeader =new ArticleCategoryHeader((cid)->{
            // this id stands for "all categories": no tag filter
            if(cid == ArticleCategoryHeader.ALL){
                filters.remove("tag_ids");
            }else {
                filters.put("tag_ids", String.valueOf(cid));
            }
            mAdapter.onLoadMoreComplete(null);
            mAdapter.removeAllScrollableFooters();
            if(mAdapter.getMainItemCount()>0) {
                mAdapter.removeRange(mAdapter.getScrollableHeaders().size(), mAdapter.getMainItemCount());
            }
            mAdapter.setEndlessTargetCount(0).setEndlessScrollThreshold(2).setEndlessProgressItem(loadMoreItem)
                    .setLoadingMoreAtStartUp(true);
            resetScrollY();

        });
        categoryHeader.setCategories(mPrefs.getVideoCategories());
        mAdapter.addScrollableHeader(categoryHeader);
        mAdapter.addListener((FlexibleAdapter.OnItemClickListener) (view, position) -> {
            if(mAdapter.getItem(position) instanceof VideoFlexibleItem){
                VideoFlexibleItem videoItem = (VideoFlexibleItem) mAdapter.getItem(position);

                showVideo(videoItem.getVideo());

                return true;
            }
            return false;

        });
        mRecyclerView.setAdapter(mAdapter);

        ASApi.getApi(this).getVideosBanner().doOnSubscribe(disposable -> mCompositeDisposable.add(disposable)).subscribe((banner) -> {
            if (banner.getData().length > 0) {
                // Banner taps are dispatched on the redirect entity, ignoring case. article and
                // video use the redirect id, good uses the brand id plus the redirect id, and any
                // other entity does nothing.
                articlesHeader = new ArticlesHeader(screenWidth,(data)->{
                    if("article".equalsIgnoreCase(data.getRedirectEntity())){
                        showArticle(data.getRedirectId());
                    }else if("good".equalsIgnoreCase(data.getRedirectEntity())){
                        showProduct(data.getBrandId(),data.getRedirectId());
                    }else if("video".equalsIgnoreCase(data.getRedirectEntity())){
                        showVideo(data.getRedirectId());
                    }

                });
                mAdapter.addScrollableHeader(articlesHeader);
                articlesHeader.setBanner(banner);
                // Delayed by 100 ms so the banner view is laid out before checkMediaSlider looks
                // for it at position 0.
                mRecyclerView.postDelayed(()->{
                    checkMediaSlider(true);
                },100);
            } else {
                // With no banner entries, the fancy header is switched off and the list is padded
                // by the toolbar height. The height is read in a posted runnable so that the
                // toolbar has already been measured.
                setFancyEnabled(false);
                getToolbar().post(()->{
                    titleHeight = getToolbar().getMeasuredHeight();
                    mRecyclerView.setPadding(0,titleHeight,0,0);
                });
            }
        }, Throwable::printStackTrace);

        // Fresh categories are cached for the next start and replace the ones shown. Only the item
        // at the last header position is redrawn.
        ASApi.getApi(this).getVideosCategory().doOnSubscribe(disposable -> mCompositeDisposable.add(disposable)).subscribe((c) -> {
            mPrefs.setVideoCategories(c);
            categoryHeader.setCategories(c);
            mAdapter.notifyItemChanged(mAdapter.getHeaderItems().size() - 1);
        }, Throwable::printStackTrace);


        filters = new HashMap<>();
        filters.put("page_size", "10");


        binding.swiperefresh.setOnRefreshListener(() -> {
            refresh();
        });
    }

    /**
     * One guard shared by both showVideo methods and showArticle, so an open in progress of either
     * kind blocks the others. It is volatile because a Timer thread clears it.
     */
    private volatile boolean articleOpening;

    private Timer timer;

    private ArticlesHeader articlesHeader;

    @Override
    public void onResume() {
        super.onResume();

        // Restarts the banner's auto-scroll when the activity returns; onPause stops it so it does
        // not run while hidden.
        checkMediaSlider(true);

    }

    @Override
    public void onPause() {
        super.onPause();

        checkMediaSlider(false);

    }

    /**
     * Starts or stops the banner's auto-scroll. It acts only when adapter position 0 is the first
     * visible item and that row contains a MediaSliderView with id images. Otherwise it does
     * nothing, so calling it when no banner exists is harmless.
     */
    private void checkMediaSlider(boolean resume){
        if (mAdapter != null && llm!=null) {
            int p = llm.findFirstVisibleItemPosition();
            if (p == 0) {
                View view = llm.getChildAt(0).findViewById(R.id.images);
                if (view != null && view instanceof MediaSliderView) {
                    if(resume){
                        ((MediaSliderView) view).startAutoScroll();
                    }else{
                        ((MediaSliderView) view).stopAutoScroll();
                    }
                }
            }

        }
    }

    /**
     * Opens a video that is already in memory, without a network call. The guard is set and
     * cleared after 500 ms, a Video_Clicks analytics event records the video id, and the video is
     * sent to ViewVideoActivity as JSON in extra_video.
     */
    private void showVideo(Video video){

        if (articleOpening) return;
        if(timer!=null){
            timer.cancel();
        }
        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                articleOpening = false;
            }
        },500);

        articleOpening = true;
        HashMap<String, String> map = new HashMap<>();
        map.put("video_id", String.valueOf(video.getId()));
        MobclickAgent.onEvent(this, "Video_Clicks", map);

        Intent intent = new Intent(VideoListActivity.this, ViewVideoActivity.class);
        intent.putExtra("extra_video", new Gson().toJson(video));
        startActivity(intent);
    }

    /**
     * Banner path: fetches the video by id first. Status 0 shows a toast; otherwise it logs the
     * same analytics event and passes the same JSON extra as the in-memory path. The guard is
     * released 1 second after a response, or at once on failure.
     */
    private void showVideo(long id){

        if(articleOpening)return;
        articleOpening = true;


        ASApi.getApi(VideoListActivity.this).getVideo(id).doOnSubscribe((d) -> {
            mCompositeDisposable.add(d);
        }).subscribe((video) -> {

            if(timer!=null){
                timer.cancel();
            }
            timer = new Timer();
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    articleOpening = false;
                }
            },1000);
            if (video.getStatus() == 0) {
                showCustomToast(R.string.content_not_available);
            } else {

                HashMap<String, String> map = new HashMap<>();
                map.put("video_id", String.valueOf(video.getId()));
                MobclickAgent.onEvent(VideoListActivity.this, "Video_Clicks", map);


                Intent intent = new Intent(VideoListActivity.this, ViewVideoActivity.class);
                intent.putExtra("extra_video", new Gson().toJson(video));
                startActivity(intent);
            }

        }, e -> {
            articleOpening = false;
            // Only a 404 shows a toast; other HTTP codes produce no message, and non-HTTP errors
            // are printed.
            if(e instanceof HttpException){
                if(((HttpException)e).code() == 404){
                    showCustomToast(R.string.content_not_available);
                }
            }else{
                e.printStackTrace();
            }

        });
    }

    /**
     * Fetches the article and keeps the guard set for 1 second after the response. Status 0 shows
     * a toast; otherwise the article is passed through Application.setTransactionArticle before
     * ArticleActivity starts.
     */
    private void showArticle(long id){
        if(articleOpening)return;
        articleOpening = true;
        ASApi.getApi(VideoListActivity.this).getArticle(id).doOnSubscribe((d) -> {
            mCompositeDisposable.add(d);
        }).subscribe((a) -> {

            if(timer!=null){
                timer.cancel();
            }
            timer = new Timer();
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    articleOpening = false;
                }
            },1000);
            if (a.getStatus() == 0) {
                showCustomToast(R.string.content_not_available);
            } else {
                Application.setTransactionArticle(a);
                startActivity(new Intent(this, ArticleActivity.class));
            }

        }, e -> {
            articleOpening = false;
            if(e instanceof HttpException){
                if(((HttpException)e).code() == 404){
                    showCustomToast(R.string.content_not_available);
                }
            }else{
                e.printStackTrace();
            }

        });
    }

    /**
     * Fetches the good, then its brand, and starts ProductActivity with both as JSON extras. The
     * brand request uses the brand id from the fetched good, not the brandId argument. Status 0
     * stops before the brand request is made.
     */
    private void showProduct(long brandId, long goodId) {
        if (preparing) return;
        preparing = true;

        ASApi.getApi(this).getGood(brandId, goodId).doOnSubscribe(disposable -> mCompositeDisposable.add(disposable)).subscribe((g) -> {
            if (g.getStatus() == 0) {
                preparing = false;
                showCustomToast(R.string.product_not_available);
                return;
            }
            ASApi.getApi(VideoListActivity.this).getBrand(g.getBrandId()).doOnSubscribe(disposable -> mCompositeDisposable.add(disposable)).subscribe((b) -> {
                preparing = false;
                Intent intent = new Intent(VideoListActivity.this, ProductActivity.class);
                intent.putExtra(ProductActivity.EXTRA_BRAND, new Gson().toJson(b));
                intent.putExtra(ProductActivity.EXTRA_GOOD, new Gson().toJson(g));
                startActivity(intent);
            }, e -> {
                preparing = false;
                e.printStackTrace();
            });
        }, e -> {
            preparing = false;
            // Only a 404 on the good request shows a toast. A failed brand request is only
            // printed.
            if(e instanceof HttpException){
                if(((HttpException)e).code() == 404){
                    showCustomToast(R.string.product_not_available);
                }
            }else{
                e.printStackTrace();
            }

        });
    }

    @Override
    public void noMoreLoad(int newItemsSize) {
        // The footer is added only when at least one item exists, so an empty category shows no
        // end marker. The footer object is created once and reused.
        if(mAdapter.getMainItemCount()>0) {
            if (noMoreFooter == null) {
                noMoreFooter = new ListNoMore();
            }
            mAdapter.addScrollableFooter(noMoreFooter);
        }
    }


    private Disposable disposable;

    @Override
    public void onLoadMore(int lastPosition, int currentPage) {
        Log.d(TAG, "onLoadMore: "+lastPosition+" "+currentPage);
        // Disposes any request still in flight, so a stale page from an earlier category or
        // refresh is never appended.
        if(disposable!=null && !disposable.isDisposed()){
            Log.d(TAG, "onLoadMore: dispose");
            disposable.dispose();
        }
        // Server pages are one more than the adapter's currentPage; for example, currentPage 0
        // sends page=1.
        filters.put("page", String.valueOf(currentPage+1));
        disposable = ASApi.getApi(VideoListActivity.this).getVideos(filters)
                .doOnSubscribe(disposable -> mCompositeDisposable.add(disposable))
                .subscribe((p) -> {

                    binding.swiperefresh.setRefreshing(false);
                    ArrayList<AbstractFlexibleItem> list = new ArrayList<>();
                    for (Video video : p.getData()) {
                        list.add(new VideoFlexibleItem(video));
                    }
                    // Appends the new rows and sets the server's total as the target count, which
                    // tells the adapter when to stop asking for more.
                    mAdapter.onLoadMoreComplete(list);
                    mAdapter.setEndlessTargetCount(p.getMeta().getTotal());

                    // Runs once the list is complete, for example a total of 23 with 23 items
                    // held. adjustScrollY then receives the progress item's height.
                    if (mAdapter.getMainItemCount() == mAdapter.getEndlessTargetCount()) {
                        adjustScrollY(loadMoreItem.getItemHeight());
                    }

                }, e -> {
                    binding.swiperefresh.setRefreshing(false);
                    mAdapter.onLoadMoreComplete(null);
                    // A failed page is not the end of the list: the "no more" footer goes and
                    // loading is re-armed.
                    mAdapter.removeAllScrollableFooters();
                    mAdapter.setEndlessProgressItem(loadMoreItem);
                    e.printStackTrace();
                });
    }

    /**
     * Pull-to-refresh performs the same reset as a category change but keeps the filters and does
     * not call resetScrollY. Loading at start-up triggers onLoadMore for page 1, and both of its
     * callbacks stop the refresh spinner.
     */
    private void refresh() {
        mAdapter.removeAllScrollableFooters();
        mAdapter.removeRange(mAdapter.getScrollableHeaders().size(), mAdapter.getMainItemCount());
        mAdapter.setEndlessTargetCount(0)
                .setEndlessScrollThreshold(2)
                .setEndlessProgressItem(loadMoreItem)
                .setLoadingMoreAtStartUp(true);
    }

}
