package app.common;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Wraps one named preferences file. One editor is created up front and reused for every write.
 */
public class SharedPrefsHelper {
    public SharedPreferences.Editor editor;
    public SharedPreferences prefs;

    public SharedPrefsHelper(Context context, String name) {
        this.prefs = context.getSharedPreferences(name, 0);
        this.editor = this.prefs.edit();
    }

    public boolean readBoolean(String key) {
        // A missing key reads as false.
        return this.prefs.getBoolean(key, false);
    }
}
