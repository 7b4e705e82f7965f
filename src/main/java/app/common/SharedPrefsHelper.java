/*
 * Wraps one named SharedPreferences file and exposes it under several field names that all point
 * to the same object, plus one editor and a boolean reader that defaults to false.
 */
package app.common;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPrefsHelper {
    public SharedPreferences.Editor editor;
    public SharedPreferences prefs;
    // also read as preferences, sharedPreferences, sharedPrefs, holder and defaultPrefs
    public SharedPreferences preferences, sharedPreferences, sharedPrefs, holder, defaultPrefs;

    public SharedPrefsHelper(Context context, String name) {
        this.prefs = context.getSharedPreferences(name, 0);
        // Created once and shared, so puts from different callers go out together on the next
        // commit.
        this.editor = this.prefs.edit();
        this.preferences = this.sharedPreferences = this.sharedPrefs = this.holder = this.defaultPrefs = this.prefs;
    }

    public boolean readBoolean(String key) {
        return this.prefs.getBoolean(key, false);
    }

    public boolean getBoolean(String key) {
        return readBoolean(key);
    }
}
