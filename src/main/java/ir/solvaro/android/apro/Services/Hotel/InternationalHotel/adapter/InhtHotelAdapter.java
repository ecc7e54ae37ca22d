/*
 * Wraps a JSON search query, kept from construction, in a RecyclerView adapter with an empty view
 * holder.
 */
package ir.solvaro.android.apro.Services.Hotel.InternationalHotel.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import org.json.JSONObject;

public class InhtHotelAdapter extends RecyclerView.Adapter<InhtHotelAdapter.ViewHolder> {
    /**
     * This is search Query which is JSONObject
     * */
    private JSONObject searchQuery;

    /**
     * Keeps the caller's JSONObject reference as it is.
     */
    public InhtHotelAdapter(JSONObject searchQuery) {
        this.searchQuery = searchQuery;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

    }

    @Override
    public int getItemCount() {
        // Reports zero rows, so RecyclerView never calls onCreateViewHolder or onBindViewHolder
        // for this adapter.
        return 0;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }
}
