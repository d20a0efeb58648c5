/*
 * Assigns SimplePlayer's three bound views from the source view through c.c: the top bar from
 * topbar, the player from video_player and the banner container from bannerView, each typed to
 * match its field.
 */
package sound.white.noise.activty;

import android.view.View;
import android.view.ViewGroup;

import butterknife.Unbinder;
import butterknife.b.c;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.xiao.nicevideoplayer.NiceVideoPlayer;

import sound.white.noise.R;

public class SimplePlayer_ViewBinding implements Unbinder {

  public SimplePlayer_ViewBinding(SimplePlayer target, View source) {
    target.topBar = c.c(source, R.id.topbar, "field 'topBar'", QMUITopBarLayout.class);
    target.videoPlayer = c.c(source, R.id.video_player, "field 'videoPlayer'",
        NiceVideoPlayer.class);
    target.bannerView = c.c(source, R.id.bannerView,"field 'bannerView'", ViewGroup.class);
  }
}
