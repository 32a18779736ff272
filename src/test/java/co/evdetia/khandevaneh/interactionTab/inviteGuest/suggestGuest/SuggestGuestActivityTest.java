/*
 * Tests the guest suggestion screen: required fields, a plain add, an add with a picture, and an
 * edit of an existing guest that sends only what changed. open waits until the category and city
 * lists loaded from the server both hold two entries, so the category dialog has items to pick.
 * last finds the newest non-GET request, the one the screen sent, because image fetches by other
 * screens may be recorded after it.
 */
package co.evdetia.khandevaneh.interactionTab.inviteGuest.suggestGuest;

import static co.evdetia.khandevaneh.interactionTab.Screens.click;
import static co.evdetia.khandevaneh.interactionTab.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.ListView;

import co.evdetia.khandevaneh.ChooseImageActivity;
import co.evdetia.khandevaneh.R;
import co.evdetia.khandevaneh.StandInServerRule;
import co.evdetia.khandevaneh.api.apiobjects.Person;
import co.evdetia.khandevaneh.interactionTab.inviteGuest.GuestInformation.PersonInfoActivity;
import co.evdetia.khandevaneh.server.StandInServer;

import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class SuggestGuestActivityTest {
    @Rule
    public StandInServerRule rule = new StandInServerRule();

    private SuggestGuestActivity open(Intent intent) {
        SuggestGuestActivity activity = Robolectric.buildActivity(SuggestGuestActivity.class, intent).setup().get();
        // Both lists must hold exactly two entries; fill later picks item 1 from the category
        // dialog.
        waitFor(() -> activity.categories.size() == 2 && activity.filteredCities.size() == 2);
        return activity;
    }

    /** The last request that sends something (image fetches of other screens may come later). */
    private StandInServer.Request last() {
        List<StandInServer.Request> requests = rule.server.requests();
        // The backward scan has no lower bound, so last is only called after the screen has sent
        // something.
        for (int i = requests.size() - 1; ; i--)
            if (!"GET".equals(requests.get(i).method)) return requests.get(i);
    }

    /**
     * Fills all three required fields, picking category position 1 from the dialog that clicking
     * the category view shows.
     */
    private void fill(SuggestGuestActivity activity) {
        activity.name.setText("Sima Bina");
        click(activity.category);
        ((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.quality_values_lv)).performItemClick(null, 1, 0);
        activity.biography.setText("Singer.");
    }

    @Test
    public void nameCategoryAndBiographyAreRequired() {
        SuggestGuestActivity activity = open(new Intent());
        // The request count is noted so the final assert shows that none of the refused attempts
        // reached the server.
        int requests = rule.server.requests().size();
        click(activity.findViewById(R.id.suggestGuest_add_btn));
        assertTrue(ShadowToast.showedToast(activity.getString(R.string.suggestGuest_nameIsEmpty_error)));
        // Each click shows the error for the first missing field (name, then category, then
        // biography), so the fields are filled one at a time to reach each message.
        activity.name.setText("Sim");
        click(activity.findViewById(R.id.suggestGuest_add_btn));
        assertTrue(ShadowToast.showedToast(activity.getString(R.string.suggestGuest_categoryIsEmpty_error)));
        activity.category.setText("خواننده");
        click(activity.findViewById(R.id.suggestGuest_add_btn));
        assertTrue(ShadowToast.showedToast(activity.getString(R.string.suggestGuest_biographyIsEmpty_error)));
        assertEquals(requests, rule.server.requests().size());
    }

    @Test
    public void suggestsANewGuest() {
        SuggestGuestActivity activity = open(new Intent());
        fill(activity);
        click(activity.findViewById(R.id.suggestGuest_add_btn));
        waitFor(activity::isFinishing);
        StandInServer.Request add = last();
        assertEquals("/api/v1/public_figures/add/", add.path);
        assertTrue(add.body, add.body.contains("\"name\":\"Sima Bina\"") && add.body.contains("\"category\":\"خواننده\"")
                && add.body.contains("\"biography\":\"Singer.\""));
        assertTrue(ShadowToast.showedToast(activity.getString(R.string.suggestGuest_successfulMessage)));
    }

    @Test
    public void suggestsANewGuestWithAPicture() throws Exception {
        SuggestGuestActivity activity = open(new Intent());
        fill(activity);
        click(activity.image);
        Intent pick = shadowOf(activity).getNextStartedActivity();
        assertEquals(ChooseImageActivity.class.getName(), pick.getComponent().getClassName());
        // An 8x8 PNG is written to the cache dir, and its file URI comes back as the "result"
        // extra of the ChooseImageActivity request.
        File picture = new File(activity.getCacheDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK,
                new Intent().putExtra("result", Uri.fromFile(picture).toString()));
        click(activity.findViewById(R.id.suggestGuest_add_btn));
        waitFor(activity::isFinishing);
        StandInServer.Request add = last();
        // With a picture, the add is sent as multipart/form-data with a "data" part holding the
        // fields and an "image" part.
        assertTrue(add.headers.get("Content-Type").startsWith("multipart/form-data"));
        assertTrue(add.body.contains("name=\"data\"") && add.body.contains("Sima Bina") && add.body.contains("name=\"image\""));
    }

    @Test
    public void editsAGuestWithOnlyTheChangedFields() {
        // A hand-built person with an instagram page; the edit starts from the info screen so the
        // suggestion screen gets that screen's intent.
        Person person = new Person();
        person.id = 7;
        person.name = "Reza Karimi";
        person.category = "هنرمند";
        person.biography = "Actor.";
        person.instagram = "reza";
        PersonInfoActivity info = Robolectric.buildActivity(PersonInfoActivity.class,
                new Intent().putExtra("person", person)).setup().get();
        click(info.findViewById(R.id.guestInfo_edit_tv));
        SuggestGuestActivity activity = open(shadowOf(info).getNextStartedActivity());
        // In edit mode the name and instagram fields start disabled; the instagram field is
        // enabled only through its edit control.
        assertFalse(activity.name.isEnabled() || activity.instagramPage.isEnabled());
        assertEquals("reza", activity.instagramPage.getText().toString());
        click(activity.editInstagramPage);
        assertTrue(activity.instagramPage.isEnabled());
        activity.instagramPage.setText("reza.k");
        click(activity.findViewById(R.id.suggestGuest_add_btn));
        waitFor(activity::isFinishing);
        StandInServer.Request edit = last();
        assertEquals("/api/v1/public_figures/suggest_edit/", edit.path);
        // The edit body holds only the id, isOfficial and the changed instagram value; name,
        // category and biography are left out because they did not change.
        assertEquals("{\"id\":7,\"isOfficial\":false,\"instagram\":\"reza.k\"}", edit.body);
    }
}
