/*
 * Binds a list of flight legs into detail rows, one row per Legs item, showing any transit stop,
 * departure and arrival cities with airport codes, airline logo and name, times, duration, flight
 * number and baggage allowance. Raw time strings in the model use H and M markers, which are
 * swapped for Persian hour and minute words before being formatted through GeneralUtility. Airline
 * name and image both come from GeneralUtility.GetAirlineDetail. The adapter keeps the list
 * reference given at construction, so later changes to that list only appear once the adapter is
 * notified.
 */
package ir.solvaro.android.apro.Services.Flight.Adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import ir.solvaro.android.apro.Helper.GeneralUtility;
import ir.solvaro.android.apro.R;
import ir.solvaro.android.apro.Services.Flight.Server.Model.Detail.Legs;

import java.util.List;

public class DetailsFlightAdapter extends RecyclerView.Adapter<DetailsFlightAdapter.ViewHolder> {

    private Context context;
    /**
     * Transit and duration strings are tested with equals, so a null value there throws; an empty
     * string is the handled "missing" case.
     */
    private List<Legs> legsList;

    public DetailsFlightAdapter(Context context, List<Legs> legsList) {
        this.context = context;
        this.legsList = legsList;
    }

    @NonNull
    @Override
    public DetailsFlightAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_international_round_trip_flight_details, parent, false);
        return new DetailsFlightAdapter.ViewHolder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull DetailsFlightAdapter.ViewHolder holder, int position) {
        // A transit stop is shown only when the value is neither empty nor "0". For example,
        // "1H45M" becomes 1, the hour-and word, 45, the minute-stop-at word, then the departure
        // city, and the whole string goes through PersianNumber.
        if (!legsList.get(position).getTransit().equals("") && !legsList.get(position).getTransit().equals("0")) {
            holder.interruptTime.setText(GeneralUtility.PersianNumber(legsList.get(position).getTransit()
                    .replace("H", "ساعت و ").replace("M", "دقیقه توقف در ") + legsList.get(position).getDepartureAirportCity()));
        } else {
            // Nothing sets this view back to VISIBLE. That works because a holder is only ever
            // bound to the one position that matches its view type, so it stays hidden for its
            // whole life.
            holder.interruptTime.setVisibility(View.GONE);
        }

        holder.departureCity.setText(legsList.get(position).getDepartureAirportCity() + " (" + legsList.get(position).getDepartureAirport() + ")");
        holder.destinationCity.setText(legsList.get(position).getArrivalAirportCity() + " (" + legsList.get(position).getArrivalAirport() + ")");
        // The logo comes from the operating airline, while the name shown further down comes from
        // the marketing airline, so the two can differ for the same leg.
        holder.imageOfAirline.setImageDrawable(GeneralUtility.GetAirlineDetail(context, legsList.get(position).getOperatingAirline()).getImage());
        // The H and M markers are replaced before ConvertStringToTime sees the value, the same way
        // as for duration and arrival below.
        holder.departureTime.setText(GeneralUtility.ConvertStringToTime(legsList.get(position).getDepartureDateTime().replace("H", "ساعت و").replace("M", "دقیقه")));

        // Arrival time is shown only when a duration is present. An empty duration marks both the
        // duration and the arrival time as unknown, whatever the arrival string holds.
        if (!legsList.get(position).getDuration().equals("")) {
            holder.durationOfFlight.setText(context.getResources().
                    getString(R.string.duration_of_flight_with_detail,
                            GeneralUtility.PersianNumber(legsList.get(position).getDuration().replace("H", "ساعت و").replace("M", "دقیقه"))));
            holder.destinationTime.setText(GeneralUtility.ConvertStringToTime(legsList.get(position).getArrivalDateTime().replace("H", "ساعت و").replace("M", "دقیقه")));
        } else {
            holder.durationOfFlight.setText(context.getResources().
                    getString(R.string.duration_of_flight_with_detail, context.getResources().getString(R.string.unknown)));
            holder.destinationTime.setText(context.getResources().getString(R.string.unknown));
        }

        // The flight number is inserted into the string resource unchanged, while the baggage
        // value goes through PersianNumber first.
        holder.flightNumber.setText(context.getResources().getString(R.string.number_of_flight, legsList.get(position).getFlightNumber()));
        holder.flightCompany.setText(context.getResources().getString(R.string.name_of_airline_with_placeholder,
                GeneralUtility.GetAirlineDetail(context,
                        legsList.get(position).getMarketingAirline()).getName()));
        holder.allowedBaggage.setText(context.getResources().getString(R.string.allowed_baggage, GeneralUtility.PersianNumber(legsList.get(position).getBaggage())));
    }

    @Override
    public int getItemCount() {
        return legsList.size();
    }

    // Every row gets its own view type, so holders are never reused across rows.
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    /**
     * Each child view is looked up once per holder. The ids must exist in
     * adapter_international_round_trip_flight_details, otherwise the fields stay null and binding
     * throws.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        private TextView interruptTime, departureTime, destinationTime, departureCity, durationOfFlight, flightNumber, flightCompany, allowedBaggage, destinationCity;
        private ImageView imageOfAirline;

        ViewHolder(View v) {
            super(v);
            interruptTime = v.findViewById(R.id.interrupt_time);
            departureTime = v.findViewById(R.id.departure_time);
            imageOfAirline = v.findViewById(R.id.image_of_airline);
            destinationTime = v.findViewById(R.id.destination_time);
            departureCity = v.findViewById(R.id.departure_city);
            durationOfFlight = v.findViewById(R.id.duration_of_flight);
            flightNumber = v.findViewById(R.id.flight_number);
            flightCompany = v.findViewById(R.id.flight_company);
            allowedBaggage = v.findViewById(R.id.allowed_baggage);
            destinationCity = v.findViewById(R.id.destination_city);
        }
    }
}
