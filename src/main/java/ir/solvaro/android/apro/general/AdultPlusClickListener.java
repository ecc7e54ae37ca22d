package ir.solvaro.android.apro.general;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Captures the dialog, context, four images and the label at construction, then hands them with
 * the clicked view to CustomDialogs.onAdultPlusClick.
 */
public final class AdultPlusClickListener implements View.OnClickListener {
    private final CustomDialogs dialogs;
    private final ImageView adultNegative;
    private final Context context;
    private final ImageView childPlus;
    private final ImageView infantPlus;
    private final ImageView adultPlus;
    private final TextView adultText;

    public AdultPlusClickListener(CustomDialogs dialogs, ImageView adultNegative, Context context, ImageView childPlus, ImageView infantPlus, ImageView adultPlus, TextView adultText) {
        this.dialogs = dialogs;
        this.adultNegative = adultNegative;
        this.context = context;
        this.childPlus = childPlus;
        this.infantPlus = infantPlus;
        this.adultPlus = adultPlus;
        this.adultText = adultText;
    }

    @Override
    public final void onClick(View view) {
        // Argument order must match the static method's signature, with context third, between
        // adultNegative and childPlus.
        CustomDialogs.onAdultPlusClick(dialogs, adultNegative, context, childPlus, infantPlus, adultPlus, adultText, view);
    }
}
