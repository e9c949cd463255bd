// Stand-in for the DRN container's bundle key: a bundle by name and version.
package com.didi.drn.datamodel;

import java.util.Objects;

public class BundleKey {
    public final String name;
    public final String version;

    public BundleKey(String name, String version) {
        this.name = name;
        this.version = version;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof BundleKey && Objects.equals(name, ((BundleKey) o).name)
                && Objects.equals(version, ((BundleKey) o).version);
    }

    @Override
    public int hashCode() {
        return Objects.hash(name, version);
    }
}
