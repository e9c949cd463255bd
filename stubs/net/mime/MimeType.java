// Stands in for the foundation net SDK's MIME type (net.mime.MimeType): a content-type string.
package net.mime;

public final class MimeType {
    public static final MimeType APPLICATION_OCTET_STREAM = new MimeType("application/octet-stream");

    private final String value;

    private MimeType(String value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return value;
    }
}
