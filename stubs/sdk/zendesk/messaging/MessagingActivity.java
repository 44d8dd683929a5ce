// Stand-in for the Zendesk Messaging SDK, which no registry serves: the messaging (chat) screen. The chat
// service is not rebuilt, so there is no conversation to show: show() opens nothing.
package zendesk.messaging;

import android.content.Context;

import zendesk.configurations.Configuration;

public final class MessagingActivity {
    private MessagingActivity() {
    }

    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        public Builder withEngines(Engine... engines) {
            return this;
        }

        public void show(Context context, Configuration... configurations) {
        }
    }
}
