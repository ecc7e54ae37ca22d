/*
 * Fills one row per room with the room type, its price, a picture for a capacity of one to five
 * people and a reserve button. A room with no free capacity gets a disabled, grey button.
 * Otherwise the button is enabled, and a click hands that room's type code to the callback given
 * to the constructor. The list is kept as passed in and is read at bind time, so its size and
 * contents decide the rows.
 */
package ir.solvaro.android.apro.Services.Hotel.LocalHotel.Adapter;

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
import ir.solvaro.android.apro.Services.Hotel.LocalHotel.Server.Model.Detail.Room;

import java.util.List;

public class DetailsHotelsAdapter extends RecyclerView.Adapter<DetailsHotelsAdapter.ViewHolder> {

    private Context context;
    private List<Room> rooms;
    /**
     * Receives the room type code of the row whose reserve button is clicked.
     */
    private InterfaceForPassData.PassHotelRoomCode roomCode;

    public DetailsHotelsAdapter(Context context, List<Room> rooms, InterfaceForPassData.PassHotelRoomCode roomCode) {
        this.context = context;
        this.rooms = rooms;
        this.roomCode = roomCode;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_hotel_details, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {
        holder.typeOfRoom.setText(rooms.get(position).getRoomType());
        // String.valueOf followed by Double.valueOf turns whatever numeric type getPrice returns
        // into a Double. The value then goes through ConvertPrice and PersianNumber before it is
        // shown.
        holder.priceOfRoom.setText(GeneralUtility.PersianNumber(GeneralUtility.ConvertPrice(Double.valueOf(String.valueOf(rooms.get(position).getPrice())))));
        // Only capacities 1 to 5 have an image. Any other value leaves the image view as the
        // layout or an earlier bind left it.
        if (rooms.get(position).getRoomCapacity() == 1)
            holder.numberOfPerson.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_one_person));
        else if (rooms.get(position).getRoomCapacity() == 2)
            holder.numberOfPerson.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_two_person));
        else if (rooms.get(position).getRoomCapacity() == 3)
            holder.numberOfPerson.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_three_person));
        else if (rooms.get(position).getRoomCapacity() == 4)
            holder.numberOfPerson.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_four_person));
        else if (rooms.get(position).getRoomCapacity() == 5)
            holder.numberOfPerson.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_five_person));

        // Zero free capacity gives a disabled, grey unReservable button. A disabled button
        // delivers no clicks, so the listener below does not fire for that row.
        if (rooms.get(position).getFreeCapacity() == 0) {
            holder.reserve.setText(context.getResources().getString(R.string.unReservable));
            holder.reserve.setEnabled(false);
            holder.reserve.setBackground(context.getResources().getDrawable(R.drawable.round_gray_background));
            holder.reserve.setTextColor(context.getResources().getColor(R.color.colorPrimary));
        } else {
            holder.reserve.setText(context.getResources().getString(R.string.reserve));
            holder.reserve.setEnabled(true);
        }

        // The lambda captures the position bound here, so the code sent is the one for the room at
        // this position when the row was bound.
        holder.reserve.setOnClickListener(v -> roomCode.passHotelCode(rooms.get(position).getRoomTypeCode()));

    }

    @Override
    public int getItemCount() {
        return rooms.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        private TextView typeOfRoom, priceOfRoom;
        private ImageView numberOfPerson;
        private Button reserve;

        ViewHolder(View itemView) {
            super(itemView);
            numberOfPerson = itemView.findViewById(R.id.person_image);
            reserve = itemView.findViewById(R.id.reserve);
            typeOfRoom = itemView.findViewById(R.id.type_of_room);
            priceOfRoom = itemView.findViewById(R.id.price_of_room);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Returning the position gives every row its own view type. A holder built for one
        // position is therefore never reused for another, and onCreateViewHolder runs for each new
        // position.
        return position;
    }
}
