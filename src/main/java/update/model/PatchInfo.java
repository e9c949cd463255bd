/*
 * Turns an update response into a PatchInfo that describes what to download. A full APK is chosen
 * when the response has no patch URL, and a patch otherwise. A Builder fills in the public fields.
 */
package update.model;

import android.text.TextUtils;

public class PatchInfo {

    public String apkMD5;

    public String patchMD5;

    public String downloadUrl;

    public boolean isApk;

    public long patchSize;

    public long apkSize;

    public static PatchInfo fromResponse(UpdateResponse updateResponse) {
        // A null response gives null, so callers must check for it before use.
        if (updateResponse == null) {
            return null;
        }

        // TextUtils.isEmpty is true for both null and "", so either one selects apkUrl; e.g.
        // patchUrl "" makes isApk true. Both MD5 values and both sizes are copied in every case.
        boolean isApk = TextUtils.isEmpty(updateResponse.patchUrl);
        String downloadUrl = isApk ? updateResponse.apkUrl : updateResponse.patchUrl;
        String patchMD5 = updateResponse.patchMd5;
        String apkMD5 = updateResponse.apkMD5;

        long patchSize = updateResponse.patchSize;
        long apkSize = updateResponse.apkSize;

        return new PatchInfo.Builder().
                setApk(isApk).
                setApkMD5(apkMD5).
                setApkSize(apkSize).
                setPatchMD5(patchMD5).
                setPatchSize(patchSize).
                setDownloadUrl(downloadUrl).
                build();
    }

    /**
     * Each setter writes straight into a single instance, and build returns that same object, so
     * later setter calls also change what build returned; use one Builder for one PatchInfo.
     */
    public static class Builder {
        public PatchInfo info;

        public Builder() {
            info = new PatchInfo();
        }

        public Builder setApkMD5(String apkMD5) {
            info.apkMD5 = apkMD5;
            return this;
        }

        public Builder setPatchMD5(String patchMD5) {
            info.patchMD5 = patchMD5;
            return this;
        }

        public Builder setDownloadUrl(String downloadUrl) {
            info.downloadUrl = downloadUrl;
            return this;
        }

        public Builder setPatchSize(long patchSize) {
            info.patchSize = patchSize;
            return this;
        }

        public Builder setApk(boolean apk) {
            info.isApk = apk;
            return this;
        }

        public Builder setApkSize(long apkSize) {
            info.apkSize = apkSize;
            return this;
        }

        public PatchInfo build() {
            return info;
        }
    }
}
