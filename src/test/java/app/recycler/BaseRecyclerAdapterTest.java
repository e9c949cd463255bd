package app.recycler;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class BaseRecyclerAdapterTest {

    static class Row extends BaseViewHolder<String> {
        Row(View view) {
            super(view);
        }

        @Override
        public void bind(String data, int position) {
            ((TextView) itemView).setText(data);
        }
    }

    @Test
    public void listBindsRowsAndAHiddenRowCollapses() {
        Application app = RuntimeEnvironment.getApplication();
        BaseRecyclerAdapter<String, Row> adapter = new BaseRecyclerAdapter<String, Row>() {
            @Override
            public Row onCreateViewHolder(ViewGroup parent, int viewType) {
                return new Row(new TextView(parent.getContext()));
            }
        };
        assertEquals(0, adapter.getItemCount());
        RecyclerView list = new RecyclerView(app);
        list.setLayoutManager(new LinearLayoutManager(app));
        list.setAdapter(adapter);
        adapter.setItems(Arrays.asList("a", "b"));
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);

        Row row = (Row) list.findViewHolderForAdapterPosition(1);
        assertEquals("b", ((TextView) row.itemView).getText().toString());
        row.setVisible(false);
        assertEquals(View.GONE, row.itemView.getVisibility());
        assertEquals(0, row.itemView.getLayoutParams().height);
        row.setVisible(true);
        assertEquals(View.VISIBLE, row.itemView.getVisibility());
        assertEquals(RecyclerView.LayoutParams.WRAP_CONTENT, row.itemView.getLayoutParams().height);
    }
}
