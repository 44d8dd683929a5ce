// Stand-in for the Zendesk SDK, which no registry serves: the Zendesk core, which holds the identity that
// support requests are made under.
package zendesk.core;

public enum Zendesk {
    INSTANCE;

    private volatile Identity identity;

    public void setIdentity(Identity identity) {
        this.identity = identity;
    }

    public String identityName() {
        return identity instanceof AnonymousIdentity ? ((AnonymousIdentity) identity).name : null;
    }

    public String identityEmail() {
        return identity instanceof AnonymousIdentity ? ((AnonymousIdentity) identity).email : null;
    }
}
