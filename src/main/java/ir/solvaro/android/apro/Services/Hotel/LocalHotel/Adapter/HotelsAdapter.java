/*
 * Lists hotels, one row each, with the name, address, first photo, a star image, the least room
 * price and two buttons. The reserve button passes the row's hotel object and false to the
 * PassHotelData callback from the constructor. The cancellation button is enabled only when the
 * hotel's details carry a cancellation condition. Clicking it shows that text in an info dialog,
 * reformatted as a bulleted list. Rows read the list as passed in at bind time.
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

import com.squareup.picasso.Picasso;
import com.yarolegovich.lovelydialog.LovelyInfoDialog;

import ir.solvaro.android.apro.Helper.GeneralUtility;
import ir.solvaro.android.apro.Helper.InterfaceForPassData;
import ir.solvaro.android.apro.R;
import ir.solvaro.android.apro.Services.Hotel.LocalHotel.Server.Model.Detail.Hotel;

import java.util.List;

public class HotelsAdapter extends RecyclerView.Adapter<HotelsAdapter.ViewHolder> {

    private Context context;
    private List<Hotel> hotelsList;
    /**
     * Callback that receives the hotel of the row whose reserve button was clicked.
     */
    private InterfaceForPassData.PassHotelData passHotelData;

    public HotelsAdapter(Context context, List<Hotel> hotelsList, InterfaceForPassData.PassHotelData passHotelData) {
        this.context = context;
        this.hotelsList = hotelsList;
        this.passHotelData = passHotelData;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_hotels, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {
        holder.hotelName.setText(hotelsList.get(position).getName());
        holder.information.setText(hotelsList.get(position).getAddress());
        holder.reserve.setText(context.getResources().getString(R.string.reserve));

        // With no pictures, no load is started and the image view keeps what it already shows. In
        // the first picture's URL every ".jpg" is replaced by "-mobile.jpg", so ".../a.jpg" loads
        // ".../a-mobile.jpg".
        if (hotelsList.get(position).getPictures().size() != 0) {
            Picasso.get()
                    .load(hotelsList.get(position)
                            .getPictures()
                            .get(0)
                            .getUrl()
                            .replace(".jpg", "-mobile.jpg"))
                    .into(holder.imageOfHotel);
        }
        // Stars 1 to 5 choose a star image. Any other value leaves the image view unchanged.
        if (hotelsList.get(position).getStars() == 1) {
            holder.star.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_one_star));
        } else if (hotelsList.get(position).getStars() == 2) {
            holder.star.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_two_star));
        } else if (hotelsList.get(position).getStars() == 3) {
            holder.star.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_three_star));
        } else if (hotelsList.get(position).getStars() == 4) {
            holder.star.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_four_star));
        } else if (hotelsList.get(position).getStars() == 5) {
            holder.star.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_five_star));
        }
        // String.valueOf followed by Double.valueOf turns the least room price into a Double. It
        // then goes through ConvertPrice and PersianNumber.
        holder.leastPrice.setText(GeneralUtility.PersianNumber(GeneralUtility.ConvertPrice(Double.valueOf(String.valueOf(hotelsList.get(position).getLeastRoomPrice())))));
        // A null cancellation condition gives a disabled grey button, so the click listener below
        // never runs with a null condition. Otherwise the text, colour and background are all set
        // to the enabled style.
        if (hotelsList.get(position).getDetails().getCancellationCondition() == null) {
            holder.rejectCondition.setText(context.getResources().getString(R.string.reject));
            holder.rejectCondition.setEnabled(false);
            holder.rejectCondition.setTextColor(context.getResources().getColor(R.color.colorPrimary));
            holder.rejectCondition.setBackground(context.getResources().getDrawable(R.drawable.round_gray_background));
        } else {
            holder.rejectCondition.setText(context.getResources().getString(R.string.reject_condition));
            holder.rejectCondition.setEnabled(true);
            holder.rejectCondition.setTextColor(context.getResources().getColor(R.color.lightGrey));
            holder.rejectCondition.setBackground(context.getResources().getDrawable(R.drawable.round_primary_background));
        }
        // The lambda captures this position. The false argument is passed unchanged to passData.
        holder.reserve.setOnClickListener(v -> passHotelData.passData(hotelsList.get(position), false));

        holder.rejectCondition.setOnClickListener(v -> {
            // The regex \\n matches each newline and turns it into a blank line plus a dash item,
            // after a leading bullet. For example, "A\nB" becomes "  ● A\n\n  - B".
            String message = "  \u25CF " + hotelsList.get(position).getDetails().getCancellationCondition().replaceAll("\\n", "\n\n  - ");
            // The dialog is built on the context given to the adapter, with the primary colour on
            // top and the reformatted condition as its message.
            final LovelyInfoDialog lovelyInfoDialog = new LovelyInfoDialog(context)
                    .setTopColorRes(R.color.colorPrimary)
                    .setIcon(R.drawable.ic_refund)
                    .setConfirmButtonText(R.string.ok)
                    .setTitle(R.string.reject_condition)
                    .setMessage(message);
            lovelyInfoDialog.show();
        });

    }

    @Override
    public int getItemCount() {
        return hotelsList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        private TextView hotelName, information, leastPrice;
        private ImageView star, imageOfHotel;
        private Button reserve, rejectCondition;

        ViewHolder(View itemView) {
            super(itemView);
            hotelName = itemView.findViewById(R.id.hotel_name);
            information = itemView.findViewById(R.id.information);
            star = itemView.findViewById(R.id.stars);
            imageOfHotel = itemView.findViewById(R.id.image_of_hotel);
            reserve = itemView.findViewById(R.id.reserve);
            rejectCondition = itemView.findViewById(R.id.reject_condition);
            leastPrice = itemView.findViewById(R.id.least_price);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Each position is its own view type, so a holder is only ever rebound to the position it
        // was created for.
        return position;
    }
}
