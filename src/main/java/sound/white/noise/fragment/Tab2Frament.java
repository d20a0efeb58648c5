/*
 * Tab that lists one folder's tracks in a three-column grid and offers fixed views for other
 * folders and for JsActivity. A tap only records a pending choice in category and itemIndex and
 * then shows an interstitial ad. onAdClosed reads that pair. It either points the shared
 * MusicPlayer at a folder and position and opens MusicActivity, or opens JsActivity with a type
 * extra.
 */
package sound.white.noise.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView2;

import java.util.List;

import sound.white.noise.R;
import sound.white.noise.adapter.MxMusicAdapter;
import sound.white.noise.activty.JsActivity;
import sound.white.noise.activty.MusicActivity;
import sound.white.noise.ad.AdFragment;
import sound.white.noise.entity.MusicModel;
import sound.white.noise.util.MusicPlayer;

public class Tab2Frament extends AdFragment {
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.iv1)
    ImageView iv1;
    @BindView(R.id.iv2)
    ImageView iv2;
    @BindView(R.id.iv3)
    ImageView iv3;
    @BindView(R.id.iv4)
    ImageView iv4;
    @BindView(R.id.iv5)
    ImageView iv5;
    @BindView(R.id.iv7)
    ImageView iv7;
    @BindView(R.id.iv9)
    ImageView iv9;
    @BindView(R.id.qib1)
    QMUIAlphaImageButton qib1;
    @BindView(R.id.qib2)
    QMUIAlphaImageButton qib2;
    @BindView(R.id.qib3)
    QMUIAlphaImageButton qib3;
    @BindView(R.id.iv6)
    QMUIRadiusImageView2 iv6;
    @BindView(R.id.iv8)
    QMUIRadiusImageView2 iv8;
    @BindView(R.id.tv_mx)
    TextView tvMx;
    @BindView(R.id.name1)
    TextView name1;
    @BindView(R.id.name2)
    TextView name2;
    @BindView(R.id.tv1)
    TextView tv1;
    @BindView(R.id.tv2)
    TextView tv2;
    @BindView(R.id.tv3)
    TextView tv3;
    @BindView(R.id.tv4)
    TextView tv4;
    @BindView(R.id.guideline)
    Guideline guideline;
    MxMusicAdapter adapter;
    /**
     * Pending choice set by a tap and read after the ad closes. -1 means nothing has been chosen;
     * that value falls to the default branch and does nothing. Category 0 is the grid, 1 and 2 are
     * the iv views, and 3 is the qib buttons.
     */
    int itemIndex = -1, category = -1;

    /**
     * Loaded once in initViews from the same folder name that category 0 later gives the player.
     */
    List<MusicModel> musicList;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_tab2;
    }

    @Override
    protected void initViews() {
        musicList = MusicPlayer.loadMusicList("冥想");
        iv6.setImageResource(R.mipmap.ic_cc);
        iv8.setImageResource(R.mipmap.ic_byh);
        rv.setLayoutManager(new GridLayoutManager(activity, 3));
        adapter = new MxMusicAdapter();
        rv.setAdapter(adapter);
        adapter.setList(musicList);
        // A grid tap records category 0 together with the tapped position.
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                category = 0;
                itemIndex = position;
                showInterstitialAd();
            }
        });
    }

    /**
     * Each fixed view maps to a category and an index within it. For example, iv5 stores category
     * 2 and index 1. The pair is set before the ad is shown so that onAdClosed reads the new
     * values.
     */
    @OnClick({R.id.iv1, R.id.iv2, R.id.iv3, R.id.iv4, R.id.iv5, R.id.qib1, R.id.qib2, R.id.qib3})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv1:
                category = 1;
                itemIndex = 0;
                showInterstitialAd();
                break;
            case R.id.iv2:
                category = 1;
                itemIndex = 1;
                showInterstitialAd();
                break;
            case R.id.iv3:
                category = 1;
                itemIndex = 2;
                showInterstitialAd();
                break;
            case R.id.iv4:
                category = 2;
                itemIndex = 0;
                showInterstitialAd();
                break;
            case R.id.iv5:
                category = 2;
                itemIndex = 1;
                showInterstitialAd();
                break;
            case R.id.qib1:
                category = 3;
                itemIndex = 0;
                showInterstitialAd();
                break;
            case R.id.qib2:
                category = 3;
                itemIndex = 1;
                showInterstitialAd();
                break;
            case R.id.qib3:
                category = 3;
                itemIndex = 2;
                showInterstitialAd();
                break;
        }
    }

    @Override
    protected void onAdClosed() {
        // Deferred through rv's queue, so the player change and the activity launch run after the
        // ad-close callback returns.
        rv.post(new Runnable() {
            @Override
            public void run() {
                MusicPlayer musicPlayer = MusicPlayer.getInstance();
                switch (category) {
                    // Every player branch sets the title and folder before setCurrentPosition and
                    // prepare, the same order HomeFrament uses.
                    case 0:
                        musicPlayer.setTitle("冥想");
                        musicPlayer.setFolder("冥想");
                        musicPlayer.setCurrentPosition(itemIndex);
                        musicPlayer.prepare();
                        startActivity(new Intent(activity, MusicActivity.class));
                        break;
                    // Category 1 uses another folder, with itemIndex 0 to 2 coming from iv1 to
                    // iv3.
                    case 1:
                        musicPlayer.setTitle("睡眠故事");
                        musicPlayer.setFolder("gs");
                        musicPlayer.setCurrentPosition(itemIndex);
                        musicPlayer.prepare();
                        startActivity(new Intent(activity, MusicActivity.class));
                        break;
                    // Category 2 uses the sleep music folder, with itemIndex 0 or 1 coming from
                    // iv4 or iv5.
                    case 2:
                        musicPlayer.setTitle("睡眠音乐");
                        musicPlayer.setFolder("睡眠");
                        musicPlayer.setCurrentPosition(itemIndex);
                        musicPlayer.prepare();
                        startActivity(new Intent(activity, MusicActivity.class));
                        break;
                    // Category 3 leaves the player untouched and passes itemIndex 0 to 2 to
                    // JsActivity as the type extra.
                    case 3:
                        Intent it = new Intent();
                        it.setClass(activity, JsActivity.class);
                        it.putExtra("type", itemIndex);
                        startActivity(it);
                        break;
                    default:
                        break;
                }
            }
        });
    }
}
