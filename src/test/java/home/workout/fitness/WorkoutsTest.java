/*
 * Tests the workout screens against the real seeded database: creating, editing and deleting
 * workouts, linking exercises to them, and the exercise list with its paging dialog. Helpers open
 * the shared DataManager on each use, add workouts with a fixed description and read text out of
 * dialogs and rows.
 */
package home.workout.fitness;

import static android.content.DialogInterface.BUTTON_POSITIVE;
import static org.junit.Assert.*;

import android.content.*;
import android.view.*;
import android.widget.*;

import androidx.recyclerview.widget.*;

import home.workout.fitness.data.*;

import org.junit.*;
import org.robolectric.*;
import org.robolectric.shadows.*;

public class WorkoutsTest extends Base {
    private static DataManager db() {
        // getInstance returns a helper for the current test app, and open reuses an already open
        // database.
        DataManager manager = DataManager.getInstance(RuntimeEnvironment.getApplication());
        manager.open();
        return manager;
    }

    private static int add(String title) {
        // The new row id, used as the extra that screens look workouts up by.
        return (int) db().addDailyWorkoutData(title, "Core");
    }

    private static ActivityDailyWorkouts daily() {
        return start(ActivityDailyWorkouts.class, new Intent());
    }

    private static Intent with(String key, int value) {
        return new Intent().putExtra(key, value);
    }

    private static void type(int field, String text) {
        ((EditText) ShadowAlertDialog.getLatestAlertDialog().findViewById(field)).setText(text);
    }

    private static String text(View view, int id) {
        return str(view.findViewById(id));
    }

    private static String str(TextView view) {
        return view.getText().toString();
    }

    /** Glide loads on threads of its own. */
    private static void assertShown(ImageView image) throws InterruptedException {
        // Polls up to 50 times 100 ms, five seconds in all, running the looper between sleeps so
        // the loaded image can be set.
        for (int i = 0; i < 50 && image.getDrawable() == null; i++) {
            Thread.sleep(100);
            idle();
        }
        assertNotNull(image.getDrawable());
    }

    /**
     * With no workouts the add dialog opens by itself; reset clears it so the later null check
     * sees only what the second screen shows.
     */
    @Test
    public void dailyListsWorkoutsOrOpensAddWhenNone() {
        daily();
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        ShadowAlertDialog.reset();
        add("Abs");
        ActivityDailyWorkouts daily = daily();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertEquals("Abs", text(row(daily.rec_workouts, 0), R.id.tv_title));
    }

    /**
     * A title without a description shows fill_data and saves nothing; both fields save the
     * workout and open exercise selection with its new id.
     */
    @Test
    public void addSavesAndOpensSelectExerciseUnlessAFieldIsEmpty() {
        ActivityDailyWorkouts daily = daily();
        type(R.id.edt_title, "Abs");
        click(BUTTON_POSITIVE);
        assertEquals(daily.getString(R.string.fill_data), ShadowToast.getTextOfLatestToast());
        assertTrue(db().getAllDailyWorkouts().isEmpty());
        daily.btn_add.performClick();
        type(R.id.edt_title, "Abs");
        type(R.id.edt_desc, "Core");
        click(BUTTON_POSITIVE);
        assertEquals(db().getAllDailyWorkouts().get(0).id,
                opened(daily, ActivitySelectExercise.class).getIntExtra(Utils.SELECT_EDT_ID, 0));
    }

    /**
     * Rest is hidden in the option menu. An empty title leaves the old one, a new title replaces
     * it, and a confirmed delete empties the table; the same popup serves each action.
     */
    @Test
    public void optionMenuEditsTitleAndDeletes() {
        int id = add("Abs");
        row(daily().rec_workouts, 0).findViewById(R.id.btn_option).performClick();
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        assertFalse(popup.getMenu().findItem(R.id.iv_rest).isVisible());
        popup.getMenu().performIdentifierAction(R.id.iv_edit, 0);
        type(R.id.edt_title, "");
        click(BUTTON_POSITIVE);
        assertEquals("Abs", db().getDailyExerciseById(id).title);
        popup.getMenu().performIdentifierAction(R.id.iv_edit, 0);
        type(R.id.edt_title, "Legs");
        click(BUTTON_POSITIVE);
        assertEquals("Legs", db().getDailyExerciseById(id).title);
        popup.getMenu().performIdentifierAction(R.id.iv_delete, 0);
        click(BUTTON_POSITIVE);
        assertTrue(db().getAllDailyWorkouts().isEmpty());
    }

