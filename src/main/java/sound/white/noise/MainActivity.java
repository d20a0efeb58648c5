/*
 * Main screen with four tab pages. initData builds a tab segment with four icon tabs and fills a
 * pager with four fragments that cannot be swiped. It then links the pager to the tabs and shows
 * banner ads unless ads are blocked. The number of tabs and the number of fragments must stay
 * equal so every tab has a page.
 */
package sound.white.noise;

import android.graphics.Typeface;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import butterknife.BindView;

import com.qmuiteam.qmui.widget.QMUIViewPager;
import com.qmuiteam.qmui.widget.tab.QMUITab;
import com.qmuiteam.qmui.widget.tab.QMUITabBuilder;
import com.qmuiteam.qmui.widget.tab.QMUITabSegment;

import com.qmuiteam.qmui.util.QMUIDisplayHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import sound.white.noise.ad.AdConfig;
import sound.white.noise.ad.BaseAdActivity;
import sound.white.noise.ad.InterstitialAdManager;
import sound.white.noise.base.BaseFragment;
import sound.white.noise.fragment.HomeFrament;
import sound.white.noise.fragment.SettingFragment;
import sound.white.noise.fragment.Tab2Frament;
import sound.white.noise.fragment.Tab3Frament;

public class MainActivity extends BaseAdActivity {

    /**
     * Filled by MainActivity_ViewBinding, which throws when the layout lacks any of these ids.
     */
    @BindView(R.id.pager)
    QMUIViewPager viewPager;
    @BindView(R.id.tabs)
    QMUITabSegment tabSegment;
    @BindView(R.id.bannerView)
    FrameLayout bannerView;


    /**
     * The pager adapter reads this same list, so the order here is the page order.
     */
    private ArrayList<BaseFragment> fragments;
    private HashMap<String, Object> musicMap = new HashMap<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initData() {
        // Replaces the window transition with the fade_in and fade_out animations.
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        // Tabs are added before initFragments hands the pager to tabSegment.setupWithViewPager.
        initTabSegment();
        initFragments();
        initBanner();
    }

    private void initBanner() {

        // When ads are blocked, no ad code runs at all, not even the banner.
        if (AdConfig.adsBlocked) return;
        // Type 2 also preloads a full-screen ad tied to this activity before the banner is shown.
        if (AdConfig.adType == 2) {
            InterstitialAdManager adManager = InterstitialAdManager.getInstance();
            adManager.setActivity(this);
            adManager.loadFullScreenAd(false);
        }
        showBannerAds(bannerView, findViewById(R.id.bannerView2));

    }

    /**
     * Serves pages straight from the list it is given: positions 0 to 3 map to the home, Tab2,
     * Tab3 and settings fragments.
     */
    private class TabPagerAdapter extends FragmentPagerAdapter {
        private List<BaseFragment> fragments;


        public TabPagerAdapter(FragmentManager fm, List<BaseFragment> frag) {
            super(fm);

            this.fragments = frag;
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }
    }

    private void initFragments() {
        fragments = new ArrayList<>();
        fragments.add(new HomeFrament());
        fragments.add(new Tab2Frament());
        fragments.add(new Tab3Frament());
        fragments.add(new SettingFragment());
        viewPager.setAdapter(new TabPagerAdapter(getSupportFragmentManager(), fragments));
        // Swiping is turned off, so pages are not changed by a swipe gesture.
        viewPager.setSwipeable(false);
        tabSegment.setupWithViewPager(viewPager, false);

    }

    private void initTabSegment() {
        // One builder makes all four tabs, so the settings applied here, including the bold
        // typeface and the two 13-unit pixel values, carry over to each tab.
        QMUITabBuilder tabBuilder = tabSegment.tabBuilder();
        tabBuilder.setTypeface(null, Typeface.DEFAULT_BOLD)
                .setSelectedIconScale(1f)
                .setTextSize(QMUIDisplayHelper.sp2px(this, 13), QMUIDisplayHelper.sp2px(this, 13))
                .setDynamicChangeIconColor(false);

        // Each tab pairs a tabN_nor drawable with a tabN_sel drawable, and the tabs are added in
        // the same order as the fragments.
        QMUITab tab1 = tabBuilder.setNormalDrawable(ContextCompat.getDrawable(this, R.mipmap.tab1_nor))
                .setSelectedDrawable(ContextCompat.getDrawable(this, R.mipmap.tab1_sel))
                .setDynamicChangeIconColor(false)
                .skinChangeWithTintColor(false)
                .build(this);
        QMUITab tab2 = tabBuilder.setNormalDrawable(ContextCompat.getDrawable(this, R.mipmap.tab2_nor))
                .setSelectedDrawable(ContextCompat.getDrawable(this, R.mipmap.tab2_sel))
                .setDynamicChangeIconColor(false)
                .skinChangeWithTintColor(false)
                .build(this);
        QMUITab tab3 = tabBuilder.setNormalDrawable(ContextCompat.getDrawable(this, R.mipmap.tab3_nor))
                .setSelectedDrawable(ContextCompat.getDrawable(this, R.mipmap.tab3_sel))
                .setDynamicChangeIconColor(false)
                .skinChangeWithTintColor(false)
                .build(this);
        QMUITab tab4 = tabBuilder.setNormalDrawable(ContextCompat.getDrawable(this, R.mipmap.tab4_nor))
                .setSelectedDrawable(ContextCompat.getDrawable(this, R.mipmap.tab4_sel))
                .setDynamicChangeIconColor(false)
                .skinChangeWithTintColor(false)
                .build(this);
        tabSegment.addTab(tab1);
        tabSegment.addTab(tab2);
        tabSegment.addTab(tab3);
        tabSegment.addTab(tab4);
        tabSegment.notifyDataChanged();
    }

}
