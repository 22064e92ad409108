/*
 * Tests the home screen and the small screens it leads to through Robolectric shadows: rows gated
 * by the purchase flag, drawer and toolbar navigation, back handling, speech setup, the timed rate
 * dialog and the per-minute reminder alarm. Most tests begin from a fresh ActivityHome and read
 * what it started.
 */
package home.workout.fitness;

import static android.content.DialogInterface.BUTTON_NEGATIVE;
import static android.content.DialogInterface.BUTTON_POSITIVE;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.*;
import android.content.pm.*;
import android.speech.tts.*;
import android.widget.*;

import androidx.core.view.*;

import home.workout.fitness.Receiver.*;
import home.workout.fitness.iab.v3.*;

import org.junit.*;
import org.robolectric.*;
import org.robolectric.shadows.*;

import java.util.*;

public class HomeTest extends Base {
    /**
     * The store page for this package, as redirectRate builds it.
     */
    private static final String STORE = "market://details?id=home.workout.fitness";

    private static ActivityHome home() {
        return start(ActivityHome.class, new Intent());
    }

    /** No draw pass runs here: slide the drawer by hand. */
    private static boolean drawerOpen(ActivityHome home) {
        // Five rounds of looper time and scroll steps let the drawer's settle run to its end.
        for (int i = 0; i < 5; i++) {
            idle();
            home.drawer.computeScroll();
        }
        return home.drawer.isDrawerOpen(GravityCompat.START);
    }

    /**
     * Four rows from home_list, row 2 the beginner plan, and the SEND_POS extra of 3 must reach
     * posGet.
     */
    @Test
    public void listsHomeRowsAndTakesSendPos() {
        ActivityHome home = start(ActivityHome.class, new Intent().putExtra(Utils.SEND_POS, 3));
        assertEquals(4, home.recHome.getAdapter().getItemCount());
        assertEquals("7 day beginner plan", "" + ((TextView) row(home.recHome, 2)).getText());
        assertEquals(3, home.posGet);
    }

    /**
     * Rows 0 and 2 lead to the subscription screen while unpaid and row 1 is free; once
     * IS_PURCHASED is set row 0 opens the daily workouts and row 3 passes its position. Each
     * opened call consumes one started intent, in order.
     */
    @Test
    public void rowTapsOpenTheirScreensBehindThePurchase() {
        ActivityHome home = home();
        row(home.recHome, 0).performClick();
        opened(home, ActivitySubscription.class);
        row(home.recHome, 2).performClick();
        opened(home, ActivitySubscription.class);
        row(home.recHome, 1).performClick();
        opened(home, ActivityWorkoutList.class);
        Constants.IS_PURCHASED = true;
        row(home.recHome, 0).performClick();
        opened(home, ActivityDailyWorkouts.class);
        row(home.recHome, 3).performClick();
        assertEquals(3, opened(home, ActivityMultiWorkoutList.class).getIntExtra(Utils.SEND_POS, 0));
    }

    /**
     * Each drawer item is picked with the drawer open; it must close and start its screen, the
     * first three checked by class, rate and feedback by their data.
     */
    @Test
    public void drawerOpensScreensRateAndFeedbackThenCloses() {
        ActivityHome home = home();
        int[] items = {R.id.nav_calendar, R.id.nav_setting, R.id.nav_reminder, R.id.nav_rate, R.id.nav_feedback};
        Class<?>[] screens = {ActivityCalender.class, ActivitySetting.class, ActivityReminder.class};
        Intent[] opened = new Intent[5];
        for (int i = 0; i < 5; i++) {
            home.drawer.openDrawer(GravityCompat.START, false);
            home.onNavigationItemSelected(home.navigationView.getMenu().findItem(items[i]));
            assertFalse(drawerOpen(home));
            opened[i] = i < 3 ? opened(home, screens[i]) : next(home);
        }
        // The subject "Home Workout" is the app_name string.
        assertEquals(STORE, opened[3].getDataString());
        assertEquals("mailto:" + home.getString(R.string.feedback_mail), opened[4].getDataString());
        assertEquals("Home Workout", opened[4].getStringExtra(Intent.EXTRA_SUBJECT));
    }

    @Test
    public void toolbarSettingsOpensSettings() {
        ActivityHome home = home();
        shadowOf(home).clickMenuItem(R.id.action_settings);
        opened(home, ActivitySetting.class);
    }

    /**
     * The first back only closes the drawer, with no dialog; later backs ask, and only the
     * positive answer finishes the activity.
     */
    @Test
    public void backClosesDrawerElseAsksToExit() {
        ActivityHome home = home();
        home.drawer.openDrawer(GravityCompat.START, false);
        home.onBackPressed();
        assertFalse(drawerOpen(home));
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        home.onBackPressed();
        click(BUTTON_NEGATIVE);
        assertFalse(home.isFinishing());
        home.onBackPressed();
        click(BUTTON_POSITIVE);
        assertTrue(home.isFinishing());
    }

