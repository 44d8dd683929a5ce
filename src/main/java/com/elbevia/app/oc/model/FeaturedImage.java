/*
 * Holds four Uri renditions of a post's featured image, exposed through plain getters with no
 * fallback from one to another.
 */
package com.elbevia.app.oc.model;

import android.net.Uri;

public class FeaturedImage {
    Uri square;
    Uri splash;
    Uri card;
    Uri raw;

    public Uri getCard() {
        return card;
    }

    public Uri getRaw() {
        return raw;
    }

    public Uri getSplash() {
        return splash;
    }

    public Uri getSquare() {
        return square;
    }
}
