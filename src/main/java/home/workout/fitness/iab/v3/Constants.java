/*
 * Holds rate-dialog timing keys and the in-memory purchase flag, and decides from the stored
 * first-launch time whether to broadcast the rate-dialog request.
 */
package home.workout.fitness.iab.v3;

import android.content.Context;
import android.content.Intent;

import home.workout.fitness.Preferences;

public class Constants {
    public static final String SendRateDialog = "home.workout.fitness.SendRateDialog";
    public static final String APPLaunchTime = "APPLaunchTime";
    public static boolean IS_PURCHASED = false;
    /**
     * Two days in milliseconds: 2 × 24 × 60 × 60 × 1000 = 172,800,000.
     */
    public static final long RATE_DELAY = 2 * 24 * 60 * 60 * 1000L;

    public static void checkTimeToShowRateDialog(Context context, long launchTime, Preferences pref) {
        long now = System.currentTimeMillis();
        // 0 means no launch recorded yet, so now is stored; later calls broadcast once that time
        // is two days old.
        if (launchTime == 0)
            pref.putLong(APPLaunchTime, now);
        else if (now - launchTime >= RATE_DELAY)
            context.sendBroadcast(new Intent(SendRateDialog));
    }
}
