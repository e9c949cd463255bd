/*
 * Implementers supply the upload host and upload path as two separate strings.
 */
package app.upload;

public interface UploadConfig {
    public String getUploadPath();
    public String getUploadHost();
}
