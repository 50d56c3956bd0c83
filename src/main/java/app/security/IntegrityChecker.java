/*
 * Declares an integrity check that returns the action the app must take, plus an enum of
 * validation outcomes.
 */
package app.security;

public interface IntegrityChecker {

    RequiredAction check();

    enum ValidationResult {
        VALID,
        NOT_VALID_PACKAGE_NAME,
        NOT_VALID_SIGNATURE,
        NOT_VALID_INSTALLER
    }

    enum RequiredAction {
        NEED_TO_QUIT_APP, NO_ACTION_REQUIRED
    }
}
