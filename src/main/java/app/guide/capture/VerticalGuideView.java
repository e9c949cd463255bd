/*
 * Drives the screen built from the vertical guide layout, with the same attach-then-set flow as
 * the horizontal view. Its layout has no album button, so setAlbumVisible and saveImage stay as
 * base no-ops and onOpenAlbum is never raised. It adds a guide title and leaves out the
 * certificate type text. Clicks on close, voice and start go to the CaptureCallback, and start
 * taps are throttled.
 */
package app.guide.capture;

import util.DrawableUtils;
import ag.TextFormatUtils;

import android.app.Activity;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.didi.safety.onesdk.R;
import com.didi.safety.onesdk.business.model.GuideResponseResult;

import image.ImageLoader2;

public class VerticalGuideView extends BaseGuideView implements View.OnClickListener {
    public ImageView exampleImage;
    public ImageView outlineRect;
    public TextView shootRequireTitle, shootRequireDetail;
    public TextView guideTitle;
    public TextView startCapture;
    /**
     * Filled by applyViewColor; updateVoiceIcon dereferences it when the icon is switched on.
     */
    public GuideResponseResult.ViewColor viewColor;
    /**
     * Time in milliseconds of the last accepted start tap; 0 means no tap has been accepted yet.
     */
    public long lastClickTime = 0;
    public ImageView voiceButton;

    @Override
    public int getLayout() {
        return R.layout.safety_jalnovel_vertical_guide_layout;
    }

    @Override
    public void setVoiceVisible(boolean visible) {
        // Unlike updateVoiceIcon, this has no null check, so it must follow attach.
        voiceButton.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void updateVoiceIcon(boolean checked) {
        if (voiceButton == null) {
            return;
        }
        if (checked) {
            // themeColor comes from viewColor, so applyViewColor has to run before the icon is
            // shown as on.
            voiceButton.setBackground(DrawableUtils.createThemeBackground(viewColor.themeColor));
            voiceButton.setImageResource(R.drawable.safety_jalnovel_btn_volume_on);
        } else {
            voiceButton.setBackground(DrawableUtils.createSolidBackground(Color.WHITE));
            voiceButton.setImageResource(R.drawable.safety_jalnovel_btn_volume_off);
        }
    }

    @Override
    public void loadExampleImage(String exampleImage) {
        // A null or empty URL leaves the example image unchanged.
        if (!TextUtils.isEmpty(exampleImage)) {
            ImageLoader2.with(activity).load(exampleImage).into(this.exampleImage);
        }
    }

    @Override
    public void setRequireTitle(String requireTitle) {
        shootRequireTitle.setText(requireTitle);
    }

    @Override
    public void loadOutlineImage(String outlineImage) {
        if (!TextUtils.isEmpty(outlineImage)) {
            ImageLoader2.with(activity).load(outlineImage).into(outlineRect);
        }
    }


    @Override
    public void applyViewColor(GuideResponseResult.ViewColor viewColor) {
        this.viewColor = viewColor;
        // Only the start button is recoloured, since this layout has no album button.
        startCapture.setBackground(DrawableUtils.createGradientBackground(viewColor.gradientStartColor, viewColor.gradientEndColor));
    }

    @Override
    public void setRequireDetail(String requireDetail) {
        shootRequireDetail.setText(TextFormatUtils.format(requireDetail));

    }

    @Override
    public boolean isVoiceVisible() {
        // This dereferences voiceButton directly, so calling it before attach fails.
        return voiceButton.getVisibility() == View.VISIBLE;
    }

    @Override
    public void setGuideTitle(String guideTitle) {
        // This is the only view that overrides setGuideTitle; elsewhere it is a base no-op.
        this.guideTitle.setText(guideTitle);
    }

    @Override
    public void attach(Activity activity, CaptureCallback callback) {
        super.attach(activity, callback);

        // The close view is looked up only to register the listener, and its reference is not
        // kept.
        findView(R.id.close).setOnClickListener(this);
        startCapture = findView(R.id.start_capture);
        startCapture.setOnClickListener(this);
        voiceButton = findView(R.id.voice);
        voiceButton.setOnClickListener(this);
        guideTitle = findView(R.id.vertical_guide_title);
        shootRequireTitle = findView(R.id.vertical_shootrequire_title);
        shootRequireDetail = findView(R.id.vertical_shootrequire_detail);
        exampleImage = findView(R.id.iv_example_image);
        outlineRect = findView(R.id.iv_outline_rect);

    }


    @Override
    public void onClick(View v) {
        final int id = v.getId();

        if (R.id.close == id) {
            callback.onCloseClick();

        } else if (R.id.voice == id) {
            callback.onVoiceClick();

        } else if (R.id.start_capture == id) {
            long now = System.currentTimeMillis();
            // Start taps are accepted only when more than 3000 ms have passed since the last
            // accepted one. For example, with lastClickTime at 5000, a tap at 8000 is dropped
            // (3000 is not greater) and one at 8001 is accepted.
            if (now - lastClickTime > 3000) {
                lastClickTime = now;
                callback.onStartCapture();
            }
        }
    }
}
