/*
 * Routes a deep-link string to one of three screens, chosen by its last path segment: a tag's
 * posts, a category listing or a single article. Callers build it with Builder and then call
 * start(). A null string, or any exception thrown while routing, opens the default Original
 * Content screen instead, after the exception is logged to Crashlytics.
 */
package com.elbevia.app.oc;

import android.content.Context;

import com.annimon.stream.Stream;
import com.elbevia.app.oc.model.Category;
import com.elbevia.app.oc.model.Tag;
import com.elbevia.app.oc.model.TagUtil;
import com.elbevia.app.oc.ui.activity.ArticleActivity;
import com.elbevia.app.oc.ui.activity.OriginalContentActivity;
import com.elbevia.app.oc.ui.activity.TagPostsActivity;
import com.elbevia.app.oc.viewmodel.TopicViewModel;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

public class OCDeepLink {

    private Context context;
    private String data;

    private OCDeepLink(Context context, String data) {
        this.context = context;
        this.data = data;
    }

    /**
     * parseRoute() runs only when data is non-null, so it can call string methods without its own
     * null checks.
     */
    public void start() {
        if (data == null) {
            OriginalContentActivity.start(context);
        } else {
            try {
                parseRoute();
            } catch (Exception e) {
                FirebaseCrashlytics crashlytics = FirebaseCrashlytics.getInstance();
                crashlytics.log("failed to parse Original Content deep link");
                crashlytics.recordException(e);
                OriginalContentActivity.start(context);
            }
        }
    }

    private void parseRoute() throws Exception {
        if (data.contains("oc-tag")) {
            // The id is whatever follows the last slash, e.g. "app/oc-tag/295" gives "295". With
            // no slash, lastIndexOf returns -1 and the whole string is used.
            Tag tag = TagUtil.findById(data.substring(data.lastIndexOf("/") + 1));
            // An unknown id is thrown here so that start() logs it and falls back to the default
            // screen.
            if (tag == null) throw new Exception(data);
            TagPostsActivity.start(context, new TopicViewModel(tag));
        } else if (Stream.of(Category.get())
                .map(Category::getCategoryName)
                .anyMatch(s -> s.equals(data.substring(data.lastIndexOf("/") + 1)))) {
            OriginalContentActivity.start(context, data.substring(data.lastIndexOf("/") + 1));
        } else {
            ArticleActivity.start(context, data.substring(data.lastIndexOf("/") + 1));
        }
    }

    public static class Builder {
        private final Context context;
        private String data;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setData(String data) {
            this.data = data;
            return this;
        }

        public OCDeepLink build() {
            return new OCDeepLink(context, data);
        }
    }
}
