/*
 * Shows the train service screen by placing FirstPageOfTrainFragment in the services frame and a
 * title header fragment in the action bar.
 */
package ir.solvaro.android.apro.Activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import ir.solvaro.android.apro.Main.HeaderWithTitleFragment;
import ir.solvaro.android.apro.R;
import ir.solvaro.android.apro.Services.Train.FirstPageOfTrainFragment;

public class TrainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        FirstPageOfTrainFragment firstPageOfTrain = new FirstPageOfTrainFragment();
        HeaderWithTitleFragment header = new HeaderWithTitleFragment();
        header.newInstanceService(getResources().getString(R.string.train_raja));
        // Fragments are added only on first creation; after recreation the fragment manager
        // restores those already added, so adding again would duplicate them.
        if (savedInstanceState == null)
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.services_frame, firstPageOfTrain)
                    .add(R.id.action_bar, header).commit();
    }
}
