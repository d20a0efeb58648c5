/*
 * Static about screen. It sets the top bar title, a fixed version label and a back button that
 * closes the activity.
 */
package sound.white.noise.activty;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import sound.white.noise.R;
import sound.white.noise.base.BaseActivity;

public class AboutActivity extends BaseActivity {

    @BindView(R.id.topbar)
    QMUITopBarLayout topBar;
    @BindView(R.id.version)
    TextView version;

    @Override
    protected int getLayoutId() {
        return R.layout.about_ui;
    }

    @Override
    protected void initData() {
        topBar.setTitle("关于我们");

        // The back icon is registered under the topbar_right_btn id, and clicking it just calls
        // finish.
        topBar.addLeftImageButton(R.mipmap.back_white_icon, R.id.topbar_right_btn).setOnClickListener(this::onBackClick);

        version.setText("V1.1" );

    }

    private void onBackClick(View view) {
        finish();
    }

}
