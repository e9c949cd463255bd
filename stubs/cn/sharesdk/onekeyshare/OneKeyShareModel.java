// Stand-in for the share SDK's share model (cn.sharesdk.onekeyshare.OneKeyShareModel).
package cn.sharesdk.onekeyshare;

import android.graphics.Bitmap;

import java.util.HashMap;
import java.util.List;

public class OneKeyShareModel {
    private final String platform;
    public String title;
    public String content;
    public String url;
    public String imgUrl;
    public String imgPath;
    public Bitmap bitmap;
    public String phone;
    public String smsMessage;
    public String type;
    public HashMap<String, String> extra;
    public List<String> recipients;

    public OneKeyShareModel(String platform) {
        this.platform = platform;
    }

    public String getPlatform() {
        return platform;
    }
}
