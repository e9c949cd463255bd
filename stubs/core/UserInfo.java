// Stand-in for the track upload SDK's user callback (core.UserInfo): who is uploading.
package core;

public interface UserInfo {
    String getUid();
}
