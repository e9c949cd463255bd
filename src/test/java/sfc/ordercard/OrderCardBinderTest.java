package sfc.ordercard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.didi.sdk.business.core.broadorder.model.BroadOrderCheatModel;
import com.didi.sdk.business.core.sfc.home.model.SFCOrderResponse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;
import java.util.Collections;

import items.OrderCard;
import kotlin.Unit;
import me.drakeet.multitype.MultiTypeAdapter;

@RunWith(RobolectricTestRunner.class)
public class OrderCardBinderTest {

    private SFCOrderResponse.Order invited;
    private BroadOrderCheatModel cheat;

    @Test
    public void cardShowsOrderAndInviteHandsOverOrderWithTouches() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        SFCOrderResponse.Order order = new SFCOrderResponse.Order();
        order.route = new SFCOrderResponse.Route();
        order.route.orderId = "sfc1";
        order.route.fromAddress = "North Gate";
        order.invite = new SFCOrderResponse.Text();
        order.invite.text = "Invite";
        order.topRightTag = new SFCOrderResponse.TopRightTag();
        order.topRightTag.isShow = true;
        order.topRightTag.text = "Hot";

        MultiTypeAdapter adapter = new MultiTypeAdapter();
        adapter.register(OrderCard.Item.class, new OrderCardBinder((o, m) -> {
            invited = o;
            cheat = m;
            return Unit.INSTANCE;
        }, o -> Unit.INSTANCE, "t1"));
        adapter.setItems(Collections.singletonList(new OrderCard.Item(order)));
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(adapter);
        activity.setContentView(list);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);

        OrderCardBinder.OrderCardViewHolder holder =
                (OrderCardBinder.OrderCardViewHolder) list.findViewHolderForAdapterPosition(0);
        assertNotNull(holder);
        TextView invite = findText(holder.itemView, "Invite");
        assertNotNull(findText(holder.itemView, "North Gate"));
        assertEquals(View.VISIBLE, findText(holder.itemView, "Hot").getVisibility());
        // the tap guard keeps the last tap's time, and an earlier test may have tapped later on the host's clock
        ShadowSystemClock.advanceBy(Duration.ofDays(1));
        invite.performClick();
        assertSame(order, invited);
        assertNotNull(cheat);
    }

    private static TextView findText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return (TextView) view;
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = findText(group.getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
