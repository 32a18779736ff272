/*
 * Plays a smile animation, then swaps in the eye image and fades in the typography, before the
 * SplashScreen base moves on to the activity that StartActivityResolver picks.
 */
package co.evdetia.khandevaneh.auth.splash;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import co.evdetia.androidcommon.ui.SplashScreen;
import co.evdetia.khandevaneh.R;
import co.evdetia.khandevaneh.main.StartActivityResolver;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;

public class SplashActivity extends SplashScreen {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    protected Class<? extends Activity> getNextActivity() {
        return StartActivityResolver.resolveStartActivity();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The inherited delayMillis is assigned after super.onCreate and set to 2700 ms for this
        // screen.
        delayMillis = 2700L;
        final ImageView smileRedImageView = (ImageView) findViewById(R.id.splash_smile_red_iv);
        final ImageView smileEyeImageView = (ImageView) findViewById(R.id.splash_smileEye_iv);
        final ImageView typographyImageView = (ImageView) findViewById(R.id.splash_typography_iv);
        // Only the red smile gets this animation; the other two images wait for it to end.
        final Animation animationFadeIn = AnimationUtils.loadAnimation(this, R.anim.khandevaneh_smile);
        smileRedImageView.setAnimation(animationFadeIn);

        animationFadeIn.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            // Replaces the red smile with the eye image and reveals the typography, which YoYo
            // then fades in; the views are final locals captured from onCreate.
            @Override
            public void onAnimationEnd(Animation animation) {
                smileEyeImageView.setVisibility(View.VISIBLE);
                smileRedImageView.setVisibility(View.GONE);
                typographyImageView.setVisibility(View.VISIBLE);
                YoYo.with(Techniques.FadeIn)
                        .playOn(findViewById(R.id.splash_typography_iv));
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });

    }
}
