/*
 * Contract that returns a list of installed packages, each a mutable holder of a package name
 * string and a version string.
 */
package bridge2;

import java.util.List;

public interface InstalledPackagesProvider {
    
    List<InstalledPackage> getInstalledPackages();
    
    public static class InstalledPackage {
        
        public String packageName;
        public String version;
    }
}
