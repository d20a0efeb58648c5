/*
 * Requests runtime permissions through j_2 and calls the caller's onGranted only when every
 * requested permission comes back granted. Any partial or denied result instead shows a dialog
 * whose confirm button passes the affected permissions to j_2.h, and that dialog appears at most
 * once per request.
 */
package sound.white.noise.util;

import android.app.Activity;

import com.qmuiteam.qmui.widget.dialog.b;

import g.c.a.d_2;
import g.c.a.j_2;

import java.util.List;

public class PermissionHelper {

    public interface PermissionCallback {
        void onGranted();
    }

    private static void showPermissionDialog(Activity activity, List<String> permissions) {
        b.a builder = new b.a(activity);
        builder.z("未授予相关权限，功能无法正常使用，是否去授权？");
        // Both buttons are added through c; the first only dismisses, the second dismisses and
        // hands this dialog's permission list to j_2.h.
        builder.c("否", (dialog, which) -> dialog.dismiss());
    builder.c("是", (dialog, which) -> {
            dialog.dismiss();
            j_2.h(activity, permissions);
        });
        builder.t();
    }

    public static void requestPermissions(Activity activity, PermissionCallback callback, String... permissions) {
        j_2 request = j_2.j(activity);
        request.e(permissions);
        request.f(new d_2() {

            // One flag per request, shared by both callbacks, so when a and b both fire the dialog
            // is still shown only once.
            boolean dialogShown = false;

            @Override
            public void a(List<String> permissions, boolean isAll) {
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
            public void b(List<String> permissions, boolean isCompletely) {
                if (!dialogShown) {
                    showPermissionDialog(activity, permissions);
                    dialogShown = true;
                }
            }
        });
    }

}
