package ir.solvaro.android.apro.general;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Same pattern as AdultPlusClickListener but with a fifth image, forwarding to
 * onChildNegativeClick.
 */
public final class ChildNegativeClickListener implements View.OnClickListener {
    private final CustomDialogs dialogs;
    private final ImageView childNegative;
    private final Context context;
    private final ImageView adultPlus;
    private final ImageView childPlus;
    private final ImageView infantPlus;
    private final ImageView adultNegative;
    private final TextView childText;

    public ChildNegativeClickListener(CustomDialogs dialogs, ImageView childNegative, Context context, ImageView adultPlus, ImageView childPlus, ImageView infantPlus, ImageView adultNegative, TextView childText) {
        this.dialogs = dialogs;
        this.childNegative = childNegative;
        this.context = context;
        this.adultPlus = adultPlus;
        this.childPlus = childPlus;
        this.infantPlus = infantPlus;
        this.adultNegative = adultNegative;
        this.childText = childText;
    }

    @Override
    public final void onClick(View view) {
        // Keep this order in step with onChildNegativeClick: context third, adultNegative just
        // before childText, the clicked view last.
        CustomDialogs.onChildNegativeClick(dialogs, childNegative, context, adultPlus, childPlus, infantPlus, adultNegative, childText, view);
    }
}
