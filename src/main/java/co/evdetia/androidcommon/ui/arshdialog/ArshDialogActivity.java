/*
 * Hosts an ArshDialog started through Builder.createIntent: onCreate takes the builder left in the
 * static slot, rebinds it to this activity, shows the dialog and finishes when the dialog is
 * dismissed, or finishes at once if no builder was left.
 */
package co.evdetia.androidcommon.ui.arshdialog;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;

/*
Internal class - Do not use directly.
 */
public class ArshDialogActivity extends Activity {

	private static ArshDialog.Builder pendingBuilder = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (pendingBuilder == null) {
			finish();
		} else {
			ArshDialog dialog = pendingBuilder.setContext(ArshDialogActivity.this).build();
			dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
				@Override
				public void onDismiss(DialogInterface dialog) {
					ArshDialogActivity.this.finish();
				}
			});
			dialog.show();
		}
	}

	public static void setBuilder(ArshDialog.Builder builder) {
		pendingBuilder = builder;
	}
}
