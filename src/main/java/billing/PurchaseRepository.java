package billing;

import java.util.List;

/**
 * Ownership lookups by product id, backing the store's queries.
 */
public interface PurchaseRepository {
    /**
     * Records the products of a purchase that the store reports as purchased.
     */
    void addPurchased(List<String> productIds);
    List<String> getOwnedProducts();
    boolean isOwned(String productId);
    boolean isEmpty();
    boolean ownsAny(List<String> productIds);
}
