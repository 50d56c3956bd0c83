/*
 * Implements IntegrityRule while declaring no fields or methods of its own.
 */
package app.stub;

import rules.IntegrityRule;

public final class NoOpIntegrityRule implements IntegrityRule {
}
