/*
 * Fragment that only shows the fragment_inht_search_result layout; it holds no state and uses
 * nothing from its arguments.
 */
package ir.solvaro.android.apro.Services.Hotel.InternationalHotel;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import ir.solvaro.android.apro.R;

public class InhtSearchResult extends Fragment {

    /**
     * The fragment manager re-creates fragments through this no-argument constructor when it
     * restores them, so it must stay public and take no parameters.
     */
    public InhtSearchResult() {
        // Required empty public constructor
    }

    /**
     * Attaches an empty Bundle, so getArguments() returns a Bundle rather than null.
     */
    public static InhtSearchResult newInstance() {
        InhtSearchResult fragment = new InhtSearchResult();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getArguments();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment

        return inflater.inflate(R.layout.fragment_inht_search_result, container, false);
    }
}
