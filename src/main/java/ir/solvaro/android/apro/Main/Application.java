package ir.solvaro.android.apro.Main;

/**
 * The manifest's application class: swaps the bundled font in for the monospace typeface.
 */
public class Application extends android.app.Application {

    @Override
    public void onCreate() {
        super.onCreate();
        FontsOverride.setDefaultFont(this, "MONOSPACE");
    }
}
