/*
 * Drives the screen built from the horizontal guide layout. attach looks up its widgets through
 * the activity and registers this object as their click listener. The setters then fill in text
 * and images, and onClick turns taps on close, voice, start and album into CaptureCallback calls.
 * applyViewColor stores the colour set that updateVoiceIcon reads later. Setters that use a widget
 * without a null check need attach to have run first.
 */
package app.guide.capture;

import util.DrawableUtils;
import ag.TextFormatUtils;

import android.app.Activity;
import android.graphics.Color;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.didi.safety.onesdk.R;
import com.didi.safety.onesdk.business.model.GuideResponseResult;

import image.ImageLoader2;

public class HorizontalGuideView extends BaseGuideView implements View.OnClickListener {
    public View startShootButton;
    public TextView certificateType, captureTitle, captureDetailText;
    public ImageView voiceButton;
    public Button albumButton;
    public ImageView exampleImage;
    public ImageView outlineRect;
    /**
     * Set only by applyViewColor and read by updateVoiceIcon when the icon is switched on.
     */
    public GuideResponseResult.ViewColor viewColor;
    /**
     * Time in milliseconds of the last accepted start tap; the initial 0 lets the first tap
     * through.
     */
    public long lastClickTime = 0;
    public View startCaptureArea;

    @Override
    public int getLayout() {
        return R.layout.safety_jalnovel_horizontal_guide_layout;
    }

    @Override
    public void setVoiceVisible(boolean visible) {
        // The null check lets this run safely before attach has found the button.
        if (voiceButton != null)
            voiceButton.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void updateVoiceIcon(boolean checked) {
        if (voiceButton == null) {
            return;
        }
        if (checked) {
            // This reads viewColor.themeColor, so applyViewColor must have run before a checked
            // icon is shown.
            voiceButton.setBackground(DrawableUtils.createThemeBackground(viewColor.themeColor));
            voiceButton.setImageResource(R.drawable.safety_jalnovel_btn_volume_on);
        } else {
            voiceButton.setBackground(DrawableUtils.createSolidBackground(Color.WHITE));
            voiceButton.setImageResource(R.drawable.safety_jalnovel_btn_volume_off);
        }
    }

    @Override
    public void loadExampleImage(String exampleImage) {
        // A null or empty URL is skipped, which leaves whatever image the view already shows.
        if (!TextUtils.isEmpty(exampleImage)) {
            ImageLoader2.with(activity).load(exampleImage).into(this.exampleImage);
        }
    }

    @Override
    public void setRequireTitle(String requireTitle) {
        captureTitle.setText(requireTitle);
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

        // startShootButton is used without a null check, so attach must precede this call.
        startShootButton.setBackground(DrawableUtils.createGradientBackground(viewColor.gradientStartColor, viewColor.gradientEndColor));

        // The album button is recoloured only once attach has found it, and its text colour
        // follows the same theme colour.
        if (albumButton != null) {
            albumButton.setBackground(DrawableUtils.createButtonBackground(viewColor.themeColor));
            albumButton.setTextColor(DrawableUtils.createTextColor(viewColor.themeColor));
        }
    }

    @Override
    public void setCertificateType(String certificateType) {
        this.certificateType.setText(certificateType);
    }


    @Override
    public void setRequireDetail(String requireDetail) {
        // The detail text goes through TextFormatUtils.format before it is shown, rather than
        // being set raw like the title.
        captureDetailText.setText(TextFormatUtils.format(requireDetail));
    }

    @Override
    public void setAlbumVisible(boolean visible) {
        // There is no null check here, unlike the voice methods, so this needs attach to have run.
        albumButton.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void saveImage(Uri imageUri, int certificateIndex) {
        // Nothing is kept in the view; the captured image is reported straight back to the
        // callback.
        callback.onImageCaptured(imageUri, certificateIndex);
    }

    @Override
    public boolean isVoiceVisible() {
        // Returns false both before attach and when the button is hidden or gone.
        return voiceButton != null && voiceButton.getVisibility() == View.VISIBLE;
    }

    @Override
    public void attach(Activity activity, CaptureCallback callback) {
        super.attach(activity, callback);

        // The close control is not kept in a field; it only gets this object as its click
        // listener.
        findView(R.id.rl_close).setOnClickListener(this);
        startShootButton = findView(R.id.btn_start_shoot);
        startCaptureArea = findView(R.id.start_capture_area);
        // Each attach forces the start area and button to be visible, whatever state the layout
        // declares.
        startCaptureArea.setVisibility(View.VISIBLE);
        startShootButton.setOnClickListener(this);
        startShootButton.setVisibility(View.VISIBLE);
        albumButton = findView(R.id.album_buttom);
        albumButton.setOnClickListener(this);

        voiceButton = findView(R.id.img_title_voice);
        voiceButton.setOnClickListener(this);

        certificateType = findView(R.id.certificate_type_require);
        captureTitle = findView(R.id.capture_require_title);
        captureDetailText = findView(R.id.capture_require_detail);
        exampleImage = findView(R.id.iv_require_example_image);
        outlineRect = findView(R.id.iv_require_outline);

    }

    @Override
    public void onClick(View v) {
        final int id = v.getId();

        if (R.id.rl_close == id) {
            callback.onCloseClick();

        } else if (R.id.img_title_voice == id) {
            callback.onVoiceClick();

        } else if (R.id.btn_start_shoot == id) {
            long now = System.currentTimeMillis();
            // Taps within 3000 ms of the last accepted tap are dropped, and ignored taps do not
            // reset the timer. For example, taps at 10000, 12000 and 13001 ms fire, are ignored,
            // and fire, because 2000 is not more than 3000 but 3001 is.
            if (now - lastClickTime > 3000) {
                lastClickTime = now;
                callback.onStartCapture();
            }

        } else if (R.id.album_buttom == id) {
            // The activity is passed along, presumably for whatever album screen the callback
            // opens.
            callback.onOpenAlbum(activity);

        }
    }
}
