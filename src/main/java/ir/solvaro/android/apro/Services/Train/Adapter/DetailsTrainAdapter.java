/*
 * Shows a single summary row for one chosen Going in a RecyclerView. The origin and destination
 * names and the wagon type come from the caller. The departure time, arrival time and train number
 * are read from the model and formatted through GeneralUtility. The row count is fixed at one, so
 * the bind ignores its position and always writes the same data.
 */
package ir.solvaro.android.apro.Services.Train.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import ir.solvaro.android.apro.Helper.GeneralUtility;
import ir.solvaro.android.apro.R;
import ir.solvaro.android.apro.Services.Train.Server.Model.Detail.Going;

public class DetailsTrainAdapter extends RecyclerView.Adapter<DetailsTrainAdapter.ViewHolder> {

    private Context context;
    private Going trains;
    private String origin;
    private String destination;
    /**
     * Not shown as is: it is placed into the type_of_cope format string.
     */
    private String typeOfWagon;

    public DetailsTrainAdapter(Context context, Going trains, String origin, String destination, String typeOfWagon) {
        this.context = context;
        this.trains = trains;
        this.origin = origin;
        this.destination = destination;
        this.typeOfWagon = typeOfWagon;
    }

    @NonNull
    @Override
    public DetailsTrainAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_train_details, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.originCity.setText(origin);
        holder.destinationCity.setText(destination);
        // Departure shows only the time part of the exit date-time. Arrival is the model's arrival
        // value passed straight to PersianNumber, so the two fields go through different
        // conversions.
        holder.departureTime.setText(GeneralUtility.ConvertStandardDateToTime(trains.getExitDateTime()));
        holder.arrivalTime.setText(GeneralUtility.PersianNumber(trains.getTimeOfArrival()));
        holder.trainNumber.setText(context.getResources().getString(R.string.number_of_train, GeneralUtility.PersianNumber(String.valueOf(trains.getTrainNumber()))));
        holder.typeOfWagon.setText(context.getResources().getString(R.string.type_of_cope, typeOfWagon));
    }

    @Override
    public int getItemCount() {
        // Fixed at one regardless of the model, because the adapter shows only the single Going it
        // was built with. A null trains therefore makes the one bind throw.
        return 1;
    }

    @Override
    public int getItemViewType(int position) {
        // The only position is zero, so this always returns a single type.
        return position;
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        private TextView originCity, destinationCity, departureTime, arrivalTime, trainNumber, typeOfWagon;

        ViewHolder(View view) {
            super(view);
            originCity = view.findViewById(R.id.origin_city);
            destinationCity = view.findViewById(R.id.destination_city);
            departureTime = view.findViewById(R.id.origin_time);
            arrivalTime = view.findViewById(R.id.destination_time);
            trainNumber = view.findViewById(R.id.train_number);
            typeOfWagon = view.findViewById(R.id.type_of_wagon);
        }
    }
}
