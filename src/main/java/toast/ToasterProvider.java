package toast;

/**
 * Provider for Toaster dependencies.
 */
public interface ToasterProvider {
    /**
     * Toaster instance.
     */
    Toaster getToaster();
}
