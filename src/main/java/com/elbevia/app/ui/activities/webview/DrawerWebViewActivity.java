/*
 * Web page shown inside the navigation drawer: after the base setup it highlights the drawer item
 * that matches the URL, and it hides site chrome after each page loads.
 */
package com.elbevia.app.ui.activities.webview;

import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebView;

import com.elbevia.app.shop.DSCShop;

public class DrawerWebViewActivity extends BaseWebViewActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // open correct drawer item if it makes sense
        if(!TextUtils.isEmpty(url)){
            // The gift URL needs an exact match and is tested first; the bathroom minutes URL only
            // has to appear somewhere in url.
            if(DSCShop.giftUrl().equals(url)){
                navDrawerFrag.updateSelection("gifts");
            } else if(url.contains(DSCShop.bathroomMinutesUrl())){
                navDrawerFrag.updateSelection("bathroom_minutes");
            }
        }
    }

    /**
     * The style element has a fixed id and is appended only when no element with that id exists,
     * so repeated calls add it once per document; the script relies on the page providing Ember.$.
     */
    @Override
    protected void onPageLoaded(WebView view) {
        // hide the web header and footer via css injection
        view.evaluateJavascript("var iosStyleId='ios-style-overrides'; " +
                "if(!Ember.$('#'+iosStyleId).length) { Ember.$('<style type=\"text/css\" id=\"'+ iosStyleId +'\">')" +
                ".html('.app-header, .application-wrapper:before, .application-footer, .gifting-index .content:last-child {display: none;}')" +
                ".appendTo('head'); }", null);
    }
}
