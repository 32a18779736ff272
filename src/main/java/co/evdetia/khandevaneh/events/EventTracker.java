/*
 * Converts Event values into builder calls on nested types of f and hands the built value to the
 * given i's a method. It can also rebuild an Event from intent extras and post a named screen,
 * optionally flagged as a new session.
 */
package co.evdetia.khandevaneh.events;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.google.android.gms.a.f;
import com.google.android.gms.a.i;

public class EventTracker {

    /**
     * The event is logged before posting; a null label skips the c call, so no label is set.
     */
    public static void postEvent(i tracker, Event event) {
        Log.i(EventTracker.class.getSimpleName(), "Posted event:\n" + describeEvent(event));
        f.a_2 builder = new f.a_2()
                .a(event.getCategory())
                .b(event.getAction());
        if (event.getLabel() != null)
            builder.c(event.getLabel());
        tracker.a(builder.a());
    }

    private static String describeEvent(Event event) {
        return "Category: " + event.getCategory() + '\n'
                + "Action: " + event.getAction() + '\n'
                + "Label: " + event.getLabel();
    }

    /**
     * Returns null for a null intent, an intent without extras, or a missing category or action. A
     * missing label is allowed and stays null in the DefaultEvent.
     */
    public static Event parseEvent(Intent intent) {
        Event event = null;
        if (intent != null) {
            Bundle args = intent.getExtras();
            if (args != null) {
                String category = args.getString("EventManager:EventCategory");
                String action = args.getString("EventManager:EventAction");
                String label = args.getString("EventManager:EventLabel");
                if (category != null && action != null) {
                    event = new DefaultEvent(category, action, label);
                }
            }
        }
        return event;
    }

    /**
     * Posts the screen without the new-session flag.
     */
    public static void postScreen(i tracker, String name) {
        postScreenView(tracker, name, false);
    }

    /**
     * Sets the screen name and the session flag on a b_2 builder, then passes the built value to
     * tracker.a.
     */
    public static void postScreenView(i tracker, String name, boolean newSession) {
        tracker.a(new f.b_2()
                .a(name)
                .a(newSession)
                .a());
    }
}
