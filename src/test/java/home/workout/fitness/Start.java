/*
 * Renders the launched home screen with native graphics into an ARGB bitmap and writes it as PNG;
 * it asserts nothing, so it fails only if start, draw or the write throws.
 */
package home.workout.fitness;

import android.content.Intent;
import android.graphics.*;
import android.view.View;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/** Starts the app as Android would and saves what its window draws. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start extends Base {
    @Test
    public void start() throws Exception {
        View window = start(ActivityHome.class, new Intent()).getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(bitmap));
        // The target directory must already exist; PNG ignores the quality of 100.
        try (FileOutputStream out = new FileOutputStream("target/ActivityHome.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
