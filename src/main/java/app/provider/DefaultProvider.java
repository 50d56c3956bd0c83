/*
 * Declares Provider's sole shown implementation, with no members of its own.
 */
package app.provider;

public final class DefaultProvider implements Provider {
}
