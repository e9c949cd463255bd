/*
 * Guide page shown before capture that picks its narration sound by card name and passes the
 * card's album-upload switch to the capture helper it builds.
 */
package app.album;

import androidx.fragment.app.FragmentActivity;

import params.PageParams;
import guide.CaptureGuidePage;

import com.didi.safety.onesdk.business.CaptureHelper;

public class AlbumUploadVoicePage extends CaptureGuidePage {
    public AlbumUploadVoicePage(FragmentActivity activity, PageParams pageParams) {
        super(activity, pageParams);
    }

    @Override
    public String getSoundName() {
        // Only "DZ_X1" gets the first sound; any other name, including null, falls through to the
        // second.
        if ("DZ_X1".equals(params.card.cardName)) {
            return "safety_god_sound_electronic_xsz.mp3";
        }
        return "safety_god_sound_electronic_jsz.mp3";
    }


    @Override
    public CaptureHelper createHelper() {
        CaptureHelper helper = super.createHelper();
        helper.setAlbumUploadSwitch(params.card.albumUploadSwitch);
        return helper;
    }

}
