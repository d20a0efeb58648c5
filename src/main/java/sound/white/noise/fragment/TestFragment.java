/*
 * Runs a demo screen with four buttons that open the same media picker, each with its own kind of
 * media, limit and request code. A single callback turns the request code that comes back into a
 * message, which is shown together with the top bar view. The launcher is registered in onAttach,
 * before any view exists, while the buttons are wired in onLazyLoad. The static helpers take the
 * fragment as an argument and read its launcher at click time.
 */
package sound.white.noise.fragment;

import android.content.Context;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.quexin.pickmedialib.MediaPickerContract;
import com.quexin.pickmedialib.MediaPickerParameter;
import com.quexin.pickmedialib.MediaPickerResult;

import sound.white.noise.R;
import sound.white.noise.base.BaseFragment;

public final class TestFragment extends BaseFragment {
    /**
     * This stays null until onAttach registers it, and every pick helper returns early while it is
     * null.
     */
    private ActivityResultLauncher<MediaPickerParameter> pickerLauncher;
    private static final void pickSingleFile(TestFragment fragment, View it) {
        ActivityResultLauncher<MediaPickerParameter> launcher = fragment.pickerLauncher;
        // A click before registration silently does nothing instead of throwing.
        if (launcher == null) return;

        MediaPickerParameter parameter = new MediaPickerParameter();
        parameter.picture();
        // The request code travels with the parameter and comes back through getRequestCode. That
        // is how onPickResult tells the four pickers apart.
        parameter.requestCode(1);
        launcher.launch(parameter);
    }

    private static final void pickImages(TestFragment fragment, View it) {
        ActivityResultLauncher<MediaPickerParameter> launcher = fragment.pickerLauncher;
        if (launcher == null) return;

        MediaPickerParameter parameter = new MediaPickerParameter();
        parameter.picture();
        // Caps the selection at nine items. The single-file picker sets no maximum.
        parameter.max(9);
        parameter.requestCode(2);
        launcher.launch(parameter);
    }

    private static final void pickVideos(TestFragment fragment, View it) {
        ActivityResultLauncher<MediaPickerParameter> launcher = fragment.pickerLauncher;
        if (launcher == null) return;

        MediaPickerParameter parameter = new MediaPickerParameter();
        parameter.video();
        parameter.max(9);
        parameter.requestCode(3);
        launcher.launch(parameter);
    }

    private static final void pickAudios(TestFragment fragment, View it) {
        ActivityResultLauncher<MediaPickerParameter> launcher = fragment.pickerLauncher;
        if (launcher == null) return;

        MediaPickerParameter parameter = new MediaPickerParameter();
        parameter.audio();
        parameter.max(9);
        parameter.requestCode(4);
        launcher.launch(parameter);
    }

    // 请求码：1 单选，2 图片，3 视频，4 音频
    private static final void onPickResult(TestFragment fragment, MediaPickerResult result) {
        // A cancelled pick returns here, and no tip is shown.
        if (!result.isPicked()) return;

        int type = result.getRequestCode();
        String tipStr = "";
        // Stays null if the fragment has no view by the time the result arrives. In that case
        // showTip receives null.
        View view = null;
        switch (type) {
            case 1: {
                View root = fragment.getView();
                if (root != null) {
                    view = root.findViewById(R.id.topbar);
                }
                // Code 1 shows the path of the first returned item, which relies on a picked
                // result holding at least one entry.
                tipStr = result.getResultData().get(0).getPath();
                break;
            }
            case 2: {
                View root = fragment.getView();
                if (root != null) {
                    view = root.findViewById(R.id.topbar);
                }
                // The message counts the returned items. For example, three images give 选择了3张图片.
                tipStr = new StringBuilder()
                        .append("选择了")
                        .append(result.getResultData().size())
                        .append("张图片")
                        .toString();
                break;
            }
            case 3: {
                View root = fragment.getView();
                if (root != null) {
                    view = root.findViewById(R.id.topbar);
                }
                tipStr = new StringBuilder()
                        .append("选择了")
                        .append(result.getResultData().size())
                        .append("个视频")
                        .toString();
                break;
            }
            case 4: {
                View root = fragment.getView();
                if (root != null) {
                    view = root.findViewById(R.id.topbar);
                }
                tipStr = new StringBuilder()
                        .append("选择了")
                        .append(result.getResultData().size())
                        .append("个音频")
                        .toString();
                break;
            }
            // Unknown request codes return without showing a tip.
            default:
                return;
        }
        fragment.showTip(view, tipStr);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_test;
    }

    @Override
    protected void onLazyLoad() {
        // The fragment's view must exist and contain these ids; otherwise the call throws a
        // NullPointerException.
        View view = getView();
        ((QMUITopBarLayout) view.findViewById(R.id.topbar)).setTitle(R.string.app_name);
        // Each button forwards its click and this fragment to a static helper that differs only in
        // media type, limit and request code.
        view.findViewById(R.id.btnPickSingle).setOnClickListener(it -> pickSingleFile(this, it));
        view.findViewById(R.id.btnPickImages).setOnClickListener(it -> pickImages(this, it));
        view.findViewById(R.id.btnPickVideos).setOnClickListener(it -> pickVideos(this, it));
        view.findViewById(R.id.btnPickAudios).setOnClickListener(it -> pickAudios(this, it));
    }

    /**
     * Left empty because all setup happens in onAttach and onLazyLoad.
     */
    @Override
    protected void initViews() {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Registering in onAttach meets the AndroidX rule that registerForActivityResult runs
        // before the fragment is created. All four request codes share this one callback.
        pickerLauncher = registerForActivityResult(
                new MediaPickerContract(),
                result -> { onPickResult(this, result); }
        );
    }
}
