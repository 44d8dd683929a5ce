// Stand-in for the Zendesk SDK, which no registry serves: the Zendesk core, which holds the identity that
// support requests are made under.
package zendesk.core;

public enum Zendesk {
    INSTANCE;

    private volatile Identity identity;

    public void setIdentity(Identity identity) {
        this.identity = identity;
    }
}
