package app.billing;

import com.android.billingclient.api.ProductDetails;

/** The premium product as the settings screen holds it: the store's details of the one-time purchase. */
public final class BillingProduct {
    public final ProductDetails productDetails;

    public BillingProduct(ProductDetails productDetails) {
        this.productDetails = productDetails;
    }

    /** The one-time offer, with its formatted price; null when the product has none. */
    public ProductDetails.OneTimePurchaseOfferDetails getOfferDetails() {
        return productDetails.getOneTimePurchaseOfferDetails();
    }
}
