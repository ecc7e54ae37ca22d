/*
 * Lists searchable entries by name and hands the one the user taps to a NationalityInit callback.
 * The caller supplies both the list and the callback. Each row's click listener reads the entry at
 * its bound position, casts it to Nationality and passes it on.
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
import ir.solvaro.android.apro.Services.Hotel.InternationalHotel.dataClass.Nationality;
import ir.solvaro.android.apro.Services.Hotel.InternationalHotel.dataClass.SearchableData;

import java.util.ArrayList;

public class NationalityAdapter extends RecyclerView.Adapter<NationalityAdapter.ViewHolder> {
    /**
     * The caller's list is kept by reference, not copied, so the caller's changes show only after
     * the adapter is notified.
     */
    private ArrayList<SearchableData> nationalities;
    private NationalityInit nationalityInit;

    public NationalityAdapter(ArrayList<SearchableData> body, NationalityInit nationalityInit) {
        this.nationalities = body;
        this.nationalityInit = nationalityInit;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.adapter_nationality, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.name.setText(nationalities.get(position).getName());
        holder.choice.setOnClickListener(v -> {
            // Every entry must really be a Nationality, or this cast throws ClassCastException
            // when the row is tapped.
            nationalityInit.setNationality((Nationality) nationalities.get(position));
        });
    }

    @Override
    public int getItemCount() {
        return nationalities.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView name;
        private RelativeLayout choice;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.nat_name);
            // Forces right-to-left layout on the name text whatever the device locale's direction
            // is.
            name.setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
            choice = itemView.findViewById(R.id.nat_choice);
        }
    }

    public interface NationalityInit {
        void setNationality(Nationality nationality);
    }
}
