/*
 * Upload-confirmation page for an image taken from the album. When attached to a DetectFragment,
 * it fills the fragment's hint text and title, then plays an upload sound. Once the fragment's
 * confirm control is hidden, navigation moves to the result page. Back presses run a stored
 * pending action if one is set, and several contract methods deliberately do nothing.
 */
package app.album;

import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import params.PageParams;
import detect.BaseUploadPage;
import app.detect.ui.CollectView;
import app.detect.ui.DetectController;
import uploadview.DetectFragment;
import contract.UploadPageContract;

import com.didi.safety.onesdk.business.PageCallback;
import com.didichuxing.security.ocr.R;

public class AlbumUploadPage extends BaseUploadPage implements UploadPageContract {
    public DetectFragment view;

    public AlbumUploadPage(FragmentActivity activity, PageParams pageParams,
                           DetectController controller, PageCallback pageCallback) {
        super(activity, pageParams, controller, pageCallback);
    }

    /**
     * Done only after a DetectFragment has been attached and its confirm control is hidden, so
     * this is false before attachView.
     */
    public boolean isUploadDone() {
        return view != null && view.isConfirmHidden();
    }

    @Override
    public void attachView(CollectView collectView) {
        // Any other CollectView type skips the hint setup but is still handed to the base attach
        // below.
        if (collectView instanceof DetectFragment) {
            view = (DetectFragment) collectView;
            String hintWriting = params.card.confirmUploadPageHintWriting;
            // A null or empty configured hint becomes an empty string, so the fragment receives ""
            // rather than null.
            if (TextUtils.isEmpty(hintWriting)) {
                hintWriting = "";
            }
            view.setHintWriting(hintWriting);
            
            view.setHintTitle(activity.getString(R.string.safety_jalnovel_album_pic_hint_writing));
        }
        super.attachView(collectView);
        playSound("safety_god_sound_step_upload.mp3");
    }

    @Override
    public View getHeaderView(View view) {
        return null;
    }

    @Override
    public String getNextPage() {
        // Once the upload is done, the page always routes to "resultpg", overriding whatever the
        // base page would choose.
        if (isUploadDone()) {
            return "resultpg";
        }
        return super.getNextPage();
    }

    @Override
    public void setHintVisible(boolean visible) {

    }

    @Override
    public void showRecaptureButton() {
        if (view != null) view.showRecaptureButton();
    }

    public Runnable pendingAction;
    
    @Override
    public void onBackPressed() {
        // A stored action replaces the default back handling entirely. It is not cleared after it
        // runs, so every later back press runs it again.
        if (pendingAction != null) {
            pendingAction.run();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void setTitle(String title) {}

    @Override
    public boolean isBackEnabled() {
        return false;
    }

    @Override
    public void setCloseAction(Runnable action) {}

    @Override
    public void setHintWriting(CharSequence text) {
        if (view != null) view.setHintWriting(text);
    }

    @Override
    public void setSkipEnabled(boolean enabled) {}

    @Override
    public void setHintTitle(String title) {
        if (view != null) view.setHintTitle(title);
    }

    @Override
    public void setLoading(boolean loading) {}

    @Override
    public void setSubtitle(String subtitle) {}

    @Override
    public void showConfirmDialog(String message, String cancelText, View.OnClickListener cancelListener, View.OnClickListener confirmListener) {

    }

    @Override
    public void setPendingAction(Runnable action) {
        // Passing null restores the base back-press behaviour.
        this.pendingAction = action;
    }
}
