// Stand-in for the Zendesk SDK, which no registry serves: settings handed to a Zendesk screen.
package zendesk.configurations;

public interface Configuration {
}
