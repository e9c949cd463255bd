/*
 * Base for guide screens: attach stores the activity and callback, and findView then looks up
 * views through that activity. Every GuideView method here is an empty placeholder, and
 * getViewType returns 0. HorizontalGuideView and VerticalGuideView override only what their
 * layouts support, so any setter they skip silently does nothing.
 */
package app.guide.capture;

import android.app.Activity;
import android.content.res.Configuration;
import android.net.Uri;
import android.view.View;

import androidx.annotation.IdRes;

import java.util.Map;

public abstract class BaseGuideView implements GuideView {

    /**
     * Null until attach runs, and findView dereferences it, so attach must come before any view
     * lookup.
     */
    public Activity activity;
    /**
     * The receiver for click events raised by subclasses; it is also null until attach.
     */
    public CaptureCallback callback;


    @Override
    public void showMessage(String title) {

    }

    @Override
    public void setRequireText(String requireTitle, String message) {

    }

    /**
     * The type T comes from the assignment target, and the result is null when the id is not in
     * the activity's content view.
     */
    public <T extends View> T findView(@IdRes int id) {
        return activity.findViewById(id);
    }


    @Override
    public void setCertificateType(String certificateType) {

    }

    @Override
    public void displayImage(Uri imageUri) {

    }

    @Override
    public void setRequireDetail(String requireDetail) {

    }

    @Override
    public void setAlbumVisible(boolean visible) {

    }

    @Override
    public void saveImage(Uri imageUri, int certificateIndex) {

    }

    @Override
    public void setSkipVisible(boolean visible) {

    }

    @Override
    public boolean isVoiceVisible() {
        // Reports hidden by default, matching the empty setVoiceVisible in this class.
        return false;
    }

    @Override
    public void setGuideTitle(String guideTitle) {

    }

    @Override
    public void showHint(String hint) {

    }

    @Override
    public void setVoiceVisible(boolean visible) {

    }


    @Override
    public void updateVoiceIcon(boolean checked) {

    }


    @Override
    public void loadExampleImage(String exampleImage) {

    }


    @Override
    public void requestWithParams(String title, Map<String, String> params) {

    }

    @Override
    public int getViewType() {
        return 0;
    }


    @Override
    public void reset() {

    }

    @Override
    public void setRequireTitle(String requireTitle) {

    }

    @Override
    public void loadOutlineImage(String outlineImage) {

    }

    /**
     * Subclasses call this through super first, so the fields are set before they look up their
     * own views.
     */
    public void attach(Activity activity, CaptureCallback callback) {
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {

    }


}
