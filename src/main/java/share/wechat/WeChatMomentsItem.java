/*
 * A share-panel button for WeChat Moments, registered as a ShareItem through AutoService.
 * createItemView adds the button to the given ShareView, keeps it in itemView and makes the parent
 * ShareView its click listener. Clicks are handled by the parent, so onItemClick and onBind are
 * empty here. getView returns the stored button.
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
public class WeChatMomentsItem implements ShareItem {

    public ShareItemView itemView;

    @Override
    public int getPlatform() {
        return 16;
    }

    @Override
    public void onItemClick(int type, Context host, ShareView.OnItemClickListener clickListener) {

    }

    @Override
    public void createItemView(ShareView parent) {
        Context ctx = parent.getContext();
        itemView = parent.addItem(R.drawable.share_btn_weixin_moments_selector, 1,
                ctx.getString(R.string.share_weixin_circle_txt));
        itemView.setOnClickListener(parent);

    }

    @Override
    public void onBind(ShareView.ItemHolder holder) {

    }

    @Override
    public View getView() {
        // Returns null until createItemView has run.
        return itemView;
    }
}
