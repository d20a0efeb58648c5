/*
 * First screen: ConsentDialogHelper shows the consent dialog, and agreeing opens LauncherActivity
 * while declining only closes the app screen. When the helper returns false, LauncherActivity
 * opens at once without waiting for a listener call. Both paths finish this activity, so back
 * never returns here.
 */
package sound.white.noise.activty;

import android.content.Intent;

import sound.white.noise.R;
import sound.white.noise.base.BaseActivity;
import sound.white.noise.view.ConsentDialogHelper;

public class StartActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_start_ui;
    }

    @Override
    protected void initData() {

        boolean showedDialog = ConsentDialogHelper.showConsentDialog(this, new ConsentDialogHelper.ConsentListener() {
            @Override
            public void onAgree() {
                startActivity(new Intent(activity, LauncherActivity.class));
                finish();
            }

            @Override
            public void onDecline() {
                finish();
            }
        });

        if (!showedDialog) {
            startActivity(new Intent(this, LauncherActivity.class));
            finish();
        }
    }
}
