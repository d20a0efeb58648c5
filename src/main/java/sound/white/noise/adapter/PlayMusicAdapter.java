/*
 * Lists MusicModel items as numbered rows in item_play_music.
 */
package sound.white.noise.adapter;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import sound.white.noise.R;
import sound.white.noise.entity.MusicModel;

public class PlayMusicAdapter extends BaseMusicAdapter<MusicModel, BaseViewHolder> {
    public PlayMusicAdapter(List<MusicModel> arrays) {
        super(R.layout.item_play_music, arrays);
    }


    @Override
    protected void convert(BaseViewHolder helper, MusicModel item) {
        // The addition happens before the string join, so the item at index 2 reads "3." followed
        // by its name, not "21.".
        helper.setText(R.id.tv_item, getItemPosition(item) + 1 + "." + item.getName());

    }
}
