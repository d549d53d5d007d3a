/*
 * Shows a paged list of articles under an optional banner, filtered by category, and opens an
 * article when a list item or banner entry is tapped. FlexibleAdapter drives the paging: when it
 * wants more rows it calls onLoadMore, which requests the next page using the shared filters map
 * and hands the items back, and noMoreLoad adds an end footer. A category change or a
 * pull-to-refresh clears the main items but keeps the scrollable headers, then re-arms endless
 * loading so the first page is fetched again. Categories cached in preferences are shown until the
 * fresh list arrives.
 */
package com.mivilia.e_tech.aftersales.activity;

import android.content.Intent;
import android.os.Bundle;

import com.mivilia.e_tech.R;
import com.mivilia.e_tech.aftersales.adapter.ArticleCategoryHeader;
import com.mivilia.e_tech.aftersales.adapter.ArticleFlexibleItem;
import com.mivilia.e_tech.aftersales.adapter.ArticlesHeader;
import com.mivilia.e_tech.aftersales.adapter.ListNoMore;
import com.mivilia.e_tech.aftersales.adapter.LoadMoreItem;
import com.mivilia.e_tech.aftersales.api.ASApi;
import com.mivilia.e_tech.aftersales.domain.Article;
import com.mivilia.e_tech.app.Application;
import com.mivilia.e_tech.databinding.ActivityJlArticlesBinding;
import com.mivilia.e_tech.utils.ViewUtils;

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

public class ArticleListActivity extends FancyJLBaseActivity implements FlexibleAdapter.EndlessScrollListener {

    private static final String TAG = "ArticleList";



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


