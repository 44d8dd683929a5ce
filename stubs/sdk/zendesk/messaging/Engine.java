// Stand-in for the Zendesk Messaging SDK, which no registry serves: an engine (such as chat) that drives the
// messaging screen.
package zendesk.messaging;

public interface Engine {
}
