/*
 * Hosts the picker fragments in a bare AppCompatActivity and checks which content-picking intents
 * they start and how they report the results. show must run first, because pick and the result
 * calls use the host it creates. pick clicks a button and takes the next activity started for a
 * result. receiveResult sends the reply back through that same intent, so the request code
 * matches. tip reads the message of the latest dialog.
 */
package sound.white.noise.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import sound.white.noise.AppRunner;
import sound.white.noise.R;

@RunWith(RobolectricTestRunner.class)
public class PickersTest {

    private AppCompatActivity host;

    /**
     * commitNow attaches the fragment synchronously, so getView works as soon as show returns.
     */
    private void show(Fragment fragment) throws Exception {
        host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        AppRunner.idle(100);
    }

    private ShadowActivity.IntentForResult pick(View button) {
        button.performClick();
        return shadowOf(host).getNextStartedActivityForResult();
    }

    /**
     * Builds a result whose ClipData holds count URIs. With count 3 the clip holds media/1,
     * media/2 and media/3. A count of 0 or 1 still gives one item, the one passed to the
     * constructor.
     */
    private static Intent picked(int count) {
        Intent data = new Intent();
        ClipData clip = ClipData.newRawUri("picked", Uri.parse("content://media/1"));
        for (int i = 2; i <= count; i++) {
            clip.addItem(new ClipData.Item(Uri.parse("content://media/" + i)));
        }
        data.setClipData(clip);
        return data;
    }

    private static String tip() {
        return text(ShadowDialog.getLatestDialog().getWindow().getDecorView());
    }

    /**
     * Depth-first search that returns the text of the first TextView found, or null if there is
     * none. For a view that is not a group, the loop condition fails at once.
     */
    private static String text(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText().toString();
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            String found = text(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void theTestPickersTellWhatWasPickedByRequestCode() throws Exception {
        TestFragment fragment = new TestFragment();
        show(fragment);
        View root = fragment.getView();

        ShadowActivity.IntentForResult single = pick(root.findViewById(R.id.btnPickSingle));
        assertEquals("image/*", single.intent.getType());
        assertFalse(single.intent.getBooleanExtra(Intent.EXTRA_ALLOW_MULTIPLE, true));
        shadowOf(host).receiveResult(single.intent, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/7")));
        // The single picker shows the picked URI itself as its message.
        assertEquals("content://media/7", tip());

        int[] buttons = {R.id.btnPickImages, R.id.btnPickVideos, R.id.btnPickAudios};
        String[] types = {"image/*", "video/*", "audio/*"};
        String[] tips = {"选择了3张图片", "选择了2个视频", "选择了1个音频"};
        // Images get 3 items, videos 2 and audios 1 (3 - i), and each message states that count
        // with its own unit.
        for (int i = 0; i < 3; i++) {
            ShadowActivity.IntentForResult request = pick(root.findViewById(buttons[i]));
            assertEquals(types[i], request.intent.getType());
            assertTrue(request.intent.getBooleanExtra(Intent.EXTRA_ALLOW_MULTIPLE, false));
            shadowOf(host).receiveResult(request.intent, Activity.RESULT_OK, picked(3 - i));
            assertEquals(tips[i], tip());
        }

        // A cancelled result must show no new dialog, so the number of shown dialogs stays the
        // same.
        int shown = ShadowDialog.getShownDialogs().size();
        ShadowActivity.IntentForResult cancelled = pick(root.findViewById(R.id.btnPickVideos));
        shadowOf(host).receiveResult(cancelled.intent, Activity.RESULT_CANCELED, null);
        assertEquals(shown, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void theQuotesTabPicksOnePicture() throws Exception {
        show(new Tab4Fragment());
        // The button is looked up through the host activity, whose view tree includes the added
        // fragment.
        ShadowActivity.IntentForResult request = pick(host.findViewById(R.id.topbar_right_btn));
        assertEquals(Intent.ACTION_GET_CONTENT, request.intent.getAction());
        assertEquals("image/*", request.intent.getType());
        assertFalse(request.intent.getBooleanExtra(Intent.EXTRA_ALLOW_MULTIPLE, true));
    }
}
