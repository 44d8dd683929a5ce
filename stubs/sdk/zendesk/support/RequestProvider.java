// Stand-in for the Zendesk Support SDK, which no registry serves: files support requests with the support
// service's requests route (POST api/v2/requests.json) on the app's one server (the system property
// "elbevia.server"), under the identity set on Zendesk; the callback runs on the main thread.
package zendesk.support;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zendesk.service.ErrorResponse;
import com.zendesk.service.ZendeskCallback;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import zendesk.core.Zendesk;

public final class RequestProvider {
    RequestProvider() {
    }

    public void createRequest(CreateRequest request, ZendeskCallback<Request> callback) {
        JsonObject body = new JsonObject();
        body.addProperty("subject", request.getSubject());
        JsonObject comment = new JsonObject();
        comment.addProperty("body", request.getDescription());
        body.add("comment", comment);
        JsonObject requester = new JsonObject();
        requester.addProperty("name", Zendesk.INSTANCE.identityName());
        requester.addProperty("email", Zendesk.INSTANCE.identityEmail());
        body.add("requester", requester);
        JsonArray tags = new JsonArray();
        if (request.getTags() != null) request.getTags().forEach(tags::add);
        body.add("tags", tags);
        JsonArray fields = new JsonArray();
        if (request.getCustomFields() != null) request.getCustomFields().forEach(f -> fields.add(f.toJson()));
        body.add("custom_fields", fields);
        JsonObject wrapper = new JsonObject();
        wrapper.add("request", body);
        Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            int code;
            String answer;
            try {
                HttpURLConnection c = (HttpURLConnection) new URL(System.getProperty("elbevia.server") + "api/v2/requests.json").openConnection();
                c.setRequestMethod("POST");
                c.setDoOutput(true);
                c.setRequestProperty("Content-Type", "application/json");
                try (OutputStream out = c.getOutputStream()) {
                    out.write(wrapper.toString().getBytes(StandardCharsets.UTF_8));
                }
                code = c.getResponseCode();
                try (InputStream in = code < 400 ? c.getInputStream() : c.getErrorStream()) {
                    answer = in == null ? "" : new String(in.readAllBytes(), StandardCharsets.UTF_8);
                }
            } catch (Exception e) {
                code = -1;
                answer = String.valueOf(e.getMessage());
            }
            int status = code;
            String text = answer;
            main.post(() -> {
                if (callback == null) return;
                if (status >= 200 && status < 300) {
                    // The Request handed back holds only the id, subject and description, with no
                    // getters, unlike Zendesk's Request model, whose getters also give the status
                    // and other fields.
                    callback.onSuccess(new Request(JsonParser.parseString(text).getAsJsonObject().getAsJsonObject("request").get("id").getAsString(), request.getSubject(), request.getDescription()));
                } else {
                    callback.onError(new ErrorResponse() {
                        public String getReason() {
                            return status < 0 ? text : "HTTP " + status;
                        }

                        public String getResponseBody() {
                            return text;
                        }
                    });
                }
            });
        }, "zendesk-request").start();
    }
}
