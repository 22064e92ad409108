/*
 * Shows a full-screen calendar built in code and, when the user picks a day, opens ActivityHistory
 * with that day as a "date" extra in day/month/year form.
 */
package home.workout.fitness;

import android.content.Intent;
import android.os.Bundle;
import android.widget.CalendarView;

import androidx.appcompat.app.AppCompatActivity;

public class ActivityCalender extends AppCompatActivity implements CalendarView.OnDateChangeListener {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CalendarView calendar = new CalendarView(this);
        calendar.setOnDateChangeListener(this);
        setContentView(calendar);
    }

    @Override
    public void onSelectedDayChange(CalendarView view, int year, int month, int dayOfMonth) {
        Intent i = new Intent(getApplicationContext(), ActivityHistory.class);
        // CalendarView months run from 0, so 1 is added: day 17, month 11, year 2026 gives
        // "17/12/2026".
        i.putExtra("date", dayOfMonth + "/" + (month + 1) + "/" + year);
        startActivity(i);
    }
}
