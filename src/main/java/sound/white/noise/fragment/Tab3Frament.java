/*
 * Lists the tracks loaded for the "nature" folder. When a row is tapped, it remembers the row and
 * shows an interstitial ad instead of playing at once. Only when the ad closes does it set up the
 * shared MusicPlayer with the title, folder and tapped position, prepare it and open
 * MusicActivity. pendingPlay and selectedIndex carry the tap across the ad, so onAdClosed depends
 * on the click handler having set them first.
 */
package sound.white.noise.fragment;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import java.util.List;

import sound.white.noise.R;
import sound.white.noise.activty.MusicActivity;
import sound.white.noise.adapter.SmallMusicAdapter;
import sound.white.noise.ad.AdFragment;
import sound.white.noise.entity.MusicModel;
import sound.white.noise.util.MusicPlayer;

public class Tab3Frament extends AdFragment {
    @BindView(R.id.rv)
    RecyclerView rv;
    SmallMusicAdapter adapter;
    List<MusicModel> musicList;

    // 点击的播放项
    int pendingPlay = -1;
    /**
     * Index of the tapped row, which is also the track position handed to the player. It stays -1
     * until the first tap.
     */
    int selectedIndex = -1;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_tab3;
    }

    @Override
    protected void initViews() {
        // The folder name here must match the one set on the player in onAdClosed, so that the row
        // index points at the same track.
        musicList = MusicPlayer.loadMusicList("nature");
        rv.setLayoutManager(new LinearLayoutManager(activity));
        adapter = new SmallMusicAdapter();
        rv.setAdapter(adapter);
        adapter.setList(musicList);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // 0 marks a play request. While it is still -1, closing an ad does nothing.
                pendingPlay = 0;
                selectedIndex = position;
                showInterstitialAd();
            }
        });
    }

    @Override
    protected void onAdClosed() {
        // post runs the player setup on the UI thread after the current work finishes, rather than
        // inside the ad-closed callback itself.
        rv.post(new Runnable() {
            @Override
            public void run() {
                MusicPlayer player = MusicPlayer.getInstance();
                if (pendingPlay == 0) {
                    player.setTitle("自然");
                    player.setFolder("nature");
                    // Title, folder and position are all set before prepare is called.
                    player.setCurrentPosition(selectedIndex);
                    player.prepare();
                    startActivity(new Intent(activity, MusicActivity.class));
                }
            }
        });
    }
}
