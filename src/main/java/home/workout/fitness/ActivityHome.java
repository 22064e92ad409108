/*
 * Home screen with a navigation drawer and a vertical list from Utils.getAllHomeList, which routes
 * taps to the other screens. Positions 0 and 2 onward open their screens only when
 * Constants.IS_PURCHASED is set and otherwise open ActivitySubscription, while position 1 opens
 * the workout list. onCreate also registers a broadcast receiver for the rate dialog, creates a
 * shared TextToSpeech engine and schedules a repeating alarm for AlarmReceiver. onDestroy
 * unregisters that receiver and shuts the engine down, so each onCreate is matched by one cleanup.
 */
package home.workout.fitness;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.util.Log;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationView;

import home.workout.fitness.Receiver.AlarmReceiver;
import home.workout.fitness.adapter.AdapterHome;
import home.workout.fitness.iab.v3.Constants;
import home.workout.fitness.model.ModelMultiListData;

import java.util.List;
import java.util.Locale;
import java.util.Objects;

public class ActivityHome extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener, TextToSpeech.OnInitListener, AdapterHome.clickInterfaces {
    Toolbar toolbar;
    DrawerLayout drawer;
    NavigationView navigationView;
    RecyclerView recHome;
    AdapterHome adapterHome;
    ActionBarDrawerToggle mDrawerToggle;
    List<ModelMultiListData> modelMultiListData;
    /**
     * Static and shared across the class; a new engine is assigned on each onCreate and shut down
     * in onDestroy, and its language is set only once onInit reports success.
     */
    public static TextToSpeech tts;
    private Preferences pref;
    /**
     * List position to scroll to, taken from the SEND_POS extra; 0 when the extra is absent.
     */
    int posGet = 0;

    /**
     * Runs on the SendRateDialog broadcast: it stores the current time as the launch time and then
     * shows the rate dialog, unless the activity is finishing.
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            pref.putLong(Constants.APPLaunchTime, System.currentTimeMillis());
            if (!isFinishing())
                Utils.showRateDialog(ActivityHome.this);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        pref = new Preferences(this);
        // Registered before the rate-dialog check below, which receives the stored launch time (0
        // if none was saved) and the preferences.
        registerReceiver(receiver, new IntentFilter(Constants.SendRateDialog));
        Constants.checkTimeToShowRateDialog(this,
                pref.getLong(Constants.APPLaunchTime, 0), pref);
        posGet = getIntent().getIntExtra(Utils.SEND_POS, 0);
        init();
        modelMultiListData = Utils.getAllHomeList(this);
        tts = new TextToSpeech(this, this);
        setSupportActionBar(toolbar);
        mDrawerToggle = new ActionBarDrawerToggle(this, drawer, toolbar, R.string.app_name, R.string.app_name);
        drawer.addDrawerListener(mDrawerToggle);
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        Objects.requireNonNull(getSupportActionBar()).setHomeButtonEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_format_list_bulleted_black_24dp);
        navigationView.setNavigationItemSelectedListener(this);
        adapterHome = new AdapterHome(modelMultiListData, this);
        recHome.setLayoutManager(new LinearLayoutManager(getApplicationContext(), RecyclerView.VERTICAL, false));
        recHome.setAdapter(adapterHome);
        adapterHome.setListeners(this);
        recHome.smoothScrollToPosition(posGet);
        setNotification();
        setTitle("");

    }

    /**
     * Sets an RTC_WAKEUP alarm that starts now and repeats every 60000 ms (one minute). Request
     * code 0 with FLAG_UPDATE_CURRENT yields the same PendingIntent on each call, so a new call
     * replaces the alarm rather than adding a second one. It also enables the AlarmReceiver
     * component without killing the app.
     */
    public void setNotification() {
        Intent myIntent = new Intent(this, AlarmReceiver.class);
        PendingIntent pendingIntent = PendingIntent.getBroadcast(this, 0, myIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        AlarmManager alarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);
        long futureInMillis = System.currentTimeMillis();
        alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, futureInMillis, 60000, pendingIntent);
        ComponentName receiver = new ComponentName(this, AlarmReceiver.class);
        PackageManager pm = getPackageManager();

