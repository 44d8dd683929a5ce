// Stand-in for the Zendesk Chat SDK, which no registry serves: keeps the chat visitor's details and reports
// success at once (there is no chat service to send them to).
package zendesk.chat;

import com.zendesk.service.ZendeskCallback;

public final class ProfileProvider {
    private VisitorInfo visitorInfo;

    ProfileProvider() {
    }

    public void setVisitorInfo(VisitorInfo visitorInfo, ZendeskCallback<Void> callback) {
        synchronized (this) {
            this.visitorInfo = visitorInfo;
        }
        if (callback != null) {
            callback.onSuccess(null);
        }
    }
}
