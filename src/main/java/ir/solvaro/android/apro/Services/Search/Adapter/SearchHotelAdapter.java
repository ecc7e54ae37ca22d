/*
 * Lists hotels by name in the adapter_cities row layout, which the city lists also use, and hands
 * the tapped Hotel to an InterfaceForPassData.PassHotelData listener. Binding sets only the name.
 * A card tap passes the hotel at the bound position to the listener.
 */
package ir.solvaro.android.apro.Services.Search.Adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import ir.solvaro.android.apro.Helper.InterfaceForPassData;
import ir.solvaro.android.apro.R;
import ir.solvaro.android.apro.Services.Hotel.LocalHotel.Server.Model.Detail.Hotel;

import java.util.List;

public class SearchHotelAdapter extends RecyclerView.Adapter<SearchHotelAdapter.ViewHolder> {

    private List<Hotel> hotels;
    /**
     * Receives each tapped hotel. It is set once in the constructor and is never null-checked.
     */
    private InterfaceForPassData.PassHotelData passHotelData;

    public SearchHotelAdapter(List<Hotel> hotels, InterfaceForPassData.PassHotelData passHotelData) {
        this.passHotelData = passHotelData;
        this.hotels = hotels;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_cities, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder viewHolder, final int position) {
        viewHolder.hotelName.setText(hotels.get(position).getName());

        // Every call from this adapter passes true as the second argument, along with the hotel
        // found at the captured position.
        viewHolder.mainCard.setOnClickListener((temp) -> passHotelData.passData(hotels.get(position), true));
    }

    @Override
    public int getItemCount() {
        return hotels.size();
    }


    /**
     * Finds the row's two views once per inflated row, so binding does not search the view tree
     * again.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        private TextView hotelName;
        private CardView mainCard;

        ViewHolder(View view) {
            super(view);
            // The hotel name goes into the layout's cities_name view, because this adapter uses
            // the adapter_cities row layout.
            hotelName = view.findViewById(R.id.cities_name);
            mainCard = view.findViewById(R.id.main_card);
        }
    }
}
