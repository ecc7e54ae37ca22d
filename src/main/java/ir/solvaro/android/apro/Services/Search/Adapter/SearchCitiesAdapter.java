/*
 * Lists Cities by name and reports the tapped one through the sendCities listener supplied by the
 * owner. Each row uses adapter_cities, and the whole card is the click target. The adapter reads
 * the given list directly rather than copying it, so changes to it show only after the owner
 * notifies the adapter.
 */
package ir.solvaro.android.apro.Services.Search.Adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import ir.solvaro.android.apro.R;
import ir.solvaro.android.apro.Services.Hotel.LocalHotel.Server.Model.Detail.Cities;

import java.util.List;

public class SearchCitiesAdapter extends RecyclerView.Adapter<SearchCitiesAdapter.ViewHolder> {

    private List<Cities> citiesList;
    /**
     * Receives the tapped city. It is never null-checked, so a null listener fails on the first
     * tap.
     */
    private sendCities sendCities;

    public SearchCitiesAdapter(List<Cities> citiesList, SearchCitiesAdapter.sendCities sendCities) {
        this.citiesList = citiesList;
        this.sendCities = sendCities;

    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_cities, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder viewHolder, final int position) {
        viewHolder.citiesName.setText(citiesList.get(position).getName());
        // On a tap, looks up the city at the position captured when the row was bound, then hands
        // it to the listener.
        viewHolder.mainCard.setOnClickListener((temp) -> sendCities.setCities(citiesList.get(position)));
    }

    @Override
    public int getItemCount() {
        return citiesList.size();
    }


    class ViewHolder extends RecyclerView.ViewHolder {
        private TextView citiesName;
        private CardView mainCard;

        ViewHolder(View view) {
            super(view);
            citiesName = view.findViewById(R.id.cities_name);
            mainCard = view.findViewById(R.id.main_card);
        }
    }

    /**
     * Implemented by the owner to receive the chosen city. It is called once per tap, with no
     * check for repeated taps.
     */
    public interface sendCities
    {
        void setCities(Cities cities);
    }
}
