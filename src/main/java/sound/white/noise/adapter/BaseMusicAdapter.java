/*
 * Generic list adapter base that does nothing but pass a row layout id and the initial data list
 * to BaseQuickAdapter.
 */
package sound.white.noise.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public abstract class BaseMusicAdapter<T, VH extends BaseViewHolder> extends BaseQuickAdapter<T, VH> {
    public BaseMusicAdapter(int layoutResId, List<T> data) {
        super(layoutResId, data);
    }
}
