/*
 * Shows a five-slide introduction and handles the skip control. The slide at each position 0 to 4
 * is built from its own layout, with the same image and text view ids paired with factors 0.5 and
 * 0.3. One background color per slide comes from slideColors, which onCreate fills before a()
 * hands colors, the provider and the skip listener to the inherited builder chain. Skipping shares
 * the "Introduction has shown" flag with IntroductionActivity, so whichever exit runs first marks
 * the introduction shown and opens the start activity.
 */
package co.evdetia.khandevaneh.introduction;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;

import co.evdetia.androidcommon.storage.PrefStore;
import co.evdetia.khandevaneh.R;
import co.evdetia.khandevaneh.main.StartActivityResolver;

import com.cleveroad.slidingtutorial.a_2;
import com.cleveroad.slidingtutorial.c_2;
import com.cleveroad.slidingtutorial.d_2;
import com.cleveroad.slidingtutorial.g;
import com.cleveroad.slidingtutorial.n;
import com.cleveroad.slidingtutorial.p;
import com.cleveroad.slidingtutorial.q;
import com.cleveroad.slidingtutorial.t;

public class IntroductionSlidesFragment extends t implements d_2 {



    /**
     * Five colors, one per slide position 0 to 4. It is filled only in onCreate and is null until
     * then, so a() sees null if it runs earlier.
     */
    private int[] slideColors;
    /**
     * Maps a slide position to its layout. Each slide pairs the same two view ids with factors 0.5
     * and 0.3, so every slide layout must contain introduction_image_iv and introduction_text_tv.
     */
    private final q pageProvider = new q() {
        @Override
        public g a(int position) {
            int layout;
            n[] parallaxViewIds;
            // Positions 0 to 4 are profile, khandevaneh, gallery, competition and campaign. Adding
            // a slide means a new case here, a sixth color in slideColors and a matching count in
            // a().
            switch (position) {
                case 0:
                    layout = R.layout.fragment_intro_profile;
                    parallaxViewIds = new n[]{
                            n.a(R.id.introduction_image_iv, a_2.LEFT_TO_RIGHT, 0.5f),
                            n.a(R.id.introduction_text_tv, a_2.LEFT_TO_RIGHT, 0.3f),
                    };
                    break;
                case 1:
                    layout = R.layout.fragment_intro_khandevaneh;
                    parallaxViewIds = new n[]{
                            n.a(R.id.introduction_image_iv, a_2.LEFT_TO_RIGHT, 0.5f),
                            n.a(R.id.introduction_text_tv, a_2.LEFT_TO_RIGHT, 0.3f),
                    };
                    break;
                case 2:
                    layout = R.layout.fragment_intro_gallery;
                    parallaxViewIds = new n[]{
                            n.a(R.id.introduction_image_iv, a_2.LEFT_TO_RIGHT, 0.5f),
                            n.a(R.id.introduction_text_tv, a_2.LEFT_TO_RIGHT, 0.3f),
                    };
                    break;

                case 3:
                    layout = R.layout.fragment_intro_competition;
                    parallaxViewIds = new n[]{
                            n.a(R.id.introduction_image_iv, a_2.LEFT_TO_RIGHT, 0.5f),
                            n.a(R.id.introduction_text_tv, a_2.LEFT_TO_RIGHT, 0.3f),
                    };
                    break;

                case 4:
                    layout = R.layout.fragment_intro_campaign;
                    parallaxViewIds = new n[]{
                            n.a(R.id.introduction_image_iv, a_2.LEFT_TO_RIGHT, 0.5f),
                            n.a(R.id.introduction_text_tv, a_2.LEFT_TO_RIGHT, 0.3f),
                    };
                    break;

                // Any position outside 0 to 4 fails fast instead of returning a slide with no
                // layout.
                default:
                    throw new IllegalArgumentException("Unknown position: " + position);
            }
            return g.a(layout, position, parallaxViewIds);
        }
    };

    /**
     * Finishes the host activity on every click. The start activity is launched only the first
     * time, when the shared flag is still false. If the flag is already true, for example after an
     * earlier Back press, it just closes, returning to whatever screen is below.
     */
    private final View.OnClickListener skipListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            boolean introductionHasBeenShown = PrefStore.getInstance().getBoolean
                    ("Introduction has shown", false);

            if (!introductionHasBeenShown) {
                // Storing the flag before starting the activity means any later Skip or Back press
                // takes the plain-finish path.
                PrefStore.getInstance().putValue("Introduction has shown", true);

                Intent intent = new Intent(getActivity(), StartActivityResolver.resolveStartActivity());
                startActivity(intent);

            }
            getActivity().finish();
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The null check builds the color array only once for this instance, even if onCreate runs
        // again on it.
        if (slideColors == null) {
            slideColors = new int[]{
                    ContextCompat.getColor(getContext(), R.color.green),
                    ContextCompat.getColor(getContext(), R.color.red),
                    ContextCompat.getColor(getContext(), R.color.orange),
                    ContextCompat.getColor(getContext(), R.color.purple),
                    ContextCompat.getColor(getContext(), R.color.light_green),
            };
        }
        a((d_2) this);
    }


    @Override
    protected int ac() {
        return R.layout.introduction_tutorial_layout;
    }

    @Override
    protected int ad() {
        return R.id.tvSkip;
    }

    @Override
    protected p a() {
        // The chain passes slideColors, the literal 5, pageProvider and skipListener. It also
        // passes a value built from the indicator size and spacing dimensions and the light_white
        // and white colors. The 5 matches the five positions pageProvider accepts and the five
        // colors.
        return
                b(getContext())
                        .a(slideColors)
                        .a(5)
                        .a(pageProvider)
                        .a(skipListener)
                        .a(
                                c_2.a(getContext())
                                        .d(R.dimen.indicator_size)
                                        .e(R.dimen.indicator_spacing)
                                        .b(R.color.light_white)
                                        .a(getResources().getColor(R.color.white))
                                        .a()
                        )
                        .h();
    }

    @Override
    public void d(int position) {

    }
}
