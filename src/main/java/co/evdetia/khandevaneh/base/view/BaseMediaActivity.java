package co.evdetia.khandevaneh.base.view;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import butterknife.ButterKnife;

/**
 * A media screen: shows the layout it names, binds its views, and hides its loading indicator
 * once the media is ready.
 */
public abstract class BaseMediaActivity extends AppCompatActivity {

	/**
	 * The layout has to be set before ButterKnife.bind, because binding looks up views in it; a
	 * subclass can use its bound fields once super.onCreate returns.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(getLayoutId());
		ButterKnife.bind(this);
	}

	public abstract int getLayoutId();

	public abstract void hideLoading();
}
