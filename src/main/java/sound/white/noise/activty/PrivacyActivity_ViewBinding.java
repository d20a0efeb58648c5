/*
 * Assigns PrivacyActivity's two bound views, obtained through c.c from the source view: the
 * WebView with id webView and the QMUITopBarLayout with id topbar.
 */
package sound.white.noise.activty;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.b.c;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import sound.white.noise.R;

public class PrivacyActivity_ViewBinding implements Unbinder {

  public PrivacyActivity_ViewBinding(PrivacyActivity target, View source) {
    target.webView = c
        .c(source, R.id.webView, "field 'webView'", WebView.class);
    target.topBar = c.c(source, R.id.topbar, "field 'topBar'", QMUITopBarLayout.class);
  }
}
