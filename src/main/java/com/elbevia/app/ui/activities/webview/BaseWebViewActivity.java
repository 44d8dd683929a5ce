/*
 * Abstract drawer activity that shows one web page in a WebView, taking its URL, title and cookie
 * flag from the launching intent. onCreate fills in defaults, configures cookies and settings, and
 * installs two clients. The WebViewClient hands mailto links to other apps and, in cookie mode,
 * writes an auth cookie from the app's access token before loading the requested page. The
 * WebChromeClient drives the progress bar, subclasses react to each finished page through
 * onPageLoaded, and onDestroy tears the WebView down.
 */
package com.elbevia.app.ui.activities.webview;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import com.elbevia.app.App;
import com.elbevia.app.R;
import com.elbevia.app.shop.DSCShop;
import com.elbevia.app.ui.activities.BaseDrawerActivity;

import timber.log.Timber;

public abstract class BaseWebViewActivity extends BaseDrawerActivity{
    @BindView(R.id.act_webview)
    protected WebView webView;
    @BindView(R.id.act_webview_progress_bar)
    protected ProgressBar progressBar;
    @BindView(R.id.toolbar_title)
    protected TextView toolbarTitleTextView;

    protected String url;
    protected String title;
    /**
     * Set once the auth script's callback has run; while it is false in cookie mode, every
     * finished page on the shop host triggers another injection.
     */
    private boolean userAuthenticated = false;
    /**
     * Lets only the first finished load of the requested URL clear userAuthenticated.
     */
    private boolean firstLoad = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        url = getUrl();
        title = getPageTitle();
        // Missing or empty extras fall back to string resources, so after this title and url are
        // never empty.
        if(TextUtils.isEmpty(title)){
            title = getString(R.string.app_name);
        }

        if(TextUtils.isEmpty(url)){
            url = getString(R.string.default_web_url);
        }

