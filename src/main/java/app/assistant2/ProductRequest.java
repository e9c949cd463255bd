/*
 * Plain holder of product ID, access key and request type.
 */
package app.assistant2;

import androidx.annotation.NonNull;

public class ProductRequest {

    @NonNull
    public String productId;
    @NonNull
    public String accKey;
    @NonNull
    public String requestType;
}