    @Override
    protected void initViewBinding() {
        binding = ActivityJlArticlesBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setTitle(R.string.magazine);

        // Start Logging
        FlexibleAdapter.enableLogs(eu.davidea.flexibleadapter.utils.Log.Level.DEBUG);


        // vertical, not reversed
        llm = new SmoothScrollLinearLayoutManager(this,SmoothScrollLinearLayoutManager.VERTICAL,false);


        mRecyclerView.setLayoutManager(llm);


        loadMoreItem = new LoadMoreItem(ViewUtils.dp2px(this, 15), null);
        mAdapter = new FlexibleAdapter<>(new ArrayList<>(), this);

        mAdapter.setEndlessScrollListener(this, loadMoreItem);
        // Keep this equal to the page_size filter set at the end of onCreate, because the adapter
        // counts pages from it.
        mAdapter.setEndlessPageSize(10);
        mAdapter.setStickyHeaders(true,headerContainer);
        mAdapter.setDisplayHeadersAtStartUp(true);

        // On a category tap this updates tag_ids, ends any pending load, and drops the footer and
        // every main item. It then resets the target count to 0 and turns on loading at start-up,
        // so the new category is fetched from its first page. filters is only assigned later in
        // onCreate, so this callback relies on taps arriving after onCreate has returned.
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
                // The range starts after the scrollable headers, so the headers survive. For
                // example, with 2 headers and 20 articles this removes positions 2 to 21.
                mAdapter.removeRange(mAdapter.getScrollableHeaders().size(), mAdapter.getMainItemCount());
            }
            mAdapter.setEndlessTargetCount(0).setEndlessScrollThreshold(2).setEndlessProgressItem(loadMoreItem)
                    .setLoadingMoreAtStartUp(true);

        });
        categoryHeader.setCategories(mPrefs.getArticleCategories());
        mAdapter.addScrollableHeader(categoryHeader);
        mAdapter.addListener((FlexibleAdapter.OnItemClickListener) (view, position) -> {
            if(mAdapter.getItem(position) instanceof ArticleFlexibleItem){
                ArticleFlexibleItem articleFlexibleItem =(ArticleFlexibleItem) mAdapter.getItem(position);
                showArticle(articleFlexibleItem.getArticle().getId());
                return true;
            }
            return false;

        });
        mRecyclerView.setAdapter(mAdapter);

        ASApi.getApi(this).getArticlesBanner().doOnSubscribe(disposable -> mCompositeDisposable.add(disposable)).subscribe((banner) -> {
            // With no banner entries, the fancy header is switched off and the list is padded by
            // the toolbar height instead. The height is read in a posted runnable so that the
            // toolbar has already been measured.
            if (banner.getData().length > 0) {
                articlesHeader = new ArticlesHeader(screenWidth,(data)->{
                    if("article".equalsIgnoreCase(data.getRedirectEntity())){
                        showArticle(data.getRedirectId());
                    }

                });

                mAdapter.addScrollableHeader(articlesHeader);
                articlesHeader.setBanner(banner);
            } else {
                setFancyEnabled(false);
                getToolbar().post(()->{
                    titleHeight = getToolbar().getMeasuredHeight();
                    mRecyclerView.setPadding(0,titleHeight,0,0);
                });
            }
        }, Throwable::printStackTrace);

        // Fresh categories are cached for the next start and replace the ones shown. Only the item
        // at the last header position is redrawn.
        ASApi.getApi(this).getArticleCategories().doOnSubscribe(disposable -> mCompositeDisposable.add(disposable)).subscribe((c) -> {
            mPrefs.setArticleCategories(c);
            categoryHeader.setCategories(c);
            mAdapter.notifyItemChanged(mAdapter.getHeaderItems().size() -1);
        }, Throwable::printStackTrace);

        filters = new HashMap<>();
        filters.put("page_size", "10");


        binding.swiperefresh.setOnRefreshListener(() -> {
            refresh();
        });
    }

    /**
     * Blocks repeated taps from opening the same article twice. It is volatile because a Timer
     * thread clears it.
     */
    private volatile boolean articleOpening;

    private Timer timer;

    private ArticlesHeader articlesHeader;

    private void showArticle(long id){
        if(articleOpening)return;
        articleOpening = true;
        ASApi.getApi(ArticleListActivity.this).getArticle(id).doOnSubscribe(disposable -> mCompositeDisposable.add(disposable)).subscribe((a) -> {

            // After a response the flag stays set for 1 second, so a second tap in that window is
            // ignored. Any earlier timer is cancelled so only the newest delay applies.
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
            // Status 0 means the article is not shown. Otherwise the article is passed through
            // Application.setTransactionArticle, not through intent extras.
            if (a.getStatus() == 0) {
                showCustomToast(R.string.content_not_available);
            } else {
                Application.setTransactionArticle(a);
                startActivity(new Intent(this, ArticleActivity.class));
            }

        }, e -> {
            // On failure the guard is released at once. Only a 404 shows a toast, other HTTP codes
            // produce no message, and non-HTTP errors are printed.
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
        // Disposes any request still in flight, so a stale page from an earlier category or
        // refresh is never appended.
        if(disposable!=null && !disposable.isDisposed()){
            disposable.dispose();
        }
        // Server pages are one more than the adapter's currentPage; for example, currentPage 0
        // sends page=1.
        filters.put("page", String.valueOf(currentPage+1));
        disposable = ASApi.getApi(ArticleListActivity.this).getMagazines(filters)
                .doOnSubscribe(disposable -> mCompositeDisposable.add(disposable))
                .subscribe((p) -> {

                    binding.swiperefresh.setRefreshing(false);
                    ArrayList<AbstractFlexibleItem> list = new ArrayList<>();
                    for (Article article : p.getData()) {
                        list.add(new ArticleFlexibleItem(article));
                    }
                    // Appends the new rows and sets the server's total as the target count, which
                    // tells the adapter when to stop asking for more.
                    mAdapter.onLoadMoreComplete(list);
                    mAdapter.setEndlessTargetCount(p.getMeta().getTotal());

                    // Runs once the list is complete, for example a total of 23 with 23 items
                    // held. adjustScrollY then receives the progress item's height, which is 15dp
                    // converted to pixels.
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
     * Pull-to-refresh performs the same reset as a category change but keeps the current filters.
     * Loading at start-up triggers onLoadMore for page 1, and both of its callbacks stop the
     * refresh spinner.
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
