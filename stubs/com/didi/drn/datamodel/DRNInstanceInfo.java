// Stand-in for the DRN container's instance info: which bundle an RN instance runs.
package com.didi.drn.datamodel;

import java.util.Objects;

public class DRNInstanceInfo {
    public final BundleKey bundleKey;

    public DRNInstanceInfo(BundleKey bundleKey) {
        this.bundleKey = bundleKey;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof DRNInstanceInfo && Objects.equals(bundleKey, ((DRNInstanceInfo) o).bundleKey);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(bundleKey);
    }
}
