/*
 * Contract for registering URI listeners, either appended or placed at an index, that receive
 * incoming URIs.
 */
package bridge2;

import android.net.Uri;

public interface UriProvider {
    
    void addUriListener(UriListener listener);
    
    void setUriListener(int index, UriListener listener);
    
    public interface UriListener {
        
        void onUriReceived(Uri uri);
    }
}
