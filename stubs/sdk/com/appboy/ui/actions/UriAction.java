// Stand-in for the Appboy (Braze 1.x) SDK, which no registry serves: an action that opens a URI (a deep link
// or a web page) with an ACTION_VIEW intent.
package com.appboy.ui.actions;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

public final class UriAction {
    private final Uri uri;
    private final Bundle extras;

    public UriAction(Uri uri, Bundle extras) {
        this.uri = uri;
        this.extras = extras;
    }

    public Uri getUri() {
        return uri;
    }

    public void execute(Context context) {
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        if (extras != null) {
            intent.putExtras(extras);
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
