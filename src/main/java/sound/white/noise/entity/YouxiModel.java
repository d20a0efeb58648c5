/*
 * Record persisted through LitePal with nine public string fields. Every value is kept as text,
 * including score.
 */
package sound.white.noise.entity;

import org.litepal.crud.LitePalSupport;

public class YouxiModel extends LitePalSupport {
    public String title;
    public String image;
    public String yunyingshang;
    public String renqi;
    public String biaoqian;
    public String score;
    public String huamian;
    public String sysId;
    public String type;
}
