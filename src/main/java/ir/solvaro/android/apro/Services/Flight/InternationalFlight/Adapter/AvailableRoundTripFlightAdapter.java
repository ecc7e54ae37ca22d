/*
 * Binds a list of round-trip flight search results to RecyclerView rows, where each row has an
 * outbound half and a return ("Back") half. onBindViewHolder reads one SearchResult. It splits its
 * legs with GeneralUtility.GetDepartureLegs for the outbound views and GetArrivalLegs for the
 * return views, then formats times, durations, seats and price through GeneralUtility. Tapping a
 * row's reserve button hands that SearchResult to the PassFlightData callback given by the caller.
 * The adapter keeps the list by reference and does not change it.
 */
package ir.solvaro.android.apro.Services.Flight.InternationalFlight.Adapter;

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
import ir.solvaro.android.apro.Services.Flight.Server.Model.Detail.SearchResult;

import java.util.List;

public class AvailableRoundTripFlightAdapter extends RecyclerView.Adapter<AvailableRoundTripFlightAdapter.ViewHolder> {

    /**
     * Used both for string resources and for the airline lookup in
     * GeneralUtility.GetAirlineDetail.
     */
    private Context context;
    private List<SearchResult> flightList;
    /**
     * Receives the SearchResult of the row whose reserve button is tapped.
     */
    private InterfaceForPassData.PassFlightData passFlightData;


    public AvailableRoundTripFlightAdapter(Context context, List<SearchResult> flightList, InterfaceForPassData.PassFlightData passFlightData) {
        this.context = context;
        this.flightList = flightList;
        this.passFlightData = passFlightData;
    }

