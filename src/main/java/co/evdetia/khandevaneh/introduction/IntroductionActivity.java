/*
 * Hosts the introduction slides fragment in R.id.container and handles Back. The first Back press
 * records the introduction as shown, opens the resolved start activity and closes this one. Later
 * presses use the default Back behaviour.
 */
package co.evdetia.khandevaneh.introduction;

import android.content.Intent;
import android.os.Bundle;

import co.evdetia.androidcommon.storage.PrefStore;
import co.evdetia.khandevaneh.R;
import co.evdetia.khandevaneh.main.StartActivityResolver;
import co.evdetia.khandevaneh.skeleton.view.AbstractActivity;

public class IntroductionActivity extends AbstractActivity {

    @Override
    public void renderSchedule() {
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_introduction);
        IntroductionSlidesFragment introductionFragment = new IntroductionSlidesFragment();
        getSupportFragmentManager().beginTransaction().add(R.id.container, introductionFragment).commit();

    }

    @Override
    public void onBackPressed() {
        boolean introductionHasBeenShown = PrefStore.getInstance().getBoolean
                ("Introduction has shown", false);

        // The key "Introduction has shown" must stay identical to the one in
        // IntroductionSlidesFragment's skip listener. Otherwise Back and Skip would track separate
        // flags.
        if(!introductionHasBeenShown){
            PrefStore.getInstance().putValue("Introduction has shown", true);

            Intent intent = new Intent(this, StartActivityResolver.resolveStartActivity());
            startActivity(intent);

            finish();

        } else {
            super.onBackPressed();
        }


    }
}
