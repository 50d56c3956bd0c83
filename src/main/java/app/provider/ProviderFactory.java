/*
 * Returns a new DefaultProvider, typed as Provider, on every create call.
 */
package app.provider;

public final class ProviderFactory {

    public final Provider create() {
        return new DefaultProvider();
    }
}
