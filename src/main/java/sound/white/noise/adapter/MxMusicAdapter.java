/*
 * Binds each MusicModel to an item_mx row, showing its name in tv1 and loading its cover into the
 * rounded iv image view with Glide.
 */
package sound.white.noise.adapter;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView2;

import sound.white.noise.R;
import sound.white.noise.entity.MusicModel;

public class MxMusicAdapter extends BaseQuickAdapter<MusicModel, BaseViewHolder> {
    public MxMusicAdapter() {
        super(R.layout.item_mx);
    }

    @Override
    protected void convert(BaseViewHolder helper, MusicModel item) {
        helper.setText(R.id.tv1, item.getName());
        Glide.with(getContext()).load(item.getCover()).into((QMUIRadiusImageView2) helper.getView(R.id.iv));
    }
}
