// Stand-in for the Zendesk Support SDK, which no registry serves: a filed support request.
package zendesk.support;

public final class Request {
    private final String id;
    private final String subject;
    private final String description;

    Request(String id, String subject, String description) {
        this.id = id;
        this.subject = subject;
        this.description = description;
    }
}
