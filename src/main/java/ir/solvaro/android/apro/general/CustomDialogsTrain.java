/*
 * Shows a dialog where the user picks how many adults, children and infants travel by train and
 * which passenger class, then hands the choice to a callback. Counts live in the object's fields,
 * so each plus or minus listener changes them directly and re-checks the shared total against the
 * cap of four. A check box hides the infant row, and it is itself hidden while any infant is
 * counted. Accept turns the checked radio button and the check box into a class code and passes
 * the counts and code on. Two helpers slide a panel up, once on a delay and once on demand.
 */
package ir.solvaro.android.apro.general;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;

import ir.solvaro.android.apro.Helper.GeneralUtility;
import ir.solvaro.android.apro.Helper.InterfaceForPassData;
import ir.solvaro.android.apro.R;
import ir.solvaro.android.apro.general.Model.PassengerDialogDetail;

import java.util.Objects;

public class CustomDialogsTrain {
    /**
     * One adult and no children or infants to start with; accept reads these values as they stand
     * when it is tapped.
     */
    private int adult = 1, child = 0, infant = 0;

    /**
     * The only result is the passPassengerCountAndClass call made from accept; closing the dialog
     * any other way delivers nothing, but count changes made before that stay in the fields.
     */
    public void getPassengerDialogTrain(Context context, InterfaceForPassData.PassPassengerCountAndClass passPassengerCountAndClass) {
        Dialog myDialog = new Dialog(context);
        myDialog.setTitle(R.string.passenger_count);
        myDialog.setCancelable(true);
        myDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        myDialog.setContentView(R.layout.dialog_customer_train);

        // The window's own attributes are copied first so only width and height change: full
        // screen width and a height that wraps the content.
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        layoutParams.copyFrom(Objects.requireNonNull(myDialog.getWindow()).getAttributes());
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        myDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
        myDialog.show();
        myDialog.getWindow().setAttributes(layoutParams);

        final Button accept = myDialog.findViewById(R.id.accept), ok = myDialog.findViewById(R.id.ok);
        final ImageView adultPlus = myDialog.findViewById(R.id.adult_plus), childPlus = myDialog.findViewById(R.id.child_plus),
                infantPlus = myDialog.findViewById(R.id.infant_plus),
                adultNegative = myDialog.findViewById(R.id.adult_negative), childNegative = myDialog.findViewById(R.id.child_negative),
                infantNegative = myDialog.findViewById(R.id.infant_negative);
        final TextView child_text = myDialog.findViewById(R.id.child_text),
                adult_text = myDialog.findViewById(R.id.adult_text);
        final ConstraintLayout rule = myDialog.findViewById(R.id.rule);
        final RadioGroup Radio = myDialog.findViewById(R.id.radio);
        final TextView infant_text = myDialog.findViewById(R.id.infant_text);
        final CheckBox checkBox = myDialog.findViewById(R.id.check_box);
        final ConstraintLayout infantLayout = myDialog.findViewById(R.id.infant);


        // Labels are filled from the current fields, so a reopened dialog shows the counts left
        // from last time.
        adult_text.setText(GeneralUtility.PersianNumber((adult) + " نفر بزرگسال"));
        child_text.setText(GeneralUtility.PersianNumber(child + " نفر کودک"));
        infant_text.setText(GeneralUtility.PersianNumber(infant + " نفر نوزاد"));

        // The buttons start from the counts, which carry over when the same object opens the
        // dialog again: minus above the lower limits of 1 adult and 0 children and infants, plus
        // below the cap of 4.
        adultNegative.setEnabled(adult > 1);
        childNegative.setEnabled(child > 0);
        infantNegative.setEnabled(infant > 0);
        adultPlus.setEnabled(adult + child + infant < 4);
        childPlus.setEnabled(adultPlus.isEnabled());
        infantPlus.setEnabled(adultPlus.isEnabled());
        // Each icon mirrors its button's enabled state; the child and infant plus icons follow
        // adultPlus because all three plus buttons share one rule.
        adultNegative.setImageDrawable(context.getResources().getDrawable(adultNegative.isEnabled() ? R.drawable.ic_negative : R.drawable.ic_negative_disable));
        childNegative.setImageDrawable(context.getResources().getDrawable(childNegative.isEnabled() ? R.drawable.ic_negative : R.drawable.ic_negative_disable));
        infantNegative.setImageDrawable(context.getResources().getDrawable(infantNegative.isEnabled() ? R.drawable.ic_negative : R.drawable.ic_negative_disable));
        adultPlus.setImageDrawable(context.getResources().getDrawable(adultPlus.isEnabled() ? R.drawable.ic_plus : R.drawable.ic_plus_disable));
        childPlus.setImageDrawable(context.getResources().getDrawable(adultPlus.isEnabled() ? R.drawable.ic_plus : R.drawable.ic_plus_disable));
        infantPlus.setImageDrawable(context.getResources().getDrawable(adultPlus.isEnabled() ? R.drawable.ic_plus : R.drawable.ic_plus_disable));

        // Starts the delayed slide of the rule panel as soon as the dialog opens.
        comingSoon(rule, context);

        // Tapping ok replays the same slide at once, without the delay.
        ok.setOnClickListener(v -> comingSoonInAction(rule, context));

        // Adult can never fall below one, so after the increment it is at least two and the minus
        // button is turned on.
        adultPlus.setOnClickListener(v -> {

            adult++;
            if (adult > 1) {
                adultNegative.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_negative));
                adultNegative.setEnabled(true);
            }
            // Equality is enough because every plus button is disabled at four, so the total
            // cannot pass it. Example: 2 adults and 1 child, one more adult gives 4, so all three
            // plus buttons are greyed out, disabled and a toast is shown.
            if ((adult + child + infant) == 4) {
                adultPlus.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_plus_disable));
                childPlus.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_plus_disable));
                infantPlus.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_plus_disable));
                Toast.makeText(context, "حداکثر تعداد مسافر مجاز چهار نفر است", Toast.LENGTH_LONG).show();
                adultPlus.setEnabled(false);
                childPlus.setEnabled(false);
                infantPlus.setEnabled(false);
            }
            adult_text.setText(GeneralUtility.PersianNumber(adult + " نفر بزرگسال"));
        });
        childPlus.setOnClickListener(v -> {

            // Mirrors the adult handler: the child minus button is enabled, and the shared cap
            // check runs on the new total.
            child++;
            if (child > 0) {
                childNegative.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_negative));
                childNegative.setEnabled(true);
            }
            if ((adult + child + infant) == 4) {
                adultPlus.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_plus_disable));
                childPlus.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_plus_disable));
                infantPlus.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_plus_disable));
                Toast.makeText(context, "حداکثر تعداد مسافر مجاز چهار نفر است", Toast.LENGTH_LONG).show();
                adultPlus.setEnabled(false);
                childPlus.setEnabled(false);
                infantPlus.setEnabled(false);
            }
            child_text.setText(GeneralUtility.PersianNumber(child + " نفر کودک"));
        });
        // Once an infant is counted the check box is hidden, so the option behind it cannot be
        // chosen together with infants.
        infantPlus.setOnClickListener(v -> {

            infant++;

            if (infant > 0) {
                checkBox.setVisibility(View.GONE);
                infantNegative.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_negative));
                infantNegative.setEnabled(true);
            }
            if ((adult + child + infant) == 4) {
                adultPlus.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_plus_disable));
                childPlus.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_plus_disable));
                infantPlus.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_plus_disable));
                Toast.makeText(context, "حداکثر تعداد مسافر مجاز چهار نفر است", Toast.LENGTH_LONG).show();
                adultPlus.setEnabled(false);
                childPlus.setEnabled(false);
                infantPlus.setEnabled(false);
            }
            infant_text.setText(GeneralUtility.PersianNumber(infant + " نفر نوزاد"));
        });


        // Minus is disabled again when adult gets back to one, which keeps at least one adult in
        // the count.
        adultNegative.setOnClickListener(v -> {

            adult--;
            if (adult == 1) {
                adultNegative.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_negative_disable));
                adultNegative.setEnabled(false);
            }
            if (adult > 1) {
                adultNegative.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_negative));
                adultNegative.setEnabled(true);
            }

            // A total of 3 means the count has just dropped from the cap of 4, so all plus buttons
            // come back. Example: 2 adults, 1 child, 1 infant, one adult removed gives 3 and plus
            // is enabled again.
            if ((adult + child + infant) == 3) {
                adultPlus.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_plus));
                childPlus.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_plus));
                infantPlus.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_plus));
                adultPlus.setEnabled(true);
                childPlus.setEnabled(true);
                infantPlus.setEnabled(true);
            }
            adult_text.setText(GeneralUtility.PersianNumber(adult + " نفر بزرگسال"));

        });
        // At zero the child minus button is disabled; the total check then works as in the adult
        // handler.
        childNegative.setOnClickListener(v -> {
            child--;
            if (child == 0) {
                childNegative.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_negative_disable));
                childNegative.setEnabled(false);
            }
            if ((adult + child + infant) == 3) {
                adultPlus.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_plus));
                childPlus.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_plus));
                infantPlus.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_plus));
                adultPlus.setEnabled(true);
                childPlus.setEnabled(true);
                infantPlus.setEnabled(true);
            }
            child_text.setText(GeneralUtility.PersianNumber(child + " نفر کودک"));
        });
        // When the last infant is removed the check box becomes visible again.
        infantNegative.setOnClickListener(v -> {
            infant--;
            if (infant == 0) {
                checkBox.setVisibility(View.VISIBLE);
                infantNegative.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_negative_disable));
                infantNegative.setEnabled(false);
            }
            if ((adult + child + infant) == 3) {
                adultPlus.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_plus));
                childPlus.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_plus));
                infantPlus.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_plus));
                adultPlus.setEnabled(true);
                childPlus.setEnabled(true);
                infantPlus.setEnabled(true);
            }
            infant_text.setText(GeneralUtility.PersianNumber(infant + " نفر نوزاد"));
        });

        // Checking the box hides the infant row, and unchecking shows it again; the infant count
        // itself is left as it is.
        CompoundButton.OnCheckedChangeListener changeListener = (buttonView, isChecked) -> {
            if (isChecked)
                infantLayout.setVisibility(View.GONE);
            else
                infantLayout.setVisibility(View.VISIBLE);
        };

        checkBox.setOnCheckedChangeListener(changeListener);

        // Finds the checked radio button by id and compares its label with the string resources to
        // pick the class code.
        accept.setOnClickListener(v -> {
            int selectedId = Radio.getCheckedRadioButtonId();
            String passClass = "";
            final RadioButton radioButton = myDialog.findViewById(selectedId);
            // Normal passengers give "3", men only "1", women only "2"; an unmatched label leaves
            // the code empty.
            if (radioButton.getText().equals(context.getResources().getString(R.string.normal_passenger))) {
                passClass = "3";
            } else if (radioButton.getText().equals(context.getResources().getString(R.string.only_men))) {
                passClass = "1";
            } else if (radioButton.getText().equals(context.getResources().getString(R.string.only_women))) {
                passClass = "2";
            }
            // A checked box replaces whatever the radio buttons chose with "4".
            if (checkBox.isChecked()) {
                passClass = "4";
            }
            // Counts are sent as decimal strings, for example 2 adults becomes "2", and the dialog
            // is closed afterwards.
            passPassengerCountAndClass.passPassenger(new PassengerDialogDetail(String.valueOf(adult), String.valueOf(child), String.valueOf(infant), passClass));
            myDialog.dismiss();
        });
    }

    /**
     * Loads the slide_up animation, sets it to run for 200 ms and waits 10000 ms before starting,
     * inside a set that shares its interpolator.
     */
    private void comingSoon(ConstraintLayout rule, Context context) {
        Animation bottomAnim = AnimationUtils.loadAnimation(context, R.anim.slide_up);
        bottomAnim.setDuration(200);
        bottomAnim.setStartOffset(10000);
        AnimationSet s = new AnimationSet(true);
        s.addAnimation(bottomAnim);
        rule.startAnimation(s);
    }

    /**
     * The same 200 ms slide as comingSoon, but with no start offset, so it plays right away.
     */
    private void comingSoonInAction(ConstraintLayout rule, Context context) {
        Animation bottomAnim = AnimationUtils.loadAnimation(context, R.anim.slide_up);
        bottomAnim.setDuration(200);
        AnimationSet s = new AnimationSet(true);
        s.addAnimation(bottomAnim);
        rule.startAnimation(s);
    }
}
