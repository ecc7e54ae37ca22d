/*
 * Shows contact details fetched from the server. The view opens with a progress overlay, requests
 * the data with the stored token, and on success builds one row per returned item inside a
 * vertical LinearLayout. Failures and server errors schedule another request through mWaitHandler,
 * and onDestroyView clears that handler so no retry outlives the view. findView must run before
 * getContactUs, because the callback writes into linearLayout and progress.
 */
package ir.solvaro.android.apro.Services.profile;

import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import ir.solvaro.android.apro.R;
import ir.solvaro.android.apro.Services.Authentication.server.model.ErrorModel.MessageError;
import ir.solvaro.android.apro.Services.profile.Server.data.ContactUsController;
import ir.solvaro.android.apro.Services.profile.Server.data.ProfileApi;
import ir.solvaro.android.apro.Services.profile.Server.model.List.response.ContactUsResponse;
import ir.solvaro.android.apro.Storage.MySharedPreferences;

import java.util.Objects;

public class ContactUsFragment extends Fragment {

    private LinearLayout linearLayout;
    private ConstraintLayout progress;
    /**
     * Created along with the fragment, so it posts to the looper of the thread that constructed
     * it. It holds only the delayed retry runnables.
     */
    private Handler mWaitHandler = new Handler();

    /**
     * Both failure and error call getContactUs again after 3 s, so the request repeats until a
     * response arrives or the view is destroyed.
     */
    private ProfileApi.ContactUsCallBack contactUsCallBack = new ProfileApi.ContactUsCallBack() {
        @Override
        public void onResponse(ContactUsResponse response) {
            // The overlay is hidden even when the data list is empty; in that case the loop adds
            // nothing and the screen stays blank.
            progress.setVisibility(View.GONE);
            for (int i = 0; i < response.getData().size(); i++) {
                linearLayout.setOrientation(LinearLayout.VERTICAL);
                // Each item becomes a horizontal row holding its body text on a
                // primary_background_rectangle box, followed by an icon on a
                // grey_background_rectangle box.
                LinearLayout horizontalLinearLayout = new LinearLayout(getActivity());
                horizontalLinearLayout.setOrientation(LinearLayout.HORIZONTAL);

                TextView textView = new TextView(getActivity());
                textView.setBackground(Objects.requireNonNull(getActivity()).getResources().getDrawable(R.drawable.primary_background_rectangle));
                textView.setText(response.getData().get(i).getBody());
                textView.setTextColor(getActivity().getResources().getColor(R.color.white));
                textView.setGravity(Gravity.CENTER);

                ImageView image = new ImageView(getActivity());
                image.setBackground(getActivity().getResources().getDrawable(R.drawable.grey_background_rectangle));
                image.setForegroundGravity(Gravity.CENTER);

                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                // setMargins takes raw pixels, so the 16-pixel gaps and the 10-pixel icon padding
                // do not scale with screen density. The text has a left margin and the icon none,
                // so the two sit side by side.
                layoutParams.setMargins(16, 16, 0, 16);
                LinearLayout.LayoutParams layoutParam = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                layoutParam.setMargins(0, 16, 0, 16);

                // The title picks the icon: one fixed title gives ic_addres and another gives
                // ic_phoneandroid. Any other title leaves the icon empty over its grey background.
                if (response.getData().get(i).getTitle().equals("آدرس"))
                    image.setImageDrawable(getResources().getDrawable(R.drawable.ic_addres));
                else if (response.getData().get(i).getTitle().equals("شماره تماس"))
                    image.setImageDrawable(getResources().getDrawable(R.drawable.ic_phoneandroid));

                image.setPadding(10, 10, 10, 10);
                horizontalLinearLayout.addView(textView);
                horizontalLinearLayout.addView(image);
                linearLayout.addView(horizontalLinearLayout);
                // Setting params after addView replaces the defaults that addView attached, so
                // these margins are the ones used in layout.
                textView.setLayoutParams(layoutParams);
                image.setLayoutParams(layoutParam);
            }
        }

        @Override
        public void onFailure(String t) {
            // The isAdded guard stops scheduling once the fragment is no longer attached to its
            // activity.
            if (!isAdded()) return;
            mWaitHandler.postDelayed(() -> getContactUs(), 3000);
        }

        @Override
        public void onError(MessageError e) {
            if (!isAdded()) return;
            mWaitHandler.postDelayed(() -> getContactUs(), 3000);
        }
    };

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_contact_us, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        findView(view);

        getContactUs();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A null token removes every pending callback and message, so a retry queued by onFailure
        // or onError does not fire after the view is gone.
        mWaitHandler.removeCallbacksAndMessages(null);
    }

    private void findView(View view) {
        linearLayout = view.findViewById(R.id.contact_us_linear_layout);
        progress = view.findViewById(R.id.progress);
    }

    /**
     * Each call builds a fresh controller and reads the token again, so a retry uses a token that
     * changed since the last attempt.
     */
    private void getContactUs() {
        new ContactUsController(contactUsCallBack).start
                (MySharedPreferences.getInstance(getActivity()).getToken());
    }
}
