/*
 * Binds flight search results into list rows, one row per SearchResult, summarising the first leg
 * (airline, flight number, date, takeoff and landing times, duration), the ticket type, free
 * seats, final price and number of stops. Tapping a row's reserve button hands that row's
 * SearchResult to the PassFlightData callback given at construction, which is how a selection
 * leaves the list. Each result must have at least one leg and one market code, because element 0
 * of both lists is read unconditionally.
 */
package ir.solvaro.android.apro.Services.Flight.Adapter;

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
import ir.solvaro.android.apro.Services.Flight.Server.Model.Detail.Legs;
import ir.solvaro.android.apro.Services.Flight.Server.Model.Detail.SearchResult;

import java.util.List;

public class FlightAdapter extends RecyclerView.Adapter<FlightAdapter.ViewHolder> {

    private Context context;
    private List<SearchResult> flightList;
    private InterfaceForPassData.PassFlightData passFlightData;

    public FlightAdapter(Context context, List<SearchResult> flightList, InterfaceForPassData.PassFlightData passFlightData) {
        this.context = context;
        this.flightList = flightList;
        this.passFlightData = passFlightData;
    }

    @NonNull
    @Override
    public FlightAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_flights, parent, false);
        return new FlightAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull FlightAdapter.ViewHolder holder, int position) {

        // The first market code chooses both the airline name and the logo, so GetAirlineDetail is
        // called twice with the same code.
        holder.airline.setText(GeneralUtility.GetAirlineDetail(context, flightList.get(position).getMarketCode().get(0)).getName());
        holder.imageOfAirline.setImageDrawable(GeneralUtility.GetAirlineDetail(context, flightList.get(position).getMarketCode().get(0)).getImage());
        holder.flightCraft.setText(context.getResources().getString(R.string.number_of_flight, flightList.get(position).getLegs().get(0).getFlightNumber()));
        holder.dateOfFlight.setText(GeneralUtility.ConvertStringToDate(flightList.get(position).getLegs().get(0).getDepartureDateTime()));
        holder.takeoffTime.setText(GeneralUtility.ConvertStringToTime(flightList.get(position).getLegs().get(0).getDepartureDateTime()));

        // Here the arrival string is the guard, unlike the details adapter, which checks duration.
        // An empty arrival marks both landing time and duration as unknown. Otherwise "2H10M"
        // becomes 2, a space and the hour word, 10, a space and the minute word, then goes through
        // PersianNumber.
        if (!flightList.get(position).getLegs().get(0).getArrivalDateTime().equals("")) {
            holder.landTime.setText(GeneralUtility.ConvertStringToTime(flightList.get(position).getLegs().get(0).getArrivalDateTime()));
            holder.timeOfFlight.setText(GeneralUtility.PersianNumber(flightList.get(position).getLegs().get(0).getDuration().replace("H", " ساعت")
                    .replace("M", " دقیقه")));
        } else {
            holder.landTime.setText(context.getResources().getString(R.string.unknown));
            holder.timeOfFlight.setText(context.getResources().getString(R.string.unknown));
        }

        // Only the exact lowercase string "charter" selects the charter label. Any other type,
        // including "Charter", shows the system label, and a null type throws.
        if (flightList.get(position).getType().equals("charter")) {
            holder.typeOfTicket.setText(context.getResources().getString(R.string.charter));
        } else {
            holder.typeOfTicket.setText(context.getResources().getString(R.string.system));
        }

        // Free seats are read from the first element that GetDepartureLegs returns for this
        // result's legs, which must therefore be non-empty. The person word is appended before
        // PersianNumber, so "5" shows as 5 followed by that word.
        if (!GeneralUtility.GetDepartureLegs(flightList.get(position).getLegs()).get(0).getFreeSeat().equals("")) {
            holder.capacityNumber.setText(GeneralUtility.PersianNumber(GeneralUtility.
                    GetDepartureLegs(flightList.get(position).getLegs()).get(0).getFreeSeat() + "نفر"));
        } else {
            holder.capacityNumber.setText(context.getResources().getString(R.string.unknown));
        }
        holder.priceOfFlightNumber.setText(GeneralUtility.PersianNumber(GeneralUtility.ConvertPrice(flightList.get(position).getFinalPrice())));
        // The lambda captures the position from bind time. Because each position has its own view
        // type, the click always refers to this row's result, as long as the list is not changed
        // without notifying the adapter.
        holder.reserve.setOnClickListener(view -> passFlightData.passData(flightList.get(position)));

        // The number of stops is the number of legs minus one. One leg gives the no-stop label,
        // two legs give the one-stop label, and three or more legs all give the two-stop label.
        if (flightList.get(position).getLegs().size() - 1 == 0) {
            holder.interruptNumber.setText("بدون توقف");
        } else {
            if (flightList.get(position).getLegs().size() - 1 == 1)
                holder.interruptNumber.setText("یک توقف");
            else
                holder.interruptNumber.setText("دو توقف");
        }
    }

    @Override
    public int getItemCount() {
        return flightList.size();
    }

    // Every row gets its own view type, so holders are never reused across rows.
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    /**
     * timeOfFlight is bound to R.id.duration_of_flight. Every id used here must be present in
     * adapter_flights, or the matching field stays null and binding throws.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        private TextView dateOfFlight, flightCraft, typeOfTicket, airline, takeoffTime, landTime, timeOfFlight, capacityNumber, priceOfFlightNumber, interruptNumber;
        private ImageView imageOfAirline;
        private Button reserve;

        ViewHolder(View v) {
            super(v);
            dateOfFlight = v.findViewById(R.id.date_of_flight);
            flightCraft = v.findViewById(R.id.flight_craft);
            typeOfTicket = v.findViewById(R.id.type_of_ticket);
            airline = v.findViewById(R.id.airline);
            takeoffTime = v.findViewById(R.id.take_off_time);
            landTime = v.findViewById(R.id.land_time);
            timeOfFlight = v.findViewById(R.id.duration_of_flight);
            capacityNumber = v.findViewById(R.id.capacity_number);
            priceOfFlightNumber = v.findViewById(R.id.price_of_flight_number);
            imageOfAirline = v.findViewById(R.id.image_of_airline);
            reserve = v.findViewById(R.id.reserve);
            interruptNumber = v.findViewById(R.id.interrupt_number);
        }
    }
}
