/*
 * Shows every workout entry from DataManager in a two-column grid and passes the launching
 * intent's date to the adapter, which uses it when building the cells. Tapping a cell opens a
 * dialog that pages through exerciseList with next and previous buttons. The current index is kept
 * in the pos field. setDialogData fetches each exercise's detail through DataManager and fills the
 * dialog's views. Those view fields are reassigned each time a dialog opens, so setDialogData
 * writes into the dialog shown most recently.
 */
package home.workout.fitness;

import android.app.Dialog;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import home.workout.fitness.adapter.AdapterHistory;
import home.workout.fitness.data.DataManager;
import home.workout.fitness.model.ModelExerciseDetail;
import home.workout.fitness.model.ModelWorkoutList;

import java.util.List;
import java.util.Objects;

public class ActivityHistory extends AppCompatActivity implements AdapterHistory.clickInterface {
    RecyclerView rec_history;
    Toolbar toolbar;
    DataManager dataManager;
    AdapterHistory adapterHistory;
    /**
     * Taken from the "date" extra; null when the launching intent has no such extra.
     */
    String GetDate;
    List<ModelWorkoutList> exerciseList;
    ImageView btn_close;
    ImageView img_exercise;
    ImageView btn_next;
    ImageView btn_prev;
    TextView tv_current;
    TextView tv_total;
    TextView tv_title;
    TextView tv_des;
    LinearLayout dialogBottomBg;
    /**
     * Index into exerciseList of the exercise shown in the dialog; the next and previous handlers
     * both move it.
     */
    int pos = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_history);
        GetDate = getIntent().getStringExtra("date");
        init();
        dataManager = DataManager.getInstance(getApplicationContext());
        setSupportActionBar(toolbar);
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(v -> onBackPressed());
        dataManager.open();
        exerciseList = dataManager.getAllWorkoutList();
        dataManager.close();
        rec_history.setLayoutManager(new GridLayoutManager(getApplicationContext(), 2));
        adapterHistory = new AdapterHistory(exerciseList, getApplicationContext(), GetDate);
        rec_history.setAdapter(adapterHistory);
        adapterHistory.setListeners(this);
        setTitle(getResources().getString(R.string.history));
    }

    private void init() {
        rec_history = findViewById(R.id.rec_history);
        toolbar = findViewById(R.id.toolbar);
    }

    public void showExerciseDialog(int pos) {
        this.pos = pos;
        final Dialog dialog = new Dialog(ActivityHistory.this, R.style.AlertDialogCustom);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_exercise);
        dialog.setCanceledOnTouchOutside(true);
        btn_close = dialog.findViewById(R.id.btn_close);
        img_exercise = dialog.findViewById(R.id.img_exercise);
        btn_prev = dialog.findViewById(R.id.btn_prev);
        dialogBottomBg = dialog.findViewById(R.id.dialogBottomBg);
        btn_next = dialog.findViewById(R.id.btn_next);
        tv_title = dialog.findViewById(R.id.tv_title);
        tv_des = dialog.findViewById(R.id.tv_des);
        tv_current = dialog.findViewById(R.id.tv_current);
        tv_total = dialog.findViewById(R.id.tv_total);
        tv_des.setMovementMethod(new ScrollingMovementMethod());
        dialogBottomBg.setBackgroundResource(R.drawable.gradient1);
        btn_close.setOnClickListener(v -> dialog.dismiss());
        setDialogData(this.pos);
        btn_next.setOnClickListener(v -> {
            // Clamps at both ends: with 5 exercises, next stops at index 4 and previous stops at
            // 0, so a tap at either end does nothing.
            if (this.pos < exerciseList.size() - 1) {
                this.pos++;
                setDialogData(this.pos);
            }
        });

        btn_prev.setOnClickListener(v -> {
            if (this.pos > 0) {
                this.pos--;
                setDialogData(this.pos);
            }
        });
        dialog.show();
    }


    @Override
    public void onBackPressed() {
        // Only finishes, returning to whichever screen opened this one.
        finish();
    }

    /**
     * Loads the detail for the exercise_id at the given index, with open and close around the
     * query, then fills the title, description, GIF and counter.
     */
    public void setDialogData(int pos) {
        dataManager.open();
        ModelExerciseDetail detail = dataManager.getExerciseDetail(exerciseList.get(pos).exercise_id);
        dataManager.close();
        tv_title.setText(detail.exercise_name);
        // Cleared first so an exercise with no detail text does not keep the previous exercise's
        // description.
        tv_des.setText("");
        if (!TextUtils.isEmpty(detail.exercise_detail)) {
            // The two-argument fromHtml with FROM_HTML_MODE_LEGACY exists from API 24 (N); older
            // devices use the one-argument form.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
                tv_des.setText(Html.fromHtml(detail.exercise_detail,Html.FROM_HTML_MODE_LEGACY));
            }else{
                tv_des.setText(Html.fromHtml(detail.exercise_detail));
            }
        }
        // The GIF is loaded from ASSET_GIF_PATH + exercise_img + EXTENSION; with no image name, a
        // bundled drawable is shown instead.
        if (!TextUtils.isEmpty(detail.exercise_img)) {
            Glide.with(getApplicationContext()).asGif().load(Utils.ASSET_GIF_PATH + detail.exercise_img + Utils.EXTENSION).into(img_exercise);
        } else {
            Glide.with(getApplicationContext()).asGif().load(R.drawable.bench_dips1).into(img_exercise);
        }
        // Counter is one-based: index 0 of a 10-item list reads "1" and "/10".
        tv_current.setText(String.format("%d", (pos + 1)));
        tv_total.setText(String.format("/%d", exerciseList.size()));
    }


    @Override
    public void onRecItemClick(int position, int id) {
        // Only the position is used; the id argument is ignored.
        showExerciseDialog(position);
    }
}
