/*
 * Starts the launcher activity through its full lifecycle with the test server running and lets
 * the main looper run. It then reads the window and any showing dialog twice: once to print every
 * visible non-empty text, and once to draw them onto a 1080 by 1920 bitmap saved as a PNG. The
 * dialog is drawn centered over a dimmed screen at a width of 864.
 */
package com.example.xinenhuadaka;

import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The start command (README): runs the stand-in server, launches the app's launcher screen,
 * prints the texts on screen and writes a picture of it to target/start.png.
 * Run it with: mvn -B test -Dtest=AppStart
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Rule
    public Backend backend = new Backend();

    @Test
    public void start() throws Exception {
        StartupPageActivity activity = Robolectric.buildActivity(StartupPageActivity.class).setup().visible().get();
        // The condition is already true, so this only idles the main looper once, letting posted
        // work such as showing a dialog run first.
        Backend.waitUntil(() -> true);
        View screen = activity.getWindow().getDecorView();
        // Null when no dialog was created; the isShowing checks below also skip one that was
        // dismissed.
        Dialog dialog = ShadowDialog.getLatestDialog();
        System.out.println("Screen texts:");
        print(screen);
        if (dialog != null && dialog.isShowing()) {
            print(dialog.getWindow().getDecorView());
        }

        Bitmap picture = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(picture);
        canvas.drawColor(Color.WHITE);
        draw(screen, canvas, 1080, 1920);
        if (dialog != null && dialog.isShowing()) {
            // Dims the drawn screen with a translucent black layer before the dialog goes on top.
            canvas.drawColor(0x99000000);
            View window = dialog.getWindow().getDecorView();
            window.measure(View.MeasureSpec.makeMeasureSpec(864, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
            window.layout(0, 0, window.getMeasuredWidth(), window.getMeasuredHeight());
            // 108 on each side of the 864 width fills 1080. A dialog measured at 600 high is
            // placed 660 down, which centers it in 1920.
            canvas.translate(108, (1920 - window.getMeasuredHeight()) / 2f);
            window.draw(canvas);
        }
        File file = new File("target/start.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Picture: " + file.getAbsolutePath());
        assertTrue(file.length() > 0);
    }

    private static void draw(View view, Canvas canvas, int width, int height) {
        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, width, height);
        view.draw(canvas);
    }

    private static void print(View view) {
        // A view that is invisible or gone is skipped together with its whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
