/*
 * Abstract activity base that fixes the setup order in onCreate: l_2.m or l_2.l chosen by
 * isImmersive, the entry animation, beforeInit, setContentView with the subclass layout,
 * ButterKnife.a, then initData. It keeps two dialog slots, delayDialog for tips closed after 1000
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

import com.qmuiteam.qmui.widget.dialog.e_2;

import g.d.a.o.l_2;

import sound.white.noise.R;

public abstract class BaseActivity extends com.qmuiteam.qmui.arch.b {
    /**
     * Both activity and context are set to this in onCreate before beforeInit, so subclasses can
     * use them from beforeInit onward.
     */
    protected BaseActivity activity;

    protected Context context;

    private e_2 delayDialog;

    private e_2 toastDialog;

    @LayoutRes
    protected abstract int getLayoutId();

    protected abstract void initData();

    protected void beforeInit() {
    }

    /**
     * The default true selects l_2.m in onCreate; a subclass returning false gets l_2.l instead.
     */
    protected boolean isImmersive() {
        return true;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (isImmersive()) {
            l_2.m(this);
        } else {
            l_2.l(this);
        }
        this.context = this;
        this.activity = this;
        overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
        // beforeInit runs before setContentView, so no layout views exist yet; initData runs only
        // after ButterKnife.a, once the layout is set.
        beforeInit();
        setContentView(getLayoutId());
        ButterKnife.a(this);
        initData();
    }

    protected void showDelayedTip(View rootView, String tip) {
        e_2.a builder = new e_2.a(this);
        builder.f(3);
        builder.g(tip);
        delayDialog = builder.a();
        delayDialog.show();
        // Closes the dialog after 1000 ms through rootView's queue; dismissDelayDialog checks
        // isShowing first.
        rootView.postDelayed(this::dismissDelayDialog, 1000);
    }

    protected void showToast(String tip) {
        // Overwrites the field without dismissing any earlier dialog, so dismissToast only reaches
        // the one shown last.
        toastDialog = null;
        e_2.a builder = new e_2.a(this);
        builder.f(1);
        builder.g(tip);
        toastDialog = builder.a();
        toastDialog.show();
    }

    /**
     * Same as showToast except that the dialog comes from builder.b(false) rather than
     * builder.a().
     */
    protected void showToastNoCancel(String tip) {
        toastDialog = null;
        e_2.a builder = new e_2.a(this);
        builder.f(1);
        builder.g(tip);
        toastDialog = builder.b(false);
        toastDialog.show();
    }

    protected void dismissToast() {
        if (toastDialog != null) {
            toastDialog.dismiss();
        }
    }

    /**
     * Same as showDelayedTip but passes 4 to builder.f instead of 3; both write delayDialog, so
     * the delayed close checks whichever tip was stored last.
     */
    protected void showTip(View rootView, String tip) {
        e_2.a builder = new e_2.a(this);
        builder.f(4);
        builder.g(tip);
        delayDialog = builder.a();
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
        // r is called only when j reports true for this activity, and before super.onDestroy runs.
        if (org.greenrobot.eventbus.c.c().j(this)) {
            org.greenrobot.eventbus.c.c().r(this);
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
