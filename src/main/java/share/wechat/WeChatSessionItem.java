/*
 * A share-panel button for WeChat chat, registered as a ShareItem through AutoService. It mirrors
 * the Moments item with a different icon, label, platform code and addItem argument.
 * createItemView stores the added button in itemView and hands its clicks to the parent ShareView,
 * which leaves onItemClick and onBind empty.
 */
package share.wechat;

import android.content.Context;
import android.view.View;

import com.didi.sdk.component.share.ShareItem;
import com.didi.sdk.component.share.ShareItemView;
import com.didi.sdk.component.share.ShareView;

import sdk.didi.com.sharewx.R;

import spi.AutoService;

@AutoService(ShareItem.class)
public class WeChatSessionItem implements ShareItem {

    public ShareItemView itemView;

    @Override
    public int getPlatform() {
        return 1;
    }

    @Override
    public void onItemClick(int type, Context host, ShareView.OnItemClickListener clickListener) {

    }

    @Override
    public void createItemView(ShareView parent) {
        Context ctx = parent.getContext();
        itemView = parent.addItem(R.drawable.share_btn_weixin_friends_selector, 2,
                ctx.getString(R.string.share_weixin_firends_txt));
        itemView.setOnClickListener(parent);
    }

    @Override
    public void onBind(ShareView.ItemHolder holder) {

    }

    @Override
    public View getView() {
        // Returns null if createItemView has not been called yet.
        return itemView;
    }
}
