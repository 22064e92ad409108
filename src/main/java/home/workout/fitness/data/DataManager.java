/*
 * Owns the app's SQLite database: one shared helper creates and seeds it, and typed queries read
 * saved workouts, their exercise links and exercise details into model objects. Callers must call
 * open before any query or write, since every method uses the db field it sets; screens pair it
 * with the inherited close. Workouts and exercises are tied only through rows of daily_exercise.
 */
package home.workout.fitness.data;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import home.workout.fitness.model.ModelDailyExercise;
import home.workout.fitness.model.ModelExerciseDetail;
import home.workout.fitness.model.ModelWorkoutList;

import java.util.ArrayList;
import java.util.List;

public class DataManager extends SQLiteOpenHelper {
    /**
     * Single process-wide helper, built on the application context so no activity is held.
     */
    private static DataManager instance;
    /**
     * Set by open; null until then.
     */
    private SQLiteDatabase db;

    private DataManager(Context context) {
        super(context, "workout.db", null, 1);
    }

    public static synchronized DataManager getInstance(Context context) {
        // synchronized keeps two threads from building two helpers.
        if (instance == null)
            instance = new DataManager(context.getApplicationContext());
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE exercise (id INTEGER PRIMARY KEY, name TEXT, detail TEXT, img TEXT)");
        db.execSQL("CREATE TABLE daily_workout (id INTEGER PRIMARY KEY, title TEXT, description TEXT, rest_time INTEGER DEFAULT 30)");
        db.execSQL("CREATE TABLE daily_exercise (workout_id INTEGER, exercise_id INTEGER)");
        // Seed exercises get ids 1 to 4 in this order, which tests rely on: 2 is Push-ups, 3 is
        // Squats. Detail text carries HTML bold tags.
        String[][] seed = {
                {"Jumping jacks", "<b>Jump</b> with legs apart and arms up, then back.", "jumping_jacks"},
                {"Push-ups", "Lower your chest with a <b>straight back</b>, then push up.", "push_ups"},
                {"Squats", "Bend your knees until your thighs are <b>level</b>.", "squats"},
                {"Bench dips", "Lower your body from a bench with <b>bent elbows</b>.", ""}};
        for (String[] row : seed)
            db.execSQL("INSERT INTO exercise (name, detail, img) VALUES (?, ?, ?)", row);
    }

    /**
     * Only schema version 1 exists, so there is nothing to migrate.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public void open() {
        // Reassigns the field each time, so after close a second open gets a usable database
        // again.
        db = getWritableDatabase();
    }

    public List<ModelDailyExercise> getAllDailyWorkouts() {
        return dailyWorkouts("");
    }

    public ModelDailyExercise getDailyExerciseById(int id) {
        List<ModelDailyExercise> list = dailyWorkouts(" WHERE id = ?", "" + id);
        return list.isEmpty() ? null : list.get(0);
    }

    private List<ModelDailyExercise> dailyWorkouts(String where, String... args) {
        List<ModelDailyExercise> list = new ArrayList<>();
        // where must be empty or start with a space, since it is appended straight after the table
        // name.
        try (Cursor c = db.rawQuery("SELECT id, title, description, rest_time FROM daily_workout" + where, args)) {
            while (c.moveToNext()) {
                ModelDailyExercise exercise = new ModelDailyExercise();
                exercise.id = c.getInt(0);
                exercise.title = c.getString(1);
                exercise.description = c.getString(2);
                // rest_time arrives as text; rows added by addDailyWorkoutData hold the column
                // default 30, so duration reads "30".
                exercise.duration = c.getString(3);
                list.add(exercise);
            }
        }
        return list;
    }

    public long addDailyWorkoutData(String title, String description) {
        ContentValues values = new ContentValues();
        values.put("title", title);
        values.put("description", description);
        // rest_time is left to its default of 30; returns the new row id, or -1 if the insert
        // fails.
        return db.insert("daily_workout", null, values);
    }

    public void updateTitle(int id, String title) {
        db.execSQL("UPDATE daily_workout SET title = ? WHERE id = ?", new Object[]{title, id});
    }

    public void updateRestTime(int id, int restTime) {
        db.execSQL("UPDATE daily_workout SET rest_time = ? WHERE id = ?", new Object[]{restTime, id});
    }

    public void deleteSelectedWorkout(int id) {
        // Links go first so no daily_exercise row is left pointing at a deleted workout.
        db.execSQL("DELETE FROM daily_exercise WHERE workout_id = ?", new Object[]{id});
        db.execSQL("DELETE FROM daily_workout WHERE id = ?", new Object[]{id});
    }

    public void addWorkoutExercise(int workoutId, int exerciseId) {
        // Nothing makes the pair unique: adding the same exercise twice stores two links.
        db.execSQL("INSERT INTO daily_exercise (workout_id, exercise_id) VALUES (?, ?)", new Object[]{workoutId, exerciseId});
    }

    public List<ModelWorkoutList> getAllWorkoutList() {
        return workoutList("SELECT id, name FROM exercise");
    }

    public List<ModelWorkoutList> getWorkoutExercises(int workoutId) {
        // The join drops links to exercise ids that have no exercise row; with no ORDER BY, row
        // order is left to SQLite.
        return workoutList("SELECT e.id, e.name FROM daily_exercise d JOIN exercise e ON e.id = d.exercise_id WHERE d.workout_id = ?", "" + workoutId);
    }

    private List<ModelWorkoutList> workoutList(String sql, String... args) {
        List<ModelWorkoutList> list = new ArrayList<>();
        try (Cursor c = db.rawQuery(sql, args)) {
            while (c.moveToNext()) {
                ModelWorkoutList row = new ModelWorkoutList();
                row.exercise_id = c.getInt(0);
                row.exercise_name = c.getString(1);
                list.add(row);
            }
        }
        return list;
    }

    public ModelExerciseDetail getExerciseDetail(int exerciseId) {
        // Never returns null: with no matching row the fields stay null.
        ModelExerciseDetail detail = new ModelExerciseDetail();
        try (Cursor c = db.rawQuery("SELECT name, detail, img FROM exercise WHERE id = ?", new String[]{"" + exerciseId})) {
            if (c.moveToFirst()) {
                detail.exercise_name = c.getString(0);
                detail.exercise_detail = c.getString(1);
                detail.exercise_img = c.getString(2);
            }
        }
        return detail;
    }
}
