/*
 * A list item that shows an article's title in the item_jl_article layout; the article id is its
 * key, so two items of this class for the same article are equal and hash alike.
 */
package com.mivilia.e_tech.aftersales.adapter;

import android.view.View;
import android.widget.TextView;

import com.mivilia.e_tech.R;
import com.mivilia.e_tech.aftersales.domain.Article;

/** An article row of the magazine list. */
public class ArticleFlexibleItem extends SimpleItem {
    private final Article article;

    public ArticleFlexibleItem(Article article) {
        this.article = article;
    }

    public Article getArticle() {
        return article;
    }

    @Override
    Object key() {
        return article.getId();
    }

    @Override
    void bind(View view) {
        ((TextView) view.findViewById(R.id.title)).setText(article.getTitle());
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_jl_article;
    }
}
