/*
 * Opens the guest info screen with a Person fetched from the rule's server through the app's API
 * client, as the voting list gets it, and checks the shown name, badges and first social link. A
 * first click on the link, while no activity resolves the view intent, shows the no-browser
 * dialog. After a resolver is registered for that exact intent, the same click starts it with the
 * link as its data.
 */
package co.evdetia.khandevaneh.interactionTab.inviteGuest.GuestInformation;

import static co.evdetia.khandevaneh.interactionTab.Screens.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import co.evdetia.khandevaneh.R;
import co.evdetia.khandevaneh.StandInServerRule;
import co.evdetia.khandevaneh.api.ApiClient;
import co.evdetia.khandevaneh.api.services.InteractionAPI;
import co.evdetia.khandevaneh.api.apiobjects.Person;
import co.evdetia.khandevaneh.api.apiobjects.SocialNetwork;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class PersonInfoActivityTest {
    @Rule
    public StandInServerRule rule = new StandInServerRule();

    @Test
    public void showsTheGuestAndOpensTheirSocialLink() throws Exception {
        // The guest as the voting list receives it.
        Person person = ApiClient.create(InteractionAPI.class).getSuggestedGuests(30, 0).execute().body().guests.get(0);
        SocialNetwork instagram = person.socialNetworks.get(0);
        PersonInfoActivity activity = Robolectric.buildActivity(PersonInfoActivity.class,
                new Intent().putExtra("person", person)).setup().get();
        assertEquals("Reza Karimi", activity.name.getText().toString());
        // For this guest the official badge shows, the vote button is hidden and no loading
        // spinner covers the screen.
        assertEquals(View.VISIBLE, activity.official.getVisibility());
        assertEquals(View.GONE, activity.vote.getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.loading_green_av).getVisibility());
        // Idling runs the posted layout work so the edit view has a width to assert.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(activity.edit.getWidth() > 0 && activity.edit.length() > 0);
        View link = activity.socialNetworkWrapper.getChildAt(0);
        assertEquals("Instagram", ((TextView) link.findViewById(R.id.socialNetwork_title_tv)).getText().toString());

        click(link);
        TextView message = (TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tvDialogMessage);
        assertEquals(activity.getString(R.string.noBrowserError_message), message.getText().toString());

        // The registered intent must match the one the click builds: ACTION_VIEW with the link
        // parsed as a URI.
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse(instagram.link));
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new android.content.pm.ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(view, browser);
        click(link);
        // Now the click resolves, so a started intent carries the link instead of a dialog
        // appearing.
        assertEquals(instagram.link, shadowOf(activity).getNextStartedActivity().getDataString());
    }
}
