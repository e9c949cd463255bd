// Stand-in for the Omega event tracker SDK (com.didichuxing.omega.sdk.Omega): events are kept in
// memory (and written to the debug log) instead of being uploaded to the tracking server.
package com.didichuxing.omega.sdk;

import android.util.Log;

import com.didichuxing.omega.sdk.common.record.Event;
import com.didichuxing.omega.sdk.init.impl.IOmegaToggleService;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.ServiceLoader;

public final class Omega {
    public static final String TAG = "Omega";

    private static final List<Event> EVENTS = Collections.synchronizedList(new ArrayList<>());
    private static final Random RANDOM = new Random();
    private static IOmegaToggleService toggleService;

    private Omega() {
    }

    public static Event newEvent(String eventId) {
        return new Event(eventId);
    }

    public static void trackEvent(String eventId) {
        trackEvent(new Event(eventId));
    }

    public static void trackEvent(String eventId, Map<String, ?> attrs) {
        Event event = new Event(eventId);
        event.putAllAttrs(attrs);
        trackEvent(event);
    }

    public static void trackEvent(Event event) {
        if (event == null) {
            return;
        }
        EVENTS.add(event);
        Log.d(TAG, "trackEvent " + event);
    }

    /** Tracks the event with the given chance (0..1). */
    public static void trackEventSampled(Event event, float sampling) {
        if (RANDOM.nextFloat() < sampling) {
            trackEvent(event);
        }
    }

    /** The events tracked so far, oldest first. */
    public static List<Event> getTrackedEvents() {
        synchronized (EVENTS) {
            return new ArrayList<>(EVENTS);
        }
    }

    /** The toggle service the app registers (META-INF/services), or null. */
    public static synchronized IOmegaToggleService getToggleService() {
        if (toggleService == null) {
            Iterator<IOmegaToggleService> it =
                    ServiceLoader.load(IOmegaToggleService.class, Omega.class.getClassLoader()).iterator();
            if (it.hasNext()) {
                toggleService = it.next();
            }
        }
        return toggleService;
    }
}
