/*
 * Wraps one named PrefsStore with typed read and save helpers for subclasses. The constructor
 * picks the store from getPrefName and falls back to the subclass's simple name when that name is
 * blank. Blank strings are removed rather than stored. Any object goes through Java serialization
 * and Base64 text, so saveObject and readObject round-trip through the same string slot that
 * saveString and readString use.
 */
package app.prefs;

import android.util.Base64;

import com.didi.sdk.business.api.PrefsManager;
import com.didi.sdk.business.api.PrefsService;
import com.peltelin.driver.util.HtmlTextUtils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

public abstract class BasePrefs {

    public PrefsService.PrefsStore prefs;

    /**
     * The base constructor calls this before the subclass's field initializers and constructor
     * body run, so it must not depend on subclass state.
     */
    public abstract String getPrefName();

    public BasePrefs() {
        String prefName = getPrefName();
        // For example, a subclass Foo that returns null or whitespace gets a store named "Foo".
        prefName = HtmlTextUtils.isBlank(prefName) ? getClass().getSimpleName() : prefName;

        prefs = PrefsManager.getInstance().getPrefs(prefName);
    }

    public  void clear(){
        prefs.clear();
    }

    public long readLong(String key, long defaul) {
        return prefs.getLong(key, defaul);
    }

    public String readString(String key, String defaul) {
        return prefs.getString(key, defaul);
    }

    // Reads back an object stored by saveObject as a Base64-encoded serialized form.
    public Object readObject(String key) {
        ObjectInputStream ois = null;
        ByteArrayInputStream inputStream = null;
        Object retVal = null;
        try {
            String baseStr = readString(key, "");

            // A missing key reads back as the empty default, so absent and blank entries both
            // return null before any decoding.
            if (HtmlTextUtils.isBlank(baseStr)) {
                return null;
            }

            byte[] objBytes = Base64.decode(baseStr, Base64.DEFAULT);
            if (objBytes == null) {
                return null;
            }

            inputStream = new ByteArrayInputStream(objBytes);
            ois = new ObjectInputStream(inputStream);
            retVal = ois.readObject();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (ois != null) {
                try {
                    ois.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        return retVal;
    }

    public void saveInt(String key, int value) {
        prefs.putInt(key, value);
    }

    public int readInt(String key, int defaul) {
        return prefs.getInt(key, defaul);
    }

    public void saveLong(String key, long value) {
        prefs.putLong(key, value);
    }

    public boolean readBoolean(String key, boolean defaul) {
        return prefs.getBoolean(key, defaul);
    }

    public float readFloat(String key, float defaul) {
        return prefs.getFloat(key, defaul);
    }

    public boolean hasKey(String key) {
        return prefs.contains(key);
    }

    public void saveString(String key, String value) {
        // A blank value deletes the key, so a later readString returns the caller's default and
        // not an empty string.
        if (!HtmlTextUtils.isBlank(value)) {
            prefs.putString(key, value);
        } else {
            prefs.remove(key);
        }
    }

    public void saveBoolean(String key, boolean value) {
        prefs.putBoolean(key, value);
    }

    public void remove(String key) {
        prefs.remove(key);
    }

    public void saveFloat(String key, float value) {
        prefs.putFloat(key, value);
    }

    // Stores the object serialized and Base64-encoded; a null object removes the key.
    public void saveObject(String key, Object obj) {
        if (null == obj) {
            saveString(key, null);
            return;
        }

        ByteArrayOutputStream byteArrayOutputStream = null;
        ObjectOutputStream objectOutputStream = null;
        try {
            byteArrayOutputStream = new ByteArrayOutputStream();
            objectOutputStream = new ObjectOutputStream(byteArrayOutputStream);
            objectOutputStream.writeObject(obj);
            byte[] data = byteArrayOutputStream.toByteArray();
            saveString(key, Base64.encodeToString(data, Base64.DEFAULT));
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (byteArrayOutputStream != null) {
                try {
                    byteArrayOutputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (objectOutputStream != null) {
                try {
                    objectOutputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
