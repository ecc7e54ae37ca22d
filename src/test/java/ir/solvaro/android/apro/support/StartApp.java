package ir.solvaro.android.apro.support;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.io.OutputStream;

import ir.solvaro.android.apro.Activity.SplashActivity;

/**
 * The README's start command (no test; the plain test run leaves it out): does what the device
 * would - the stand-in backend runs, SplashActivity starts and hands over, and the screen reached is
 * printed and saved as target/start-screen.png. -Dstart.token=true starts with the stored token of a
 * user that the stand-in knows, so the token renewal leads to MainActivity.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp extends AppTest {

    @Test
    public void start() throws Exception {
        if (Boolean.getBoolean("start.token")) signIn();
        Activity splash = launch(SplashActivity.class);
        System.out.println("Started " + splash.getClass().getSimpleName() + " against " + backend.baseUrl());
        Activity[] shown = {null};
        waitFor(() -> {
            later(500);
            try {
                shown[0] = next(splash);
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException(e);
            }
            return shown[0] != null;
        });
        Activity screen = shown[0] == null ? splash : shown[0];
        for (int i = 0; i < 30; i++) { // lets the screen's own requests come back
            later(100);
            Thread.sleep(50);
        }
        System.out.println("Screen: " + screen.getClass().getSimpleName());
        System.out.println("Texts: " + texts(screen));
        View root = screen.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (OutputStream out = new FileOutputStream("target/start-screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: target/start-screen.png");
    }
}
