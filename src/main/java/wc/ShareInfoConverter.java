/*
 * Copies sharing data between the OneKeyShareInfo entity and OneKeyShareModel. It also splits one
 * ShareInfo that lists several platforms into one OneKeyShareInfo per platform. Every copy assigns
 * field references rather than cloning them, so objects such as the bitmap, extra and recipients
 * are shared between source and result. Null input gives null from the two converters and an empty
 * list from the splitter.
 */
package wc;

import cn.sharesdk.onekeyshare.OneKeyShareModel;

import com.didi.onekeyshare.entity.OneKeyShareInfo;
import com.didi.onekeyshare.entity.ShareInfo;
import com.didi.onekeyshare.entity.SharePlatform;

import java.util.ArrayList;
import java.util.List;

public class ShareInfoConverter {


    /**
     * 把OneKeyShareInfo转换成OneKeyShareModel
     */
    public static OneKeyShareModel toShareModel(OneKeyShareInfo shareInfo) {
        if (shareInfo == null) {
            return null;
        }
        // shareInfo.platform must be non-null, since its name is read here to construct the model.
        OneKeyShareModel shareModel = new OneKeyShareModel(shareInfo.platform.getPlatformName());
        shareModel.title = shareInfo.title;
        shareModel.content = shareInfo.content;
        shareModel.url = shareInfo.url;
        shareModel.imgUrl = shareInfo.imageUrl;
        shareModel.imgPath = shareInfo.imagePath;
        shareModel.bitmap = shareInfo.imageData;
        shareModel.phone = shareInfo.phone;
        shareModel.smsMessage = shareInfo.smsMessage;
        // Only these fields cross over, and customName is copied in neither direction.
        shareModel.type = shareInfo.type;
        shareModel.extra = shareInfo.extra;
        shareModel.recipients = shareInfo.recipients;
        return shareModel;
    }

    /**
     * 把OneKeyShareModel转换成OneKeyShareInfo
     */

    public static OneKeyShareInfo toShareInfo(OneKeyShareModel shareModel) {
        if (shareModel == null) {
            return null;
        }
        OneKeyShareInfo shareInfo = new OneKeyShareInfo();
        shareInfo.title = shareModel.title;
        shareInfo.content = shareModel.content;
        shareInfo.url = shareModel.url;
        shareInfo.imageUrl = shareModel.imgUrl;
        shareInfo.imagePath = shareModel.imgPath;
        shareInfo.imageData = shareModel.bitmap;
        // The platform travels as a name string and is mapped back through fromPlatformName, so a
        // round trip restores it only if that lookup recognizes the name.
        shareInfo.platform = SharePlatform.fromPlatformName(shareModel.getPlatform());
        shareInfo.phone = shareModel.phone;
        shareInfo.smsMessage = shareModel.smsMessage;
        shareInfo.type = shareModel.type;
        shareInfo.extra = shareModel.extra;
        shareInfo.recipients = shareModel.recipients;
        return shareInfo;
    }

    /**
     * 把一条platforms数据的ShareInfo转换成多条platform数据的ShareInfo
     */
    public static List<OneKeyShareInfo> splitByPlatform(ShareInfo oneKeyShareInfo) {
        List<OneKeyShareInfo> splitList = new ArrayList<>();
        // Null input, a null platforms list or an empty one all give a fresh empty list, never
        // null.
        if (oneKeyShareInfo == null || oneKeyShareInfo.platforms == null || oneKeyShareInfo.platforms.isEmpty()) {
            return splitList;
        }
        for (SharePlatform sharePlatform : oneKeyShareInfo.platforms) {
            // Null and UNKNOWN entries are skipped and duplicates kept, so [WXCHAT_PLATFORM,
            // UNKNOWN, WXCHAT_PLATFORM] yields two entries.
            if (sharePlatform == null || sharePlatform == SharePlatform.UNKNOWN) {
                continue;
            }
            OneKeyShareInfo shareInfo = new OneKeyShareInfo();
            // Only platform differs between the produced entries, and every other field is the
            // same reference taken from the source.
            shareInfo.platform = sharePlatform;
            shareInfo.title = oneKeyShareInfo.title;
            shareInfo.content = oneKeyShareInfo.content;
            shareInfo.url = oneKeyShareInfo.url;
            shareInfo.imageUrl = oneKeyShareInfo.imageUrl;
            shareInfo.imagePath = oneKeyShareInfo.imagePath;
            shareInfo.imageData = oneKeyShareInfo.imageData;
            shareInfo.phone = oneKeyShareInfo.phone;
            shareInfo.smsMessage = oneKeyShareInfo.smsMessage;
            shareInfo.customName = oneKeyShareInfo.customName;
            shareInfo.extra = oneKeyShareInfo.extra;
            shareInfo.type = oneKeyShareInfo.type;
            shareInfo.recipients = oneKeyShareInfo.recipients;
            splitList.add(shareInfo);
        }
        return splitList;
    }
}
