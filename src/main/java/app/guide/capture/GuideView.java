/*
 * Lists the display operations a guide screen offers its controller: voice button state, text,
 * example and outline images, and album and skip visibility. BaseGuideView implements every one as
 * a no-op, and the two concrete views override only the ones their layout has widgets for.
 */
package app.guide.capture;

import base.BaseView;

import android.net.Uri;

import java.util.Map;

public interface GuideView extends BaseView {

    void setVoiceVisible(boolean visible);


    void updateVoiceIcon(boolean checked);


    void loadExampleImage(String exampleImage);


    void requestWithParams(String title, Map<String, String> params);


    void showMessage(String title);


    void reset();


    void setRequireTitle(String requireTitle);


    void loadOutlineImage(String outlineImage);


    void setRequireText(String requireTitle, String message);


    void setCertificateType(String certificateType);


    void displayImage(Uri imageUri);


    void setRequireDetail(String requireDetail);


    void setAlbumVisible(boolean visible);


    /**
     * HorizontalGuideView does not store anything here; it passes the uri and index straight to
     * CaptureCallback.onImageCaptured.
     */
    void saveImage(Uri uriFromFile, int index);


    void setSkipVisible(boolean visible);


    /**
     * Backs the voice state check; the base class returns false, so views without a voice button
     * report it hidden.
     */
    boolean isVoiceVisible();


    void setGuideTitle(String guideTitle);


    void showHint(String hint);
}
