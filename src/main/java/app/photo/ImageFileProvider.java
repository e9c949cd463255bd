package app.photo;

/**
 * The picker's own FileProvider (authority &lt;package&gt;.com.didi.sdk.fileprovider), handing the
 * camera app the file to write the photo into.
 */
public class ImageFileProvider extends androidx.core.content.FileProvider {
}
