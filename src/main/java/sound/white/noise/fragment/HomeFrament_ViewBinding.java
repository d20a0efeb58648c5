/*
 * Binds HomeFrament's view fields by resource id after the layout is inflated. A missing required
 * view fails with the quoted field description. The start button is used both as the qibstart
 * field and as the click source. Its debounced listener calls onClick and drops rapid repeat taps.
 */
package sound.white.noise.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.qmuiteam.qmui.layout.QMUILinearLayout;

import sound.white.noise.R;

public class HomeFrament_ViewBinding implements Unbinder {
    public HomeFrament_ViewBinding(HomeFrament target, View view) {
        target.title1 = Utils.findRequiredViewAsType(view, R.id.title1, "field 'title1'", TextView.class);
        target.yy = Utils.findRequiredViewAsType(view, R.id.yy, "field 'yy'", ImageView.class);
        target.ivTy = Utils.findRequiredViewAsType(view, R.id.iv_ty, "field 'ivTy'", ImageView.class);
        // The button is fetched once as a plain View so that the same reference can be cast for
        // the field and also given the listener.
        View view2 = Utils.findRequiredView(view, R.id.qibstart, "field 'qibstart' and method 'onClick'");
        target.qibstart = Utils.castView(view2, R.id.qibstart, "field 'qibstart'", QMUIAlphaImageButton.class);
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick();
            }
        });
        target.qib_play = Utils.findRequiredViewAsType(view, R.id.qib_play, "field 'qib_play'", ImageView.class);
        target.qll_music_list = Utils.findRequiredViewAsType(view, R.id.qll_music_list, "field 'qll_music_list'", QMUILinearLayout.class);
        target.recycler_music = Utils.findRequiredViewAsType(view, R.id.recycler_music, "field 'recycler_music'", RecyclerView.class);
    }

    @Override
    public void unbind() {
    }
}
