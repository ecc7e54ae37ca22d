package ir.solvaro.android.apro.support;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.PicassoProvider;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.UUID;
import java.util.function.BooleanSupplier;

import ir.solvaro.android.apro.Storage.MySharedPreferences;
import ir.solvaro.android.apro.Storage.StaticVariable;
import stubs.backend.Backend;

/**
 * Shared frame of the app's tests and of the start command: the stand-in backend (one per Robolectric
 * sandbox) with StaticVariable.BASE_URL pointed at it, Retrofit's callbacks on the main looper as on a
 * device, and fresh app singletons before each test.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    protected static Backend backend;
    protected Backend.User lastUser;

    @Before
    public void startApp() throws Exception {
        if (backend == null) {
            backend = Backend.start();
            StaticVariable.BASE_URL = backend.baseUrl();
            // Retrofit picks its callback executor from java.vm.name when retrofit2.Platform loads.
            String vm = System.getProperty("java.vm.name");
            System.setProperty("java.vm.name", "Dalvik");
            Class.forName("retrofit2.Platform", true, AppTest.class.getClassLoader());
            System.setProperty("java.vm.name", vm);
        }
        clear(MySharedPreferences.class, "instance");
        clear(EventBus.class, "defaultInstance");
        clear(Picasso.class, "singleton");
        Robolectric.setupContentProvider(PicassoProvider.class);
    }

    /**
     * Lets answers still on their way reach the main looper while this test's screens are alive, so
     * that none is handled while Robolectric sets up the next test.
     */
    @After
    public void settle() {
        waitFor(() -> backend.serving.get() == 0);
        long end = System.currentTimeMillis() + 150;
        waitFor(() -> System.currentTimeMillis() > end);
        backend.down.clear();
    }

    private static void clear(Class<?> type, String staticField) throws Exception {
        Field f = type.getDeclaredField(staticField);
        f.setAccessible(true);
        f.set(null, null);
    }

    /** Runs the main looper until cond holds or 10 s pass; answers cond. */
    protected boolean waitFor(BooleanSupplier cond) {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (cond.getAsBoolean()) return true;
            if (System.currentTimeMillis() > end) return false;
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                return false;
            }
        }
    }

    /** Waits until the stand-in has answered everything asked and the answers have reached the screen. */
    protected void answered() {
        assertTrue(waitFor(() -> backend.serving.get() == 0));
        long end = System.currentTimeMillis() + 300;
        waitFor(() -> System.currentTimeMillis() > end);
    }

    /** A screen of that type, started and recreated as on rotation; each container holds one fragment again. */
    protected <A extends AppCompatActivity> A recreated(Class<A> type, int... containers) {
        ActivityController<A> screen = Robolectric.buildActivity(type).setup();
        screen.recreate();
        A activity = screen.get();
        waitFor(() -> true);
        for (int container : containers)
            assertEquals(1, activity.getSupportFragmentManager().getFragments().stream().filter(f -> f.getId() == container).count());
        return activity;
    }

    /** Lets the main looper's clock run on, firing what was posted with a delay. */
    protected void later(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** A fresh user at the stand-in, signed in: its token is stored as the app stores it. */
    protected String signIn() {
        String id = UUID.randomUUID().toString().substring(0, 8);
        lastUser = backend.newUser("علی", "رضایی", "user" + id + "@mail.test",
                "0912" + String.format("%07d", Math.abs(id.hashCode()) % 10_000_000), "secret123");
        String token = backend.issueToken(lastUser);
        MySharedPreferences.getInstance(org.robolectric.RuntimeEnvironment.getApplication()).putToken(token);
        return token;
    }

    /** How often the stand-in has served this "METHOD path" so far. */
    protected static long calls(String call) {
        synchronized (backend.calls) {
            return backend.calls.stream().filter(call::equals).count();
        }
    }

    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    protected <A extends Activity> A launch(Class<A> type) {
        return Robolectric.buildActivity(type).setup().get();
    }

    /** The activity that `from` started last, created and shown; null when it started none. */
    @SuppressWarnings("unchecked")
    protected Activity next(Activity from) throws ClassNotFoundException {
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null) return null;
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Every shown TextView's text (buttons and fields too), joined with " | ". */
    protected static String texts(Activity activity) {
        StringBuilder out = new StringBuilder();
        collect(activity.getWindow().getDecorView(), out);
        return out.toString();
    }

    private static void collect(View view, StringBuilder out) {
        if (!view.isShown()) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0)
            out.append(out.length() == 0 ? "" : " | ").append(((TextView) view).getText());
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                collect(((ViewGroup) view).getChildAt(i), out);
    }
}
