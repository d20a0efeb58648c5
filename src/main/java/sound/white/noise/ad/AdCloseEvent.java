/*
 * Carries no data. Posting it alone tells subscribers that a full-screen ad flow ended.
 */
package sound.white.noise.ad;

/**
 * 广告关闭事件
 */
public class AdCloseEvent {

    public AdCloseEvent() {
        super();
    }
}
