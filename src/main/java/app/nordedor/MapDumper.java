/*
 * Writes debug dumps, a JSON tree and bitmap images, into a hidden folder under the app's external
 * cache directory. Every file name starts with one base name per instance, built from the
 * construction time and the package name. The constructor creates the folder, so all later save
 * calls share that directory and prefix. The tree must be set before saveTree is called.
 */
package app.nordedor;

import android.content.Context;
import android.graphics.Bitmap;

import com.didi.hawaii.utils.HWSystem;

import java.io.File;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.json.JSONArray;

public class MapDumper {

    public static final String DUMP_SUFFIX = ".nordedor";

    private final String baseName;

    private final String dumpDir;

    private JSONArray tree;


    public JSONArray getTree() {
        return tree;
    }

    public void setTree(JSONArray tree) {
        this.tree = tree;
    }

    public MapDumper(Context context) throws IOException {
        dumpDir =context.getExternalCacheDir() + "/.nordedor/";

        // The timestamp has one-second resolution, so two dumpers built in the same second share a
        // base name and write to the same files.
        String suffix = new SimpleDateFormat("yyyy_MM_dd_HH_mm_ss", Locale.getDefault()).format(new Date())
                + "_" + HWSystem.getPackageName();

        baseName = suffix;

        File dumpDirFile = new File(dumpDir);
        // mkdirs also creates missing parent folders; if the folder still cannot be made,
        // construction fails rather than leaving a dumper with nowhere to write.
        if (!dumpDirFile.exists()) {
            if (!dumpDirFile.mkdirs()) {
                throw new IOException("Can't create " + dumpDir);
            }
        }
    }

    /**
     * A null bitmap is silently skipped here, while saveNamedScreenshot passes it on unchecked.
     */
    public void saveScreenshot(Bitmap bitmap) throws IOException {
        if (bitmap != null)
            writeBitmap(dumpDir + baseName + ".png", bitmap);
    }

    /**
     * For example, layerNum "3" gives the file name base name + "_3.png".
     */
    public void saveNamedScreenshot(String layerNum, Bitmap bitmap) throws IOException {
        writeBitmap(dumpDir + baseName + "_" + layerNum + ".png", bitmap);
    }

    public void saveTree() throws IOException {
        try (FileWriter file = new FileWriter(dumpDir + "/" + baseName + DUMP_SUFFIX)) {
            file.write(tree.toString());
        }
    }

    /**
     * Compresses at quality 100 into a new file at the path, replacing any existing one;
     * try-with-resources closes the stream even if compression throws.
     */
    public void writeBitmap(String filePath, Bitmap bitmap) throws IOException {
        File file = new File(filePath);
        try (FileOutputStream os = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, os);
            os.flush();
        }
    }
}
