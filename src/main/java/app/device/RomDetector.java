/*
 * Reports which ROM family and platform level the device runs. isEmui and isMiui load the system
 * partition's build.prop into a Properties object and look for vendor-specific keys, while isFlyme
 * checks the Build.DISPLAY prefix and isAndroidROrLater compares the SDK level. When build.prop
 * cannot be read or parsed, the exception is swallowed and the check reports false.
 */
package app.device;

import android.os.Build;
import android.os.Environment;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.Properties;

public class RomDetector {

	public static final String EMUI_API_LEVEL = "ro.build.hw_emui_api_level";

	public static final String MIUI_VERSION_CODE = "ro.miui.ui.version.code";
	public static final String MIUI_VERSION_NAME = "ro.miui.ui.version.name";
	public static final String MIUI_INTERNAL_STORAGE = "ro.miui.internal.storage";


	/** is Emui system or not */
	public static boolean isEmui() {
		boolean emui = false;
		File f = new File(Environment.getRootDirectory(), "build.prop"); //$NON-NLS-1$
		if (f.exists()) {
			Properties p = new Properties();
			FileInputStream fileInputStream = null;
			try {
				fileInputStream = new FileInputStream(f);
				p.load(fileInputStream);
				// Only the key's presence matters; its value is not read.
				emui = p.containsKey(EMUI_API_LEVEL);
			} catch (Exception e) {
			} finally {
                if (fileInputStream != null) {
                    try {
                        fileInputStream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
		}

		return emui;
	}

    /** is Android R Or Later or not */
    public static boolean isAndroidROrLater() {
        // API level 30 is Android 11, codenamed R.
        if (Build.VERSION.SDK_INT >= 30) {
            return true;
        }
        return false;
    }

    /**
     * is GenericRom or not
     * 是否广泛的ROM
     */
    public static boolean isGenericRom() {
        // Returns true unconditionally, without inspecting the device.
        return true;
    }

	public static boolean isFlyme() {
		// The prefix match is case-sensitive, so a display string starting with "flyme" gives
		// false.
		return Build.DISPLAY.startsWith("Flyme");
	}

	public static boolean isMiui() {
	    boolean miui = false;
	    FileInputStream fileInputStream = null;
        try {
            // There is no exists() check here, so a missing build.prop makes the constructor
            // throw, and the catch below leaves miui false.
            fileInputStream = new FileInputStream(new File(Environment.getRootDirectory(), "build.prop"));
            Properties properties = new Properties();
            properties.load(fileInputStream);
            // Any one of the three keys being present is enough; none of their values are
            // inspected.
            miui = properties.getProperty(MIUI_VERSION_CODE) != null || properties.getProperty(MIUI_VERSION_NAME) != null
                    || properties.getProperty(MIUI_INTERNAL_STORAGE) != null;
        } catch (Exception e) {
        } finally {
            if (fileInputStream != null) {
                try {
                    fileInputStream.close();
                } catch (IOException e) {
                }
            }
        }
        return miui;
    }

}
