/*
 * Holds one title string given to the constructor and returned by getTitle.
 */
package ir.solvaro.android.apro.EventBus;

public class HeaderBus {
    String title;

    public HeaderBus(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }
}
