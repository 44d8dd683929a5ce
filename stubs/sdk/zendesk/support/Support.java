// Stand-in for the Zendesk Support SDK, which no registry serves: the support service is not rebuilt; its
// providers accept what the app sends (see RequestProvider).
package zendesk.support;

public enum Support {
    INSTANCE;

    private final ProviderStore providerStore = new ProviderStore();

    public ProviderStore provider() {
        return providerStore;
    }
}
