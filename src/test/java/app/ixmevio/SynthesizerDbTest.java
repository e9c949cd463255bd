package app.ixmevio;

import android.database.Cursor;

import com.didi.speechsynthesizer.publicutility.TimeUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Date;

import static org.junit.Assert.assertEquals;

/** Synthesis error records kept by day in tts_data. */
@RunWith(RobolectricTestRunner.class)
public class SynthesizerDbTest {

    @Test
    public void recordsAreFoundByErrorAndDayAndPrunedByTime() {
        SynthesizerDb db = SynthesizerDb.getInstance(RuntimeEnvironment.getApplication());
        db.open();
        long t = 1_700_000_000_000L;
        db.insertRecord(t, 3, "前方右转");
        db.insertRecord(t + 1000, 4, "掉头");
        String day = TimeUtils.sdfDate.format(new Date(t));
        try (Cursor c = db.queryByErrorAndDay("3", day)) {
            assertEquals(1, c.getCount());
            c.moveToFirst();
            assertEquals("前方右转", c.getString(0));
        }
        db.deleteBefore(t);
        try (Cursor c = db.queryByErrorAndDay("3", day)) {
            assertEquals(0, c.getCount());
        }
        try (Cursor c = db.queryByErrorAndDay("4", day)) {
            assertEquals(1, c.getCount());
        }
    }
}
