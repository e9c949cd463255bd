package com.kf.universal.pay.onecar.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.FrameLayout;

import com.kf.universal.pay.biz.model.UniversalViewModel;
import com.kf.universal.pay.onecar.manager.impl.UniversalMainPayIntent;
import com.kf.universal.pay.onecar.view.onecar.UniversalPaySaveCardView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

import io.reactivex.observers.TestObserver;
import io.reactivex.subjects.PublishSubject;

@RunWith(RobolectricTestRunner.class)
public class UniversalTopAreaAdapterTest {

    private static UniversalViewModel.TotalFeeItem item(int channel) {
        UniversalViewModel.TotalFeeItem i = new UniversalViewModel.TotalFeeItem();
        i.channelId = channel;
        i.name = "fee " + channel;
        return i;
    }

    @Test
    public void rowsSendDeductionIntentsAndShowTheSaveCard() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        UniversalViewModel.TotalFeeItem link = item(150);
        link.deductionURL = "https://pay.example/deduct?x=1";
        UniversalViewModel.TotalFeeItem member = item(177);
        member.isShowDeductionCheckbox = true;
        member.deductionStatus = 1;
        UniversalViewModel.TotalFeeItem save = item(119);
        List<UniversalViewModel.TotalFeeItem> items = Arrays.asList(link, member, save);

        UniversalTopAreaAdapter adapter = new UniversalTopAreaAdapter(activity, items);
        PublishSubject<UniversalMainPayIntent> subject = PublishSubject.create();
        TestObserver<UniversalMainPayIntent> seen = subject.test();
        adapter.setPublishSubject(subject);
        UniversalPaySaveCardView card = new UniversalPaySaveCardView(activity);
        adapter.setPayGoodsView(card, UniversalTopAreaAdapter.SAVE_CARD_TYPE);
        adapter.setUseReward(0);

        FrameLayout parent = new FrameLayout(activity);
        UniversalTopAreaAdapter.TopAreaViewHolder[] holders = new UniversalTopAreaAdapter.TopAreaViewHolder[3];
        for (int i = 0; i < 3; i++) {
            holders[i] = adapter.onCreateViewHolder(parent, 0);
            adapter.onBindViewHolder(holders[i], i);
        }
        // the selected member-card deduction is announced on bind
        assertEquals(177, ((UniversalMainPayIntent.AddChannelID) seen.values().get(0)).channelId);
        assertSame(card, holders[2].getTopAreaView().cardContainer.getChildAt(0));

        holders[0].getTopAreaView().checkboxView.performClick();
        assertEquals("https://pay.example/deduct?x=1&use_reward=0&use_save_card=1",
                ((UniversalMainPayIntent.DeductionClick) seen.values().get(1)).url);

        holders[1].getTopAreaView().checkboxView.performClick();
        assertEquals(177, ((UniversalMainPayIntent.RemoveChannelID) seen.values().get(2)).channelId);
        UniversalMainPayIntent.CheckBoxClick click = (UniversalMainPayIntent.CheckBoxClick) seen.values().get(3);
        assertFalse(click.select);
        assertTrue(holders[1].getTopAreaView().checkboxView.isSelected());
    }
}
