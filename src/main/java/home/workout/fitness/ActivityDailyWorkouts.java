/*
 * Lists the user's custom daily workouts stored through DataManager and lets the user add, rename
 * or delete one. The list is read once in onCreate, and every rename or delete writes through
 * DataManager and then recreates the activity so onCreate reads the list again. The adapter
 * reports a row's options tap through onOptionClick, which stores that row's id in the id field
 * before showing the popup. The edit and delete dialogs act on that stored id. Each DataManager
 * access is wrapped in open and close, and adding a workout inserts it and hands its new id to
 * ActivitySelectExercise.
 */
package home.workout.fitness;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import home.workout.fitness.adapter.AdapterDailyWorkoutsList;
import home.workout.fitness.data.DataManager;
import home.workout.fitness.model.ModelDailyExercise;

import java.util.List;
import java.util.Objects;

public class ActivityDailyWorkouts extends AppCompatActivity implements PopupMenu.OnMenuItemClickListener, AdapterDailyWorkoutsList.optionClick {
    Toolbar toolbar;
    RecyclerView rec_workouts;
    FloatingActionButton btn_add;
    AdapterDailyWorkoutsList adapterworkoutsList;
    /**
     * Loaded once per onCreate; onRecItemClick indexes it by adapter position, so it must be the
     * same list the adapter was built with.
     */
    List<ModelDailyExercise> dailyExerciseList;
    /**
     * Id of the workout whose options popup was opened last; set by onOptionClick and read by
     * showEditDialog and showDeleteDialog.
     */
    int id;
    DataManager manager;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_daily_workouts);
        manager = DataManager.getInstance(getApplicationContext());
        manager.open();
        // The result is checked for both null and empty below.
        dailyExerciseList = manager.getAllDailyWorkouts();
        manager.close();
        init();
        btn_add.setOnClickListener(view -> showAddWorkoutDialog());
        if (dailyExerciseList != null && dailyExerciseList.size() > 0) {
            adapterworkoutsList = new AdapterDailyWorkoutsList(dailyExerciseList, getApplicationContext());
            rec_workouts.setLayoutManager(new LinearLayoutManager(getApplicationContext(), RecyclerView.VERTICAL, false));
            rec_workouts.setAdapter(adapterworkoutsList);
            adapterworkoutsList.setListeners(this);
        } else {
            // No workouts yet: open the add dialog right away
            btn_add.performClick();
        }
        setTitle(getResources().getString(R.string.custom_workout));
    }

    /**
     * The iv_rest item is hidden, so this popup offers only rename and delete, and the rest-time
     * branch of onMenuItemClick is not reached from it.
     */
    public void showMenu(View v) {
        PopupMenu popup = new PopupMenu(this, v);
        popup.setOnMenuItemClickListener(this);
        popup.inflate(R.menu.menu_selected_workout);
        popup.getMenu().findItem(R.id.iv_rest).setVisible(false);
        popup.show();
    }

    public void showAddWorkoutDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View view = LayoutInflater.from(getApplicationContext()).inflate(R.layout.dialog_add_workout, null);
        builder.setView(view);
        LinearLayout layout_2 = view.findViewById(R.id.layout_2);
        EditText edt_title = view.findViewById(R.id.edt_title);
        EditText edt_desc = view.findViewById(R.id.edt_desc);
        // Hides layout_2, the section showEditDialog uses for rest time, so this dialog asks only
        // for a title and a description.
        layout_2.setVisibility(View.GONE);
        builder.setPositiveButton(getResources().getString(R.string.done), (dialog, which) -> {
            // Both fields must be non-empty; otherwise nothing is saved and a toast asks for the
            // data, while the dialog still closes.
            if (!TextUtils.isEmpty(edt_title.getText().toString()) && !TextUtils.isEmpty(edt_desc.getText().toString())) {
                manager.open();
                // The long returned by addDailyWorkoutData is narrowed to int and passed on as the
                // new workout's id under SELECT_EDT_ID.
                int getids = (int) manager.addDailyWorkoutData(edt_title.getText().toString(), edt_desc.getText().toString());
                manager.close();
                Log.e("getids==", "" + getids);
                Intent i = new Intent(getApplicationContext(), ActivitySelectExercise.class);
                i.putExtra(Utils.SELECT_EDT_ID, getids);
                startActivity(i);
            } else {
                Toast.makeText(ActivityDailyWorkouts.this, getResources().getString(R.string.fill_data), Toast.LENGTH_SHORT).show();
            }
        });
        builder.setNegativeButton(getResources().getString(R.string.cancel), (dialog, which) -> {
        });
        builder.show();
    }

    private void init() {
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(v -> onBackPressed());
        rec_workouts = findViewById(R.id.rec_workouts);
        btn_add = findViewById(R.id.btn_add);
    }

    /**
     * Starts ActivityHome instead of finishing, so both the back key and the toolbar arrow set up
     * in init open the home screen.
     */
    @Override
    public void onBackPressed() {
        startActivity(new Intent(getApplicationContext(), ActivityHome.class));
    }

    /**
     * isedit_title true leaves only layout_1 (title) visible, and false leaves only layout_2 (rest
     * time); layout_3 is hidden in both cases. The workout is loaded by the stored id so that both
     * fields are prefilled.
     */
    public void showEditDialog(boolean isedit_title) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View view = LayoutInflater.from(getApplicationContext()).inflate(R.layout.dialog_add_workout, null);
        builder.setView(view);
        LinearLayout layout_1 = view.findViewById(R.id.layout_1);
        LinearLayout layout_2 = view.findViewById(R.id.layout_2);
        LinearLayout layout_3 = view.findViewById(R.id.layout_3);
        EditText edt_title = view.findViewById(R.id.edt_title);
        EditText edt_rest = view.findViewById(R.id.edt_rest);
        final ModelDailyExercise exercise;
        manager.open();
        exercise = manager.getDailyExerciseById(id);
        manager.close();
        edt_rest.setText(exercise.duration);
        edt_title.setText(exercise.title);
        if (isedit_title) {
            layout_2.setVisibility(View.GONE);
            layout_3.setVisibility(View.GONE);
        } else {
            layout_1.setVisibility(View.GONE);
            layout_3.setVisibility(View.GONE);
        }
        builder.setPositiveButton(getResources().getString(R.string.ok), (dialog, which) -> {
            if (isedit_title) {
                if (!TextUtils.isEmpty(edt_title.getText().toString())) {
                    manager.open();
                    manager.updateTitle(id, edt_title.getText().toString());
                    manager.close();
                }
            } else {
                // An empty field skips the update; otherwise the text is parsed as an integer rest
                // time.
                if (!TextUtils.isEmpty(edt_rest.getText().toString())) {
                    manager.open();
                    manager.updateRestTime(id, Integer.parseInt(edt_rest.getText().toString()));
                    manager.close();
                }
            }
            dialog.dismiss();
            // Recreating reruns onCreate, which reloads the list so the change shows; this happens
            // even when the field was empty and nothing was saved.
            ActivityDailyWorkouts.this.recreate();
        });
        builder.setNegativeButton(getResources().getString(R.string.cancel), (dialog, which) -> dialog.dismiss());
        builder.show();

    }

    public void showDeleteDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(getResources().getString(R.string.delete_workout));
        builder.setPositiveButton(getResources().getString(R.string.delete), (dialog, which) -> {
            manager.open();
            manager.deleteSelectedWorkout(id);
            manager.close();
            // Deletes by the id stored in onOptionClick, then recreates so the reloaded list no
            // longer contains the workout.
            ActivityDailyWorkouts.this.recreate();
        });
        builder.setNegativeButton(getResources().getString(R.string.cancel), (dialog, which) -> dialog.dismiss());
        builder.show();

    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {

        switch (item.getItemId()) {
            case R.id.iv_edit:
                showEditDialog(true);
                break;

            case R.id.iv_rest:
                showEditDialog(false);
                break;

            case R.id.iv_delete:
                showDeleteDialog();
                break;
        }


        // Returning false tells PopupMenu the click was not consumed, after the dialog has already
        // been shown.
        return false;
    }

    @Override
    public void onOptionClick(View view, int id) {
        // Must run before showMenu, because the dialogs opened from the popup act on this stored
        // id.
        this.id = id;
        showMenu(view);
    }

    @Override
    public void onRecItemClick(View view, int position) {
        Intent i = new Intent(getApplicationContext(), ActivitySelectedWorkoutList.class);
        // Passes the workout's database id, not the row position, under the same key that
        // showAddWorkoutDialog uses for a new workout.
        i.putExtra(Utils.SELECT_EDT_ID, dailyExerciseList.get(position).id);
        startActivity(i);

    }
}