        toolbarTitleTextView.setText(title);

        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);

        // Third-party cookie acceptance is a per-WebView setting that exists only from API 21.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            cookieManager.setAcceptThirdPartyCookies(webView, true);
        }

        WebSettings webSettings = webView.getSettings();
        webSettings.setSupportZoom(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setAppCacheEnabled(true);

        // A fixed suffix is appended to the WebView's default user agent instead of replacing it.
        String userAgent = webSettings.getUserAgentString();
        userAgent = userAgent.concat(" DSC Android Agent");
        webSettings.setUserAgentString(userAgent);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Only URLs starting with mailto leave the WebView, via ACTION_VIEW; if no app can
                // handle one, the error is only logged. Returning true keeps the WebView from
                // loading it, and false lets every other URL load in place.
                if(url.startsWith("mailto")){
                    final Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    try {
                        startActivity(intent);
                    }catch (ActivityNotFoundException anf) {
                        Timber.e(anf, "unable to handle mailto url from webview");
                    }
                    return true;
                } else {
                    return false;
                }

            }
            @Override
            public void onPageFinished(WebView view, String url) {
                BaseWebViewActivity.this.onPageLoaded(view);
                // the first load of the requested page resets the authentication state
                if(url.equals(BaseWebViewActivity.this.url) && firstLoad){
                    userAuthenticated = false;
                    firstLoad = false;
                }

                // Trace in cookie mode: onCreate loads the shop home, its finish runs the script,
                // and the callback loads url. When url first finishes, the block above clears
                // userAuthenticated, so a url on the shop host gets one more injection and reload.
                // On that reload firstLoad is false, the flag stays true and the cycle stops.
                if(getSetCookie() && !userAuthenticated && isShopUrl(url)){
                    App app = (App)getApplication();
                    String authToken = app.getDataLayerComponent().inject().getAccessToken();
                    String script = buildAuthScript(authToken);
                    // The reload happens inside the evaluation callback, so the cookie is already
                    // written when url is requested.
                    webView.evaluateJavascript(script, value -> {
                        userAuthenticated = true;
                        webView.loadUrl(BaseWebViewActivity.this.url);
                    });
                }
            }

        });
        webView.setWebChromeClient(new WebChromeClient(){
            // shows the page loading progress in the progress bar
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // The view binding's unbind sets progressBar to null, so later progress callbacks
                // are ignored.
                if (progressBar == null) {return;}
                progressBar.setVisibility(View.VISIBLE);
                progressBar.setProgress(newProgress);
                if (newProgress == 100) {
                    progressBar.setVisibility(View.GONE);
                }
            }
        });

        // In cookie mode the shop home is loaded only to receive the cookie; url itself is loaded
        // later from onPageFinished.
        if(getSetCookie()){
            webView.loadUrl(DSCShop.webHomeUrl());
        } else {
            webView.loadUrl(url);
        }
    }

    @Override
    protected int getNavDrawerContentViewId() {
        return R.layout.activity_web_view;
    }

    protected abstract void onPageLoaded(WebView view);

    /**
     * The extras web_url, title and cookie are the ones SimpleWebViewActivity's launch helpers
     * set; cookie defaults to false.
     */
    protected String getUrl(){
        return getIntent().getStringExtra("web_url");
    }

    protected String getPageTitle(){
        return  getIntent().getStringExtra("title");
    }

    protected boolean getSetCookie(){
        return  getIntent().getBooleanExtra("cookie", false);
    }

    @Override
    public void onBackPressed() {
        webView.stopLoading();
        // The result is set before finishing, so a caller that started this for a result gets
        // RESULT_OK on Back.
        setResult(RESULT_OK);
        super.onBackPressed();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // On API 19 and lower the WebView is destroyed 500 ms later on the main thread, and from
        // API 20 it is destroyed at once. In both branches the null check turns a second destroy
        // into a no-op.
        if(Build.VERSION.SDK_INT <= Build.VERSION_CODES.KITKAT) {
            new Handler(Looper.getMainLooper()).postDelayed(() -> {
                if (webView != null) {
                    webView.destroy();
                    webView = null;
                }
            }, 500);
        } else {
            if(webView != null){
                webView.destroy();
                webView = null;
            }
        }
    }

    /**
     * Compares only the host (ignoring case) and the scheme, so any path, query or port on the
     * shop host matches. For example, an http page never matches an https home URL, and a URL with
     * no host returns false.
     */
    private boolean isShopUrl(String pageUrl){
        if(pageUrl == null){
            return false;
        }
        Uri page = Uri.parse(pageUrl);
        Uri home = Uri.parse(DSCShop.webHomeUrl());
        return page.getHost() != null
                && page.getHost().equalsIgnoreCase(home.getHost())
                && TextUtils.equals(page.getScheme(), home.getScheme());
    }

    /**
     * Builds JavaScript that stores a cookie named ember_simple_auth-session on path / for 30
     * days, holding URI-encoded JSON with the bearer token. expires_in is 30 × 24 × 60 × 60 × 1000
     * = 2,592,000,000 ms. expires_at is the number returned by setDate, which is the expiry in
     * epoch milliseconds, turned into a string. The token is placed verbatim inside a
     * double-quoted string literal.
     */
    private String buildAuthScript(String authToken){
        return "function createCookie (name, value, days) {\n" +
                "              var expires;\n" +
                "              if (days) {\n" +
                "                var date = new Date();\n" +
                "                date.setTime(date.getTime()+(days*24*60*60*1000));\n" +
                "                expires = \"; expires=\" + date.toGMTString();\n" +
                "              }\n" +
                "              else {\n" +
                "                expires = \"\";\n" +
                "              }\n" +
                "              document.cookie = name + \"=\" + value + expires + \"; path=/\";\n" +
                "            }\n" +
                "\n" +
                "            function setDSCAuthToken (authToken) {\n" +
                "              var daysFromNow = 30;\n" +
                "              var today = new Date();\n" +
                "              var expireDate = new Date().setDate(today.getDate() + daysFromNow);\n" +
                "              var msFromNow = daysFromNow * 1000 * 60 * 60 * 24;\n" +
                "\n" +
                "              var cookiesParams = {\n" +
                "                authenticated: {\n" +
                "                  access_token: authToken,\n" +
                "                  authenticator: 'authenticator:oauth2-extension',\n" +
                "                  expires_at: expireDate.toString(),\n" +
                "                  expires_in: msFromNow,\n" +
                "                  token_type: 'bearer'\n" +
                "                }\n" +
                "              };\n" +
                "              \n" +
                "                createCookie('ember_simple_auth-session', encodeURIComponent(JSON.stringify(cookiesParams)), daysFromNow);\n" +
                "            }\n" +
                "\n" +
                "            setDSCAuthToken(\"" + authToken + "\");";
    }

}
