/*
 * Thin wrapper over one private SharedPreferences file chosen by name. String and int getters fall
 * back to the given default, and setters write with apply.
 */
package sound.white.noise.util;

import android.content.Context;
import android.content.SharedPreferences;

public class PrefsStore {
    private final Context context;
    private final String prefsName;

    public PrefsStore(Context context, String prefsName) {
        this.context = context;
        this.prefsName = prefsName;
    }

    public void putString(String key, String value) {
        // apply updates the in-memory copy at once and writes to disk in the background, so a read
        // right after sees the new value.
        edit().putString(key, value).apply();
    }

    public String getString(String key, String defaultValue) {
        return getPrefs().getString(key, defaultValue);
    }

    public void putInt(String key, int value) {
        edit().putInt(key, value).apply();
    }

    public int getInt(String key, int defaultValue) {
        return getPrefs().getInt(key, defaultValue);
    }

    private SharedPreferences.Editor edit() {
        return getPrefs().edit();
    }

    private SharedPreferences getPrefs() {
        // Looked up on every call rather than cached; Android returns the same instance for a
        // given name within the process, so all calls share one state.
        return context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
    }
}
