/*
 * Tests the inbox: it loads two messages from the server, a long press on the second removes it
 * from the list at once, and pausing and stopping the screen sends the delete and the seen report,
 * then posts a sticky seen-count event and marks the message as synced in the local database.
 * freshClient clears two static singletons before each test so the screen talks to this test's
 * server and bus.
 */
package co.evdetia.messaging.messages;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;

import co.evdetia.khandevaneh.Idle;
import co.evdetia.khandevaneh.StandInServerRule;
import co.evdetia.khandevaneh.server.StandInServer;
import co.evdetia.messaging.R;
import co.evdetia.messaging.api.ApiClient;
import co.evdetia.messaging.model.ServerMessage;
import co.evdetia.messaging.model.ServerMessage_Table;

import com.raizlabs.android.dbflow.sql.language.SQLite;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class MessagesActivityTest {
    @Rule
    public StandInServerRule rule = new StandInServerRule();

    @Before
    public void freshClient() {
        // the messaging client is built once per process; each test has its own server
        ReflectionHelpers.setStaticField(ApiClient.class, "retrofit", null);
        // screens left from earlier tests stay subscribed to the default bus
        ReflectionHelpers.setStaticField(EventBus.class, "defaultInstance", null);
    }

    @Test
    public void inboxListsDeletesAndMarksSeen() throws Exception {
        ActivityController<MessagesActivity> controller = Robolectric.buildActivity(MessagesActivity.class).setup();
        final MessagesActivity activity = controller.get();
        // Loading is asynchronous; waiting on the list size means the inbox request has been
        // answered and applied.
        Idle.until(() -> activity.messages.size() == 2);
        ListView list = (ListView) activity.findViewById(R.id.messages_list_lv);
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("Welcome to the app.", ((ServerMessage) activity.messages.get(0)).text);

        // Calling the listener directly with position 1 performs the long press on the second row
        // without laying the list out.
        list.getOnItemLongClickListener().onItemLongClick(list, null, 1, 1);
        assertEquals(1, activity.messages.size());
        // The delete and seen report are sent once the screen stops, so the wait for three
        // requests comes only after pause and stop.
        controller.pause().stop();
        Idle.until(() -> rule.server.requests().size() == 3);
        // the delete and the seen report go out together, in either order
        StandInServer.Request delete = rule.server.requests().get(1), seen = rule.server.requests().get(2);
        // If the third request is the delete, the two are swapped so each variable holds the
        // request its name says.
        if (seen.path.contains("delete")) {
            delete = seen;
            seen = rule.server.requests().get(1);
        }
        assertEquals("/api/v1/messaging/delete_user_message/", delete.path);
        assertTrue(seen.body.contains("messageIDs=9"));
        // The sticky event may arrive after the requests, so it is awaited separately before its
        // count is read.
        Idle.until(() -> EventBus.getDefault().getStickyEvent(MessageEvents.SeenMessagesChangedEvent.class) != null);
        assertEquals(1, EventBus.getDefault().getStickyEvent(MessageEvents.SeenMessagesChangedEvent.class).count);
        assertTrue(SQLite.select().from(ServerMessage.class).where(ServerMessage_Table.id.is(9)).querySingle().seenSynced);
    }
}
