package ir.solvaro.android.apro.general;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Same pattern as PassengerDialogClickListener0 but with a fifth image, forwarding to
 * onPassengerDialogClick4.
 */
public final class PassengerDialogClickListener4 implements View.OnClickListener {
    private final CustomDialogs dialogs;
    private final ImageView firstImage;
    private final Context context;
    private final ImageView secondImage;
    private final ImageView thirdImage;
    private final ImageView fourthImage;
    private final ImageView fifthImage;
    private final TextView label;

    public PassengerDialogClickListener4(CustomDialogs dialogs, ImageView firstImage, Context context, ImageView secondImage, ImageView thirdImage, ImageView fourthImage, ImageView fifthImage, TextView label) {
        this.dialogs = dialogs;
        this.firstImage = firstImage;
        this.context = context;
        this.secondImage = secondImage;
        this.thirdImage = thirdImage;
        this.fourthImage = fourthImage;
        this.fifthImage = fifthImage;
        this.label = label;
    }

    @Override
    public final void onClick(View view) {
        // Keep this order in step with onPassengerDialogClick4: context third, fifthImage just
        // before label, the clicked view last.
        CustomDialogs.onPassengerDialogClick4(dialogs, firstImage, context, secondImage, thirdImage, fourthImage, fifthImage, label, view);
    }
}
