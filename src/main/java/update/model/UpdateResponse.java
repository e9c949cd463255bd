package update.model;

import java.io.File;

/**
 * An upgrade offer: the patch or full apk to fetch with their checksums and sizes, an already
 * downloaded package if any, and the ids reported with upgrade errors.
 */
public class UpdateResponse {

    public String patchUrl;

    public String apkUrl;

    public String patchMd5;

    public String apkMD5;

    public long patchSize;

    public long apkSize;

    /**
     * A verified package of this version already on disk, or null.
     */
    public File oldApk;

    public boolean isForce;

    public String taskId;

    public int updateType;

    public String versionId;
}
