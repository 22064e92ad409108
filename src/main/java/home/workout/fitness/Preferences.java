/*
 * Reads and writes long values in the app's private shared preferences file named after the
 * package, so every instance sees the same values.
 */
package home.workout.fitness;

import android.content.Context;
import android.content.SharedPreferences;

public class Preferences {
    private final SharedPreferences preferences;

    public Preferences(Context context) {
        preferences = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
    }

    public void putLong(String key, long value) {
        // apply updates the in-memory values at once and writes to disk in the background.
        preferences.edit().putLong(key, value).apply();
    }

    public long getLong(String key, long defValue) {
        return preferences.getLong(key, defValue);
    }
}
