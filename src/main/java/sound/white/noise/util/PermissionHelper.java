/*
 * Requests runtime permissions through XXPermissions and calls the caller's onGranted only when
 * every requested permission comes back granted. Any partial or denied result instead shows a
 * dialog whose confirm button passes the affected permissions to
 * XXPermissions.startPermissionActivity, and that dialog appears at most once per request.
 */
package sound.white.noise.util;

import android.app.Activity;

import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;

import java.util.List;

public class PermissionHelper {

    public interface PermissionCallback {
        void onGranted();
    }

    private static void showPermissionDialog(Activity activity, List<String> permissions) {
        QMUIDialog.MessageDialogBuilder builder = new QMUIDialog.MessageDialogBuilder(activity);
        builder.setMessage("未授予相关权限，功能无法正常使用，是否去授权？");
        // Both buttons are added through addAction; the first only dismisses, the second dismisses
        // and hands this dialog's permission list to XXPermissions.startPermissionActivity.
        builder.addAction("否", (dialog, which) -> dialog.dismiss());
    builder.addAction("是", (dialog, which) -> {
            dialog.dismiss();
            XXPermissions.startPermissionActivity(activity, permissions);
        });
        builder.show();
    }

    public static void requestPermissions(Activity activity, PermissionCallback callback, String... permissions) {
        XXPermissions request = XXPermissions.with(activity);
        request.permission(permissions);
        request.request(new OnPermissionCallback() {

            // One flag per request, shared by both callbacks, so when onGranted and onDenied both fire
            // the dialog is still shown only once.
            boolean dialogShown = false;

            @Override
            public void onGranted(List<String> permissions, boolean isAll) {
                // onGranted runs only when isAll is true; a partial grant takes the dialog path
                // instead.
                if (isAll) {
                    if (callback != null) {
                        callback.onGranted();
                    }
                } else {
                    if (!dialogShown) {
                        showPermissionDialog(activity, permissions);
                        dialogShown = true;
                    }
                }
            }

            @Override
            public void onDenied(List<String> permissions, boolean isCompletely) {
                if (!dialogShown) {
                    showPermissionDialog(activity, permissions);
                    dialogShown = true;
                }
            }
        });
    }

}