    @NonNull
    @Override
    public AvailableRoundTripFlightAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row view to the parent itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_international_round_trip_flights, parent, false);


        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull AvailableRoundTripFlightAdapter.ViewHolder holder, final int position) {


        // Both halves show the airline of the first market code, so a return flight on another
        // carrier still shows the outbound carrier. Every row needs at least one market code, and
        // at least one leg in each direction, or get(0) throws.
        holder.airline.setText(GeneralUtility.GetAirlineDetail(context, flightList.get(position).getMarketCode().get(0)).getName());
        holder.airlineBack.setText(GeneralUtility.GetAirlineDetail(context, flightList.get(position).getMarketCode().get(0)).getName());

        holder.airlineImage.setImageDrawable(GeneralUtility.GetAirlineDetail(context, flightList.get(position).getMarketCode().get(0)).getImage());
        holder.airlineBackImage.setImageDrawable(GeneralUtility.GetAirlineDetail(context, flightList.get(position).getMarketCode().get(0)).getImage());

        // The flight number shown is that of the first leg in each direction only; later
        // connecting legs are not shown.
        holder.flightCraft.setText(context.getResources().getString(R.string.number_of_flight, GeneralUtility.GetDepartureLegs(flightList.get(position).getLegs()).get(0).getFlightNumber()));
        holder.flightCraftBack.setText(context.getResources().getString(R.string.number_of_flight, GeneralUtility.GetArrivalLegs(flightList.get(position).getLegs()).get(0).getFlightNumber()));

        holder.dateOfDeparture.setText(GeneralUtility.ConvertStringToDate(GeneralUtility.GetDepartureLegs(flightList.get(position).getLegs()).get(0).getDepartureDateTime()));
        // The return date comes from the return first leg's departure date-time, not from its
        // arrival.
        holder.dateOfBackArrival.setText(GeneralUtility.ConvertStringToDate(GeneralUtility.GetArrivalLegs(flightList.get(position).getLegs()).get(0).getDepartureDateTime()));

        holder.timeOfTakeOff.setText(GeneralUtility.ConvertStringToTime(GeneralUtility.GetDepartureLegs(flightList.get(position).getLegs()).get(0).getDepartureDateTime()));
        holder.timeOfTakeOffBack.setText(GeneralUtility.ConvertStringToTime(GeneralUtility.GetArrivalLegs(flightList.get(position).getLegs()).get(0).getDepartureDateTime()));
        // An empty arrival date-time marks both the landing time and the duration as unknown, even
        // if a duration string is present.
        if(!GeneralUtility.GetDepartureLegs(flightList.get(position).getLegs()).get(0).getArrivalDateTime().equals("")){
            holder.timeOfLand.setText(GeneralUtility.ConvertStringToTime(GeneralUtility.GetDepartureLegs(flightList.get(position).getLegs()).get(0).getArrivalDateTime()));
            // The duration's letter units become Persian words: for example "2H30M" becomes "2
            // ساعت30 دقیقه", which is then passed through PersianNumber. Only the first leg's
            // duration is shown, not the total trip time.
            holder.timeOfFlight.setText(GeneralUtility.PersianNumber(GeneralUtility.GetDepartureLegs(flightList.get(position).getLegs()).get(0).getDuration().replace("H", " ساعت").replace("M", " دقیقه")));
        }
        else {
            holder.timeOfLand.setText(context.getResources().getString(R.string.unknown));
            holder.timeOfFlight.setText(context.getResources().getString(R.string.unknown));
        }
        if(!GeneralUtility.GetArrivalLegs(flightList.get(position).getLegs()).get(0).getArrivalDateTime().equals("")){
            holder.timeOfBackLand.setText(GeneralUtility.ConvertStringToTime(GeneralUtility.GetArrivalLegs(flightList.get(position).getLegs()).get(0).getArrivalDateTime()));
            holder.timeOfBackFlight.setText(GeneralUtility.PersianNumber(GeneralUtility.GetArrivalLegs(flightList.get(position).getLegs()).get(0).getDuration().replace("H", " ساعت").replace("M", " دقیقه")));
        }
        else {
            holder.timeOfBackLand.setText(context.getResources().getString(R.string.unknown));
            holder.timeOfBackFlight.setText(context.getResources().getString(R.string.unknown));
        }
        // Only the exact lowercase value "charter" selects the charter label; every other value,
        // including "Charter", shows the system label, and a null type throws.
        if(flightList.get(position).getType().equals("charter")){
            holder.typeOfTicket.setText(context.getResources().getString(R.string.charter));
            holder.typeOfTicketBack.setText(context.getResources().getString(R.string.charter));
        }
        else {
            holder.typeOfTicket.setText(context.getResources().getString(R.string.system));
            holder.typeOfTicketBack.setText(context.getResources().getString(R.string.system));
        }
        // The free-seat count gets the word "نفر" (persons) appended before number conversion; an
        // empty count shows unknown instead.
        if(!GeneralUtility.GetDepartureLegs(flightList.get(position).getLegs()).get(0).getFreeSeat().equals("")){
            holder.capacity.setText(GeneralUtility.PersianNumber(GeneralUtility.GetDepartureLegs(flightList.get(position).getLegs()).get(0).getFreeSeat()  + "نفر"));
        }
        else {
            holder.capacity.setText(context.getResources().getString(R.string.unknown));
        }
        if(!GeneralUtility.GetArrivalLegs(flightList.get(position).getLegs()).get(0).getFreeSeat().equals("")){
            holder.capacityOfBack.setText(GeneralUtility.PersianNumber(GeneralUtility.GetArrivalLegs(flightList.get(position).getLegs()).get(0).getFreeSeat() + "نفر"));
        }
        else {
            holder.capacityOfBack.setText(context.getResources().getString(R.string.unknown));
        }
        // The price is formatted by ConvertPrice first, and the result is then converted by
        // PersianNumber.
        holder.price.setText(GeneralUtility.PersianNumber(GeneralUtility.ConvertPrice(flightList.get(position).getFinalPrice())));

        // The lambda captures this bind's position, so it reads whatever element sits at that
        // index at the moment of the click.
        holder.reserve.setOnClickListener(v -> passFlightData.passData(flightList.get(position)));

        // The stop count is the leg count minus one: one leg shows "no stop", two legs show "one
        // stop", and any other count, such as four legs, falls to the "two stops" label.
        if(GeneralUtility.GetDepartureLegs(flightList.get(position).getLegs()).size()-1==0){
            holder.interrupt.setText("بدون توقف");
        }
        else if(GeneralUtility.GetDepartureLegs(flightList.get(position).getLegs()).size()-1==1){
            holder.interrupt.setText("یک توقف");
        }
        else {
            holder.interrupt.setText("دو توقف");
        }
        if(GeneralUtility.GetArrivalLegs(flightList.get(position).getLegs()).size()-1==0){
            holder.interruptOfBack.setText("بدون توقف");
        }
        else if(GeneralUtility.GetArrivalLegs(flightList.get(position).getLegs()).size()-1==1){
            holder.interruptOfBack.setText("یک توقف");
        }
        else {
            holder.interruptOfBack.setText("دو توقف");
        }
    }


    @Override
    public int getItemCount() {
        return flightList.size();
    }


    @Override
    public int getItemViewType(int position) {
        // Every position returns its own view type, so a recycled holder is only reused for the
        // same position; onCreateViewHolder ignores the type and inflates the same layout each
        // time.
        return position;
    }

    /**
     * Looks up each view once, when the holder is created, so that binding needs no findViewById
     * calls.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        private TextView timeOfTakeOff,timeOfTakeOffBack,timeOfLand,timeOfBackLand,interrupt,interruptOfBack,timeOfFlight,timeOfBackFlight,capacity,capacityOfBack,
                price,airline,airlineBack,dateOfDeparture,dateOfBackArrival,flightCraft,flightCraftBack,typeOfTicket,typeOfTicketBack;
        private ImageView airlineImage,airlineBackImage;
        private Button reserve;

        ViewHolder(View itemView) {
            super(itemView);
            timeOfTakeOff = itemView.findViewById(R.id.take_off_time);
            timeOfTakeOffBack = itemView.findViewById(R.id.take_off_time_back);
            timeOfLand = itemView.findViewById(R.id.land_time);
            timeOfBackLand = itemView.findViewById(R.id.land_time_back);
            interrupt = itemView.findViewById(R.id.interrupt_number);
            interruptOfBack = itemView.findViewById(R.id.interrupt_number_back);
            timeOfFlight = itemView.findViewById(R.id.time_of_flight);
            timeOfBackFlight = itemView.findViewById(R.id.time_of_flight_back);
            capacity = itemView.findViewById(R.id.capacity_number);
            capacityOfBack = itemView.findViewById(R.id.capacity_number_back);
            // This is the row's only price view, although its id names the return half.
            price = itemView.findViewById(R.id.price_of_flight_number_back);
            airlineImage = itemView.findViewById(R.id.image_of_airline);
            airline = itemView.findViewById(R.id.airline);
            airlineBack = itemView.findViewById(R.id.back_airline);
            airlineBackImage = itemView.findViewById(R.id.image_of_back_airline);
            dateOfDeparture = itemView.findViewById(R.id.departure_date);
            dateOfBackArrival = itemView.findViewById(R.id.arrival_date);
            flightCraft = itemView.findViewById(R.id.flight_craft);
            flightCraftBack = itemView.findViewById(R.id.back_flight_craft);
            typeOfTicket = itemView.findViewById(R.id.type_of_ticket);
            typeOfTicketBack = itemView.findViewById(R.id.type_of_back_ticket);
            reserve = itemView.findViewById(R.id.reserve);
        }
    }
}
