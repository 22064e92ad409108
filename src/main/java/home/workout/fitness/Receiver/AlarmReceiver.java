/*
 * Turns a repeating alarm into a reminder: the receiver compares the clock with the stored time
 * itself and, on a match, makes sure the channel exists and posts a notification whose tap opens
 * ActivityHome.
 */
package home.workout.fitness.Receiver;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import home.workout.fitness.ActivityHome;
import home.workout.fitness.ActivityReminder;
import home.workout.fitness.Preferences;
import home.workout.fitness.R;

import java.util.Calendar;

/** Fired by the alarm of ActivityHome.setNotification: reminds only in the minute that ActivityReminder saved. */
public class AlarmReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        Calendar now = Calendar.getInstance();
        // Both sides are minutes since midnight: at 7:30 the clock gives 450. The default -1
        // matches no minute, so nothing is posted before a time is saved.
        if (new Preferences(context).getLong(ActivityReminder.REMINDER_TIME, -1)
                != now.get(Calendar.HOUR_OF_DAY) * 60 + now.get(Calendar.MINUTE))
            return;
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Notification channels exist only from Android 8.0 on; posting to the "reminder" id below
        // needs this channel there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
            manager.createNotificationChannel(new NotificationChannel("reminder", context.getString(R.string.reminder), NotificationManager.IMPORTANCE_DEFAULT));
        PendingIntent open = PendingIntent.getActivity(context, 0, new Intent(context, ActivityHome.class), PendingIntent.FLAG_UPDATE_CURRENT);
        // The fixed id 1 makes each reminder replace the previous one rather than stack.
        manager.notify(1, new NotificationCompat.Builder(context, "reminder")
                .setSmallIcon(R.drawable.ic_format_list_bulleted_black_24dp)
                .setContentTitle(context.getString(R.string.app_name))
                .setContentText(context.getString(R.string.reminder_text))
                .setContentIntent(open)
                .build());
    }
}
