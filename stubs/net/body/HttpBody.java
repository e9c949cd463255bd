// Stands in for the foundation net SDK's request body (net.body.HttpBody): content type and bytes.
package net.body;

import net.mime.MimeType;

public final class HttpBody {
    private final MimeType contentType;
    private final byte[] content;

    private HttpBody(MimeType contentType, byte[] content) {
        this.contentType = contentType;
        this.content = content;
    }

    public static HttpBody newInstance(MimeType contentType, byte[] content) {
        return new HttpBody(contentType, content);
    }

    public MimeType getContentType() {
        return contentType;
    }

    public byte[] getContent() {
        return content;
    }
}
