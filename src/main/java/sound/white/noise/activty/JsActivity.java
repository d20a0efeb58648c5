/*
 * Timer screen for three modes chosen by the intent's "type" extra: 0 for focus, 1 for sleep and 2
 * for meditation labels. The action button toggles the running flag. The first press starts the
 * chronometer from zero and changes the label to a stop text. The second press stops it, computes
 * the elapsed time and closes the screen.
 */
package sound.white.noise.activty;

import android.os.SystemClock;
import android.view.View;
import android.widget.Chronometer;
import android.widget.TextView;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.TimeZone;

import sound.white.noise.R;
import sound.white.noise.ad.BaseAdActivity;

public final class JsActivity extends BaseAdActivity {
    /**
     * False until the first button press; each press flips it.
     */
    private boolean running;


    private static final void onBackClick(JsActivity activity, View it) {

        activity.finish();
    }

    /**
     * Each press flips running and then acts on the new value. A type outside 0 to 2 still toggles
     * the timer but leaves the label as it was.
     */
    private static final void onToggleClick(JsActivity activity, int type, View it) {
        activity.setRunning(!activity.isRunning());
        if (activity.isRunning()) {
            activity.setElapsed(0L);
            // The chronometer is started and then given the current time as its base, so its
            // display counts up from 00:00.
            ((Chronometer) activity.findViewById(R.id.chronometer)).start();
            ((Chronometer) activity.findViewById(R.id.chronometer)).setBase(SystemClock.elapsedRealtime());
            switch (type) {
                case 0:
                    ((TextView) activity.findViewById(R.id.btnAction)).setText("停止专注");
                    break;
                case 1:
                    ((TextView) activity.findViewById(R.id.btnAction)).setText("停止睡眠");
                    break;
                case 2:
                    ((TextView) activity.findViewById(R.id.btnAction)).setText("停止冥想");
                    break;
            }
        } else {
            ((Chronometer) activity.findViewById(R.id.chronometer)).stop();
            // Elapsed time is now minus base; for example, a base of 10,000 ms and a stop at
            // 75,000 ms give 65,000 ms.
            activity.setElapsed(SystemClock.elapsedRealtime() - ((Chronometer) activity.findViewById(R.id.chronometer)).getBase());
            // Stopping always closes the screen, so one activity runs a single session.
            activity.finish();
        }
    }

    public final void setElapsed(long value) {
    }

    @Override
    protected void initData() {
        ((QMUITopBarLayout) findViewById(R.id.topbar)).addLeftImageButton(R.mipmap.js_back, R.id.qmui_topbar_item_left_back).setOnClickListener(view -> onBackClick(this, view));
        // A missing extra falls back to 0, the focus mode.
        final int type = getIntent().getIntExtra("type", 0);
        switch (type) {
            case 0:
                ((QMUITopBarLayout) findViewById(R.id.topbar)).setTitle("专注");
                ((TextView) findViewById(R.id.btnAction)).setText("开始专注");
                break;
            case 1:
                ((QMUITopBarLayout) findViewById(R.id.topbar)).setTitle("睡眠");
                ((TextView) findViewById(R.id.btnAction)).setText("开始睡眠");
                break;
            case 2:
                ((QMUITopBarLayout) findViewById(R.id.topbar)).setTitle("冥想");
                ((TextView) findViewById(R.id.btnAction)).setText("开始冥想");
                break;
        }


        findViewById(R.id.btnAction).setOnClickListener(view -> onToggleClick(this, type, view));
        SimpleDateFormat df = new SimpleDateFormat("HH:mm:ss", Locale.US);
        df.setTimeZone(TimeZone.getTimeZone("UTC"));

    }

    public final boolean isRunning() {
        return this.running;
    }

    public final void setRunning(boolean running) {
        this.running = running;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_js;
    }

}