    /**
     * A successful init sets US English and a failed one toasts. A second home is then built and
     * destroyed: tts is static, so its shutdown shows through ActivityHome.tts, and one receiver
     * for the rate broadcast must remain.
     */
    @Test
    public void speechIsUsEnglishOrToastsOnFailure() {
        ActivityHome home = home();
        shadowOf(ActivityHome.tts).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        assertEquals(Locale.US, shadowOf(ActivityHome.tts).getCurrentLanguage());
        home.onInit(TextToSpeech.ERROR);
        assertEquals("TTS initialization Failed", ShadowToast.getTextOfLatestToast());
        Robolectric.buildActivity(ActivityHome.class).setup().destroy();
        assertTrue(shadowOf(ActivityHome.tts).isShutdown());
        assertEquals(1, shadowOf(home.getApplication()).getReceiversForIntent(new Intent(Constants.SendRateDialog)).size());
    }

    /**
     * The first launch stores the time and shows nothing; backdating it by RATE_DELAY makes the
     * next launch ask, and the stored time must be renewed to at least the first one.
     */
    @Test
    public void asksToRateOnlyOnceInUseLongEnough() {
        Preferences pref = new Preferences(home());
        long first = pref.getLong(Constants.APPLaunchTime, 0);
        assertTrue(first > 0);
        home();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        pref.putLong(Constants.APPLaunchTime, first - Constants.RATE_DELAY);
        ActivityHome home = home();
        assertTrue(pref.getLong(Constants.APPLaunchTime, 0) >= first);
        // Rate opens the store page.
        click(BUTTON_POSITIVE);
        assertEquals(STORE, next(home).getDataString());
    }

    /**
     * The alarm receiver must be enabled and the alarm must repeat every 60,000 ms.
     */
    @Test
    public void reminderNotifiesOnlyAtTheSavedTime() throws Exception {
        ActivityHome home = Robolectric.buildActivity(ActivityHome.class).setup().get();
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_ENABLED, home.getPackageManager()
                .getComponentEnabledSetting(new ComponentName(home, AlarmReceiver.class)));
        var alarm = shadowOf(home.getSystemService(AlarmManager.class)).peekNextScheduledAlarm();
        assertEquals(60000, alarm.interval);
        // At second 59 the minute could roll over before the alarm fires, so the test waits into
        // the next minute.
        if (Calendar.getInstance().get(Calendar.SECOND) == 59)
            Thread.sleep(1500);
        Calendar now = Calendar.getInstance();
        long minute = now.get(Calendar.HOUR_OF_DAY) * 60 + now.get(Calendar.MINUTE);
        NotificationManager notifications = home.getSystemService(NotificationManager.class);
        // A time one minute ahead must post nothing, checked by the next round's size assertion;
        // the current minute posts the reminder.
        for (long saved : new long[]{minute + 1, minute}) {
            assertEquals(0, shadowOf(notifications).size());
            new Preferences(home).putLong(ActivityReminder.REMINDER_TIME, saved);
            alarm.operation.send();
            idle();
        }
        assertEquals(home.getString(R.string.reminder_text),
                shadowOf(shadowOf(notifications).getAllNotifications().get(0)).getContentText());
    }

    /**
     * 7:30 on the picker must be stored as 450.
     */
    @Test
    public void reminderSavesThePickedTime() {
        ActivityReminder reminder = start(ActivityReminder.class, new Intent());
        ((TimePicker) child(reminder, 0)).setHour(7);
        ((TimePicker) child(reminder, 0)).setMinute(30);
        child(reminder, 1).performClick();
        assertEquals(7 * 60 + 30, new Preferences(reminder).getLong(ActivityReminder.REMINDER_TIME, -1));
    }

    /**
     * The purchase does not succeed under the test runner, so the flag stays false and the failure
     * toast shows.
     */
    @Test
    public void subscribeStaysUnpaidAndSaysSo() {
        child(start(ActivitySubscription.class, new Intent()), 0).performClick();
        assertFalse(Constants.IS_PURCHASED);
        assertEquals("The purchase did not go through", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Home is started first because the settings button speaks through its static engine.
     */
    @Test
    public void testVoiceSpeaksThroughHomeSpeech() {
        home();
        ActivitySetting setting = start(ActivitySetting.class, new Intent());
        child(setting, 0).performClick();
        assertEquals(setting.getString(R.string.voice_line), shadowOf(ActivityHome.tts).getLastSpokenText());
    }
}
