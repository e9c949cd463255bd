/*
 * Contract that supplies one directory and an array of files on request.
 */
package bridge2;

import java.io.File;

public interface DirectoryProvider {
    
    File getDirectory();
    
    File[] getFiles();
}
