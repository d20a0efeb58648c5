/*
 * Abstract fragment base that inflates the subclass layout in onCreateView, passes the root view
 * to ButterKnife.bind and then initViews, and runs onLazyLoad once on the first onViewCreated call.
 * It also shows a tip dialog that closes itself after 1000 ms, sends request code 1025 to
 * onSystemPermissionBack, and on destroy unregisters this object from EventBus when it is
 * registered, then cancels its dialogs.
 */
package sound.white.noise.base;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.LayoutRes;
import androidx.fragment.app.FragmentActivity;

import butterknife.ButterKnife;

import com.qmuiteam.qmui.arch.QMUIFragment;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import org.greenrobot.eventbus.EventBus;

public abstract class BaseFragment extends QMUIFragment {
    /**
     * Set from getActivity in onCreateView before inflating, so subclasses can read it from initViews on.
     */
    protected FragmentActivity activity;

    private QMUITipDialog pendingDialog;
    private QMUITipDialog tipDialog;

    /**
     * Starts true and is cleared after the first onViewCreated call, so onLazyLoad runs at most
     * once per fragment instance even if onViewCreated runs again.
     */
    private boolean needsLazyLoad = true;

    @Override
    protected View onCreateView() {
        this.activity = getActivity();
        // Inflates with a null parent, so layout params on the layout's root tag are not applied
        // against any container.
        View rootView = LayoutInflater.from(this.activity).inflate(getLayoutId(), null);
        ButterKnife.bind(this, rootView);
        // initViews runs after ButterKnife.bind has received this root view and before the view is
        // returned.
        initViews();
        return rootView;
    }

    @Override
    protected void onViewCreated(View rootView) {
        super.onViewCreated(rootView);
        if (needsLazyLoad) {
            this.onLazyLoad();
            needsLazyLoad = false;
        }
    }

    protected abstract @LayoutRes
    int getLayoutId();

    protected void initViews() {
    }

    protected void onLazyLoad() {
    }

    protected void showTip(View rootView, String tip) {
        QMUITipDialog.Builder builder = new QMUITipDialog.Builder(getActivity());
        builder.setIconType(QMUITipDialog.Builder.ICON_TYPE_INFO);
        builder.setTipWord(tip);
        tipDialog = builder.create();
        tipDialog.show();
        // The close is posted 1000 ms later on rootView's queue; dismissPendingDialog checks
        // isShowing, so a tip that is already closed is left alone.
        rootView.postDelayed(this::dismissPendingDialog, 1000);
    }

    private void dismissPendingDialog() {
        if (tipDialog != null && tipDialog.isShowing()) {
            tipDialog.dismiss();
        }
    }

    protected void onSystemPermissionBack() {
        System.out.println("BaseFragment-turnSystemPermissionBack");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1025 reaches onSystemPermissionBack; other codes stop at super.
        if (requestCode == 1025) {
            onSystemPermissionBack();
        }
    }

    @Override
    public void onDestroy() {
        // This runs before super.onDestroy, and unregister is called only when isRegistered reports
        // true for this fragment.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();

        // Both dialogs are cancelled after super and their fields nulled, so no reference outlives
        // the fragment.
        if (tipDialog != null) {
            tipDialog.cancel();
            tipDialog = null;
        }
        if (pendingDialog != null) {
            pendingDialog.cancel();
            pendingDialog = null;
        }
    }
}
