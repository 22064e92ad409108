/*
 * Lets the user pick a reminder time and saves it as minutes since midnight, the form
 * AlarmReceiver compares against the current clock.
 */
package home.workout.fitness;

import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TimePicker;

import androidx.appcompat.app.AppCompatActivity;

public class ActivityReminder extends AppCompatActivity {
    public static final String REMINDER_TIME = "reminder_time";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TimePicker picker = new TimePicker(this);
        Button save = new Button(this);
        save.setText(R.string.save);
        save.setOnClickListener(v -> {
            // Hour and minute fold into one number: 7:30 becomes 7 * 60 + 30 = 450. The screen
            // closes right after saving.
            new Preferences(this).putLong(REMINDER_TIME, picker.getHour() * 60 + picker.getMinute());
            finish();
        });
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.addView(picker);
        layout.addView(save);
        setContentView(layout);
    }
}
