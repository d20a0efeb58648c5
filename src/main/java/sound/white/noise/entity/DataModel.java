/*
 * Record persisted through LitePal, with public title and image string columns.
 */
package sound.white.noise.entity;

import org.litepal.crud.LitePalSupport;

public class DataModel extends LitePalSupport {
    public String title;
    public String image;
}
