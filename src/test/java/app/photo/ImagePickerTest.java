package app.photo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.PopupMenu;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowPopupMenu;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ImagePickerTest {
    private final List<Bitmap> images = new ArrayList<>();

    private ImagePicker pickerFor(Activity activity) {
        return new ImagePicker(activity, new ImagePicker.ResultListener() {
            @Override
            public void onImageReady(Bitmap bitmap) {
                images.add(bitmap);
            }

            @Override
            public void onMenuItemSelected(int position) {
            }
        }, false);
    }

    private static void chooseMenuItem(int position) {
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().getItem(position));
    }

    @Test
    public void cameraPhotoIsDecodedAndHandedToTheListener() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        ResolveInfo camera = new ResolveInfo();
        camera.activityInfo = new ActivityInfo();
        camera.activityInfo.packageName = "test.camera";
        camera.activityInfo.name = "test.camera.CaptureActivity";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), camera);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ImagePicker picker = pickerFor(activity).setCompressOptions(1080, 1920, 80);

        picker.showMenu();
        chooseMenuItem(0);

        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(ImagePicker.REQ_CAMERA_ACTIVITY, started.requestCode);
        Uri output = started.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertEquals("com.peltelin.driver.com.didi.sdk.fileprovider", output.getAuthority());
        File[] shots = new File(app.getCacheDir(), "report_images").listFiles();
        assertEquals(1, shots.length);
        try (OutputStream os = new FileOutputStream(shots[0])) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, os);
        }

        picker.onActivityResult(ImagePicker.REQ_CAMERA_ACTIVITY, Activity.RESULT_OK, null);

        assertEquals(1, images.size());
        assertNotNull(images.get(0));
        assertNull(picker.getCameraUri());
    }

    @Test
    public void cameraWithoutPermissionAsksAndDenialOpensNothing() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ImagePicker picker = pickerFor(activity);

        picker.showMenu();
        chooseMenuItem(0);

        assertEquals(ImagePicker.REQ_CAMERA_PERMISSION, shadowOf(activity).getNextStartedActivityForResult().requestCode);
        picker.onRequestPermissionsResult(ImagePicker.REQ_CAMERA_PERMISSION,
                new String[]{Manifest.permission.CAMERA}, new int[]{PackageManager.PERMISSION_DENIED});
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
        assertEquals(0, images.size());
    }
}
