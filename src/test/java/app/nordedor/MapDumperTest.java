package app.nordedor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.graphics.Bitmap;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class MapDumperTest {

    @Test
    public void screenshotsAndTreeLandInTheDumpDirectory() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        MapDumper dumper = new MapDumper(app);
        dumper.saveScreenshot(Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888));
        dumper.saveNamedScreenshot("2", Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888));
        dumper.setTree(new JSONArray().put("layer"));
        dumper.saveTree();

        File dir = new File(app.getExternalCacheDir(), ".nordedor");
        String[] names = dir.list();
        assertEquals(3, names.length);
        File tree = null;
        for (String n : names) {
            assertTrue(n, n.matches("\\d{4}_\\d{2}_\\d{2}_\\d{2}_\\d{2}_\\d{2}_" + app.getPackageName() + "(_2)?\\.(png|nordedor)"));
            if (n.endsWith(MapDumper.DUMP_SUFFIX)) {
                tree = new File(dir, n);
            }
        }
        assertEquals("[\"layer\"]", new String(Files.readAllBytes(tree.toPath()), StandardCharsets.UTF_8));
    }
}
