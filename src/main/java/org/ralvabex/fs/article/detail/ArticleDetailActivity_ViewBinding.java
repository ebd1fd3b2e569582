/*
 * Connects ArticleDetailActivity's like button and web container fields to the views with those
 * ids under a root view. Clicks on both the like and share views go to onViewClicked. The
 * one-argument constructor uses the window's decor view as the root. unbind clears the fields and
 * listeners, and because target is nulled on the first call, a second call throws.
 */
package org.ralvabex.fs.article.detail;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.ralvabex.fs.R;

public class ArticleDetailActivity_ViewBinding implements Unbinder {
  private ArticleDetailActivity target;

  private View actArticleDetailLikeView;

  private View actArticleDetailShareView;

  @UiThread
  public ArticleDetailActivity_ViewBinding(ArticleDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ArticleDetailActivity_ViewBinding(final ArticleDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, and the message names the field and method that
    // need it.
    view = Utils.findRequiredView(source, R.id.act_article_detail_like, "field 'actArticleDetailLike' and method 'onViewClicked'");
    target.actArticleDetailLike = Utils.castView(view, R.id.act_article_detail_like, "field 'actArticleDetailLike'", ArticleDetailButton.class);
    actArticleDetailLikeView = view;
    // DebouncingOnClickListener filters rapid repeat clicks before it calls doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.actArticleDetailWebContainer = Utils.findRequiredViewAsType(source, R.id.act_article_detail_web_container, "field 'actArticleDetailWebContainer'", FrameLayout.class);
    // The share view has no field, only a click handler; it is kept here solely so unbind can
    // clear its listener.
    view = Utils.findRequiredView(source, R.id.act_article_detail_share, "method 'onViewClicked'");
    actArticleDetailShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ArticleDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.actArticleDetailLike = null;
    target.actArticleDetailWebContainer = null;

    // The anonymous listeners capture target, so removing them stops the views from holding the
    // activity.
    actArticleDetailLikeView.setOnClickListener(null);
    actArticleDetailLikeView = null;
    actArticleDetailShareView.setOnClickListener(null);
    actArticleDetailShareView = null;
  }
}
