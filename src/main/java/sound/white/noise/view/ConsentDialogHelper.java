/*
 * The consent dialog of the first start. Its text links to the user agreement and the privacy
 * policy; agreeing is stored in the "consent" preferences, so later starts show no dialog.
 */
package sound.white.noise.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import sound.white.noise.R;
import sound.white.noise.activty.PrivacyActivity;

/**
 * Holds no state of its own; the only stored state is the "agreed" flag, and only the positive
 * button writes it.
 */
public class ConsentDialogHelper {

    /**
     * The dialog cannot be cancelled by back or an outside touch, so its two buttons are the usual
     * way it ends, each calling one of these.
     */
    public interface ConsentListener {
        void onAgree();

        /**
         * Declining stores nothing, so the next call to showConsentDialog shows the dialog again.
         */
        void onDecline();
    }

    /**
     * Returns false without showing anything once the user has agreed.
     */
    public static boolean showConsentDialog(Activity activity, ConsentListener listener) {
        // The agree lambda captures this same preferences object, so the flag it writes is the one
        // read here on later starts.
        SharedPreferences prefs = activity.getSharedPreferences("consent", Context.MODE_PRIVATE);
        if (prefs.getBoolean("agreed", false)) {
            return false;
        }
        // The text is built by appending in order, so each link's span range can be taken from the
        // builder's length at the moment its label is added.
        SpannableStringBuilder text = new SpannableStringBuilder("欢迎使用" + activity.getString(R.string.app_name)
                + "！请您阅读并同意");
        // Type 1 opens the agreement and type 0 the policy in PrivacyActivity; because the spans
        // follow text order, the agreement link is always the first span.
        appendLink(text, "《用户协议》", activity, 1);
        text.append("和");
        appendLink(text, "《隐私政策》", activity, 0);
        text.append("后开始使用。");
        TextView message = new TextView(activity);
        // Padding is given in raw pixels, not dp.
        message.setPadding(48, 32, 48, 0);
        message.setText(text);
        // Without LinkMovementMethod the ClickableSpans get no touch events and the links are
        // plain text.
        message.setMovementMethod(LinkMovementMethod.getInstance());
        new AlertDialog.Builder(activity)
                .setTitle("用户协议和隐私政策")
                .setView(message)
                .setCancelable(false)
                .setPositiveButton("同意", (dialog, which) -> {
                    // apply() writes to disk in the background but updates the in-memory
                    // preferences at once, so a second call in the same process already returns
                    // false.
                    prefs.edit().putBoolean("agreed", true).apply();
                    listener.onAgree();
                })
                .setNegativeButton("不同意", (dialog, which) -> listener.onDecline())
                .show();
        // True means the dialog is up and the caller must wait for the listener before going on.
        return true;
    }

    private static void appendLink(SpannableStringBuilder text, String label, Activity activity, int type) {
        // Example: if the builder holds 12 chars, a 6-char label gets the span [12, 18), exclusive
        // at both ends, so text appended later is not part of the link.
        int start = text.length();
        text.append(label);
        // The span keeps a reference to the activity, so a click opens PrivacyActivity from it
        // with the given type.
        text.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                PrivacyActivity.start(activity, type);
            }
        }, start, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }
}
