package app.ralbera;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.view.View;
import android.widget.FrameLayout;

import databinding.ItemStateBinding;
import me.drakeet.multitype.MultiTypeAdapter;
import model.SeatItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class RalbeRaItemBinderTest {

    private static SeatItem.Item item(String title, String buttonText, String url) {
        SeatItem.Item item = new SeatItem.Item();
        item.setType("gps");
        item.setTitle(title);
        item.setContent("Turn on [GPS]");
        SeatItem.Button button = new SeatItem.Button();
        button.setText(buttonText);
        button.setUrl(url);
        item.setButton(button);
        return item;
    }

    private static ItemStateBinding bind(MultiTypeAdapter adapter, int position) {
        RalbeRaItemBinder.RalbeRaViewHolder holder = (RalbeRaItemBinder.RalbeRaViewHolder) adapter.createViewHolder(
                new FrameLayout(RuntimeEnvironment.getApplication()), adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return holder.getBinding();
    }

    @Test
    public void stateRowButtonOpensItsLinkAndRowWithoutButtonHidesIt() {
        Application app = RuntimeEnvironment.getApplication();
        MultiTypeAdapter adapter = new MultiTypeAdapter();
        adapter.register(SeatItem.Item.class, new RalbeRaItemBinder(app));
        adapter.setItems(Arrays.asList(item("GPS is off", "Settings", "https://help.example.invalid/gps"),
                item("Network ok", null, null)));

        ItemStateBinding row = bind(adapter, 0);
        assertEquals("GPS is off", row.txTitle.getText().toString());
        assertEquals(View.VISIBLE, row.btSetting.getVisibility());
        row.btSetting.performClick();
        assertEquals("https://help.example.invalid/gps", shadowOf(app).getNextStartedActivity().getDataString());

        assertEquals(View.GONE, bind(adapter, 1).btSetting.getVisibility());
    }
}
