package billing;

import java.util.List;

/**
 * Ownership lookups by product id, backing the store's queries.
 */
public interface PurchaseRepository {
    List<String> getOwnedProducts();
    boolean isOwned(String productId);
    boolean isEmpty();
    boolean ownsAny(List<String> productIds);
}
