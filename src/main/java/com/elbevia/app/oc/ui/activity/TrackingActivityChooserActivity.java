/*
 * Records which app the user picked to share an article with, then lets the parent chooser handle
 * the choice.
 */
package com.elbevia.app.oc.ui.activity;

import android.content.pm.ResolveInfo;

import com.elbevia.app.analytics.AnalyticsManager;
import com.github.zawadz88.activitychooser.MaterialActivityChooserActivity;

public class TrackingActivityChooserActivity extends MaterialActivityChooserActivity {
    @Override
    public void onActivityClicked(ResolveInfo resolveInfo) {
        // Three known package names map to their own short labels, and any other package is logged
        // as "other". The parent call comes after the switch, so the event is logged before the
        // chooser acts on the choice.
        switch (resolveInfo.activityInfo.packageName) {
            case "com.facebook.katana":
                AnalyticsManager.trackApplicationEvent(AnalyticsManager.ApplicationEvent.OC_ARTICLE_SHARE_METHOD_CHOSEN, "facebook");
                break;
            case "com.twitter.android":
                AnalyticsManager.trackApplicationEvent(AnalyticsManager.ApplicationEvent.OC_ARTICLE_SHARE_METHOD_CHOSEN, "twitter");
                break;
            case "com.android.email":
                AnalyticsManager.trackApplicationEvent(AnalyticsManager.ApplicationEvent.OC_ARTICLE_SHARE_METHOD_CHOSEN, "email");
                break;
            default:
                AnalyticsManager.trackApplicationEvent(AnalyticsManager.ApplicationEvent.OC_ARTICLE_SHARE_METHOD_CHOSEN, "other");
                break;
        }
        super.onActivityClicked(resolveInfo);
    }
}
