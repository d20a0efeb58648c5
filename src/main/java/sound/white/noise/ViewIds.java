/*
 * The view ids that JsActivity, MusicActivity and TestFragment look their views up by, each the
 * R.id of that view in its layout.
 */
package sound.white.noise;

public final class ViewIds {
    public static final int topBar = R.id.topbar;
    public static final int chronometer = R.id.chronometer;
    public static final int btnAction = R.id.btnAction;
    public static final int bannerContainer = R.id.bannerContainer;
    public static final int btnClock = R.id.btnClock;
    public static final int btnClockPanel = R.id.btnClockPanel;
    public static final int btnMusicList = R.id.btnMusicList;
    public static final int btnPlay = R.id.btnPlay;
    public static final int btnPlayMode = R.id.btnPlayMode;
    public static final int btnShare = R.id.btnShare;
    public static final int clockPanel = R.id.clockPanel;
    public static final int clockSeekBar = R.id.clockSeekBar;
    public static final int ivCover = R.id.ivCover;
    public static final int musicListPanel = R.id.musicListPanel;
    public static final int recyclerView = R.id.recyclerView;
    public static final int seekBar = R.id.seekBar;
    public static final int tvCurrentTime = R.id.tvCurrentTime;
    public static final int tvDuration = R.id.tvDuration;
    public static final int tvListTitle = R.id.tvListTitle;
    public static final int tvMusicName = R.id.tvMusicName;
    public static final int btnPickSingle = R.id.btnPickSingle;
    public static final int btnPickImages = R.id.btnPickImages;
    public static final int btnPickVideos = R.id.btnPickVideos;
    public static final int btnPickAudios = R.id.btnPickAudios;
}
