/*
 * Drives the portrait capture screen: init looks up the layout's widgets and routes their clicks
 * to this fragment, and the DetectFragment overrides let the detection flow toggle panels, load
 * remote images and read view sizes and positions. onClick turns each click into one
 * DetectListener callback, so the screen holds no flow logic of its own. State is shared through
 * view visibility: a visible confirmUpload counts as showing a tip, a visible shootRequireLayout
 * counts as recording, and isReady reads both. applyViewColor must run before the volume or torch
 * button is styled as on, and animatorSet tracks the one scan animation between setStep and
 * hideView.
 */
package app.detect.ui;

import ag.TextFormatUtils;
import util.StyleUtils;
import image.ImageLoader2;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.opengl.GLSurfaceView;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Placeholder;
import androidx.fragment.app.FragmentActivity;

import com.didi.safety.onesdk.R;
import com.didi.safety.onesdk.business.model.GuideResponseResult;
import com.didi.safety.onesdk.ui.HollowEffectView;

public class VerticalDetectFragment extends DetectFragment implements View.OnClickListener {

    public View previewView;
    public View uploadImgContainer;
    public View volumeAndTorchIcon;
    public ImageView volumeButton;
    public ImageView torchButton;
    public ImageView focusIcon;
    public ImageView detectOutlineRect;
    public ImageView requireExampleImage;
    public ImageView detectOutline;
    public ImageView requireOutlineRect;
    public ImageView takePhotoButton;
    public ImageView uploadImg;
    public ImageView bigUploadImg;
    public TextView useCurrentPicButton;
    public TextView recaptureText;
    public View bigUploadImgContainer;
    public View confirmUpload;
    public TextView titleText;
    public TextView requireTitleText;
    public TextView requireDetailText;
    /**
     * Last text written to detectTip; setTip compares against it so an unchanged tip is not
     * written again.
     */
    public String tip;
    public TextView detectTip;
    public Placeholder volumePlaceholder;
    public View shootRequireLayout;
    public View captureRequireClose;
    public View detectRect;
    public GLSurfaceView glSurfaceView;
    /**
     * Translation last applied to focusIcon by the touch listener, kept along with touchOffsetY.
     */
    public float touchOffsetX;
    public float touchOffsetY;
    public ImageView animatorView;
    public GuideResponseResult.ViewColor viewColor;

    /**
     * Non-null only while a scan animation started by setStep is live; hideView cancels it and
     * sets it back to null.
     */
    public AnimatorSet animatorSet;

