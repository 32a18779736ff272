/*
 * Activity with a back button in the action bar. A click goes through onBackClicked2, which
 * subclasses can override and which defaults to onBackPressed.
 */
package co.evdetia.khandevaneh.skeleton.view;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import co.evdetia.khandevaneh.R;
import co.evdetia.khandevaneh.skeleton.presenter.Presenter;

public abstract class BackActivity<E extends Presenter> extends ViewActivity<E> {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ImageView backButton = (ImageView) findViewById(R.id.actionbar_back_iv);
        // The layout may lack the back button; a missing view is skipped.
        if (backButton != null) backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackClicked2();
            }
        });
    }

    protected void onBackClicked2() {
        onBackPressed();
    }
}
