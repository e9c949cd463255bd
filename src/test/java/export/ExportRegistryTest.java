package export;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class ExportRegistryTest {

    public static class Module {
        @ExportMethod({"open", "openPage"})
        public void open() {
        }
    }

    @Test
    public void annotatedMethodsAreListedUnderEachName() throws Exception {
        ExportRegistry registry = new ExportRegistry("page", Collections.<Class<?>>singleton(Module.class));
        assertNull(registry.getExportMethod("open"));
        assertEquals("[\"open\",\"openPage\"]", registry.getExportMethodNames().toString());
        assertEquals(Module.class.getMethod("open"), registry.getExportMethod("openPage"));
        assertEquals(Module.class, registry.getExportClass("open"));
        assertNull(registry.getExportEntry("close"));
    }
}
