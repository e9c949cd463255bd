/*
 * Binds the detection screen's views and forwards their clicks to the DetectListener handed to
 * init. init has to run before the other methods, because it looks up the view fields, wires the
 * click listeners, sizes the upload preview through adjustPreviewLayout and installs the
 * tap-to-focus handler. After that the base class drives the screen through the overridden
 * setters: switching between detect and upload mode, sliding the scan line, showing tips, titles
 * and bitmaps, and toggling the flashlight, volume and focus icons. Several overridden getters
 * return measured sizes or window positions of the detect area and the GL surface.
 */
package app.safety.seat;

import theme.ColorUtils;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.opengl.GLSurfaceView;
import android.os.Build;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.WindowMetrics;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.Placeholder;
import androidx.fragment.app.FragmentActivity;

import app.detect.ui.DetectListener;

import com.didi.safety.onesdk.business.model.GuideResponseResult;
import com.didi.safety.onesdk.ui.HollowEffectView;
import com.didichuxing.security.ocr.R;

import util.DensityUtils;

import image.ImageLoader2;

/**
 * 检测界面
 */
public class DetectFragment extends app.detect.ui.DetectFragment implements View.OnClickListener {

    public View inflatedView;

    public ImageView flashlightIcon;
    public ImageView captureButton;
    public ImageView focusIcon;
    public ImageView volumeIcon;
    public ImageView outlineImage;
    public ImageView shootRequireIcon;

    public TextView tipView;

    public View detectArea;
    public View uploadArea;
    public View detectFunctionArea;
    public View uploadFunctionArea;
    public ImageView uploadImage;
    public ImageView bigUploadImage;
    public ImageView scanImage;

    public String statusText;
    public String pageTitleValue;
    public String uploadTip;
    public String extraData;
    public String errorMessage;
    public String cachedTitle;

    public GuideResponseResult.ViewColor themeColors;

    public TextView uploadConfirmButton;
    public TextView recaptureButton;
    public View uploadImageContainer;

    /**
     * Read by onClick: a value of 0 or above makes the capture button call onCameraReady, and a
     * negative value makes it do nothing.
     */
    public int captureState;

    /**
     * Set only by setUploadEnabled; isShowingTip returns it and isReady returns its negation.
     */
    public boolean isUploadMode;

    public GLSurfaceView realRectView;
    public Placeholder volumePlaceholder;

    public String tipText;
    public Bitmap previewBitmap;

    public View fragmentContainer;

    public View bigUploadImageContainer;
    public HollowEffectView hollowEffect;

    public TextView hintTitle;
    public TextView hintWriting;

    /**
     * Last translation given to the focus icon by the touch handler, measured from the icon's
     * layout position rather than added to the previous offset.
     */
    public float focusOffsetX;
    public float focusOffsetY;

    public AnimatorSet scanAnimator;

    public View quitButton;

    public TextView pageTitleView;

    /**
     * Static accessors used by the anonymous touch listener in init; each setter stores the value
     * and returns the stored field.
     */
    public static ImageView getFocusIcon(DetectFragment detectFragment) {
        return detectFragment.focusIcon;
    }

    public static float getFocusOffsetX(DetectFragment detectFragment) {
        return detectFragment.focusOffsetX;
    }

    public static float setFocusOffsetX(DetectFragment detectFragment, float focusOffsetX) {
        detectFragment.focusOffsetX = focusOffsetX;
        return detectFragment.focusOffsetX;
    }

    public static float getFocusOffsetY(DetectFragment detectFragment) {
        return detectFragment.focusOffsetY;
    }

    public static float setFocusOffsetY(DetectFragment detectFragment, float focusOffsetY) {
        detectFragment.focusOffsetY = focusOffsetY;
        return detectFragment.focusOffsetY;
    }

    @Override
    public void setLabel(String label) {
        uploadTip = label;
    }

    @Override
    public int getRandomCount() {
        // Returns the detect area's measured height, which is 0 until that view has been measured.
        return detectArea.getMeasuredHeight();
    }

    @Override
    public int getStatusCode() {
        // Returns the GL surface's measured width.
        return realRectView.getMeasuredWidth();
    }

    @Override
    public GLSurfaceView getGlSurfaceView() {
        return realRectView;
    }

    @Override
    public int getLayoutContainerId() {
        return com.didi.safety.onesdk.R.id.detect_layout_container;
    }

    @Override
    public int getLayout() {
        return R.layout.jalnovel_shannon_detection_detect;
    }

