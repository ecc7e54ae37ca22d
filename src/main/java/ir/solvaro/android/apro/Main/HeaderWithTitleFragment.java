package ir.solvaro.android.apro.Main;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import ir.solvaro.android.apro.EventBus.FirstPageOnTop;
import ir.solvaro.android.apro.EventBus.HeaderBus;
import ir.solvaro.android.apro.R;
import ir.solvaro.android.apro.Storage.MySharedPreferences;

import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Title bar over action_bar. It shows the title a HeaderBus carries and goes back to the first
 * page's stored title on FirstPageOnTop; a service screen's bar also has a back control.
 */
public class HeaderWithTitleFragment extends Fragment {
    private TextView title, back;
    private String titleText;
    private boolean service;

    /**
     * Like the other newInstance methods this sets the title on this instance, and keeps it in the
     * arguments for a recreated fragment; call it before the fragment is added.
     */
    public void newInstance(String title) {
        this.titleText = title;
        Bundle args = new Bundle();
        args.putString("title", title);
        setArguments(args);
    }

    public void newInstanceService(String title) {
        this.titleText = title;
        this.service = true;
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putBoolean("service", true);
        setArguments(args);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_header_with_title, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        title = view.findViewById(R.id.title);
        back = view.findViewById(R.id.back);
        if (getArguments() != null) {
            titleText = getArguments().getString("title");
            service = getArguments().getBoolean("service");
        }
        title.setText(titleText);
        back.setVisibility(service ? View.VISIBLE : View.GONE);
        back.setOnClickListener(v -> Objects.requireNonNull(getActivity()).onBackPressed());
    }

    @Override
    public void onStart() {
        super.onStart();
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHeaderBus(HeaderBus headerBus) {
        title.setText(headerBus.getTitle());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFirstPageOnTop(FirstPageOnTop firstPageOnTop) {
        title.setText(MySharedPreferences.getInstance(getActivity()).getTitle());
    }
}
