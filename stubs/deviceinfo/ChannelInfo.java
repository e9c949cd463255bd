// Stands in for the message-center SDK's channel source (deviceinfo.ChannelInfo).
package deviceinfo;

public interface ChannelInfo {
    String getChannelId();
}
