// Stand-in for the Appboy (Braze 1.x) SDK, which no registry serves: the action that opens the SDK's news
// feed. The news feed is part of the messaging service, which is not rebuilt, so there is nothing to open.
package com.appboy.ui.actions;

import android.content.Context;

public final class NewsfeedAction {
    public void execute(Context context) {
    }
}
