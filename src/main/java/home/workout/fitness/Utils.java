/*
 * Holds intent extra keys shared between screens plus small helpers that build the home list from
 * resources and start activities for rating and feedback.
 */
package home.workout.fitness;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import home.workout.fitness.model.ModelMultiListData;

import java.util.ArrayList;
import java.util.List;

public class Utils {
    public static final String SEND_POS = "send_pos";
    public static final String SELECT_EDT_ID = "select_edt_id";
    public static final String ASSET_GIF_PATH = "file:///android_asset/";
    public static final String EXTENSION = ".gif";

    /**
     * Builds new model objects on each call, one per entry of the home_list string array in
     * resource order, so index 2 is the third entry.
     */
    public static List<ModelMultiListData> getAllHomeList(Context context) {
        List<ModelMultiListData> list = new ArrayList<>();
        for (String title : context.getResources().getStringArray(R.array.home_list))
            list.add(new ModelMultiListData(title));
        return list;
    }

    /**
     * Starts the screen with no extras.
     */
    public static void sendIntentDatas(Context context, Class<?> activity) {
        context.startActivity(new Intent(context, activity));
    }

    public static void showRateDialog(Activity activity) {
        // A null listener on the later button only dismisses the dialog; the rate button goes to
        // the store page.
        new AlertDialog.Builder(activity)
                .setMessage(R.string.rate_text)
                .setPositiveButton(R.string.rate, (dialog, which) -> redirectRate(activity))
                .setNegativeButton(R.string.later, null)
                .show();
    }

    public static void redirectRate(Context context) {
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.getPackageName())));
    }

    public static void sendFeedback(Context context) {
        // SENDTO with a mailto address limits the choice to mail apps; the app name becomes the
        // subject.
        Intent i = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + context.getString(R.string.feedback_mail)));
        i.putExtra(Intent.EXTRA_SUBJECT, context.getString(R.string.app_name));
        context.startActivity(i);
    }
}
