/*
 * Shows one content article: the header views hold the splash image, title, byline, relative time
 * and tags, and the article HTML is wrapped in a page shell and rendered in a WebView inside a
 * scroll view. onCreate injects the presenter, sets up the WebView and tag list, then attaches the
 * presenter with either one slug or a slug list plus position, page and category. The presenter
 * pushes content in through setArticleViewModel and the arrow setters, and reads input from the
 * debounced tag, previous and next observables. A scroll listener turns the scroll offset into a
 * reading-progress percentage.
 */
package com.elbevia.app.oc.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.browser.customtabs.CustomTabsIntent;
import androidx.core.text.HtmlCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;

import butterknife.BindView;

import com.elbevia.app.App;
import com.elbevia.app.R;
import com.elbevia.app.ui.BaseActivity;
import com.elbevia.app.analytics.AnalyticsManager;
import com.elbevia.app.di.component.oc.DaggerArticleComponent;
import com.elbevia.app.di.module.oc.ArticleModule;
import com.elbevia.app.oc.OCDeepLink;
import com.elbevia.app.oc.presenter.ArticlePresenter;
import com.elbevia.app.oc.view.ArticleView;
import com.elbevia.app.oc.viewmodel.ArticleViewModel;
import com.elbevia.app.oc.viewmodel.TopicViewModel;
import com.elbevia.app.ui.views.ScrollViewWithListener;
import com.facebook.drawee.view.SimpleDraweeView;
import com.jakewharton.rxbinding4.view.RxView;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.subjects.PublishSubject;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import kotlin.Unit;

import org.ocpsoft.prettytime.PrettyTime;

public class ArticleActivity extends BaseActivity implements ArticleView {