        pm.setComponentEnabledSetting(receiver,
                PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                PackageManager.DONT_KILL_APP);

    }

    @Override
    protected void onDestroy() {
        // Undoes the receiver registration and the TextToSpeech creation from onCreate; skipping
        // either would leak them past this activity.
        unregisterReceiver(receiver);
        tts.shutdown();
        super.onDestroy();
    }

    /**
     * Opens ActivityMultiWorkoutList with the tapped list position under SEND_POS.
     */
    private void sendIntentWithPos(int pos) {
        Log.e("send_pos==", "--" + pos);
        Intent i = new Intent(getApplicationContext(), ActivityMultiWorkoutList.class);
        i.putExtra(Utils.SEND_POS, pos);
        startActivity(i);

    }

    private void init() {
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        drawer = findViewById(R.id.drawer_layout);
        navigationView = findViewById(R.id.nav_view);
        recHome = findViewById(R.id.recHome);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main_setting, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Settings opens ActivitySetting; every item, settings included, is then passed on to the
        // superclass handler.
        if (id == R.id.action_settings) {
            Utils.sendIntentDatas(this, ActivitySetting.class);
        }
        return super.onOptionsItemSelected(item);

    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Handle navigation view item clicks here.
        int id = item.getItemId();
        // Each recognised drawer item opens its screen or action; the drawer is closed afterwards
        // for any item, recognised or not.
        if (id == R.id.nav_calendar) {
            Utils.sendIntentDatas(this, ActivityCalender.class);

        } else if (id == R.id.nav_setting) {
            Utils.sendIntentDatas(this, ActivitySetting.class);
        } else if (id == R.id.nav_reminder) {
            Utils.sendIntentDatas(this, ActivityReminder.class);
        } else if (id == R.id.nav_rate) {
            Utils.redirectRate(this);
        } else if (id == R.id.nav_feedback) {
            Utils.sendFeedback(this);
        }
        drawer.closeDrawer(Gravity.START);
        return true;
    }


    @Override
    public void onBackPressed() {
        // Back closes an open drawer first; otherwise it asks for confirmation, and "yes" calls
        // finishAffinity to finish this activity and the ones below it in the task.
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            new AlertDialog.Builder(this)
                    .setTitle(getResources().getString(R.string.exit_app))
                    .setPositiveButton(getResources().getString(R.string.yes), new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            finishAffinity();
                        }

                    }).setNegativeButton(getResources().getString(R.string.no), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            }).show();

        }
    }

    @Override
    public void onInit(int i) {
        Log.e("'=i=", i + "");
        // On success the language is set to US English, whatever default locale is logged; on
        // failure the app only shows a toast and leaves the language unset.
        if (i == TextToSpeech.SUCCESS) {
            Log.e("get tts==", Locale.getDefault() + "");
            tts.setLanguage(Locale.US);
        } else
            Toast.makeText(this, "TTS initialization Failed", Toast.LENGTH_LONG).show();
    }

    @Override
    public void onRecItemClick(int pos, ModelMultiListData model) {
        // For example, tapping position 3 without a purchase opens ActivitySubscription, and with
        // a purchase it opens ActivityMultiWorkoutList with SEND_POS 3.
        if (pos == 0) {
            if (Constants.IS_PURCHASED)
                Utils.sendIntentDatas(this, ActivityDailyWorkouts.class);
            else
                Utils.sendIntentDatas(this, ActivitySubscription.class);
        } else if (pos == 1) {
            Utils.sendIntentDatas(this, ActivityWorkoutList.class);
        } else {
            if (Constants.IS_PURCHASED) {
                sendIntentWithPos(pos);
            } else
                Utils.sendIntentDatas(this, ActivitySubscription.class);

        }
    }
}
