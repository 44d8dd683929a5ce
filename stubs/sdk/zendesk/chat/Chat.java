// Stand-in for the Zendesk Chat SDK, which no registry serves: the chat service is not rebuilt. Its
// providers accept the visitor's details (see ProfileProvider); the chat screen shows nothing (see
// zendesk.messaging.MessagingActivity).
package zendesk.chat;

public enum Chat {
    INSTANCE;

    private final Providers providers = new Providers();

    public Providers providers() {
        return providers;
    }
}
