// Stand-in for the safety capture SDK's base of every capture and guide view (base.BaseView): the
// calls the SDK makes on a view, each a no-op until a view overrides it.
package base;

import android.animation.Animator;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.net.Uri;
import android.opengl.GLSurfaceView;
import android.view.View;

import com.didi.safety.onesdk.business.model.GuideResponseResult;

public interface BaseView {

    default void applyThemeColors(GuideResponseResult.ViewColor p0) {
    }

    default void applyViewColor(GuideResponseResult.ViewColor p0) {
    }

    default int getContainerId() {
        return 0;
    }

    default int getErrorCode() {
        return 0;
    }

    default GLSurfaceView getGlSurfaceView() {
        return null;
    }

    default int getLayout() {
        return 0;
    }

    default int getLayoutContainerId() {
        return 0;
    }

    default int getLevel() {
        return 0;
    }

    default int getMaxCount() {
        return 0;
    }

    default int getPreviewHeight() {
        return 0;
    }

    default View getPreviewView() {
        return null;
    }

    default int getProgress() {
        return 0;
    }

    default int getRandomCount() {
        return 0;
    }

    default int getRealRectHeight() {
        return 0;
    }

    default int getStatusCode() {
        return 0;
    }

    default String getTipText() {
        return null;
    }

    default int getViewType() {
        return 0;
    }

    default void hideView() {
    }

    default boolean isReady() {
        return false;
    }

    default boolean isRecording() {
        return false;
    }

    default boolean isShowingTip() {
        return false;
    }

    default void onConfigurationChanged(Configuration p0) {
    }

    default void setCameraEnabled(boolean p0) {
    }

    default void setCardImgDesc(String p0) {
    }

    default void setClickable(boolean p0) {
    }

    default void setColors(int[] p0) {
    }

    default void setCompleted(boolean p0) {
    }

    default void setDescription(String p0) {
    }

    default void setDetailText(String p0) {
    }

    default void setDetectEnabled(boolean p0) {
    }

    default void setDetectOutlineUrl(String p0) {
    }

    default void setExtraData(String p0) {
    }

    default void setFlashlightEnabled(boolean p0) {
    }

    default void setHint(String p0) {
    }

    default void setInfo(String p0, String p1) {
    }

    default void setLabel(String p0) {
    }

    default void setMessage(String p0) {
    }

    default void setOutputUri(Uri p0) {
    }

    default void setPageTitle(String p0) {
    }

    default void setPlaying(boolean p0) {
    }

    default void setPoints(int[] p0) {
    }

    default void setRecaptureText(String p0) {
    }

    default void setRetryEnabled(boolean p0) {
    }

    default void setShootRequireVisible(boolean p0) {
    }

    default void setSoundEnabled(boolean p0) {
    }

    default void setStarted(boolean p0) {
    }

    default void setStatus(String p0) {
    }

    default void setStatusText(String p0) {
    }

    default void setThumbnail(Bitmap p0) {
    }

    default void setTip(String p0) {
    }

    default void setTitleText(String p0) {
    }

    default void setTorchOn(boolean p0) {
    }

    default void setUploadEnabled(boolean p0) {
    }

    default void setUploadImage(Bitmap p0) {
    }

    default void setUri(Uri p0) {
    }

    default void setVideoUri(Uri p0) {
    }

    default void setViewColor(GuideResponseResult.ViewColor p0) {
    }

    default void setVisible(boolean p0) {
    }

    default void setVolumeEnabled(boolean p0) {
    }

    default void setWarning(String p0) {
    }

    default void startAnimation(int p0, Animator.AnimatorListener p1) {
    }

    default void loadOutlineImage(String p0) {
    }
}
