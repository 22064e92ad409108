/*
 * Offers one button that speaks a fixed voice line through the text-to-speech engine held
 * statically by ActivityHome.
 */
package home.workout.fitness;

import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

public class ActivitySetting extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Button test = new Button(this);
        test.setText(R.string.test_voice);
        // ActivityHome.tts must already exist, so a home screen has to have been created first;
        // QUEUE_FLUSH drops any speech still queued.
        test.setOnClickListener(v -> ActivityHome.tts.speak(getString(R.string.voice_line), TextToSpeech.QUEUE_FLUSH, null, "test"));
        LinearLayout layout = new LinearLayout(this);
        layout.addView(test);
        setContentView(layout);
    }
}
