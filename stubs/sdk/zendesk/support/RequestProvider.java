// Stand-in for the Zendesk Support SDK, which no registry serves: files support requests. The Zendesk service
// is not rebuilt, so a request is accepted at once: the callback gets a new request with its own id.
package zendesk.support;

import com.zendesk.service.ZendeskCallback;

import java.util.UUID;

public final class RequestProvider {
    RequestProvider() {
    }

    public void createRequest(CreateRequest request, ZendeskCallback<Request> callback) {
        Request created = new Request(UUID.randomUUID().toString(), request.getSubject(), request.getDescription());
        if (callback != null) {
            callback.onSuccess(created);
        }
    }
}
