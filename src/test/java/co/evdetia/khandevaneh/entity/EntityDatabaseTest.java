/*
 * Exercises the DBFlow tables directly: saving and querying by column conditions, updating in
 * place, the unique-conflict behaviour of Poll and UserMessage, and deleting one row or a whole
 * table. FlowManager is set up against the Robolectric application before each test. guess builds
 * unsaved PantomimeGuess rows whose last-guess text carries the section id, so a row can be
 * recognised by its text.
 */
package co.evdetia.khandevaneh.entity;

import android.database.sqlite.SQLiteConstraintException;

import co.evdetia.khandevaneh.gallery.localmedia.LocalMedia;
import co.evdetia.khandevaneh.gallery.localmedia.LocalMediaProperties;
import co.evdetia.messaging.model.MessagingDatabase;
import co.evdetia.messaging.model.UserMessage;
import co.evdetia.messaging.model.UserMessage_Table;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.language.Delete;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.structure.database.transaction.FastStoreModelTransaction;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

@RunWith(RobolectricTestRunner.class)
public class EntityDatabaseTest {

    @Before
    public void setUp() {
        // Must run before any model is saved or queried.
        FlowManager.init(RuntimeEnvironment.getApplication());
    }

    private static PantomimeGuess guess(int sectionId, int pantomimeId, boolean correct) {
        PantomimeGuess guess = new PantomimeGuess();
        guess.setSectionId(sectionId);
        guess.setPantomimeId(pantomimeId);
        guess.setLastGuess("guess " + sectionId);
        guess.setCorrect(correct);
        return guess;
    }

    @Test
    public void savedRowsAreFoundByConditionsAndSavingAgainUpdates() {
        PantomimeGuess first = guess(1, 7, true);
        first.save();
        guess(2, 7, false).save();
        guess(3, 8, true).save();
        // The first save inserts and gives the row its generated id.
        assertTrue(first.id > 0);

        // Two of the three rows belong to pantomime 7 and only section 1's is correct, so one row
        // matches.
        List<PantomimeGuess> correct = SQLite.select().from(PantomimeGuess.class)
                .where(PantomimeGuess_Table.pantomimeId.is(7))
                .and(PantomimeGuess_Table.isCorrect.is(true)).queryList();
        assertEquals(1, correct.size());
        assertEquals("guess 1", correct.get(0).getLastGuess());
        assertEquals(first.id, correct.get(0).id);

        // Saving a stored row updates it in place: the unsent query below id 3 no longer finds it.
        first.setSentToServer(true);
        first.save();
        List<PantomimeGuess> unsent = SQLite.select().from(PantomimeGuess.class)
                .where(PantomimeGuess_Table.sentToServer.is(false))
                .and(PantomimeGuess_Table.id.lessThanOrEq(first.id + 1)).queryList();
        assertEquals(1, unsent.size());
        assertEquals(2, unsent.get(0).getSectionId());
        // Still three rows, so saving the updated row did not insert a new one.
        assertEquals(3, SQLite.select().from(PantomimeGuess.class).queryList().size());

        LocalMedia media = new LocalMedia();
        media.mediaId = 42;
        media.inMemoryUri = "file:///media/42.mp4";
        media.save();
        // Looked up by the mediaId column; id 43 was never saved, so its query returns null.
        LocalMedia stored = SQLite.select().from(LocalMedia.class)
                .where(LocalMediaProperties.mediaIdColumn.is(42)).querySingle();
        assertEquals("file:///media/42.mp4", stored.inMemoryUri);
        assertNull(SQLite.select().from(LocalMedia.class)
                .where(LocalMediaProperties.mediaIdColumn.is(43)).querySingle());
    }

    @Test
    public void uniqueConflictsFollowTheCreationQueries() throws InterruptedException {
        // Poll: pollId UNIQUE ON CONFLICT FAIL.
        Poll poll = new Poll();
        poll.pollId = 5;
        poll.choice = 1;
        poll.save();
        Poll again = new Poll();
        again.pollId = 5;
        again.choice = 2;
        // With ON CONFLICT FAIL the second save throws SQLiteConstraintException, and the row
        // stored first keeps choice 1.
        try {
            again.save();
            fail("second row for poll 5 was stored");
        } catch (SQLiteConstraintException expected) {
        }
        Poll stored = SQLite.select().from(Poll.class).where(Poll_Table.pollId.is(5)).querySingle();
        assertEquals(1, stored.choice);

        // UserMessage: id UNIQUE ON CONFLICT REPLACE, saved the way MessagesRepository saves them.
        UserMessage older = new UserMessage();
        older.id = 9;
        older.text = "first";
        older.createdAt = 100L;
        UserMessage newer = new UserMessage();
        newer.id = 9;
        newer.text = "edited";
        newer.createdAt = 200L;
        UserMessage other = new UserMessage();
        other.id = 10;
        other.text = "other";
        other.createdAt = 50L;
        DatabaseDefinition db = FlowManager.getDatabase(MessagingDatabase.class);
        // All three messages are saved in one async transaction, two of them with id 9.
        db.beginTransactionAsync(FastStoreModelTransaction.saveBuilder(FlowManager.getModelAdapter(UserMessage.class))
                .addAll(Arrays.asList(older, newer, other)).build()).build().execute();
        CountDownLatch done = new CountDownLatch(1);
        // An empty transaction on the same database counts the latch down when it runs; the test
        // relies on it running after the save, and waits up to 10 s.
        db.beginTransactionAsync(wrapper -> done.countDown()).build().execute();
        assertTrue(done.await(10, TimeUnit.SECONDS));

        List<UserMessage> messages = SQLite.select().from(UserMessage.class)
                .orderBy(UserMessage_Table.createdAt, true).queryList();
        // REPLACE keeps one row per id, so two rows remain; sorted by createdAt ascending, 50
        // comes before 200, and the row with 100 is gone.
        assertEquals(2, messages.size());
        assertEquals("other", messages.get(0).text);
        assertEquals("edited", messages.get(1).text);
        // The surviving row has the same databaseId as newer, the model saved last.
        assertEquals(newer.databaseId, messages.get(1).databaseId);
    }

    @Test
    public void deleteRemovesTheRowAndDeleteTableEmptiesTheTable() {
        PantomimeGuess kept = guess(1, 7, false);
        kept.save();
        PantomimeGuess removed = guess(2, 7, false);
        removed.save();

        removed.delete();
        // delete resets the model's id to 0.
        assertEquals(0, removed.id);
        List<PantomimeGuess> left = SQLite.select().from(PantomimeGuess.class).queryList();
        assertEquals(1, left.size());
        assertEquals(kept.id, left.get(0).id);

        // A deleted model saved again is a new row.
        removed.save();
        // Saving it again inserts a fresh row with an id past kept's.
        assertTrue(removed.id > kept.id);

        Delete.table(PantomimeGuess.class);
        assertTrue(SQLite.select().from(PantomimeGuess.class).queryList().isEmpty());
    }
}
