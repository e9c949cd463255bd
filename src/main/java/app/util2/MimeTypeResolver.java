package app.util2;

import android.net.Uri;
import android.webkit.MimeTypeMap;

public class MimeTypeResolver {

    /** The MIME type of the URL's file extension, or null when it has none or it is unknown. */
    public static String getMimeType(String url) {
        if (url == null) {
            return null;
        }
        String path = Uri.parse(url).getPath();
        if (path == null) {
            return null;
        }
        int dot = path.lastIndexOf('.');
        if (dot < 0 || dot < path.lastIndexOf('/')) {
            return null;
        }
        return MimeTypeMap.getSingleton().getMimeTypeFromExtension(path.substring(dot + 1).toLowerCase());
    }

    public static String resolver(String url) {
        return getMimeType(url);
    }
}
