/*
 * RecyclerView adapter that shows SearchableData rows by name and reports taps through
 * CityInterface. onCreateViewHolder inflates the nationality row layout, ViewHolder finds the name
 * text and the clickable container, and onBindViewHolder fills in the name and sets the tap
 * listener for that position. The list is held by reference and not copied, so changes the caller
 * makes to it show only after a notify call on the adapter.
 */
package ir.solvaro.android.apro.Services.Hotel.InternationalHotel.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import ir.solvaro.android.apro.R;
import ir.solvaro.android.apro.Services.Hotel.InternationalHotel.dataClass.City;
import ir.solvaro.android.apro.Services.Hotel.InternationalHotel.dataClass.SearchableData;

import java.util.ArrayList;

/**
 * Lists destination city names. A tap on a row hands that city to the CityInterface callback.
 */
public class DestinationCityAdapter extends RecyclerView.Adapter<DestinationCityAdapter.ViewHolder> {
    /**
     * Shared with the caller and must stay non-null, since getItemCount reads its size.
     */
    private ArrayList<SearchableData> cities;
    private CityInterface cityInterface;

    public DestinationCityAdapter(ArrayList<SearchableData> body, CityInterface cityInterface) {
        this.cities = body;
        this.cityInterface = cityInterface;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // A city row looks like a nationality row: one name.
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.adapter_nationality, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.name.setText(cities.get(position).getName());
        // The cast requires every tapped item to be a City; another SearchableData type such as
        // Nationality would throw ClassCastException on tap. position is captured at bind time, so
        // if items move without a rebind the tap reports the old index.
        holder.choice.setOnClickListener(v -> cityInterface.setCity((City) cities.get(position)));
    }

    @Override
    public int getItemCount() {
        return cities.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView name;
        private RelativeLayout choice;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.nat_name);
            // These ids come from the nationality layout inflated in onCreateViewHolder, so
            // changing that layout means changing these lookups.
            choice = itemView.findViewById(R.id.nat_choice);
        }
    }

    public interface CityInterface {
        void setCity(City city);
    }
}
