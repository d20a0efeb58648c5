/*
 * Abstract activity base that fixes the setup order in onCreate: the light or dark status bar
 * chosen by isImmersive, the entry animation, beforeInit, setContentView with the subclass layout,
 * ButterKnife.bind, then initData. It keeps two dialog slots, delayDialog for tips closed after 1000
 * ms and toastDialog for tips closed by dismissToast, and cancels both on destroy. finish plays
 * the back animation, and request code 1025 goes to onSystemPermissionBack.
 */
package sound.white.noise.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import butterknife.ButterKnife;

import com.qmuiteam.qmui.arch.QMUIActivity;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import org.greenrobot.eventbus.EventBus;

import sound.white.noise.R;

public abstract class BaseActivity extends QMUIActivity {
    /**
     * Both activity and context are set to this in onCreate before beforeInit, so subclasses can
     * use them from beforeInit onward.
     */
    protected BaseActivity activity;

    protected Context context;

    private QMUITipDialog delayDialog;

    private QMUITipDialog toastDialog;

    @LayoutRes
    protected abstract int getLayoutId();

    protected abstract void initData();

    protected void beforeInit() {
    }

    /**
     * The default true selects the light status bar in onCreate; a subclass returning false gets the
     * dark one instead.
     */
    public boolean isImmersive() {
        return true;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (isImmersive()) {
            QMUIStatusBarHelper.setStatusBarLightMode(this);
        } else {
            QMUIStatusBarHelper.setStatusBarDarkMode(this);
        }
        this.context = this;
        this.activity = this;
        overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
        // beforeInit runs before setContentView, so no layout views exist yet; initData runs only
        // after ButterKnife.bind, once the layout is set.
        beforeInit();
        setContentView(getLayoutId());
        ButterKnife.bind(this);
        initData();
    }

    protected void showDelayedTip(View rootView, String tip) {
        dismissDelayDialog();
        QMUITipDialog.Builder builder = new QMUITipDialog.Builder(this);
        builder.setIconType(QMUITipDialog.Builder.ICON_TYPE_FAIL);
        builder.setTipWord(tip);
        delayDialog = builder.create();
        delayDialog.show();
        // Closes the dialog after 1000 ms through rootView's queue; dismissDelayDialog checks
        // isShowing first.
        rootView.postDelayed(this::dismissDelayDialog, 1000);
    }

    protected void showToast(String tip) {
        // Dismisses any earlier dialog before the field is overwritten, so none is left showing.
        dismissToast();
        toastDialog = null;
        QMUITipDialog.Builder builder = new QMUITipDialog.Builder(this);
        builder.setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING);
        builder.setTipWord(tip);
        toastDialog = builder.create();
        toastDialog.show();
    }

    /**
     * Same as showToast except that the dialog comes from builder.create(false) rather than
     * builder.create().
     */
    protected void showToastNoCancel(String tip) {
        dismissToast();
        toastDialog = null;
        QMUITipDialog.Builder builder = new QMUITipDialog.Builder(this);
        builder.setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING);
        builder.setTipWord(tip);
        toastDialog = builder.create(false);
        toastDialog.show();
    }

    protected void dismissToast() {
        if (toastDialog != null) {
            toastDialog.dismiss();
        }
    }

    /**
     * Same as showDelayedTip but with the info icon instead of the fail icon; both write delayDialog, so
     * the delayed close checks whichever tip was stored last.
     */
    protected void showTip(View rootView, String tip) {
        dismissDelayDialog();
        QMUITipDialog.Builder builder = new QMUITipDialog.Builder(this);
        builder.setIconType(QMUITipDialog.Builder.ICON_TYPE_INFO);
        builder.setTipWord(tip);
        delayDialog = builder.create();
        delayDialog.show();
        rootView.postDelayed(this::dismissDelayDialog, 1000);
    }

    private void dismissDelayDialog() {
        if (delayDialog != null && delayDialog.isShowing()) {
            delayDialog.dismiss();
        }
    }

    protected void onSystemPermissionBack() {
        System.out.println("BaseActivity-turnSystemPermissionBack");
    }

    @Override
    public void finish() {
        super.finish();
        // The back animation is set right after super.finish so it applies to this closing
        // transition.
        overridePendingTransition(R.anim.back_enter, R.anim.back_exit);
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
    protected void onDestroy() {
        // unregister is called only when isRegistered reports true for this activity, and before
        // super.onDestroy runs.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();

        // Both dialogs are cancelled after super and their fields nulled.
        if (delayDialog != null) {
            delayDialog.cancel();
            delayDialog = null;
        }
        if (toastDialog != null) {
            toastDialog.cancel();
            toastDialog = null;
        }
    }
}
