/*
 * Custom "not interested" dialog that the ad SDK shows for a banner ad. It flattens the ad's
 * nested feedback options into one list, shows them through FilterAdapter in the SDK list view
 * named in getTTDislikeListViewIds, and reports the tapped option to a FilterSelectListener.
 * InterstitialAdManager creates it with the DislikeInfo of a loaded ad and hands it to the ad with
 * setDislikeDialog. The SDK base class owns the layout inflation that onCreate relies on.
 */
package sound.white.noise.ad;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bytedance.sdk.openadsdk.DislikeInfo;
import com.bytedance.sdk.openadsdk.FilterWord;
import com.bytedance.sdk.openadsdk.PersonalizationPrompt;
import com.bytedance.sdk.openadsdk.TTDislikeDialogAbstract;
import com.bytedance.sdk.openadsdk.dislike.TTDislikeListView;

import java.util.ArrayList;
import java.util.List;

import sound.white.noise.R;

/**
 * 自定义的广告不感兴趣反馈对话框
 */
public class FilterDislikeDialog extends TTDislikeDialogAbstract {
    final DislikeInfo dislikeInfo;
    /**
     * Built once in the constructor and never null, because flattenFilterWords always returns a
     * list.
     */
    final List<FilterWord> filterWords;                // 平铺之后的反馈列表
    final PersonalizationPrompt personalizationPrompt;
    private FilterSelectListener filterListener;

    public FilterDislikeDialog(Context context, DislikeInfo dislikeInfo) {
        super(context);
        this.dislikeInfo = dislikeInfo;
        this.filterWords = flattenFilterWords(dislikeInfo.getFilterWords());
        this.personalizationPrompt = dislikeInfo.getPersonalizationPrompt();
    }

    /**
     * Parents with second-level options are replaced by their children, recursively. For [A with
     * options [A1, A2], B], the result is [A1, A2, B], and A itself is dropped. Null input gives
     * an empty list.
     */
    private List<FilterWord> flattenFilterWords(List<FilterWord> filterWordsIn) {
        List<FilterWord> tempFilterWords = new ArrayList<>();
        if (filterWordsIn != null) {
            for (FilterWord filterWord : filterWordsIn) {
                if (filterWord.hasSecondOptions()) {
                    tempFilterWords.addAll(flattenFilterWords(filterWord.getOptions()));
                } else {
                    tempFilterWords.add(filterWord);
                }
            }
        }
        return tempFilterWords;
    }

    public interface DislikeDismissListener {

    }

    public void setDismissListener(DislikeDismissListener dismissListener) {

    }

    public interface FilterSelectListener {

        void onFilterSelected(FilterWord filterWord);
    }

    public void setFilterListener(FilterSelectListener listener) {
        this.filterListener = listener;
    }

    // 必选项: 布局
    @Override
    public int getLayoutId() {
        // The SDK base class inflates this layout. The list view id below must exist in it.
        return R.layout.dlg_dislike_custom;
    }

    // 必选项：传null自适应
    @Override
    public ViewGroup.LayoutParams getLayoutParams() {
        // Returning null lets the dialog size itself to its content.
        return null;
    }

    // 必选项: ListView的ID
    @Override
    public int[] getTTDislikeListViewIds() {
        // The SDK looks up these ids in the layout, so the id must match the one findViewById uses
        // in onCreate.
        return new int[]{R.id.lv_dislike_custom};
    }

    // 对话框初始化：设置列表适配器和点击事件
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // super.onCreate must run first, because the layout this lookup depends on is set up
        // there.
        final TTDislikeListView listView = findViewById(R.id.lv_dislike_custom);
        listView.setAdapter(new FilterAdapter());
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {//在这里捕获你要的点击事件
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // The dialog closes before the listener runs, so the listener may change the ad's
                // container without the dialog still on screen.
                dismiss();
                if (filterListener != null) {
                    FilterWord filterWord = null;
                    // If the lookup or the cast throws, the listener still runs, but it receives
                    // null.
                    try {
                        filterWord = (FilterWord) adapterView.getAdapter().getItem(position);
                    } catch (Throwable ignored) {
                    }
                    filterListener.onFilterSelected(filterWord);
                }
            }
        });
    }

    // 反馈列表的适配器
    class FilterAdapter extends BaseAdapter {

        public int getCount() {
            // Row count equals the flattened list size. For [A1, A2, B], that is 3 rows.
            return filterWords == null ? 0 : filterWords.size();
        }

        public Object getItem(int position) {
            return filterWords == null ? null : filterWords.get(position);
        }

        public long getItemId(int position) {
            return position;
        }

        public View getView(int position, View convertView, ViewGroup parent) {
            FilterWord filterWord = (FilterWord) this.getItem(position);
            // Each row gets a fresh TextView and convertView is ignored, so scrolled-off rows are
            // not reused.
            TextView v = new TextView(FilterDislikeDialog.this.getContext());
            v.setPadding(40, 40, 40, 40);
            v.setTextColor(Color.BLACK);
            v.setGravity(Gravity.CENTER);
            v.setText(filterWord.getName());
            return v;
        }
    }
}
