/*
 * An empty marker event, posted when the interstitial ad cannot be shown.
 */
package sound.white.noise.ad;

/**
 * 插屏广告未展示事件
 */
public class AdDialogCloseEvent {

    public AdDialogCloseEvent() {
        super();
    }
}
