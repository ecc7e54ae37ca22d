/*
 * Shows a list of Going results as bookable train rows in a RecyclerView and passes the chosen row
 * back through the PassTrain callback. Each bind reads every field from trainList at the bound
 * position and formats numbers, dates and price through GeneralUtility. It then sets the reserve
 * button either to the caller's Title or, when capacity is zero, to a disabled grey state that
 * shows the row's disabled reason. The adapter keeps the caller's list object, so rows reflect
 * whatever that list holds at bind time.
 */
package ir.solvaro.android.apro.Services.Train.Adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import ir.solvaro.android.apro.Helper.GeneralUtility;
import ir.solvaro.android.apro.Helper.InterfaceForPassData;
import ir.solvaro.android.apro.R;
import ir.solvaro.android.apro.Services.Train.Server.Model.Detail.Going;

import java.util.List;

public class AvailableTrainAdapter extends RecyclerView.Adapter<AvailableTrainAdapter.ViewHolder> {

    private Context context;
    private List<Going> trainList;
    private InterfaceForPassData.PassTrain passTrain;

    /**
     * Label for the reserve button on rows that still have seats. Rows with zero capacity show
     * their disabled reason instead.
     */
    private String Title;

    public AvailableTrainAdapter(Context context, List<Going> trainList, InterfaceForPassData.PassTrain passTrain, String title) {
        this.context = context;
        this.trainList = trainList;
        this.passTrain = passTrain;
        this.Title = title;
    }

    @NonNull
    @Override
    public AvailableTrainAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Every row inflates the one-way layout whatever viewType is passed, even though
        // getItemViewType gives each position a distinct type.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_available_train_one_way, parent, false);
        return new ViewHolder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        holder.trainCraft.setText(context.getResources().getString(R.string.number_of_train, GeneralUtility.PersianNumber(String.valueOf(trainList.get(position).getTrainNumber()))));
        holder.departureDate.setText(GeneralUtility.ConvertStandardDateToDate(trainList.get(position).getExitDateTime()));
        holder.departureTime.setText(GeneralUtility.ConvertStandardDateToTime(trainList.get(position).getExitDateTime()));
        holder.arrivalTime.setText(GeneralUtility.PersianNumber(trainList.get(position).getTimeOfArrival()));
        holder.typeOfTrain.setText(context.getResources().getString(R.string.fadak));
        // The duration is computed from the departure time, taken from getExitDateTime and passed
        // through EnglishNumber, together with the arrival time exactly as the model returns it.
        holder.durationOfTrip.setText(GeneralUtility.CalculateTimeDuration(GeneralUtility.EnglishNumber(GeneralUtility.ConvertStandardDateToTime(trainList.get(position).getExitDateTime())), trainList.get(position).getTimeOfArrival()));

        // Only a capacity of exactly zero makes the row unbookable: the button is disabled, given
        // a grey background and white text, and labelled with the model's disabled reason. Any
        // other value, including a negative one, takes the else branch and shows Title.
        if (trainList.get(position).getCapacity() == 0) {
            // The capacity is joined to a unit suffix first, so the number and the suffix go
            // through PersianNumber as one string.
            holder.capacityValue.setText(GeneralUtility.PersianNumber(trainList.get(position).getCapacity() + "نفر"));
            holder.reserve.setEnabled(false);
            holder.reserve.setBackground(context.getResources().getDrawable(R.drawable.reverse_grey_title));
            holder.reserve.setTextColor(context.getResources().getColor(R.color.white));
            holder.reserve.setText(trainList.get(position).getDisabledReason());

        } else {
            holder.capacityValue.setText(GeneralUtility.PersianNumber(trainList.get(position).getCapacity() + "نفر"));
            holder.reserve.setText(Title);
        }

        // The cost is turned into a string and parsed back with Double.valueOf for ConvertPrice. A
        // cost whose string form is not a valid number throws NumberFormatException here.
        holder.price.setText(GeneralUtility.PersianNumber(GeneralUtility.ConvertPrice(Double.valueOf(String.valueOf(trainList.get(position).getCost())))));

        // The icon choice checks both amenities first, then air conditioning alone, then media
        // alone. A row with neither leaves the ImageView as the layout inflated it.
        if (trainList.get(position).getHasAirConditioning() && trainList.get(position).getHasMedia())
            holder.hasMedia.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_air_conditioner_and_media));
        else if (trainList.get(position).getHasAirConditioning())
            holder.hasMedia.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_air_conditioner));
        else if (trainList.get(position).getHasMedia())
            holder.hasMedia.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_media));

        holder.fadakImage.setImageDrawable(context.getResources().getDrawable(R.drawable.fadak));
        holder.nameOfTrain.setText(trainList.get(position).getWagonName());
        // The lambda captures this bind's position. On tap it sends the element of trainList at
        // that index to passTrain. While the button is disabled, taps do not reach it.
        holder.reserve.setOnClickListener(v -> passTrain.passTrain(trainList.get(position)));

    }

    @Override
    public int getItemCount() {
        // The row count follows trainList directly, so the list must be non-null.
        return trainList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Returning the position gives each row its own view type. RecyclerView therefore pools
        // holders per position, and a holder bound at one index is not reused at another.
        return position;
    }

    /**
     * Looks up the row's views once at creation so that binds don't repeat findViewById. The ids
     * must exist in adapter_available_train_one_way, or the fields stay null and binding throws.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        private TextView trainCraft, departureDate, departureTime, arrivalTime, capacityValue, price, nameOfTrain, durationOfTrip, typeOfTrain;
        private ImageView hasMedia, fadakImage;
        private Button reserve;


        ViewHolder(View view) {
            super(view);

            hasMedia = view.findViewById(R.id.train_condition);
            trainCraft = view.findViewById(R.id.train_number);
            departureDate = view.findViewById(R.id.date);
            departureTime = view.findViewById(R.id.leave_origin);
            arrivalTime = view.findViewById(R.id.deliver);
            nameOfTrain = view.findViewById(R.id.train_name);
            durationOfTrip = view.findViewById(R.id.duration);
            capacityValue = view.findViewById(R.id.capacity);
            reserve = view.findViewById(R.id.reserve);
            price = view.findViewById(R.id.price);
            fadakImage = view.findViewById(R.id.image_of_train);
            typeOfTrain = view.findViewById(R.id.type_of_train);

        }
    }

}
