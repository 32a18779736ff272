/*
 * Shows a screen with two ways to get the newest build and no way to leave it with Back. One
 * button hands the download address to whatever app handles links, and the other starts
 * InstallService to download and open the package inside the app.
 */
package co.evdetia.khandevaneh.update;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import co.evdetia.khandevaneh.R;
import co.evdetia.khandevaneh.base.ui.BaseActivity2;
import co.evdetia.khandevaneh.api.ApiSettings;

public class ForceUpdateActivity extends BaseActivity2 {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_force_update);

        Button install = (Button) findViewById(R.id.forceUpdate_install_btn);
        Button directInstall = (Button) findViewById(R.id.forceUpdate_directInstall_btn);

        install.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openDownloadPage();
            }
        });
        directInstall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startDirectInstall();
            }
        });
    }

    @Override
    public void setupViews() {

    }

    /**
     * Left empty so Back does nothing and the user stays on this screen until they pick an update
     * path.
     */
    @Override
    public void onBackPressed() {
    }

    private void openDownloadPage() {
        // This is the same download address InstallService uses, built by appending the path to
        // the API base.
        String url = ApiSettings.getApiUrl()+ "download_last_version/";

        Intent i = new Intent(Intent.ACTION_VIEW);
        i.setData(Uri.parse(url));
        startActivity(i);
    }
    private void startDirectInstall() {
        Intent i = new Intent(this, InstallService.class);
        startService(i);
    }
}
