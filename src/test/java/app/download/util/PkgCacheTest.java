package app.download.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.didichuxing.pkg.download.core.DownloadMgr;
import com.didichuxing.pkg.download.pojo.UpdateBean.PkgsBean;
import com.tencent.mmkv.MMKV;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.HashMap;

@RunWith(RobolectricTestRunner.class)
public class PkgCacheTest {

    private static PkgsBean pkg(String key, String type) {
        PkgsBean bean = new PkgsBean();
        bean.key = key;
        bean.type = type;
        bean.version = "3";
        return bean;
    }

    @Test
    public void packagesAreStoredAsJsonAndLegacyOnesMigrated() {
        DownloadMgr.init(RuntimeEnvironment.getApplication());
        MMKV.initialize(RuntimeEnvironment.getApplication());
        MMKV.mmkvWithID("downloadpkg").encode("old", pkg("old", "h5"));

        assertNull(PkgCache.INSTANCE.initialize());
        HashMap<String, PkgsBean> all = PkgCache.INSTANCE.getAllPkgs();
        assertEquals("h5", all.get("old").type);
        assertEquals(0, MMKV.mmkvWithID("downloadpkg").allKeys().length);

        PkgCache.INSTANCE.putPkg(pkg("new", "rn"));
        PkgCache.INSTANCE.putPkg(pkg("", "rn"));
        assertEquals(2, PkgCache.INSTANCE.getAllPkgs().size());
        PkgCache.INSTANCE.removePkg(pkg("old", "h5"));
        assertFalse(PkgCache.INSTANCE.getAllPkgs().containsKey("old"));

        File dir = PkgDownloadDirs.INSTANCE.getPkgDir(pkg("new", "rn"));
        assertTrue(dir.getPath().endsWith("pkgsdownload_temp" + File.separator + "rn" + File.separator + "new"));
        assertTrue(PkgDownloadDirs.INSTANCE.getCacheFile(pkg("k", "")).getPath().endsWith("pkgdownload" + File.separator + "k"));
    }
}
