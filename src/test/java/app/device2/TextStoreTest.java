package app.device2;

import static org.junit.Assert.assertEquals;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TextStoreTest {

    @Test
    public void savesTextInRowOne() {
        TextStore store = new TextStore(RuntimeEnvironment.getApplication()).open();
        store.saveText("first");
        store.saveText("second");
        assertEquals("second", store.getText());
        assertEquals(1, store.fetchAll().getCount());
        store.close();
    }
}
