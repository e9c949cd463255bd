package ui.offline;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.didi.onehybrid.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class OfflineCacheItemHolderTest {

    @Test
    public void rowsShowTheGivenTexts() {
        OfflineCacheItemHolder holder = new OfflineCacheItemHolder(RuntimeEnvironment.getApplication());
        holder.setFileNameText("a.js");
        holder.setFileSizeText("1KB");
        assertEquals("a.js", ((TextView) holder.getRootView().findViewById(R.id.tv_file_name)).getText().toString());
        assertEquals("1KB", ((TextView) holder.getRootView().findViewById(R.id.tv_file_size)).getText().toString());
        CacheItemHolder cache = new CacheItemHolder(RuntimeEnvironment.getApplication());
        cache.setMd5Text("abc");
        assertEquals("abc", ((TextView) cache.getRootView().findViewById(R.id.tv_cache_md5)).getText().toString());
    }
}
