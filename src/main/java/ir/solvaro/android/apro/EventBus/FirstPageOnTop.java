/*
 * An empty class with no fields or methods, carrying no data.
 */
package ir.solvaro.android.apro.EventBus;

public class FirstPageOnTop {
}
