/*
 * Shows one age spinner per child of a single room and reports the chosen ages back to the owning
 * RoomChoiceAdapter. The room adapter creates it with the room's position and child count, and
 * later changes the count through setChildren. Each spinner choice updates the childAge list and
 * passes the whole list to setRoomChildAge for this room's index.
 */
package ir.solvaro.android.apro.Services.Hotel.InternationalHotel.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import ir.solvaro.android.apro.R;

import java.util.ArrayList;

public class ChildAgeAdapter extends RecyclerView.Adapter<ChildAgeAdapter.ViewHolder> {
    /**
     * @childAge age of all children in curent room
     * */
    private ArrayList<Integer> childAge = new ArrayList<>();
    /**
     * @children children count in curent room
     * */
    private int children;
    private RoomChoiceAdapter mPar;
    private int index;
    /**
     * A single ArrayAdapter built from the inht_child_age array is shared by every row's spinner.
     * Spinner position p stands for age p + 1, so position 0 is age 1.
     */
    private ArrayAdapter<CharSequence> ageListAdapter;

    public ChildAgeAdapter(int index,int children, Context mCon, RoomChoiceAdapter mPar) {
        this.children = children;
        this.index = index;
        this.mPar = mPar;
        // Starts every child at age 1, so a freshly bound row selects the first spinner entry.
        for (int i = 0; i < children; i++) {
            childAge.add(1);
        }
        ageListAdapter = ArrayAdapter.createFromResource(mCon, R.array.inht_child_age, android.R.layout.simple_spinner_item);

        ageListAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
    }

    /**
     * Changes only the number of rows and leaves childAge as it is. After the count is lowered,
     * the list sent to the parent can still hold ages for rows that are no longer shown.
     */
    public void setChildren(int children) {
        this.children = children;
        notifyDataSetChanged();
    }

    public void setChildAge(){
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.adapter_child_age, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.ageChoice.setAdapter(ageListAdapter);
        // A rebound row shows the age stored for it, so the selection it reports keeps that age.
        if (position < childAge.size()) holder.ageChoice.setSelection(childAge.get(position) - 1);
        holder.ageChoice.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View v, int p, long id) {
                // Overwrites the age stored for this row. When childAge is shorter because the
                // count grew after construction, it adds the age instead. For example, with two
                // stored ages and a third row at position 2, choosing spinner entry 4 appends age
                // 5.
                try {
                    childAge.set(position, p + 1);
                } catch (IndexOutOfBoundsException i) {
                    childAge.add(position, p + 1);
                }
                mPar.setRoomChildAge(index, childAge);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                Log.i("search", "nothing selected");

            }
        });
    }

    @Override
    public int getItemCount() {
        return children;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private Spinner ageChoice;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ageChoice = itemView.findViewById(R.id.age_choice);
        }
    }
}
