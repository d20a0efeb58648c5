/*
 * Feedback screen with a text box, a submit button and a banner ad. On submit it checks only that
 * the text is not blank before confirming and closing.
 */
package sound.white.noise.activty;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import sound.white.noise.R;
import sound.white.noise.ad.BaseAdActivity;

public class FeedbackActivity extends BaseAdActivity {
    @BindView(R.id.topbar)
    QMUITopBarLayout topBar;
    @BindView(R.id.etContent)
    EditText etContent;
    @BindView(R.id.bannerView)
    FrameLayout bannerView;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_feedback;
    }

    @Override
    protected void initData() {
        topBar.setTitle("问题反馈");

        // The back icon uses the qmui left-back id, and clicking it finishes the activity.
        topBar.addLeftImageButton(R.mipmap.back_white_icon, R.id.qmui_topbar_item_left_back).setOnClickListener(this::onBackClick);

        showBannerAds(bannerView, findViewById(R.id.bannerView2));
    }

    @OnClick({R.id.btnSubmit})
    public void onViewClick(View view) {
        switch (view.getId()) {


            case R.id.btnSubmit:

                // The trim makes whitespace-only input count as empty; in that case the screen
                // stays open.
                if (etContent.getText().toString().trim().isEmpty()) {
                    Toast.makeText(activity, "未输入内容", Toast.LENGTH_SHORT).show();
                } else {
                    // The success toast is shown before finish, so it stays visible after the
                    // activity closes.
                    Toast.makeText(activity, "提交成功", Toast.LENGTH_SHORT).show();
                    finish();
                }

                break;
        }
    }


    private void onBackClick(View view) {
        finish();
    }
}
