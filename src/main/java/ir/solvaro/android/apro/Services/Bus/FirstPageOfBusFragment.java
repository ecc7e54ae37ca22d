/*
 * Shows the bus section's first page as a plain inflated layout and announces through the default
 * EventBus each time the fragment stops, so subscribers to FirstPageOnTop can react. The fragment
 * keeps no state of its own.
 */
package ir.solvaro.android.apro.Services.Bus;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import ir.solvaro.android.apro.EventBus.FirstPageOnTop;
import ir.solvaro.android.apro.R;

import org.greenrobot.eventbus.EventBus;

public class FirstPageOfBusFragment extends Fragment {

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_first_page_of_bus, container, false);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Posted after super.onStop(), so the event fires on every stop, including when another
        // screen covers this one, not only when the fragment is removed.
        EventBus.getDefault().post(new FirstPageOnTop());
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }
}