    /**
     * Row 1 must be the second workout added, so rows keep insertion order.
     */
    @Test
    public void rowTapOpensThatWorkoutById() {
        add("Abs");
        int id = add("Legs");
        ActivityDailyWorkouts daily = daily();
        row(daily.rec_workouts, 1).performClick();
        assertEquals(id, opened(daily, ActivitySelectedWorkoutList.class).getIntExtra(Utils.SELECT_EDT_ID, 0));
    }

    /**
     * Back from the daily list starts the home screen.
     */
    @Test
    public void dailyBackOpensHome() {
        ActivityDailyWorkouts daily = daily();
        daily.onBackPressed();
        opened(daily, ActivityHome.class);
    }

    /**
     * Row 1 is seeded exercise 2, Push-ups, so that is what must be linked.
     */
    @Test
    public void selectExerciseAddsTheTappedExercise() {
        int id = add("Abs");
        ActivitySelectExercise select = start(ActivitySelectExercise.class, with(Utils.SELECT_EDT_ID, id));
        row(select.rec_history, 1).performClick();
        assertEquals("Push-ups", db().getWorkoutExercises(id).get(0).exercise_name);
        assertEquals(select.getString(R.string.exercise_added), ShadowToast.getTextOfLatestToast());
    }

    /**
     * The Legs workout's link to exercise 1 must not show; Abs holds only exercise 3, Squats.
     */
    @Test
    public void selectedWorkoutListsItsOwnExercises() {
        int id = add("Abs");
        db().addWorkoutExercise(add("Legs"), 1);
        db().addWorkoutExercise(id, 3);
        ActivitySelectedWorkoutList list = start(ActivitySelectedWorkoutList.class, with(Utils.SELECT_EDT_ID, id));
        assertEquals("Abs", "" + list.getTitle());
        assertEquals(1, list.rec_history.getAdapter().getItemCount());
        assertEquals("Squats", text(row(list.rec_history, 0), android.R.id.text1));
    }

    /**
     * Two columns, all four seeded exercises, and the date extra on each row's second line.
     */
    @Test
    public void historyGridShowsEveryExerciseWithTheDate() {
        RecyclerView grid = start(ActivityHistory.class, new Intent().putExtra("date", "17/12/2026")).rec_history;
        assertEquals(2, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        assertEquals(4, grid.getAdapter().getItemCount());
        assertEquals("Jumping jacks", text(row(grid, 0), android.R.id.text1));
        assertEquals("17/12/2026", text(row(grid, 0), android.R.id.text2));
    }

    /**
     * Previous on the first exercise stays at 1 of 4, with bold tags gone from the description;
     * four nexts stop at 4, Bench dips, whose image must still show, and close dismisses the
     * dialog.
     */
    @Test
    public void exerciseDialogPagesAndStopsAtTheEnds() throws Exception {
        ActivityHistory history = start(ActivityHistory.class, new Intent());
        row(history.rec_history, 0).performClick();
        history.btn_prev.performClick();
        assertShown(history.img_exercise);
        assertEquals("Jumping jacks", str(history.tv_title));
        assertEquals("Jump with legs apart and arms up, then back.", str(history.tv_des));
        assertEquals("1", str(history.tv_current));
        assertEquals("/4", str(history.tv_total));
        for (int i = 0; i < 4; i++)
            history.btn_next.performClick();
        assertEquals("Bench dips", str(history.tv_title));
        assertEquals("4", str(history.tv_current));
        assertShown(history.img_exercise);
        history.btn_close.performClick();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    /**
     * Month 11 is December because CalendarView counts months from 0.
     */
    @Test
    public void calendarDayOpensHistoryForThatDay() {
        ActivityCalender calendar = start(ActivityCalender.class, new Intent());
        calendar.onSelectedDayChange(null, 2026, 11, 17);
        assertEquals("17/12/2026", opened(calendar, ActivityHistory.class).getStringExtra("date"));
    }

    /**
     * The title is the workout list string and row 2 opens the Squats dialog.
     */
    @Test
    public void workoutListShowsTheExercisesWithTheirDialog() {
        ActivityWorkoutList list = start(ActivityWorkoutList.class, new Intent());
        assertEquals(list.getString(R.string.workout_list), "" + list.getTitle());
        row(list.rec_history, 2).performClick();
        assertEquals("Squats", str(list.tv_title));
    }

    /**
     * Position 2 titles the screen and back returns home with position 2.
     */
    @Test
    public void multiWorkoutListIsTitledWithItsRowAndGoesBackToIt() {
        ActivityMultiWorkoutList list = start(ActivityMultiWorkoutList.class, with(Utils.SEND_POS, 2));
        assertEquals("7 day beginner plan", "" + list.getTitle());
        list.onBackPressed();
        assertEquals(2, opened(list, ActivityHome.class).getIntExtra(Utils.SEND_POS, 0));
    }
}