    /**
     * Supplied by the component built in onCreate; it stays null until that injection runs, so
     * nothing may use it earlier.
     */
    @Inject
    ArticlePresenter presenter;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.article_image)
    SimpleDraweeView articleImage;
    @BindView(R.id.article_title)
    TextView articleTitle;
    @BindView(R.id.article_time)
    TextView articleTime;
    @BindView(R.id.article_byline)
    TextView articleByline;
    @BindView(R.id.article_tag_list)
    RecyclerView articleTagList;
    @BindView(R.id.post_container_1)
    ViewGroup container;
    @BindView(R.id.article_web_view)
    WebView webView;
    @BindView(R.id.scrollView)
    ScrollViewWithListener scrollView;
    @BindView(R.id.nav_layout)
    LinearLayout navLayout;
    @BindView(R.id.prev_article_layout)
    FrameLayout previousArticleLayout;
    @BindView(R.id.next_article_layout)
    FrameLayout nextArticleLayout;
    @BindView(R.id.prev_article)
    ImageView previousArticle;
    @BindView(R.id.next_article)
    ImageView nextArticle;
    @BindView(R.id.read_progress_bar)
    ProgressBar readProgressBar;

    /**
     * Emits the tag a user tapped in the tag list; as a PublishSubject it delivers only to
     * observers already subscribed, so taps made before the presenter subscribes are dropped.
     */
    private PublishSubject<TopicViewModel> tagClickSubject = PublishSubject.create();
    private PublishSubject<Object> shareSubject = PublishSubject.create();
    /**
     * Last article passed to setArticleViewModel; it is null until then, which is why sharing does
     * nothing before the first article arrives.
     */
    private ArticleViewModel shownArticle;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_single_article;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Injection runs after super.onCreate and before attachView below, because attachView is
        // called on the injected presenter.
        DaggerArticleComponent.builder()
                .dataLayerComponent(((App) getApplicationContext()).getDataLayerComponent())
                .articleModule(new ArticleModule())
                .build()
                .inject(this);

        // JavaScript is turned on so that scripts inside the article HTML can run.
        webView.getSettings().setJavaScriptEnabled(true);
        // This first client only waits for the article shell to finish loading, so links are not
        // intercepted during that load; when it finishes, it replaces itself with the
        // link-handling client.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                showContent();
                // Once the article has loaded, links are opened as deep links or in a custom tab
                webView.setWebViewClient(new WebViewClient() {
                    @Override
                    public boolean shouldOverrideUrlLoading(WebView view, String url) {
                        AnalyticsManager.trackApplicationEvent(
                                AnalyticsManager.ApplicationEvent.OC_ARTICLE_LINK_CLICKED,
                                url);
                        // Links whose URL contains the content host stay inside the app as an
                        // article deep link; any other URL opens in a Custom Tab styled with the
                        // app's colours and back arrow.
                        if (url.contains("content.groomingbrand.example")) {
                            // A trailing slash is removed first, so that lastIndexOf finds the
                            // separator before the last path segment instead of the final
                            // character.
                            if (url.endsWith("/")) {
                                url = url.substring(0, url.length() - 1);
                            }
                            String slug = url.substring(url.lastIndexOf('/'));
                            OCDeepLink.Builder deepLinkBuilder = new OCDeepLink.Builder(ArticleActivity.this);
                            deepLinkBuilder.setData(String.format("elbevia://content/article/%s", slug));
                            deepLinkBuilder.build().start();
                        } else {
                            CustomTabsIntent.Builder intentBuilder = new CustomTabsIntent.Builder();
                            intentBuilder.setToolbarColor(getResources().getColor(R.color.colorContentBackground));
                            intentBuilder.setSecondaryToolbarColor(getResources().getColor(R.color.colorPrimary));
                            intentBuilder.setInstantAppsEnabled(true);
                            intentBuilder.setCloseButtonIcon(BitmapFactory.decodeResource(getResources(), R.drawable.ic_arrow_back_white_24dp));
                            CustomTabsIntent customTabsIntent = intentBuilder.build();
                            customTabsIntent.launchUrl(ArticleActivity.this, Uri.parse(url));
                        }
                        // Returning true tells the WebView that the navigation was handled here,
                        // so it never loads the link itself.
                        return true;
                    }

                    @Override
                    public void onLoadResource(WebView view, String url) {
                    }
                });
            }
        });
        // Tags scroll horizontally in a single row.
        articleTagList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));

        setupToolBar();
        // The single_article_slug extra, written by the one-slug start method, selects
        // single-article mode with the previous and next navigation hidden. Otherwise the list
        // extras from the other start method are read, with position and page defaulting to 0 and
        // category possibly null. The web view and tag list are configured above first, because
        // setArticleViewModel relies on both.
        if (getIntent().hasExtra("single_article_slug")) {
            presenter.attachView(this, getIntent().getStringExtra("single_article_slug"));
            navLayout.setVisibility(View.GONE);
        } else {
            ArrayList<String> articleSlugs = getIntent().getStringArrayListExtra("article_slug");
            int position = getIntent().getIntExtra("article_position", 0);
            int page = getIntent().getIntExtra("articles_page", 0);
            String category = getIntent().getStringExtra("article_category");
            presenter.attachView(this, articleSlugs, position, page, category);
        }

    }

    private void setupToolBar() {
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_arrow_back_white_24dp);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        AnalyticsManager.trackPage("content_article");
    }

    @Override
    public void setArticleViewModel(ArticleViewModel articleViewModel) {
        // Kept for the share action, which needs the article URL.
        shownArticle = articleViewModel;
        AnalyticsManager.trackApplicationEvent(
                AnalyticsManager.ApplicationEvent.OC_ARTICLE_VIEWED,
                articleViewModel.getPostTitle());

        // Each call drops the previous article's scroll listener, which would otherwise keep its
        // cached height, and resets progress and scroll so the new article starts at the top at
        // 0%.
        scrollView.clearListeners();
        readProgressBar.setProgress(0);
        scrollView.scrollTo(0, 0);
        articleImage.setImageURI(articleViewModel.getImages().getSplash());
        articleTitle.setText(HtmlCompat.fromHtml(articleViewModel.getPostTitle(), HtmlCompat.FROM_HTML_MODE_COMPACT));
        articleByline.setText(articleViewModel.getPostByline());
        // PrettyTime formats the post time relative to the moment this runs, so a post from three
        // days earlier reads as a phrase such as "3 days ago" in the default locale.
        PrettyTime time = new PrettyTime(new Date(), Locale.getDefault());
        articleTime.setText(time.format(articleViewModel.getPostTime()));

        // The article body is wrapped in a full HTML document that links the shared stylesheet and
        // fixes the viewport to device width with zooming disabled.
        String fullArticleContent = "<html>" +
                "<head>" +
                "<link rel=\"stylesheet\" type=\"text/css\" href=\"https://ios-assets.groomingbrand.example/content/app.css\">" +
                "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, shrink-to-fit=no, minimum-scale=1.0, maximum-scale=1.0, user-scalable=no\" />" +
                "</head>" +
                "<body>" + articleViewModel.getHtmlContent() + "</body>" +
                "</html>";
        // The document is passed base64-encoded so that characters like '#' and '%' in the HTML
        // are not treated as URL syntax, as loadData would treat them in plain text.
        webView.loadData(Base64.encodeToString(fullArticleContent.getBytes(), Base64.DEFAULT), "text/html; charset=utf-8", "base64");

        scrollView.addScrollListener(new ScrollViewWithListener.OnScrollListener() {

            // Scrollable distance, measured lazily on the first scroll event because layout
            // heights are known only once the content is laid out; it is then cached for this
            // listener's lifetime.
            Integer totalHeight = null;

            @Override
            public void onScrolled(int l, int t) {
                if (totalHeight == null) {
                    totalHeight = scrollView.getChildAt(0).getHeight() - scrollView.getHeight();
                }

                // Progress is the scroll offset as a percentage of that distance: with content
                // 3000 px tall and a 1000 px viewport, totalHeight is 2000, so a scrollY of 500
                // gives 25.
                float progress = (scrollView.getScrollY() * 100f) / totalHeight.intValue();
                readProgressBar.setProgress(Math.round(progress));
            }


        });
        // Passing true to swapAdapter makes RecyclerView recycle all views bound by the previous
        // article's adapter.
        articleTagList.swapAdapter(new RecyclerView.Adapter() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_single_post_tag_cell, parent, false)) {
                    @Override
                    public String toString() {
                        return super.toString();
                    }
                };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                // Each cell reads the tag at its position from the captured view model, and a tap
                // pushes that same tag into tagClickSubject.
                Button tagButton = holder.itemView.findViewById(R.id.tag_button);
                tagButton.setText(HtmlCompat.fromHtml(articleViewModel.getTags().get(position).getName(), HtmlCompat.FROM_HTML_MODE_COMPACT));
                tagButton.setOnClickListener(v -> tagClickSubject.onNext(articleViewModel.getTags().get(position)));
            }

            @Override
            public int getItemCount() {
                return articleViewModel.getTags().size();
            }
        }, true);

    }

    @Override
    public void showSearchListView(TopicViewModel topicViewModel) {
        TagPostsActivity.start(this, topicViewModel);
    }

    @Override
    public void showLoader() {
        //no op
    }

    @Override
    public void showContent() {
        //no op
    }

    @Override
    public void showError(int messageId) {
        //no op
    }

    @Override
    public void showError(Throwable e) {

    }

    /**
     * Starts list mode: onCreate reads back the slugs, the index of the one to show, the page and
     * the category. The list must be an ArrayList, because the cast throws ClassCastException for
     * other List types.
     */
    public static void start(Context context, List<String> articleSlugs, int selectedPostPosition, int page, String category) {
        Intent intent = new Intent(context, ArticleActivity.class);
        intent.putExtra("article_slug", (ArrayList<String>) articleSlugs);
        intent.putExtra("article_position", selectedPostPosition);
        intent.putExtra("articles_page", page);
        intent.putExtra("article_category", category);
        context.startActivity(intent);
    }

    /**
     * Starts single-article mode; onCreate detects this mode by the presence of this one extra
     * alone.
     */
    public static void start(Context context, String articleSlug) {
        Intent intent = new Intent(context, ArticleActivity.class);
        intent.putExtra("single_article_slug", articleSlug);
        context.startActivity(intent);
    }

    @Override
    public void nextArrowEnabled(boolean enabled) {
        // Only the arrow image is enabled or disabled here; clicks are observed on the surrounding
        // layouts.
        nextArticle.setEnabled(enabled);
    }

    @Override
    public void previousArrowEnabled(boolean enabled) {
        previousArticle.setEnabled(enabled);
    }

    @Override
    public Observable<TopicViewModel> getTagClickSubject() {
        // Debouncing emits a tag only after 300 ms without another tap, so a quick burst of taps
        // yields a single emission, for the last tag tapped.
        return tagClickSubject.debounce(300, TimeUnit.MILLISECONDS);
    }

    @Override
    public Observable<Unit> getPreviousArticleClickObservable() {
        // Clicks on the whole previous-arrow layout are debounced the same way; debounce emits
        // from a background timer, so results are moved back to the main thread before they reach
        // subscribers.
        return RxView.clicks(previousArticleLayout)
                .debounce(300, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<Unit> getNextArticleClickObservable() {
        // Mirrors the previous-arrow observable for the next-arrow layout.
        return RxView.clicks(nextArticleLayout)
                .debounce(300, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.single_article_menu, menu);
        // The share action must be the first item of the menu resource; its icon is loaded as a
        // vector drawable through the compat loader.
        MenuItem shareButton = menu.getItem(0);
        shareButton.setIcon(
                VectorDrawableCompat.create(getResources(), R.drawable.ic_share_white_24dp, null)
        );
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow goes through onBackPressed, so the leave event is tracked the
        // same way as for the system back button.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }

        if (item.getItemId() == R.id.toolbar_share_button) {
            // Each tap emits a fresh Object on shareSubject, even when no article is shown yet.
            shareSubject.onNext(new Object());
            // The chooser records which app the article link is shared with.
            if (shownArticle != null) {
                // The plain-text share intent carries the article's absolute URL and is handed to
                // TrackingActivityChooserActivity as EXTRA_INTENT instead of being started
                // directly.
                Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain")
                        .putExtra(Intent.EXTRA_TEXT, shownArticle.getAbsoluteUrl());
                startActivity(new Intent(this, TrackingActivityChooserActivity.class).putExtra(Intent.EXTRA_INTENT, send));
            }
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // Every exit through back, including the toolbar up arrow, logs the leave event with the
        // reason back before the normal back handling runs.
        AnalyticsManager.trackApplicationEvent(
                AnalyticsManager.ApplicationEvent.OC_ARTICLE_LEFT,
                "back");
        super.onBackPressed();
    }

}
