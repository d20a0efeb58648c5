/*
 * Assigns the FrameLayout with id splash_container, obtained through
 * Utils.findRequiredViewAsType from the source view, to LauncherActivity.mSplashContainer.
 */
package sound.white.noise.activty;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import sound.white.noise.R;

public class LauncherActivity_ViewBinding implements Unbinder {

  public LauncherActivity_ViewBinding(LauncherActivity target, View source) {
    target.mSplashContainer = Utils.findRequiredViewAsType(source, R.id.splash_container, "field 'mSplashContainer'",
        FrameLayout.class);
  }

  @Override
  public void unbind() {
  }
}
