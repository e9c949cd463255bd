/*
 * Carries one upload: a file name, a request object, an optional content type and type, and, when
 * made through Builder, one payload source. Builder collects the metadata, and each buildWith
 * method checks its payload, builds through build, then sets only the stream, the byte content or
 * the absolute file path, leaving the other two payload fields null.
 */
package app.net;

import com.squareup.okhttp.internal.io.OkInputStream;

import java.io.File;

public class request {

    /**
     * Stays 0 when setType is never called.
     */
    public int type;

    public byte[] content;

    public String fileName;

    public String contentType;

    /**
     * Only the absolute path is kept; the file itself is not opened here.
     */
    public String filePath;

    public Object request;

    public OkInputStream stream;

    public String getContentType() {
        return contentType;
    }

    public byte[] getContent() {
        return content;
    }

    public Object getRequest() {
        return request;
    }

    public OkInputStream getStream() {
        return stream;
    }

    public String getFileName() {
        return fileName;
    }

    public String getFilePath() {
        return filePath;
    }

    public int getType() {
        return type;
    }

    public request() {

    }

    public static class Builder {
        public int type;

        public String fileName;

        public String contentType;

        public Object request;

        /**
         * The setters are optional, so fileName and request are checked again here; a Builder
         * whose setters were never called fails with NullPointerException.
         */
        public final request build() {
            request httpRequest = new request();
            httpRequest.request = this.request;
            httpRequest.type = this.type;
            httpRequest.contentType = this.contentType;
            httpRequest.fileName = this.fileName;

            if (httpRequest.fileName == null) {
                throw new NullPointerException("fileName param is null");
            }
            if (httpRequest.request == null) {
                throw new NullPointerException("request param is null");
            }

            return httpRequest;
        }

        public Builder setFileName(String fileName) {
            if (fileName == null) {
                throw new NullPointerException("fileName param is null");
            }
            this.fileName = fileName;
            return this;
        }

        public Builder setContentType(String contentType) {
            this.contentType = contentType;
            return this;
        }

        public Builder setRequest(Object request) {
            if (request == null) {
                throw new NullPointerException("request param is null");
            }
            this.request = request;
            return this;
        }

        public Builder setType(int type) {
            this.type = type;
            return this;
        }

        public request buildWithStream(OkInputStream stream) {
            // The payload is checked before build, so a null stream is reported even when fileName
            // or request is also missing.
            if (stream == null) {
                throw new NullPointerException("stream is null");
            }
            request httpRequest = build();
            httpRequest.stream = stream;
            return httpRequest;
        }

        public request buildWithContent(byte[] content) {
            if (content == null) {
                throw new NullPointerException("fileContent is null");
            }
            request httpRequest = build();
            httpRequest.content = content;
            return httpRequest;
        }

        public request buildWithFile(File file) {
            if (file == null) {
                throw new NullPointerException("file is null");
            }
            request httpRequest = build();
            // getAbsolutePath does not require the file to exist, so a missing file is not
            // detected while building.
            httpRequest.filePath = file.getAbsolutePath();
            return httpRequest;
        }
    }
}