    @Override
    public void init(FragmentActivity activity, DetectListener listener) {
        super.init(activity, listener);
        realRectView = findView(R.id.shannon_detection_real_rect);
        flashlightIcon = findView(R.id.shannon_detect_flashlight_icon);
        flashlightIcon.setOnClickListener(this);
        captureButton = findView(R.id.shannon_detect_capture);
        captureButton.setOnClickListener(this);
        volumeIcon = findView(R.id.shannon_detect_volume_icon);
        volumePlaceholder = findView(R.id.volume_placeholder);
        volumeIcon.setOnClickListener(this);
        shootRequireIcon = findView(R.id.shannon_detect_shoot_require);
        shootRequireIcon.setOnClickListener(this);

        focusIcon = findView(R.id.detection_focus_icon);
        pageTitleView = findView(R.id.shannon_detect_page_title);

        outlineImage = findView(R.id.shannon_detect_outline);
        // Inflates a separate copy of the same layout, unattached to any parent; the views found
        // above come from findView, not from this copy.
        inflatedView = activity.getLayoutInflater().inflate(R.layout.jalnovel_shannon_detection_detect, null);

        tipView = findView(R.id.shannon_detect_tip);

        bigUploadImage = findView(R.id.shannon_big_upload_img);
        scanImage = findView(R.id.shannon_detection_recording_scan);

        hollowEffect = findView(R.id.vertical_detection_hollow_effect_view);

        detectArea = findView(R.id.shannon_detection_detect_area);
        detectArea.setOnClickListener(this);

        uploadArea = findView(R.id.shannon_detection_upload_area);
        uploadImage = findView(R.id.shannon_upload_img);

        detectFunctionArea = findView(R.id.shannon_detect_function_area);
        uploadFunctionArea = findView(R.id.shannon_upload_function_area);
        bigUploadImageContainer = (View) findView(R.id.shannon_big_upload_img_container);
        bigUploadImageContainer.findViewById(R.id.shannon_close_big_upload_img).setOnClickListener(this);

        uploadConfirmButton = findView(R.id.shannon_upload_confirm);
        uploadConfirmButton.setOnClickListener(this);
        recaptureButton = findView(R.id.shannon_upload_recapture_btn);
        recaptureButton.setOnClickListener(this);
        fragmentContainer = findView(R.id.shannon_detection_fragment_container);
        quitButton = findView(R.id.shannon_detection_quit);
        quitButton.setOnClickListener(this);
        findView(R.id.shannon_btn_zoom_in).setOnClickListener(this);

        // Points the hollow effect at the detect area; the false flag is passed through to
        // HollowEffectView as given.
        hollowEffect.setTarget(detectArea, false);

        uploadImageContainer = findView(R.id.shannon_upload_img_container);
        // Runs after uploadImageContainer is found, because adjustPreviewLayout may replace that
        // view's layout params.
        adjustPreviewLayout();

        hintTitle = findView(R.id.shannon_detect_hinttitle);
        hintWriting = findView(R.id.shannon_detect_hintwriting);

        // 按下时把对焦图标移动到手指位置
        detectArea.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                    // Sample: icon at left 100, top 200, size 60x60, finger at (300, 500) gives a
                    // corner of (270, 470) and offsets of (170, 270). getLeft and getTop ignore
                    // translation, so a second tap is measured from the same base position and
                    // does not add to the first offset.
                    int focusViewL = getFocusIcon(DetectFragment.this).getLeft();

                    int focusViewT = getFocusIcon(DetectFragment.this).getTop();
                    int focusViewWidth = getFocusIcon(DetectFragment.this).getWidth();
                    int focusViewHeight = getFocusIcon(DetectFragment.this).getHeight();
                    //touch_x/y:使对焦图标中心落在手指点击处时图标的左上角坐标
                    float touch_x = event.getX() - focusViewWidth / 2.0f;
                    float touch_y = event.getY() - focusViewHeight / 2.0f;

                    //相对对焦图标初始位置的偏移
                    float scrollX = touch_x - focusViewL;
                    float scrollY = touch_y - focusViewT;

                    DetectFragment.setFocusOffsetX(DetectFragment.this, scrollX);
                    DetectFragment.setFocusOffsetY(DetectFragment.this, scrollY);
                    getFocusIcon(DetectFragment.this).setTranslationX(getFocusOffsetX(DetectFragment.this));
                    getFocusIcon(DetectFragment.this).setTranslationY(getFocusOffsetY(DetectFragment.this));

                }
                // 不消费事件，点击事件继续分发
                return false;
            }
        });

    }

    /**
     * Sizes the upload image container to fit taller-than-16:9 portrait screens, using the full
     * window bounds on API 30+ and the real display metrics on older versions. It returns without
     * changes if the metrics are missing, a side is zero or less, or width is at least height.
     */
    public final void adjustPreviewLayout() {
        int actualWidth;
        int actualHeight;

        // 横屏不调整
        WindowManager wm = activity.getWindowManager();
        if (Build.VERSION.SDK_INT >= 30) {
            // API 30
            WindowMetrics windowMetrics = wm.getMaximumWindowMetrics();
            if (null == windowMetrics) {
                return;
            }
            Rect bounds = windowMetrics.getBounds();
            if (null == bounds) {
                return;
            }
            actualWidth = bounds.width();
            actualHeight = bounds.height();
        } else {
            DisplayMetrics metrics = new DisplayMetrics();
            Display display = wm.getDefaultDisplay();
            if (display == null) {
                return;
            }
            display.getRealMetrics(metrics);

            actualWidth = metrics.widthPixels;
            actualHeight = metrics.heightPixels;

        }
        if (actualWidth <= 0 || actualHeight <= 0 || actualWidth >= actualHeight) {
            return;
        }

        // 屏幕宽高比((float) actualWidth / (float) actualHeight)小于 9/16，说明屏幕够长
        if (actualWidth * 1920L < actualHeight * 1080L) {
            // Sample: width 1080 and dpToPx(70) giving 210 yields 1080 - 420 = 660, then height
            // 660 * 436 / 327 = 880, keeping a 327:436 aspect ratio.
            int uploadImageWidth = actualWidth - DensityUtils.dpToPx(70) * 2;
            int uploadImageHeight = (int) (uploadImageWidth * 436 / 327.0f);
            // Width is MATCH_PARENT with the 40dp side margins; only the computed height carries
            // the ratio. These params assume a LinearLayout parent.
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, uploadImageHeight);
            lp.leftMargin = lp.rightMargin = DensityUtils.dpToPx(40);
            lp.topMargin = DensityUtils.dpToPx(30);
            uploadImageContainer.setLayoutParams(lp);
        }
    }

    @Override
    public View getPreviewView() {
        return detectArea;
    }

    @Override
    public boolean isShowingTip() {
        return isUploadMode;
    }

    @Override
    public void setVisible(boolean visible) {
        // The placeholder holds the volume icon only while the flashlight icon is not visible, so
        // the volume icon moves into the placeholder's position; with the flashlight shown the
        // placeholder is cleared and the volume icon stays where it is laid out.
        if (visible) {
            if (flashlightIcon.getVisibility() == View.VISIBLE) {
                volumePlaceholder.setContentId(View.NO_ID);
            } else {
                volumePlaceholder.setContentId(volumeIcon.getId());
            }
            volumeIcon.setVisibility(View.VISIBLE);
        } else {
            volumePlaceholder.setContentId(View.NO_ID);
            volumeIcon.setVisibility(View.GONE);
        }
    }

    @Override
    public void setClickable(boolean clickable) {
        // Shows or hides the flashlight icon and keeps the placeholder in step: showing it clears
        // the placeholder, and hiding it moves a visible volume icon into the placeholder's
        // position.
        if (clickable) {
            volumePlaceholder.setContentId(View.NO_ID);
            flashlightIcon.setVisibility(View.VISIBLE);
        } else {
            if (volumeIcon.getVisibility() == View.VISIBLE) {
                volumePlaceholder.setContentId(volumeIcon.getId());
            }
            flashlightIcon.setVisibility(View.GONE);
        }
    }

    @Override
    public void setPoints(int[] pts) {
        // Writes the detect area's window x and y into pts[0] and pts[1], so the array must have
        // at least two slots.
        detectArea.getLocationInWindow(pts);
    }

    @Override
    public int getProgress() {
        return detectArea.getMeasuredWidth();
    }

    @Override
    public void setStep(int step) {
        scanImage.setVisibility(View.VISIBLE);
        // The scan image slides from one full detect-area height above its resting place down to
        // it, over step milliseconds.
        int outerHeight = detectArea.getMeasuredHeight();

        int startPositionY = -outerHeight;
        int endPositionY = 0;
        ObjectAnimator scanAnim = ObjectAnimator.ofFloat(scanImage, "translationY", startPositionY, endPositionY).setDuration(step);

        // The set is built and started only when none exists; calls while one is held create an
        // animator that is never played. hideView clears the field so the next call starts again.
        if (scanAnimator == null) {
            scanAnimator = new AnimatorSet();
            scanAnimator.setInterpolator(new LinearInterpolator());
            scanAnimator.play(scanAnim);
            scanAnimator.start();
        }
    }

    @Override
    public void hideView() {
        // Does nothing unless a scan animation was started by setStep; otherwise it hides the scan
        // image, cancels the set and drops it.
        if (null != scanAnimator) {
            scanImage.setVisibility(View.INVISIBLE);
            scanAnimator.cancel();
            scanAnimator = null;
        }
    }

    @Override
    public void setPreviewBitmap(Bitmap bmp) {
        if (bigUploadImage != null) {
            bigUploadImage.setImageBitmap(bmp);
        }
    }

    @Override
    public void setCompleted(boolean completed) {
        if (bigUploadImageContainer == null) {
            return;
        }
        bigUploadImageContainer.setVisibility((completed) ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setTip(String tip) {
        tipText = tip;
        if (tipView != null) {
            tipView.setText(tip);
            // A null or empty tip hides the tip view; the text is still stored in tipText.
            tipView.setVisibility(TextUtils.isEmpty(tip) ? View.GONE : View.VISIBLE);
        }
    }

    @Override
    public void setColors(int[] clr) {
        // Fills clr[0] and clr[1] with the GL surface's window position, so the array needs at
        // least two slots.
        realRectView.getLocationInWindow(clr);
    }

    @Override
    public boolean isRecording() {
        // Reports whether the container that hosts UploadPreviewFragment is visible.
        return fragmentContainer.getVisibility() == View.VISIBLE;
    }

    @Override
    public void setUploadImage(Bitmap bitmap) {
        if (uploadImage != null) {
            uploadImage.setImageBitmap(bitmap);
        }
    }

    @Override
    public void onClick(View view) {
        int vid = view.getId();
        if (vid == R.id.shannon_detect_flashlight_icon) {
            // The flashlight icon's click is forwarded as onCancel.
            listener.onCancel();
        } else if (vid == R.id.shannon_detect_capture) {
            if (captureState == 0) {
                listener.onCameraReady();
            } else if (captureState > 0) {
                listener.onCameraReady();
            }
        } else if (vid == R.id.shannon_detect_shoot_require) {
            // Builds the preview page from the values stored earlier by showError, setStatusText
            // and setExtraData; any not yet set is passed as null.
            UploadPreviewFragment fragment = UploadPreviewFragment.newInstance(errorMessage, statusText, extraData, 0);
            // addToBackStack lets back navigation pop the preview, and commitAllowingStateLoss
            // lets the commit proceed even after the activity has saved its state.
            activity.getSupportFragmentManager().beginTransaction().
                    replace(R.id.shannon_detection_fragment_container, fragment).
                    addToBackStack(null).
                    commitAllowingStateLoss();
        } else if (vid == R.id.shannon_detect_volume_icon) {
            listener.onVolume();
        } else if (vid == R.id.shannon_upload_confirm) {
            listener.onBack();
        } else if (vid == R.id.shannon_upload_recapture_btn) {
            listener.onNextStep();
        } else if (vid == R.id.shannon_detection_quit) {
            listener.onSkip();
        } else if (vid == R.id.shannon_detection_detect_area) {
            listener.onDetectArea();
        } else if (vid == R.id.shannon_btn_zoom_in) {
            listener.onHelp();
        } else if (vid == R.id.shannon_close_big_upload_img) {
            listener.onClose();
        }
    }

    @Override
    public void setShootRequireVisible(boolean visible) {
        shootRequireIcon.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setExtraData(String extraData) {
        this.extraData = extraData;
    }

    @Override
    public void setStatusText(String statusText) {
        this.statusText = statusText;
    }

    @Override
    public void setPageTitle(String pageTitle) {
        this.pageTitleValue = pageTitle;
        pageTitleView.setText(pageTitle);

    }

    @Override
    public void showError(String message) {
        errorMessage = message;
    }

    public boolean isConfirmHidden() {
        // True after showRecaptureButton has hidden the confirm button, or whenever that button is
        // not VISIBLE.
        return uploadConfirmButton.getVisibility() != View.VISIBLE;
    }

    @Override
    public void setSoundEnabled(boolean enabled) {
        // Despite the name, this only shows or hides the outline image.
        outlineImage.setVisibility((enabled) ? View.VISIBLE : View.GONE);
    }

    @Override
    public int getRealRectHeight() {
        return realRectView.getMeasuredHeight();
    }

    @Override
    public void loadOutlineImage(String url) {
        // Null or empty URLs are skipped, leaving any image already shown in the outline view.
        if (!TextUtils.isEmpty(url)) {
            ImageLoader2.with(activity).load(url)
                    .into(outlineImage);
        }
    }

    public void setHintTitle(String title) {
        hintTitle.setText(title);
    }

    public void setHintWriting(CharSequence writing) {
        hintWriting.setText(writing);
    }

    /**
     * 设置切换闪光灯是否可用
     */
    @Override
    public void setFlashlightEnabled(boolean enabled) {
        if (flashlightIcon == null) {
            return;
        }
        //设置闪光灯背景和图标
        if (enabled) {
            flashlightIcon.setBackground(ColorUtils.createSelectedBackground(themeColors.themeColor));
            flashlightIcon.setImageResource(com.didi.safety.onesdk.R.drawable.safety_jalnovel_btn_torch_on);
        } else {
            flashlightIcon.setBackground(ColorUtils.createNormalBackground(Color.WHITE));
            flashlightIcon.setImageResource(com.didi.safety.onesdk.R.drawable.safety_jalnovel_btn_torch_off);
        }
    }

    /**
     * 设置音量开关状态
     */
    @Override
    public void setVolumeEnabled(boolean enabled) {
        if (volumeIcon == null) {
            return;
        }
        //设置音量背景和图标
        if (enabled) {
            volumeIcon.setBackground(ColorUtils.createSelectedBackground(themeColors.themeColor));
            volumeIcon.setImageResource(com.didi.safety.onesdk.R.drawable.safety_jalnovel_btn_volume_on);
        } else {
            volumeIcon.setBackground(ColorUtils.createNormalBackground(Color.WHITE));
            volumeIcon.setImageResource(com.didi.safety.onesdk.R.drawable.safety_jalnovel_btn_volume_off);
        }
    }

    @Override
    public void setUploadEnabled(boolean enabled) {
        isUploadMode = enabled;
        // Upload mode shows the upload area and its buttons and hides the detection controls;
        // disabling swaps them back.
        if (enabled) {
            uploadArea.setVisibility(View.VISIBLE);
            detectFunctionArea.setVisibility(View.GONE);
            uploadFunctionArea.setVisibility(View.VISIBLE);
        } else {
            uploadArea.setVisibility(View.GONE);
            detectFunctionArea.setVisibility(View.VISIBLE);
            uploadFunctionArea.setVisibility(View.GONE);
        }
    }

    /**
     * 设置对焦图标是否显示
     */
    @Override
    public void setButtonEnabled(boolean enabled) {
        if (focusIcon != null) {
            focusIcon.setVisibility(enabled ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * 设置主题颜色
     * 按钮背景
     * 按钮字体颜色
     */
    @Override
    public void applyThemeColors(GuideResponseResult.ViewColor viewColor) {
        this.themeColors = viewColor;
        // Stores the colors for later use by the flashlight and volume toggles; the confirm button
        // gets a gradient from the two gradient colors, and the recapture button gets the theme
        // color with a text color computed from it.
        uploadConfirmButton.setBackground(ColorUtils.createGradientBackground(viewColor.gradientStartColor, viewColor.gradientEndColor));

        recaptureButton.setBackground(ColorUtils.createButtonBackground(viewColor.themeColor));
        recaptureButton.setTextColor(ColorUtils.getContrastTextColor(viewColor.themeColor));
    }

    /**
     * 不在上传模式时返回 true
     */
    @Override
    public boolean isReady() {
        return !isShowingTip();
    }

    @Override
    public void setRecaptureText(String text) {
        recaptureButton.setText(text);
    }

    public void showRecaptureButton() {
        recaptureButton.setTextColor(activity.getColor(R.color.safety_jalnovel_white));
        // Copies the confirm button's current background, the gradient set in applyThemeColors if
        // that ran, onto the recapture button and then hides the confirm button, which
        // isConfirmHidden reports afterwards.
        recaptureButton.setBackground(uploadConfirmButton.getBackground());
        uploadConfirmButton.setVisibility(View.GONE);
    }

}
