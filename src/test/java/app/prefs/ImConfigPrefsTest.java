package app.prefs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ImConfigPrefsTest {

    @Test
    public void logoutResetsSessionKeys() {
        ImConfigPrefs prefs = ImConfigPrefs.getInstance();
        prefs.setIndexMenuInfo("menu");
        prefs.setIndexMenuInfo2("menu2");
        prefs.addOidFromPush("o1");
        prefs.addOidFromPush("o2");
        assertEquals("o1|o2", prefs.getOidFromPush());
        prefs.setLogLevel(3);
        prefs.onLogout();
        assertFalse(prefs.hasKey("index_menu_info2"));
        assertEquals(3, prefs.getLogLevel());
        prefs.onLoginStateChanged(false);
        assertEquals(1, prefs.getLogLevel());
        assertEquals("menu", prefs.getIndexMenuInfo());
    }

    @Test
    public void objectsRoundTripAndBlankRemoves() {
        ImConfigPrefs prefs = ImConfigPrefs.getInstance();
        prefs.saveObject("obj", new java.util.ArrayList<>(java.util.Arrays.asList("a", "b")));
        assertEquals(java.util.Arrays.asList("a", "b"), prefs.readObject("obj"));
        prefs.saveString("obj", "  ");
        assertNull(prefs.readObject("obj"));
    }
}
