/*
 * Binds each MusicModel to an item_sm row: its name goes in the title text and its cover image
 * goes into two rounded image views.
 */
package sound.white.noise.adapter;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView2;

import sound.white.noise.R;
import sound.white.noise.entity.MusicModel;

public class SmallMusicAdapter extends BaseQuickAdapter<MusicModel, BaseViewHolder> {
    public SmallMusicAdapter() {
        super(R.layout.item_sm);
    }

    /**
     * Both image views load the same cover through Glide, each with a separate request of its own.
     */
    @Override
    protected void convert(BaseViewHolder helper, MusicModel item) {
        helper.setText(R.id.title, item.getName());
        Glide.with(getContext()).load(item.getCover()).into((QMUIRadiusImageView2) helper.getView(R.id.bg));
        Glide.with(getContext()).load(item.getCover()).into((QMUIRadiusImageView2) helper.getView(R.id.head));

    }
}
