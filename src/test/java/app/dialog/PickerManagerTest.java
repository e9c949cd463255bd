package app.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import org.robolectric.RuntimeEnvironment;

import com.didi.sdk.base.privatelib.R;

import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PickerManagerTest {

    @Test
    public void setContextTakesColoursFromResources() {
        Context ctx = RuntimeEnvironment.getApplication();
        PickerManager manager = PickerManager.getInstance();
        manager.setContext(ctx);
        assertEquals(ctx.getResources().getColor(R.color.orange), manager.getConfig().highlightColor);
        assertEquals(Locale.getDefault(), manager.getLocaleProvider().getLocale());
    }

    @Test
    public void longPressButtonShowsTextAndListener() {
        Context ctx = RuntimeEnvironment.getApplication();
        LongPressDialogButton item = new LongPressDialogButton();
        final int[] clicks = {0};
        item.setTextAndListener("hold", v -> clicks[0]++);
        FrameLayout parent = new FrameLayout(ctx);
        View view = item.createView(LayoutInflater.from(ctx), parent);
        assertSame(parent, view.getParent());
        Button button = view.findViewById(R.id.button);
        assertEquals("hold", button.getText().toString());
        button.performClick();
        assertEquals(1, clicks[0]);
    }
}
