// Stand-in for the Zendesk SDK, which no registry serves: who the support requests come from.
package zendesk.core;

public interface Identity {
}
