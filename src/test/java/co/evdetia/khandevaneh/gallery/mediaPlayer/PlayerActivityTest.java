/*
 * Checks that the player screen plays the media given in its "media" extra and shows its title.
 * The Media is parsed from JSON with one 480p link, then written to a Parcel and read back, so the
 * activity gets an object that has gone through the Parcelable path an intent uses. The test waits
 * for the ExoPlayer to reach STATE_READY, then asserts on the title and on the URI of the source
 * the player loaded.
 */
package co.evdetia.khandevaneh.gallery.mediaPlayer;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.os.Parcel;
import android.widget.TextView;

import co.evdetia.khandevaneh.Idle;
import co.evdetia.khandevaneh.R;
import co.evdetia.khandevaneh.StandInServerRule;
import co.evdetia.khandevaneh.api.apiobjects.Media;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.gson.Gson;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class PlayerActivityTest {
    @Rule
    public StandInServerRule rule = new StandInServerRule();

    @Test
    public void playsTheMediaFromItsExtraAndShowsItsTitle() throws Exception {
        Media media = new Gson().fromJson("{'mediaID':7,'title':'Clip','type':'video','score':3,"
                + "'mediaLinks':[{'url':'http://h/7-480.mp4','quality':'480p'}]}", Media.class);
        Parcel parcel = Parcel.obtain();
        media.writeToParcel(parcel, 0);
        // The data position must go back to 0 after writing, or createFromParcel would start
        // reading from the end of the written data.
        parcel.setDataPosition(0);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PlayerActivity.class)
                .putExtra("media", Media.CREATOR.createFromParcel(parcel));

        PlayerActivity activity = Robolectric.buildActivity(PlayerActivity.class, intent).setup().get();
        // The player is not exposed, so it is read by reflection from the field named "player" on
        // the player view; renaming that field breaks this line.
        SimpleExoPlayer player = ReflectionHelpers.getField(activity.findViewById(R.id.player_exo), "player");
        Idle.until(() -> player.getPlaybackState() == ExoPlayer.STATE_READY);

        assertEquals("Clip", ((TextView) activity.findViewById(R.id.media_title_tv)).getText().toString());
        // The URI is read from the player's "mediaSource" field, which shows the 480p link from
        // the extra is the one being played.
        assertEquals("http://h/7-480.mp4",
                ReflectionHelpers.getField(ReflectionHelpers.getField(player, "mediaSource"), "uri").toString());
    }
}
