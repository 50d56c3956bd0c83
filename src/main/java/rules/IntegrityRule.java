package rules;

/**
 * A rule of the integrity check; NoOpIntegrityRule is the rule that adds nothing.
 */
public interface IntegrityRule {
}
