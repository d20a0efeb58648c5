/*
 * Gives the top bar a title and a right-hand button. The button launches a media picker for a
 * single picture with request code 1, through an ActivityResultLauncher registered in initViews.
 * The listener reads pickerLauncher only when clicked, so registration later in the same method
 * has already happened by then. AndroidX requires registerForActivityResult to run before the
 * fragment is started.
 */
package sound.white.noise.fragment;

import android.view.View;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.quexin.pickmedialib.MediaPickerContract;
import com.quexin.pickmedialib.MediaPickerParameter;
import com.quexin.pickmedialib.MediaPickerResult;

import sound.white.noise.R;
import sound.white.noise.ad.AdFragment;

public class Tab4Fragment extends AdFragment {
    private ActivityResultLauncher<MediaPickerParameter> pickerLauncher;

    @BindView(R.id.topbar)
    QMUITopBarLayout topbar;
    @BindView(R.id.list)
    RecyclerView list;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_tab4;
    }

    @Override
    protected void initViews() {
        topbar.setTitle("语录");
        topbar.addRightTextButton("选择", R.id.topbar_right_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The field is read at click time, not when the listener is built. That is why
                // registering on the lines below still works.
                ActivityResultLauncher<MediaPickerParameter> launcher = pickerLauncher;
                MediaPickerParameter parameter = new MediaPickerParameter();
                // Picture mode with request code 1. No maximum count is set.
                parameter.picture();
                parameter.requestCode(1);
                launcher.launch(parameter);
            }
        });
        // The contract pairs the MediaPickerParameter sent in with the MediaPickerResult that
        // comes back to this callback.
        pickerLauncher = registerForActivityResult(new MediaPickerContract(), new ActivityResultCallback<MediaPickerResult>() {
            @Override
            public void onActivityResult(MediaPickerResult result) {
                result.isPicked();
            }
        });
    }

    @Override
    protected void onAdClosed() {

    }
}
