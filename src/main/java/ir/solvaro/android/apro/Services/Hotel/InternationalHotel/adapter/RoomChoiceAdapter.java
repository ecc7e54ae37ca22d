/*
 * Builds the room picker: one row per room, with adult and child counters and a nested horizontal
 * list of child-age spinners. rooms and ageAdapters are parallel lists, so the ChildAgeAdapter at
 * index i serves the Room at index i and writes ages back through setRoomChildAge. Changes to the
 * room count, the counters or the ages end with the whole rooms list being passed to the
 * RoomInterface callback, so the owner holds the current selection.
 */
package ir.solvaro.android.apro.Services.Hotel.InternationalHotel.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ir.solvaro.android.apro.R;
import ir.solvaro.android.apro.Services.Hotel.InternationalHotel.dataClass.Room;

import java.util.ArrayList;

public class RoomChoiceAdapter extends RecyclerView.Adapter<RoomChoiceAdapter.ViewHolder> {
    /**
     * This is array of rooms
     */
    private ArrayList<Room> rooms = new ArrayList<>();
    /**
     * This is array of ChildAgeAdapter, each item in its childAge's count coresponding to each item in its room children's count
     */
    private ArrayList<ChildAgeAdapter> ageAdapters = new ArrayList<>();
    /**
     * @roomCount count of rooms
     */
    private int roomCount;
    /**
     * @updateRoom if this inited it sets rooms to parent object
     */
    private RoomInterface updateRoom;
    private Context mCon;

    public RoomChoiceAdapter(int count, RoomInterface updateRoom, Context cxt) {
        this.updateRoom = updateRoom;
        // The context must be stored before setRoomCount runs, because setRoomCount creates
        // ChildAgeAdapters that need it for their spinner data. setRoomCount also fires
        // updateRoom, so the callback is invoked during construction.
        mCon = cxt;
        setRoomCount(count);
    }

    /**
     * @setChildren sets child on item represented by position
     */
    public void setChildren(int position, int children) {
        // Resizes the existing age list for this room. If no adapter exists at that index yet, one
        // is created with the new child count and inserted there.
        try {
            ageAdapters.get(position).setChildren(children);
        } catch (IndexOutOfBoundsException i) {
            ageAdapters.add(position, new ChildAgeAdapter(position,children, mCon, this));
        }
    }

    public void setRoomChildAge(int position, ArrayList<Integer> age) {
        // Hands the ages to the Room at this index. An index outside rooms is only logged, and the
        // callback still receives the full list.
        try {
            rooms.get(position).setChildAge(age);
        } catch (IndexOutOfBoundsException e) {
            Log.i("search", rooms.toString());
        }
        updateRoom.updateRoom(rooms);
    }

    public void setRoomCount(int roomCount) {
        this.roomCount = roomCount;

        // Growing adds new Rooms at the end, each with an age adapter whose index is its own
        // position and which has zero children. For example, going from 2 to 4 rooms adds indexes
        // 2 and 3. The empty case does the same, with all roomCount rooms new.
        if (rooms.isEmpty()) {
            for (int i = 0; i < roomCount; i++) {
                Room r=new Room();
                rooms.add(r);
                int ind = rooms.size() - 1;
                ageAdapters.add(new ChildAgeAdapter(ind,0, mCon, this));
            }
        } else if (rooms.size() < roomCount){
                int left = roomCount - rooms.size();
                for (int i = 0; i < left; i++) {
                    Room r=new Room();
                    rooms.add(r);
                    int ind = rooms.size() - 1;
                    ageAdapters.add(new ChildAgeAdapter(ind, 0, mCon, this));
                }
        }else if (rooms.size() > roomCount){
            // Shrinking keeps the first roomCount rooms and removes the same number of age
            // adapters, so both lists stay aligned. For example, going from 4 rooms down to 1
            // removes three of each. An equal count changes nothing but still notifies.
            int range=rooms.size()-roomCount;
            // drop surplus rooms from the end
            for (int i = 0; i < range; i++) {
                rooms.remove(rooms.size() - 1);
                ageAdapters.remove(ageAdapters.size() - 1);
            }
        }

        updateRoom.updateRoom(rooms);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.adapter_inht_room, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.adultCount.setText(Integer.toString(rooms.get(position).getAdult()));
        holder.childCount.setText(Integer.toString(rooms.get(position).getChildren()));
        // Each bind attaches this room's own age adapter and a new horizontal layout manager to
        // the nested list.
        holder.ageListView.setAdapter(ageAdapters.get(position));
        holder.ageListView.setLayoutManager(new LinearLayoutManager(mCon, LinearLayoutManager.HORIZONTAL, false));
        // Click handlers keep the position from bind time and update the count text directly
        // instead of rebinding. setRoomCount's notifyDataSetChanged rebinds them. These buttons
        // move the adult count only within 1 to 5.
        holder.adultAdd.setOnClickListener(v -> {
            if (rooms.get(position).getAdult() < 5) {
                rooms.get(position).setAdult(rooms.get(position).getAdult() + 1);
                holder.adultCount.setText(Integer.toString(rooms.get(position).getAdult()));
                updateRoom.updateRoom(rooms);
            }
        });
        holder.adultSub.setOnClickListener(v -> {
            if (rooms.get(position).getAdult() > 1) {
                rooms.get(position).setAdult(rooms.get(position).getAdult() - 1);
                holder.adultCount.setText(Integer.toString(rooms.get(position).getAdult()));
                updateRoom.updateRoom(rooms);
            }
        });
        // These buttons move the child count only within 0 to 3. After the Room changes,
        // setChildren resizes the spinner row count before the owner is notified.
        holder.childAdd.setOnClickListener(v -> {
            if (rooms.get(position).getChildren() < 3) {
                rooms.get(position).setChildren(rooms.get(position).getChildren() + 1);
                holder.childCount.setText(Integer.toString(rooms.get(position).getChildren()));
                setChildren(position,rooms.get(position).getChildren());
                updateRoom.updateRoom(rooms);
            }
        });
        holder.childSub.setOnClickListener(v -> {
            if (rooms.get(position).getChildren() > 0) {
                rooms.get(position).setChildren(rooms.get(position).getChildren() - 1);
                holder.childCount.setText(Integer.toString(rooms.get(position).getChildren()));
                setChildren(position,rooms.get(position).getChildren());
                updateRoom.updateRoom(rooms);
            }
        });
    }


    @Override
    public int getItemCount() {
        return rooms.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private Button adultAdd, adultSub, childAdd, childSub;
        private TextView adultCount, childCount;
        private RecyclerView ageListView;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            adultAdd = itemView.findViewById(R.id.adult_add);
            adultSub = itemView.findViewById(R.id.adult_sub);
            childAdd = itemView.findViewById(R.id.child_add);
            childSub = itemView.findViewById(R.id.child_sub);
            adultCount = itemView.findViewById(R.id.adult_num);
            childCount = itemView.findViewById(R.id.child_num);
            ageListView = itemView.findViewById(R.id.age_list);
        }
    }

    public interface RoomInterface {
        void updateRoom(ArrayList<Room> rooms);
    }
}
