package audio;

/**
 * Type of the locator's accountManager slot. No code calls a member of it: its only
 * reader (MainActivity.createPresenter) passes it to a MainPresenter constructor that has no such
 * parameter, so it declares nothing.
 */
public interface AccountManager {
}
