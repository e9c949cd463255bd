/*
 * Binds the eID guide layout and forwards its two clicks to the CaptureCallback: the read button
 * goes to onReadIdCard and the back icon to onCloseClick. attach must run before any setter, since
 * it looks up every view field. The setters then fill the titles, the example image and the button
 * gradient from the card settings, falling back to string resources when the text is empty.
 */
package app.eid.guide;

import utils.ColorUtils;
import image.ImageLoader;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.didi.safety.onesdk.business.model.GuideResponseResult;
import com.didichuxing.security.ocr.R;

import app.guide.capture.BaseGuideView;
import app.guide.capture.CaptureCallback;

/**
 * 引导页View
 */
public class EidGuideView extends BaseGuideView implements View.OnClickListener {

    /**
     * Shown or hidden by setPermissionVisible; the presenter hides it after its delay.
     */
    public View permissionLayout;
    public TextView titleText;
    public TextView contentText;
    public Button readButton;
    public ImageView idCardImage;
    public float screenWidth;
    public float idCardWidth;
    public float marginOffset; // ID卡距离屏幕右侧的长度

    @Override
    public int getLayout() {
        return R.layout.jalnovel_eid_activity_layout;
    }

    @Override
    public void attach(Activity activity, CaptureCallback cb) {
        super.attach(activity, cb);
        permissionLayout = findView(R.id.ly_permission);
        titleText = (TextView) findView(R.id.tv_title);
        contentText = (TextView) findView(R.id.tv_content);
        findView(R.id.iv_back).setOnClickListener(this);
        readButton = (Button) findView(R.id.tv_read_idcard);
        readButton.setOnClickListener(this);
        readButton.setVisibility(View.VISIBLE);
        idCardImage = (ImageView) findView(R.id.iv_idcard);
        idCardImage.setVisibility(View.VISIBLE);
        // Centres the card image by setting its right margin to half the leftover width. For
        // example, a 1080 px screen and a 601 px card give (1080 - 601) / 2 = 239.5, which becomes
        // 240 by adding 0.5 before the int cast.
        try {
            screenWidth = activity.getWindowManager().getDefaultDisplay().getWidth();
            idCardWidth = activity.getResources().getDimension(R.dimen.eid_idcard_width);
            marginOffset = (screenWidth - idCardWidth) / 2;
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) idCardImage.getLayoutParams();
            params.rightMargin = (int)(marginOffset + 0.5f);
            idCardImage.setLayoutParams(params);
        } catch (Throwable e) {

        }
    }

    public void setPermissionVisible(boolean visible) {
        permissionLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setRequireTitle(String title) {
        // The requirement title goes into contentText, defaulting to the prepare-ID-card string
        // resource when empty.
        if (TextUtils.isEmpty(title)) {
            contentText.setText(activity.getResources().getString(R.string.safety_jalnovel_eid_please_prepare_idcard));
        } else {
            contentText.setText(title);
        }
    }

    @Override
    public void setCardImgDesc(String cardImgDesc) {
        // The card description fills titleText, the page heading, with the default page title
        // string as the fallback.
        if (TextUtils.isEmpty(cardImgDesc)) {
            titleText.setText(activity.getResources().getString(R.string.safety_jalnovel_eid_default_page_title));
        } else {
            titleText.setText(cardImgDesc);
        }
    }

    @Override
    public void loadExampleImage(String previewUrl) {
        ImageLoader.with(activity).load(previewUrl).into(idCardImage);
    }

    @Override
    public void setViewColor(GuideResponseResult.ViewColor viewColor) {
        // Expects a non-null viewColor; the button background becomes a gradient between its start
        // and end colours.
        readButton.setBackground(ColorUtils.createGradient(
                viewColor.gradientStartColor, viewColor.gradientEndColor));
    }

    @Override
    public void onClick(View v) {
        // Only the read button and the back icon register this listener in attach.
        int id = v.getId();
        if (R.id.tv_read_idcard == id) {
            callback.onReadIdCard();
        } else if (R.id.iv_back == id) {
            callback.onCloseClick();
        }
    }
}
