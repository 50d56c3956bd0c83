package app.spacer;

/**
 * List model for an empty gap between rows of a list; it carries no data, SpacerRowAdapter
 * matches it by type.
 */
public final class Spacer {
}
