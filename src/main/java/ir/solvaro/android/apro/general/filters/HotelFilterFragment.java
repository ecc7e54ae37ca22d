/*
 * Hotel star-rating filter screen: it inflates fragment_hotel_filter, checks the radio button for
 * the stored star, and reports each choice through the PassHotelFilter callback. Stars 1 to 5 map
 * both ways to radio tags "one" to "five". 0 is what clear sends, and it checks no button. A
 * choice is passed as soon as the radio changes; the filter button only goes back, while clear
 * passes 0 and then goes back.
 */
package ir.solvaro.android.apro.general.filters;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import ir.solvaro.android.apro.Helper.InterfaceForPassData;
import ir.solvaro.android.apro.R;

import java.util.Objects;

public class HotelFilterFragment extends Fragment {

    private Button filtering;
    private TextView clearFilter;
    /**
     * Current star, 0 or 1 to 5. newInstance seeds it and onViewCreated reloads it from the
     * arguments.
     */
    private int star;
    private InterfaceForPassData.PassHotelFilter passHotelFilter;
    private RadioGroup starRadio;

    /**
     * Despite the name, this is an instance setter, not a factory; call it before the view is
     * created. The star goes into the arguments Bundle as well, and a fragment recreated by the
     * system gets its callback again through setCallback from the page that opened it.
     */
    public void newInstance(InterfaceForPassData.PassHotelFilter passHotelFilter , int star) {
        this.passHotelFilter = passHotelFilter;
        this.star = star;
        Bundle args = new Bundle();
        args.putInt("star", star);
        setArguments(args);
    }

    public void setCallback(InterfaceForPassData.PassHotelFilter passHotelFilter) {
        this.passHotelFilter = passHotelFilter;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_hotel_filter, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        findViews(view);
        // Reloading from the arguments keeps the star when the system recreates the fragment and
        // newInstance is not called again; a missing key gives 0.
        if (getArguments() != null)
            star = getArguments().getInt("star");
        // Listeners are attached before the button is checked below, so checking the saved button
        // fires the group listener and passes the same star to the callback again.
        manageOnClick(view);

        // For example, star 3 checks the button tagged "three"; a value outside 1 to 5 matches no
        // case and leaves the group unchecked.
        if (star != 0) {
            switch (star) {
                case 5:
                    ((RadioButton) view.findViewWithTag("five")).setChecked(true);
                    break;
                case 4:
                    ((RadioButton) view.findViewWithTag("four")).setChecked(true);
                    break;
                case 3:
                    ((RadioButton) view.findViewWithTag("three")).setChecked(true);
                    break;
                case 2:
                    ((RadioButton) view.findViewWithTag("two")).setChecked(true);
                    break;
                case 1:
                    ((RadioButton) view.findViewWithTag("one")).setChecked(true);
                    break;
            }
        }
    }

    private void findViews(View view) {
        filtering = view.findViewById(R.id.filter);
        clearFilter = view.findViewById(R.id.clear_filter);
        starRadio = view.findViewById(R.id.radio);
    }

    private void manageOnClick(View view) {
        // Only closes the screen; the star was already passed when its radio button was picked.
        filtering.setOnClickListener(view12 -> {
            Objects.requireNonNull(getActivity()).onBackPressed();
        });

        clearFilter.setOnClickListener(view1 -> {
            // 0 is sent before leaving, so the receiver gets the cleared value before the back
            // press.
            passHotelFilter.passFilter(0);
            Objects.requireNonNull(getActivity()).onBackPressed();
        });

        // i is the id of the newly checked button, looked up in the fragment's root view; its tag
        // picks the star, and a tag outside the five cases passes nothing.
        starRadio.setOnCheckedChangeListener((radioGroup, i) -> {
            RadioButton radioButton = view.findViewById(i);
            switch (radioButton.getTag().toString()) {
                case "five":
                    passHotelFilter.passFilter(5);
                    break;

                case "four":
                    passHotelFilter.passFilter(4);
                    break;

                case "three":
                    passHotelFilter.passFilter(3);
                    break;

                case "two":
                    passHotelFilter.passFilter(2);
                    break;

                case "one":
                    passHotelFilter.passFilter(1);
                    break;

            }
        });
    }
}
