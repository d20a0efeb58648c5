/*
 * Stand-in for the Pangle ad SDK (com.bytedance.sdk.openadsdk, not served by Maven Central), with no
 * network and no real ads: a banner express ad. render() makes a plain banner with a close mark, which
 * shows the ad's dislike dialog; its dislike info holds reasons, some with second-level options.
 */
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.Arrays;

/**
 * In this stub, render() reports success at once, with a fixed size of 600 by 90, and never calls
 * onAdShow or onAdClicked. The SDK renders its ad template asynchronously.
 */
public class TTNativeExpressAd {

    private final Context context;
    private ExpressAdInteractionListener listener;
    private TTDislikeDialogAbstract dislikeDialog;

    public interface ExpressAdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onRenderFail(View view, String message, int code);

        void onRenderSuccess(View view, float width, float height);
    }

    TTNativeExpressAd(Context context) {
        this.context = context;
    }

    /**
     * The body is empty in this stub. In the SDK it sets the carousel interval of a banner.
     */
    public void setSlideIntervalTime(int intervalTime) {
    }

    public void setExpressInteractionListener(ExpressAdInteractionListener listener) {
        this.listener = listener;
    }

    public DislikeInfo getDislikeInfo() {
        return new DislikeInfo(Arrays.asList(new FilterWord("不感兴趣"),
                new FilterWord("内容质量差", Arrays.asList(new FilterWord("内容重复"), new FilterWord("内容低俗"))),
                new FilterWord("看过了")));
    }

    public void setDislikeDialog(TTDislikeDialogAbstract dislikeDialog) {
        this.dislikeDialog = dislikeDialog;
    }

    public void render() {
        float density = context.getResources().getDisplayMetrics().density;
        FrameLayout banner = new FrameLayout(context);
        banner.setBackgroundColor(Color.rgb(255, 224, 130));
        banner.setMinimumHeight((int) (60 * density));
        TextView label = new TextView(context);
        label.setText("横幅广告");
        label.setTextColor(Color.BLACK);
        banner.addView(label, new FrameLayout.LayoutParams(-2, -2, Gravity.CENTER));
        TextView close = new TextView(context);
        close.setText("×");
        close.setTextColor(Color.BLACK);
        close.setTextSize(20);
        close.setPadding(24, 0, 24, 0);
        close.setOnClickListener(v -> {
            if (dislikeDialog != null) {
                dislikeDialog.show();
            }
        });
        banner.addView(close, new FrameLayout.LayoutParams(-2, -2, Gravity.TOP | Gravity.END));
        if (listener != null) {
            listener.onRenderSuccess(banner, 600, 90);
        }
    }
}
