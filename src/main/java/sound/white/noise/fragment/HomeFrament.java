/*
 * Home screen that plays tracks from one fixed folder through the shared MusicPlayer singleton and
 * spins an image while playback runs. initViews builds the rotation and wires the list toggle. It
 * then calls setupMusicList, which registers this fragment as the player listener, fills the track
 * list and starts playback. A tap on the start button only shows an interstitial ad; togglePlay
 * runs after AdFragment reports that the ad closed. Player callbacks update the title and reset
 * the play icon and the spin.
 */
package sound.white.noise.fragment;

import android.media.MediaPlayer;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.qmuiteam.qmui.layout.QMUILinearLayout;

import sound.white.noise.R;
import sound.white.noise.adapter.PlayMusicAdapter;
import sound.white.noise.ad.AdFragment;
import sound.white.noise.util.MusicPlayer;
import sound.white.noise.util.PlayerCallbacks;
import sound.white.noise.entity.MusicModel;

public class HomeFrament extends AdFragment implements MusicPlayer.PlayerListener {
    RotateAnimation rotateAnimation;
    @BindView(R.id.qibstart)
    QMUIAlphaImageButton qibstart;
    @BindView(R.id.title1)
    TextView title1;
    @BindView(R.id.qib_play)
    ImageView qib_play;
    @BindView(R.id.iv_ty)
    ImageView ivTy;
    @BindView(R.id.yy)
    ImageView yy;
    @BindView(R.id.recycler_music)
    RecyclerView recycler_music;
    @BindView(R.id.qll_music_list)
    QMUILinearLayout qll_music_list;

    private MusicPlayer player;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home_ui;
    }

    @Override
    protected void initViews() {
        // The image turns once around its own centre every 2000 ms, at a linear rate and repeated
        // forever, until clearAnimation stops it.
        rotateAnimation = new RotateAnimation(0, 360f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimation.setInterpolator(new LinearInterpolator());
        rotateAnimation.setDuration(2000);
        rotateAnimation.setRepeatCount(Animation.INFINITE);
        // The list panel is only made visible here. Picking an item hides it again.
        yy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                qll_music_list.setVisibility(View.VISIBLE);
            }
        });
        setupMusicList();
    }

    /**
     * Registers the listener before any prepare so that track changes reach onMusicChanged.
     * togglePlay runs first. Then position 0 is selected and prepare is called again.
     */
    private void setupMusicList() {
        player = MusicPlayer.getInstance();
        player.setListener(this);
        player.setTitle("自然");
        player.setFolder("自然");
        togglePlay();
        PlayMusicAdapter playMusicAdapter = new PlayMusicAdapter(player.getMusicList());
        playMusicAdapter.setOnItemClickListener(new OnItemClickListener() {
            // Title and folder are reset before the position changes because Tab2Frament points
            // the same player at other folders. The icon and spin are updated without checking
            // what prepare returned.
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                    player.setTitle("自然");
                    player.setFolder("自然");
                    player.setCurrentPosition(position);
                    player.prepare();
                    title1.setText(player.getCurrentMusic().getName());
                    qib_play.setImageResource(R.mipmap.home_stop);
                    ivTy.startAnimation(rotateAnimation);
                    qll_music_list.setVisibility(View.GONE);
            }
        });
        recycler_music.setLayoutManager(new LinearLayoutManager(activity));
        recycler_music.setAdapter(playMusicAdapter);
        player.setCurrentPosition(0);
        player.prepare();
    }

    /**
     * The button never toggles directly. Playback changes only in onAdClosed.
     */
    @OnClick(R.id.qibstart)
    public void onClick() {
        showInterstitialAd();
    }

    @Override
    protected void onAdClosed() {
        // Posting to the button's queue runs the toggle on the UI thread after the ad-close
        // callback has returned.
        qibstart.post(new Runnable() {
            @Override
            public void run() {
                togglePlay();
            }
        });
    }

    /**
     * A playing track is stopped. Otherwise the player is pointed back at the fixed folder, and
     * the icon and spin change only if prepare returns true, so a failed prepare leaves the
     * stopped look.
     */
    private void togglePlay() {
        if (player.isPlaying()) {
            qib_play.setImageResource(R.mipmap.home_play);
            player.stop();
            ivTy.clearAnimation();
        } else {
            player.setTitle("自然");
            player.setFolder("自然");
            if (player.prepare()) {
                qib_play.setImageResource(R.mipmap.home_stop);
                ivTy.startAnimation(rotateAnimation);
            }
        }
    }

    /**
     * What happens with the prepared player is left to PlayerCallbacks.
     */
    @Override
    public void onPrepared(MediaPlayer mp) {
        PlayerCallbacks.dispatchPrepared(this, mp);
    }

    /**
     * Re-attaches this fragment through PlayerCallbacks, then shows the play icon and stops the
     * spin.
     */
    @Override
    public void onMusicStopped() {
        PlayerCallbacks.attachListener(this);
        qib_play.setImageResource(R.mipmap.ic_music_play);
        ivTy.clearAnimation();
    }

    @Override
    public void onMusicChanged(MusicModel music) {
        title1.setText(music.getName());
    }
}