    @Override
    public void init(FragmentActivity activity, DetectListener listener) {
        super.init(activity, listener);
        glSurfaceView = findView(R.id.gl_surface_view);

        uploadImgContainer = findView(R.id.upload_img_container);
        findView(R.id.btn_zoom_in).setOnClickListener(this);
        uploadImg = findView(R.id.upload_img);

        bigUploadImgContainer = findView(R.id.big_upload_img_container);
        bigUploadImgContainer.findViewById(R.id.close_big_upload_img).setOnClickListener(this);
        bigUploadImg = bigUploadImgContainer.findViewById(R.id.big_upload_img);

        volumeAndTorchIcon = findView(R.id.volume_and_torch_icon);

        takePhotoButton = findView(R.id.vertical_btn_takephoto);
        takePhotoButton.setOnClickListener(this);
        confirmUpload = findView(R.id.confirm_upload);

        detectTip = findView(R.id.detect_tip);
        // Seeded with the layout's own text, so a first setTip call carrying that same text does
        // not rewrite the view.
        tip = detectTip.getText() != null ? detectTip.getText().toString() : null;

        useCurrentPicButton = confirmUpload.findViewById(R.id.use_current_pic);
        useCurrentPicButton.setOnClickListener(this);

        recaptureText = confirmUpload.findViewById(R.id.recapture);
        recaptureText.setOnClickListener(this);

        focusIcon = findView(R.id.detection_focus_icon);
        shootRequireLayout = findView(R.id.shoot_require_layout);
        titleText = findView(R.id.vertical_detect_title);
        requireExampleImage = findView(R.id.iv_require_example_image);
        detectOutlineRect = findView(R.id.iv_detect_outline_rect);
        requireOutlineRect = findView(R.id.iv_require_outline_rect);
        detectOutline = findView(R.id.iv_detect_outline);
        requireTitleText = shootRequireLayout.findViewById(R.id.vertical_shootrequire_title);
        requireDetailText = shootRequireLayout.findViewById(R.id.vertical_shootrequire_detail);
        captureRequireClose = shootRequireLayout.findViewById(R.id.capture_require_close);
        captureRequireClose.setOnClickListener(this);

        detectRect = findView(R.id.vertical_detect_rect);
        detectRect.setOnClickListener(this);
        detectRect.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Center the focus icon on the touch point
                if (motionEvent.getActionMasked() == MotionEvent.ACTION_DOWN) {
                    int l0 = focusIcon.getLeft();
                    int t0 = focusIcon.getTop();
                    int w = focusIcon.getWidth();
                    int h = focusIcon.getHeight();
                    float l = motionEvent.getX() - w / 2.0f;
                    float t = motionEvent.getY() - h / 2.0f;

                    // Translation is relative to the icon's layout position, so subtracting l0 and
                    // t0 gives the shift. Example: icon at left 100, top 200, 80x80, touch at
                    // (300, 400) gives l=260, t=360 and offsets 160, 160, which puts the icon's
                    // centre on the touch.
                    touchOffsetX = l - l0;
                    touchOffsetY = t - t0;
                    focusIcon.setTranslationX(touchOffsetX);
                    focusIcon.setTranslationY(touchOffsetY);
                }
                // Returning false leaves the event unconsumed, so detectRect's click listener
                // still fires and reaches onDetectRectClick.
                return false;
            }
        });
        findView(R.id.close).setOnClickListener(this);
        findView(R.id.shoot_require).setOnClickListener(this);
        volumeButton = findView(R.id.btn_volume);
        volumeButton.setOnClickListener(this);
        volumePlaceholder = findView(R.id.volume_placeholder);
        torchButton = findView(R.id.btn_torch);
        torchButton.setOnClickListener(this);

        HollowEffectView hollowEffectView = findView(R.id.vertical_detection_hollow_effect_view);
        // Uses the same id as detectRect, so previewView and detectRect refer to the same view.
        previewView = findView(R.id.vertical_detect_rect);
        animatorView = findView(R.id.detection_animator_view);
        // Points the hollow overlay at the preview rectangle, so the cut-out follows that view.
        hollowEffectView.setHollowTarget(previewView, false);
    }

    @Override
    public int getLayout() {
        return R.layout.safety_jalnovel_vertical_detect_layout;
    }

    @Override
    public int getContainerId() {
        return R.id.detect_layout_container;
    }

    @Override
    public boolean isReady() {
        // Ready only when neither the confirm-upload panel nor the shoot-require panel is visible.
        return !isShowingTip() && !isRecording();
    }

    @Override
    public GLSurfaceView getGlSurfaceView() {
        return glSurfaceView;
    }

    @Override
    public int getPreviewHeight() {
        // Measured size is 0 until the view has been through a layout pass.
        return this.glSurfaceView.getMeasuredHeight();
    }

    @Override
    public String getTipText() {
        return this.detectTip.getText() != null ? this.detectTip.getText().toString() : null;
    }

    @Override
    public boolean isShowingTip() {
        return this.confirmUpload.getVisibility() == View.VISIBLE;
    }

    @Override
    public void setClickable(boolean visible) {
        if (visible) {
            // Clearing the placeholder with -1 lets the volume button keep its own constraints
            // while the torch is shown; when the torch is hidden, a visible volume button is moved
            // into the placeholder's position instead.
            this.volumePlaceholder.setContentId(-1);
            this.torchButton.setVisibility(View.VISIBLE);
        } else {
            if (this.volumeButton.getVisibility() == View.VISIBLE) {
                this.volumePlaceholder.setContentId(volumeButton.getId());
            }
            this.torchButton.setVisibility(View.GONE);
        }
    }

    @Override
    public void setVisible(boolean visible) {
        // Mirrors setClickable: the volume button takes the placeholder's position only when the
        // torch button is not visible, and hiding volume always clears the placeholder.
        if (visible) {
            if (this.torchButton.getVisibility() == View.VISIBLE) {
                this.volumePlaceholder.setContentId(-1);
            } else {
                this.volumePlaceholder.setContentId(volumeButton.getId());
            }
            this.volumeButton.setVisibility(View.VISIBLE);
        } else {
            this.volumePlaceholder.setContentId(-1);
            this.volumeButton.setVisibility(View.GONE);
        }
    }

    @Override
    public void setSoundEnabled(boolean enabled) {
        // Despite the name, this only shows or hides the detect outline image.
        detectOutline.setVisibility(enabled ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setTitleText(String text) {
        this.titleText.setText(text);
    }

    @Override
    public void setTip(String text) {
        // Null-safe inequality check. Example: tip "A" and text "A" skip the write; tip "A" and
        // text null store and set null.
        if (tip != null && !tip.equals(text) || text != null && !text.equals(tip)) {
            TextView textView = detectTip;
            tip = text;
            textView.setText(text);
        }
        // Visibility is updated on every call, even when the text is unchanged, so null or ""
        // always hides the tip.
        if (!TextUtils.isEmpty(text)) {
            detectTip.setVisibility(View.VISIBLE);
        } else {
            detectTip.setVisibility(View.GONE);
        }
    }

    @Override
    public void setUploadEnabled(boolean enabled) {
        if (enabled) {
            // The thumbnail container becomes INVISIBLE rather than GONE when upload is off, so it
            // keeps its space in the layout.
            volumeAndTorchIcon.setVisibility(View.GONE);
            confirmUpload.setVisibility(View.VISIBLE);
            uploadImgContainer.setVisibility(View.VISIBLE);
        } else {
            volumeAndTorchIcon.setVisibility(View.VISIBLE);
            confirmUpload.setVisibility(View.GONE);
            uploadImgContainer.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void setUploadImage(Bitmap bitmap) {
        uploadImg.setImageBitmap(bitmap);
    }

    @Override
    public void setPreviewBitmap(Bitmap bitmap) {
        bigUploadImg.setImageBitmap(bitmap);
    }

    @Override
    public void setCompleted(boolean enabled) {
        bigUploadImgContainer.setVisibility(enabled ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setHint(String hint) {
        // Null or empty URLs skip the load and leave whatever image detectOutlineRect already
        // shows; setStatus, setDetectOutlineUrl and showError follow the same rule for their own
        // image views.
        if (!TextUtils.isEmpty(hint))
            ImageLoader2.with(activity)
                    .load(hint)
                    .into(detectOutlineRect);
    }

    @Override
    public void applyViewColor(GuideResponseResult.ViewColor color) {
        // Stored so setVolumeEnabled and setTorchOn can read themeColor later; color must not be
        // null here.
        viewColor = color;
        useCurrentPicButton.setBackground(StyleUtils.createGradientBackground(color.gradientStartColor, color.gradientEndColor));
        recaptureText.setBackground(StyleUtils.createOutlineBackground(color.themeColor));
        recaptureText.setTextColor(StyleUtils.createTextColor(color.themeColor));
    }

    @Override
    public int getStatusCode() {
        // Returns the GL surface's measured width in pixels, 0 before layout.
        return this.glSurfaceView.getMeasuredWidth();
    }

    @Override
    public boolean isRecording() {
        return this.shootRequireLayout.getVisibility() == View.VISIBLE;
    }

    @Override
    public void setStatus(String status) {
        if (!TextUtils.isEmpty(status))
            ImageLoader2.with(activity)
                    .load(status)
                    .into(requireOutlineRect);
    }

    @Override
    public void setStatusText(String text) {
        requireTitleText.setText(text);
    }

    @Override
    public void setPoints(int[] locations) {
        // Fills the caller's array with previewView's window x and y, so the array needs at least
        // two slots; setColors does the same for the GL surface.
        previewView.getLocationInWindow(locations);
    }

    @Override
    public void setColors(int[] locations) {
        glSurfaceView.getLocationInWindow(locations);
    }

    @Override
    public int getProgress() {
        // Width of the preview rectangle in pixels; getRandomCount returns its height the same
        // way.
        return previewView.getMeasuredWidth();
    }

    @Override
    public void setDetectOutlineUrl(String url) {
        if (!TextUtils.isEmpty(url))
            ImageLoader2.with(activity)
                    .load(url)
                    .into(detectOutline);
    }

    @Override
    public void setShootRequireVisible(boolean visible) {
        shootRequireLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setButtonEnabled(boolean visible) {
        focusIcon.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public View getPreviewView() {
        return previewView;
    }

    @Override
    public void hideView() {
        // Does nothing when no animation is running; otherwise hides the sweep view and clears
        // animatorSet so the next setStep builds a fresh set.
        if (animatorSet != null) {
            animatorView.setVisibility(View.INVISIBLE);
            animatorSet.cancel();
            animatorSet = null;
        }
    }

    @Override
    public void setStep(int step) {
        animatorView.setVisibility(View.VISIBLE);
        // The sweep starts one preview height above its resting place. Example: a 600 px preview
        // with step 1500 moves translationY from -600 to 0 over 1500 ms.
        float offsetY = - previewView.getMeasuredHeight();
        ObjectAnimator animator1 = ObjectAnimator.ofFloat(animatorView, "translationY", offsetY, 0 ).setDuration(step);
        // A new animator is built on each call, but it is only played when no set exists, so
        // repeated calls while a sweep runs just keep the view visible.
        if (animatorSet == null) {
            animatorSet = new AnimatorSet();
            animatorSet.setInterpolator(new LinearInterpolator());
            animatorSet.play(animator1);
            animatorSet.start();
        }
    }

    @Override
    public int getRandomCount() {
        return this.previewView.getMeasuredHeight();
    }

    @Override
    public void setVolumeEnabled(boolean enabled) {
        if (this.volumeButton == null) {
            return;
        }
        if (enabled) {
            // Reads viewColor.themeColor, so applyViewColor must have run before volume is
            // switched on; the off state uses plain white and needs no color.
            volumeButton.setBackground(StyleUtils.createCheckedBackground(this.viewColor.themeColor));
            volumeButton.setImageResource(R.drawable.safety_jalnovel_btn_volume_on);
        } else {
            volumeButton.setBackground(StyleUtils.createUncheckedBackground(Color.WHITE));
            volumeButton.setImageResource(R.drawable.safety_jalnovel_btn_volume_off);
        }
    }

    @Override
    public void setDetailText(String detailText) {
        // The detail text goes through TextFormatUtils.format before display rather than being set
        // raw.
        requireDetailText.setText(TextFormatUtils.format(detailText));
    }

    @Override
    public void setTorchOn(boolean isOn) {
        if (this.torchButton == null) {
            return;
        }
        if (isOn) {
            // Same precondition as setVolumeEnabled: viewColor must already be set for the on
            // state.
            torchButton.setBackground(StyleUtils.createCheckedBackground(this.viewColor.themeColor));
            torchButton.setImageResource(R.drawable.safety_jalnovel_btn_torch_on);
        } else {
            torchButton.setBackground(StyleUtils.createUncheckedBackground(Color.WHITE));
            torchButton.setImageResource(R.drawable.safety_jalnovel_btn_torch_off);
        }
    }

    @Override
    public void setPlaying(boolean playing) {
        // Shows the take-photo button only while playing is true.
        takePhotoButton.setVisibility(playing ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showError(String errorImageUrl) {
        if (!TextUtils.isEmpty(errorImageUrl)) {
            ImageLoader2.with(activity).load(errorImageUrl).into(requireExampleImage);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Kept outside the else-if chain; since the take-photo id matches none of the ids below,
        // this click reaches only onCameraReady.
        if (R.id.vertical_btn_takephoto == id) {
            listener.onCameraReady();
        }
        if (R.id.close == id) {
            listener.onSkip();
        } else if (R.id.shoot_require == id) {
            listener.onShootRequire();
        } else if (R.id.btn_volume == id) {
            listener.onVolume();
        } else if (R.id.btn_torch == id) {
            // The torch button reports through onCancel and capture_require_close through onRetry;
            // the listener decides what each one means.
            listener.onCancel();
        } else if (R.id.vertical_detect_rect == id) {
            listener.onDetectRectClick();
        } else if (R.id.capture_require_close == id) {
            listener.onRetry();
        } else if (R.id.btn_zoom_in == id) {
            listener.onHelp();
        } else if (R.id.close_big_upload_img == id) {
            listener.onClose();
        } else if (R.id.use_current_pic == id) {
            listener.onBack();
        } else if (R.id.recapture == id) {
            listener.onNextStep();
        }
    }
}
