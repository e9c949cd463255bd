// Stand-in for the POI SDK's user-info callback (userinfo.UserInfo): who is searching.
package userinfo;

public interface UserInfo {
    String getUid();

    String getToken();

    String getPhone();
}
