package ir.solvaro.android.apro.general;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Captures the dialog, context, four images and the label at construction, then hands them with
 * the clicked view to CustomDialogs.onPassengerDialogClick0.
 */
public final class PassengerDialogClickListener0 implements View.OnClickListener {
    private final CustomDialogs dialogs;
    private final ImageView firstImage;
    private final Context context;
    private final ImageView secondImage;
    private final ImageView thirdImage;
    private final ImageView fourthImage;
    private final TextView label;

    public PassengerDialogClickListener0(CustomDialogs dialogs, ImageView firstImage, Context context, ImageView secondImage, ImageView thirdImage, ImageView fourthImage, TextView label) {
        this.dialogs = dialogs;
        this.firstImage = firstImage;
        this.context = context;
        this.secondImage = secondImage;
        this.thirdImage = thirdImage;
        this.fourthImage = fourthImage;
        this.label = label;
    }

    @Override
    public final void onClick(View view) {
        // Argument order must match the static method's signature, with context third, between
        // firstImage and secondImage.
        CustomDialogs.onPassengerDialogClick0(dialogs, firstImage, context, secondImage, thirdImage, fourthImage, label, view);
    }
}
