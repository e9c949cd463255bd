// Stand-in for the business view SDK's banner carousel (HhBannerView): only the contract of one
// banner entry, which the home reward model implements.
package com.didi.sdk.business.view.banner;

public final class HhBannerView {

    private HhBannerView() {
    }

    /** One banner entry shown by the carousel. */
    public interface Banner {
        String getImageUrl();
    }
}
