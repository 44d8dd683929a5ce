/*
 * Plain web page screen with a back arrow in the action bar. Its static helpers build the launch
 * intent and set the web_url, title and cookie extras that the base class reads.
 */
package com.elbevia.app.ui.activities.webview;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import com.elbevia.app.R;

public class SimpleWebViewActivity extends BaseWebViewActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Runs after the base onCreate has set the title text; the title view is hidden here and
        // shown again only by onPageLoaded.
        setSupportActionBar(toolbar);
        toolbarTitleTextView.setVisibility(View.GONE);
        if(null != getSupportActionBar()){
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_arrow_back_black_24px);
        }
    }

    @Override
    protected void onPageLoaded(WebView view) {
        // Checks the raw title extra, not the title field, which the base class already defaulted
        // to the app name; with no extra, the page's own document title is shown.
        if(TextUtils.isEmpty(getPageTitle())){
            toolbarTitleTextView.setVisibility(View.VISIBLE);
            toolbarTitleTextView.setText(view.getTitle());
        }
    }


    /**
     * A static two-argument overload, separate from Activity's getIntent(); it always turns cookie
     * mode on and sets no title.
     */
    public static Intent getIntent(Context context, String url){
        return new Intent(context, SimpleWebViewActivity.class)
                .putExtra("web_url", url)
                .putExtra("cookie", true);
    }

    public static void startActivity(Context context, String url, String title){
        Intent i = new Intent(context, SimpleWebViewActivity.class);
        i.putExtra("web_url", url);
        i.putExtra("title", title);
        // title must not be null here; cookie mode is turned on only when it equals the
        // cancel_subscription string.
        if(title.equals(context.getString(R.string.cancel_subscription))){
            i.putExtra("cookie", true);
        }
        context.startActivity(i);
    }

    public static void startActivity(Context context, String url, String title, boolean useOAuth){
        Intent i = new Intent(context, SimpleWebViewActivity.class);
        i.putExtra("web_url", url);
        i.putExtra("title", title);
        i.putExtra("cookie", useOAuth);
        context.startActivity(i);
    }
}
