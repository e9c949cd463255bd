package com.didi.sdk.business.core.home.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.didi.sdk.business.core.home.api.model.CalendarNoticeInfo;
import com.didi.sdk.foundation.tools.calendar.CalendarEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NoticeCalendarTest {

    private static CalendarNoticeInfo notice(String content) {
        CalendarNoticeInfo info = new CalendarNoticeInfo();
        info.setTitle("Boom");
        info.setContent(content);
        info.setStartTime(1000L);
        info.setDuration(600L);
        info.setRemindTime(700L);
        return info;
    }

    /** A notice in seconds becomes a calendar event in millis with its reminder minutes. */
    @Test
    public void noticeBecomesCalendarEvent() {
        CalendarEvent event = NoticeCalendarKtKt.toCalendarEvent(notice("rush hour"));
        assertEquals(1_000_000L, event.getStartTimeMillis());
        assertEquals(1_600_000L, event.getEndTimeMillis());
        assertEquals(5, event.getReminderMinutes());
        assertEquals("Boom", event.getTitle());
    }

    /** A notice without content gives no event. */
    @Test
    public void blankContentGivesNoEvent() {
        assertNull(NoticeCalendarKtKt.toCalendarEvent(notice(" ")));
    }
}
