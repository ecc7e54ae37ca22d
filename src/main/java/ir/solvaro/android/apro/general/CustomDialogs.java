/*
 * Builds two dialogs: a passenger picker for adults, children, infants and seat class, and a rule
 * dialog that only shows text. The picker's counts live in this object's fields, so reopening it
 * on the same instance starts from the last choice. Every plus or minus handler changes one count,
 * then updates the enabled state and icon of the other buttons. This keeps two limits: at most 9
 * passengers in total, and at most two children plus infants per adult. The accept button hands
 * the counts and the chosen class to the caller's callback.
 */
package ir.solvaro.android.apro.general;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import ir.solvaro.android.apro.Helper.GeneralUtility;
import ir.solvaro.android.apro.Helper.InterfaceForPassData;
import ir.solvaro.android.apro.R;
import ir.solvaro.android.apro.general.Model.PassengerDialogDetail;

import java.util.Objects;

public class CustomDialogs {

    /**
     * Current selection. adult is kept at one or more because its minus button is disabled at one;
     * child and infant are kept at zero or more the same way.
     */
    private int adult, child, infant;

    public CustomDialogs() {
        child = 0;
        adult = 1;
        infant = 0;
    }

    public void getPassengerDialog(Context context, InterfaceForPassData.PassPassengerCountAndClass passPassengerCountAndClass, String seatClass) {
        Dialog dialog = new Dialog(context);
        dialog.setTitle(R.string.passenger_count);
        dialog.setCancelable(true);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_select_passenger);
        // The window is made full width and content height by editing a copy of its current
        // attributes, applied after show(), so only those two values change.
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        layoutParams.copyFrom(Objects.requireNonNull(dialog.getWindow()).getAttributes());
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        dialog.show();
        dialog.getWindow().setAttributes(layoutParams);
        Button dialogButton = dialog.findViewById(R.id.accept);
        ImageView adultPlus = dialog.findViewById(R.id.adult_plus);
        ImageView childPlus = dialog.findViewById(R.id.child_plus);
        ImageView infantPlus = dialog.findViewById(R.id.infant_plus);
        ImageView adultNegative = dialog.findViewById(R.id.adult_negative);
        ImageView childNegative = dialog.findViewById(R.id.child_negative);
        ImageView infantNegative = dialog.findViewById(R.id.infant_negative);
        TextView childText = dialog.findViewById(R.id.child_text);
        TextView adultText = dialog.findViewById(R.id.adult_text);
        RadioGroup radioGroup = dialog.findViewById(R.id.radio);
        TextView infantText = dialog.findViewById(R.id.infant_text);
        // The labels append the Persian words for adult, child and infant to each count and pass
        // the text through GeneralUtility.PersianNumber.
        adultText.setText(GeneralUtility.PersianNumber(adult + " نفر بزرگسال"));
        childText.setText(GeneralUtility.PersianNumber(child + " نفر کودک"));
        infantText.setText(GeneralUtility.PersianNumber(infant + " نفر نوزاد"));
        // The buttons start from the counts, which carry over when the same object opens the
        // dialog again, and keep the same rules as the handlers below.
        adultNegative.setEnabled(adult > 1 && child + infant < adult * 2 - 1);
        childNegative.setEnabled(child > 0);
        infantNegative.setEnabled(infant > 0);
        // adultPlus needs only room under the 9-passenger cap, while childPlus also needs child +
        // infant below twice the adults. E.g. 2 adults, 3 children and 1 infant: a total of 6
        // allows another adult, but 4 is not below 4, so no child or infant can be added.
        adultPlus.setEnabled(adult + child + infant < 9);
        childPlus.setEnabled(adult + child + infant < 9 && child + infant < adult * 2);
        // Children and infants count against the same per-adult limit, so the infant button
        // follows the child button.
        infantPlus.setEnabled(childPlus.isEnabled());
        // Icons are picked from the enabled state set just above, so these lines must stay after
        // the setEnabled calls.
        adultNegative.setImageDrawable(context.getResources().getDrawable(adultNegative.isEnabled() ? R.drawable.ic_negative : R.drawable.ic_negative_disable));
        childNegative.setImageDrawable(context.getResources().getDrawable(childNegative.isEnabled() ? R.drawable.ic_negative : R.drawable.ic_negative_disable));
        infantNegative.setImageDrawable(context.getResources().getDrawable(infantNegative.isEnabled() ? R.drawable.ic_negative : R.drawable.ic_negative_disable));
        adultPlus.setImageDrawable(context.getResources().getDrawable(adultPlus.isEnabled() ? R.drawable.ic_plus : R.drawable.ic_plus_disable));
        childPlus.setImageDrawable(context.getResources().getDrawable(childPlus.isEnabled() ? R.drawable.ic_plus : R.drawable.ic_plus_disable));
        infantPlus.setImageDrawable(context.getResources().getDrawable(infantPlus.isEnabled() ? R.drawable.ic_plus : R.drawable.ic_plus_disable));
        // This listener is built from this instance and the views it updates, so it changes the
        // shared adult count and the buttons together.
        adultPlus.setOnClickListener(new AdultPlusClickListener(this, adultNegative, context, childPlus, infantPlus, adultPlus, adultText));
        childPlus.setOnClickListener(v -> {
            // The checks below test equality, so they rely on each limit being reached one step at
            // a time while its plus button is still enabled.
            child++;
            if (child > 0) {
                childNegative.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_negative));
                childNegative.setEnabled(true);
            }
            // At the ratio limit no more children or infants fit, and removing an adult would
            // break the limit. So both plus buttons and adultNegative turn off, and a toast states
            // the rule of two children, or one child and one infant, per adult. E.g. 1 adult with
            // 1 child: one more child makes 2 == 2.
            if (child + infant == adult * 2) {
                childPlus.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_plus_disable));
                infantPlus.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_plus_disable));
                adultNegative.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_negative_disable));
                Toast.makeText(context, "به ازای هر بزرگسال، ۲ کودک یا ۱ کودک و ۱ نوزاد مجاز است.", Toast.LENGTH_LONG).show();
                adultNegative.setEnabled(false);
                childPlus.setEnabled(false);
                infantPlus.setEnabled(false);
            }
            // One below the limit, an adult cannot be removed either: e.g. 2 adults with 3
            // children and infants would leave 1 adult, who allows only 2.
            if ((child + infant == ((adult * 2) - 1))) {
                adultNegative.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_negative_disable));
                adultNegative.setEnabled(false);
            }
            // Reaching 9 in total disables every plus button and shows a toast with the
            // 9-passenger maximum. This runs after the ratio check, so both can fire on one click.
            if (adult + child + infant == 9) {
                adultPlus.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_plus_disable));
                childPlus.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_plus_disable));
                infantPlus.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_plus_disable));
                Toast.makeText(context, "حداکثر تعداد مسافر مجاز ۹ نفر است", Toast.LENGTH_LONG).show();
                adultPlus.setEnabled(false);
                childPlus.setEnabled(false);
                infantPlus.setEnabled(false);
            }
            childText.setText(GeneralUtility.PersianNumber(child + " نفر کودک"));
        });
        infantPlus.setOnClickListener(v -> {
            // Same checks as the child handler, since infants count against the same two limits.
            infant++;
            if (infant > 0) {
                infantNegative.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_negative));
                infantNegative.setEnabled(true);
            }
            if (child + infant == adult * 2) {
                childPlus.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_plus_disable));
                infantPlus.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_plus_disable));
                adultNegative.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_negative_disable));
                Toast.makeText(context, "به ازای هر بزرگسال، ۲ کودک یا ۱ کودک و ۱ نوزاد مجاز است.", Toast.LENGTH_LONG).show();
                adultNegative.setEnabled(false);
                childPlus.setEnabled(false);
                infantPlus.setEnabled(false);
            }
            if ((child + infant == ((adult * 2) - 1))) {
                adultNegative.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_negative_disable));
                adultNegative.setEnabled(false);
            }
            if (adult + child + infant == 9) {
                adultPlus.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_plus_disable));
                childPlus.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_plus_disable));
                infantPlus.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_plus_disable));
                Toast.makeText(context, "حداکثر تعداد مسافر مجاز ۹ نفر است", Toast.LENGTH_LONG).show();
                adultPlus.setEnabled(false);
                childPlus.setEnabled(false);
                infantPlus.setEnabled(false);
            }
            infantText.setText(GeneralUtility.PersianNumber(infant + " نفر نوزاد"));
        });
        adultNegative.setOnClickListener(v -> {
            // The decrement comes first; the checks below may undo it.
            adult--;
            if (adult == 1) {
                adultNegative.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_negative_disable));
                adultNegative.setEnabled(false);
            }
            // A total of 8 after removing one means the cap of 9 was reached before, so all plus
            // buttons come back; the ratio check below may turn child and infant off again.
            if (adult + child + infant == 8) {
                adultPlus.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_plus));
                childPlus.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_plus));
                infantPlus.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_plus));
                adultPlus.setEnabled(true);
                childPlus.setEnabled(true);
                infantPlus.setEnabled(true);
            }
            // If the children and infants no longer fit, the decrement is undone and a toast is
            // shown. E.g. 2 adults and 3 children: adult drops to 1, and since 3 > 2, adult
            // returns to 2 and adultNegative stays off.
            if ((child + infant) > adult * 2) {
                adultNegative.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_negative_disable));
                adultNegative.setEnabled(false);
                adult++;
                Toast.makeText(context, "به ازای هر بزرگسال، ۲ کودک یا ۱ کودک و ۱ نوزاد مجاز است.", Toast.LENGTH_LONG).show();
            }
            // With one adult fewer, child + infant may now be at the limit, so no more fit.
            if (child + infant == adult * 2) {
                childPlus.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_plus_disable));
                infantPlus.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_plus_disable));
                childPlus.setEnabled(false);
                infantPlus.setEnabled(false);
            }
            // The label is written after any undo, so it shows the count that was kept.
            adultText.setText(GeneralUtility.PersianNumber(adult + " نفر بزرگسال"));
        });
        childNegative.setOnClickListener(new ChildNegativeClickListener(this, childNegative, context, adultPlus, childPlus, infantPlus, adultNegative, childText));
        infantNegative.setOnClickListener(v -> {
            // Mirrors onChildNegativeClick with infant in place of child.
            infant--;
            if (infant == 0) {
                infantNegative.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_negative_disable));
                infantNegative.setEnabled(false);
            }
            if (adult + child + infant == 8) {
                adultPlus.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_plus));
                childPlus.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_plus));
                infantPlus.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_plus));
                adultPlus.setEnabled(true);
                childPlus.setEnabled(true);
                infantPlus.setEnabled(true);
            }
            // The test means child + infant <= adult * 2 after the decrement, so child and infant
            // plus turn back on. adultNegative is re-enabled whenever more than one adult remains;
            // if removing one would still break the ratio, the adultNegative handler undoes its
            // own decrement.
            if ((child + infant - 1) < adult * 2) {
                childPlus.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_plus));
                infantPlus.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_plus));
                childPlus.setEnabled(true);
                infantPlus.setEnabled(true);
                if (adult != 1) {
                    adultNegative.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_negative));
                    adultNegative.setEnabled(true);
                }
            }
            infantText.setText(GeneralUtility.PersianNumber(infant + " نفر نوزاد"));
        });
        dialogButton.setOnClickListener(v -> {
            // The class is economy when the checked radio button's text equals the economy_class
            // string, and business for any other button. The counts are passed as decimal strings,
            // and the dialog closes after the callback.
            int selectedId = radioGroup.getCheckedRadioButtonId();
            RadioButton radioButton = dialog.findViewById(selectedId);
            String clas = radioButton.getText().equals(context.getResources().getString(R.string.economy_class)) ? "economy" : "business";
            passPassengerCountAndClass.passPassenger(new PassengerDialogDetail(String.valueOf(adult), String.valueOf(child), String.valueOf(infant), clas));
            dialog.dismiss();
        });
    }

    /**
     * adult_plus: one more adult, then re-derives which buttons are enabled.
     */
    static void onAdultPlusClick(CustomDialogs dialogs, ImageView adultNegative, Context context, ImageView childPlus, ImageView infantPlus, ImageView adultPlus, TextView adultText, View v) {
        dialogs.adult++;
        // Any count above one re-enables adultNegative; whether an adult can really be removed is
        // left to the adultNegative handler's undo.
        if (dialogs.adult > 1) {
            adultNegative.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_negative));
            adultNegative.setEnabled(true);
        }
        // The extra adult raises the limit by two. E.g. going from 1 to 2 adults with 2 children
        // gives 2 < 4, so childPlus and infantPlus turn back on.
        if (dialogs.child + dialogs.infant < dialogs.adult * 2) {
            childPlus.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_plus));
            infantPlus.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_plus));
            childPlus.setEnabled(true);
            infantPlus.setEnabled(true);
        }
        // The cap check runs last, so it overrides the re-enabling above when the total reaches 9.
        if (dialogs.adult + dialogs.child + dialogs.infant == 9) {
            adultPlus.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_plus_disable));
            childPlus.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_plus_disable));
            infantPlus.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_plus_disable));
            Toast.makeText(context, "حداکثر تعداد مسافر مجاز ۹ نفر است", Toast.LENGTH_LONG).show();
            adultPlus.setEnabled(false);
            childPlus.setEnabled(false);
            infantPlus.setEnabled(false);
        }
        adultText.setText(GeneralUtility.PersianNumber(dialogs.adult + " نفر بزرگسال"));
    }

    /**
     * child_negative: one child less, then re-derives which buttons are enabled.
     */
    static void onChildNegativeClick(CustomDialogs dialogs, ImageView childNegative, Context context, ImageView adultPlus, ImageView childPlus, ImageView infantPlus, ImageView adultNegative, TextView childText, View v) {
        // Mirrors the infantNegative lambda in getPassengerDialog, with child in place of infant.
        dialogs.child--;
        if (dialogs.child == 0) {
            childNegative.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_negative_disable));
            childNegative.setEnabled(false);
        }
        // A total of 8 here means the cap was hit before this click, so every plus button is
        // enabled again.
        if (dialogs.adult + dialogs.child + dialogs.infant == 8) {
            adultPlus.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_plus));
            childPlus.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_plus));
            infantPlus.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_plus));
            adultPlus.setEnabled(true);
            childPlus.setEnabled(true);
            infantPlus.setEnabled(true);
        }
        // When child + infant <= adult * 2 after the decrement, child and infant plus turn on, and
        // adultNegative does too unless only one adult is left.
        if ((dialogs.child + dialogs.infant - 1) < dialogs.adult * 2) {
            childPlus.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_plus));
            infantPlus.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_plus));
            childPlus.setEnabled(true);
            infantPlus.setEnabled(true);
            if (dialogs.adult != 1) {
                adultNegative.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_negative));
                adultNegative.setEnabled(true);
            }
        }
        childText.setText(GeneralUtility.PersianNumber(dialogs.child + " نفر کودک"));
    }

    /**
     * Shows the given rule text in a full-width dialog set up like the passenger dialog; its
     * accept button only closes it.
     */
    public void getRuleDialog(Context context, String rule) {
        Dialog dialog = new Dialog(context);
        dialog.setTitle(R.string.rule);
        dialog.setCancelable(true);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_rule);
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        layoutParams.copyFrom(Objects.requireNonNull(dialog.getWindow()).getAttributes());
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        dialog.show();
        dialog.getWindow().setAttributes(layoutParams);
        Button dialogButton = dialog.findViewById(R.id.accept);
        TextView textView = dialog.findViewById(R.id.rule_text_view);
        textView.setText(rule);
        dialogButton.setOnClickListener(v -> dialog.dismiss());
    }
}
