/*
 * Offers one subscribe button that asks BillingService to buy the "premium" item and stores the
 * outcome in the process-wide Constants.IS_PURCHASED flag, which the home screen uses to gate some
 * rows.
 */
package home.workout.fitness;

import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import billing.BillingService;
import home.workout.fitness.iab.v3.Constants;

public class ActivitySubscription extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Button subscribe = new Button(this);
        subscribe.setText(R.string.subscribe);
        subscribe.setOnClickListener(v -> {
            // The flag is overwritten on every tap, so a failed attempt sets it back to false even
            // after an earlier success.
            Constants.IS_PURCHASED = BillingService.purchase(this, "premium");
            if (!Constants.IS_PURCHASED)
                Toast.makeText(this, R.string.purchase_failed, Toast.LENGTH_LONG).show();
        });
        LinearLayout layout = new LinearLayout(this);
        layout.addView(subscribe);
        setContentView(layout);
    }
}
