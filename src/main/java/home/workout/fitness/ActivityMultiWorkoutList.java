/*
 * Reuses the ActivityHistory screen, titled with the home list entry whose position came in the
 * SEND_POS extra, and on back starts ActivityHome with that same position instead of calling
 * super.
 */
package home.workout.fitness;

import android.content.Intent;
import android.os.Bundle;

public class ActivityMultiWorkoutList extends ActivityHistory {
    int posGet;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing extra means position 0; a position past the end of the home list makes get
        // throw.
        posGet = getIntent().getIntExtra(Utils.SEND_POS, 0);
        setTitle(Utils.getAllHomeList(this).get(posGet).title);
    }

    @Override
    public void onBackPressed() {
        Intent i = new Intent(getApplicationContext(), ActivityHome.class);
        i.putExtra(Utils.SEND_POS, posGet);
        startActivity(i);
    }
}
