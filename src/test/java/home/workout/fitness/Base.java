/*
 * Gives every test a Robolectric app plus helpers that start activities, run the main looper,
 * press dialog buttons and read started intents or views. The @Before step clears DataManager's
 * private singleton by reflection so the next getInstance builds a helper for the new test app.
 */
package home.workout.fitness;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.*;
import android.os.*;
import android.view.*;

import androidx.recyclerview.widget.*;

import home.workout.fitness.data.*;
import home.workout.fitness.iab.v3.*;

import org.junit.*;
import org.junit.runner.*;
import org.robolectric.*;
import org.robolectric.shadows.*;

import java.time.*;

/** Runs each test on a new app: a new database and no purchase. */
@RunWith(RobolectricTestRunner.class)
public abstract class Base {
    @Before
    public void newApp() throws Exception {
        java.lang.reflect.Field instance = DataManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        Constants.IS_PURCHASED = false;
    }

    static <T extends Activity> T start(Class<T> activity, Intent intent) {
        // setup runs create, start and resume so views exist; idle then lets posted work run.
        T started = Robolectric.buildActivity(activity, intent).setup().get();
        idle();
        return started;
    }

    static void idle() {
        // Runs main-looper tasks due within the next second of fake time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    static void click(int button) {
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
        idle();
    }

    static Intent next(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    static Intent opened(Activity activity, Class<?> screen) {
        Intent intent = next(activity);
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    static View row(RecyclerView list, int position) {
        // Null, and so a throw, if that row is not laid out yet.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static View child(Activity activity, int n) {
        // The n-th child of the layout an activity set as its content, such as the reminder's
        // picker and button.
        return ((ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(n);
    }
}
