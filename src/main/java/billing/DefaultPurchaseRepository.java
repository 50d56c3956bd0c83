/*
 * Keeps purchased product ids in an insertion-ordered set. Ids are only ever added, and the query
 * methods read that set, with getOwnedProducts returning a copy so callers cannot change it.
 */
package billing;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;

/**
 * The product ids of the purchases that the store reported as purchased in this process. Nothing
 * is stored on the device: each process learns them from the billing service again.
 */
public final class DefaultPurchaseRepository implements PurchaseRepository {

    /**
     * LinkedHashSet drops repeated ids and keeps first-report order; adding [a, b] then [b, c]
     * gives [a, b, c].
     */
    private final LinkedHashSet<String> ownedProducts = new LinkedHashSet<>();

    @Override
    public void addPurchased(List<String> productIds) {
        this.ownedProducts.addAll(productIds);
    }

    @Override
    public List<String> getOwnedProducts() {
        return new ArrayList<>(this.ownedProducts);
    }

    @Override
    public boolean isOwned(String productId) {
        return this.ownedProducts.contains(productId);
    }

    @Override
    public boolean isEmpty() {
        return this.ownedProducts.isEmpty();
    }

    @Override
    public boolean ownsAny(List<String> productIds) {
        // An empty list returns false.
        for (String productId : productIds) {
            if (isOwned(productId)) {
                return true;
            }
        }
        return false;
    }
}
