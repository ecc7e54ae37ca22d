/*
 * Lists flight cities with their airports and reports a tap through sendCities. fragmentName picks
 * the mode. With "پرواز داخلی", rows show Persian city and airport names, and any tap is passed
 * on. With any other value, rows show English names, and a tap on the row whose city code matches
 * citiesFlight shows a toast instead. If citiesFlight is null, no tap is blocked.
 */
package ir.solvaro.android.apro.Services.Search.Adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import ir.solvaro.android.apro.R;
import ir.solvaro.android.apro.Services.Flight.Server.Model.Detail.CitiesFlight;

import java.util.List;

public class SearchCitiesFlightAdapter extends RecyclerView.Adapter<SearchCitiesFlightAdapter.ViewHolder> {

    private List<CitiesFlight> citiesFlightList;
    private sendCities sendCities;
    /**
     * Compared by exact string equality, so any other text, including different spacing, selects
     * the English mode.
     */
    private String fragmentName;
    /**
     * Optional. In the English mode, a row whose city code equals this city's code cannot be
     * picked.
     */
    private CitiesFlight citiesFlight;
    /**
     * Used only to show the toast.
     */
    private Context context;

    public SearchCitiesFlightAdapter(Context context, List<CitiesFlight> citiesFlightList, SearchCitiesFlightAdapter.sendCities sendCities, String fragmentName, @Nullable CitiesFlight citiesFlight) {
        this.citiesFlightList = citiesFlightList;
        this.sendCities = sendCities;
        this.fragmentName = fragmentName;
        this.citiesFlight = citiesFlight;
        this.context = context;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_cities, parent, false);
        return new ViewHolder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull final ViewHolder viewHolder, final int position) {

        // In the Persian mode, a city X with airport name Y is shown as "X - فرودگاه Y". If the
        // airport name already contains "فرودگاه " or "فروگاه ", both with a trailing space, it is
        // shown as is, so the word is not repeated.
        if (fragmentName.equals("پرواز داخلی"))
            if (citiesFlightList.get(position).getAirportName().contains("فرودگاه ") || citiesFlightList.get(position).getAirportName().contains("فروگاه ")) {
                viewHolder.citiesName.setText(citiesFlightList.get(position).getName() + " - " + citiesFlightList.get(position).getAirportName());
            }
            else viewHolder.citiesName.setText(citiesFlightList.get(position).getName() + " - " + "فرودگاه " + citiesFlightList.get(position).getAirportName());
        else
        {
            // The right-to-left direction is set only in the English branch, and the Persian
            // branch does not set it back.
            viewHolder.mainCard.setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
            viewHolder.citiesName.setText(citiesFlightList.get(position).getNameEn() + " - " + citiesFlightList.get(position).getAirportNameEn());
        }

        // In the Persian mode every tap is passed on without comparing city codes.
        if (fragmentName.equals("پرواز داخلی"))
            viewHolder.mainCard.setOnClickListener((temp) -> sendCities.setCities(citiesFlightList.get(position)));
        else
            viewHolder.mainCard.setOnClickListener((temp) -> {
                // If citiesFlight has the same city code as the tapped row, the toast "شهر مبدا و
                // مقصد نمی تواند یکی باشد" appears and nothing is sent. Any other code, or a null
                // citiesFlight, passes the row on.
                if (citiesFlight != null)
                    if (citiesFlight.getCityCode().equals(citiesFlightList.get(position).getCityCode()))
                        Toast.makeText(context, "شهر مبدا و مقصد نمی تواند یکی باشد", Toast.LENGTH_LONG).show();
                    else
                        sendCities.setCities(citiesFlightList.get(position));
                else
                    sendCities.setCities(citiesFlightList.get(position));
            });
    }

    @Override
    public int getItemCount() {
        return citiesFlightList.size();
    }


    class ViewHolder extends RecyclerView.ViewHolder {
        private TextView citiesName;
        private CardView mainCard;

        private ViewHolder(View view) {
            super(view);
            citiesName = view.findViewById(R.id.cities_name);
            mainCard = view.findViewById(R.id.main_card);
        }
    }

    /**
     * Implemented by the owner to receive the tapped CitiesFlight. It is not called when the
     * same-city toast is shown.
     */
    public interface sendCities
    {
        void setCities(CitiesFlight cities);
    }
}
