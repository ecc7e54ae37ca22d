/*
 * Shows a profile entry point. Tapping it opens ProfileFragment over the services frame and
 * announces the new header title on the default EventBus.
 */
package ir.solvaro.android.apro.Services.profile;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import ir.solvaro.android.apro.EventBus.HeaderBus;
import ir.solvaro.android.apro.R;

import org.greenrobot.eventbus.EventBus;

public class DownProfileFragment extends Fragment {


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_down_profile, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        view.findViewById(R.id.profile).setOnClickListener(v -> {
            ProfileFragment profileFragment = new ProfileFragment();
            // add keeps this fragment beneath the new one, and addToBackStack lets Back pop it. On
            // entry down_to_up and up_to_down play; on pop, slide_down and slide_up play.
            getFragmentManager().beginTransaction()
                    .setCustomAnimations(R.anim.down_to_up, R.anim.up_to_down, R.anim.slide_down, R.anim.slide_up)
                    .add(R.id.services_frame, profileFragment).addToBackStack(null)
                    .commit();
            // The event is posted right after the commit is scheduled, and HeaderBus subscribers
            // receive the profile string as the title.
            EventBus.getDefault().post(new HeaderBus(getResources().getString(R.string.profile)));

        });
    }
}
