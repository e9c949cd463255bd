/*
 * Contract for opening a named file as an input stream, or failing with IOException.
 */
package bridge2;

import java.io.IOException;
import java.io.InputStream;

public interface AssetOpener {
    
    InputStream openStream(String fileName) throws IOException;
}
