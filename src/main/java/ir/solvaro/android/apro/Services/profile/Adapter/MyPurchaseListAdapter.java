/*
 * Shows a list of Purchases as RecyclerView rows with the price, invoice number, payment status,
 * service tag and icon, and creation date. onBindViewHolder reads one Purchases per row. It sets
 * the status text and voucher visibility first, then picks an icon from the service module, and
 * that step can hide the voucher again. Tapping the download icon hands the row's Purchases to the
 * PassPurchase callback given in the constructor. The backVisibility counter is shared by every
 * holder this adapter creates and limits how often the ViewHolder constructor posts the header
 * event.
 */
package ir.solvaro.android.apro.Services.profile.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import ir.solvaro.android.apro.EventBus.HeaderBus;
import ir.solvaro.android.apro.Helper.GeneralUtility;
import ir.solvaro.android.apro.Helper.InterfaceForPassData;
import ir.solvaro.android.apro.R;
import ir.solvaro.android.apro.general.server.model.detail.Purchases;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class MyPurchaseListAdapter extends RecyclerView.Adapter<MyPurchaseListAdapter.ViewHolder> {

    private Context context;
    private List<Purchases> purchaseList;
    /**
     * Receives the Purchases of whichever row's download icon is tapped.
     */
    private InterfaceForPassData.PassPurchase passPurchase;
    /**
     * Counts holders created by this adapter. Once it reaches 4, new holders no longer post the
     * header event.
     */
    private int backVisibility = 0;

    public MyPurchaseListAdapter(Context context, List<Purchases> purchaseList, InterfaceForPassData.PassPurchase passPurchase) {
        this.context = context;
        this.purchaseList = purchaseList;
        this.passPurchase=passPurchase;
    }

    @NonNull
    @Override
    public MyPurchaseListAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_my_purchase, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyPurchaseListAdapter.ViewHolder holder, int position) {

        // The price goes through String.valueOf and then Double.valueOf, so getPrice must print as
        // a parseable number or this throws NumberFormatException. The result is then formatted by
        // the GeneralUtility helpers.
        holder.price.setText(GeneralUtility.PersianNumber(GeneralUtility.ConvertPrice
                (Double.valueOf(String.valueOf(purchaseList.get(position).getPrice())))));


        // An invoice id of "0" is treated like null, and both show the unregistered text instead
        // of a number.
        if (purchaseList.get(position).getInvoiceId() != null && !purchaseList.get(position).getInvoiceId().equals("0")) {
            holder.factorNumber.setText(GeneralUtility.PersianNumber(purchaseList.get(position).getInvoiceId()));
        } else {
            holder.factorNumber.setText(context.getResources().getString(R.string.unregistered));
        }

        // Statuses 1 and 2 hide the voucher, and 3 and any other value show it. For example,
        // status 3 shows the success text, while status 7 falls to the else branch and shows the
        // registered text.
        if (purchaseList.get(position).getStatusId() == 1) {
            holder.purchaseCondition.setText(context.getResources().getString(R.string.payment_not_doing));
            holder.downloadVoucher.setVisibility(View.GONE);
            holder.downloadVoucherTextView.setVisibility(View.GONE);
        } else if (purchaseList.get(position).getStatusId() == 2) {
            holder.purchaseCondition.setText(context.getResources().getString(R.string.payment_unseccess));
            holder.downloadVoucher.setVisibility(View.GONE);
            holder.downloadVoucherTextView.setVisibility(View.GONE);
        } else if (purchaseList.get(position).getStatusId() == 3) {
            holder.purchaseCondition.setText(context.getResources().getString(R.string.payment_success));
            holder.downloadVoucher.setVisibility(View.VISIBLE);
            holder.downloadVoucherTextView.setVisibility(View.VISIBLE);
        } else {
            holder.purchaseCondition.setText(context.getResources().getString(R.string.register_success));
            holder.downloadVoucher.setVisibility(View.VISIBLE);
            holder.downloadVoucherTextView.setVisibility(View.VISIBLE);
        }

        holder.typeOfServiceTextView.setText(purchaseList.get(position).getService().getTag());

        holder.purchaseDate.setText(GeneralUtility.ConvertStringToDate(purchaseList.get(position).getCreatedAt()));

        // The module name is mapped to an int key first. A name not listed leaves key at -1, which
        // falls to the default logo below.
        String str = purchaseList.get(position).getService().getModule();

        int key=-1;

        switch (str){

            case "DomesticHotel":
                key=0;
                break;
            case "Flight":
                key=1;
                break;
            case "HotelAirport":
                key=2;
                break;
            case "Train":
                key=3;
                break;
            case "Credit":
                key=4;
                break;

        }


        switch (key){

            case 0:

                holder.typeOfService.setImageDrawable(context.getResources().getDrawable(R.drawable.local_hotel_purchase));

                break;
            case 1:

                holder.typeOfService.setImageDrawable(context.getResources().getDrawable(R.drawable.international_flight_purchase));

                break;
            case 2:

                holder.typeOfService.setImageDrawable(context.getResources().getDrawable(R.drawable.hotel_airport_purchase));

                break;
            case 3:

                holder.typeOfService.setImageDrawable(context.getResources().getDrawable(R.drawable.accent_color_train));

                break;
            // This runs after the status block, so a Credit purchase hides the voucher even when
            // its status is 3.
            case 4:

                holder.typeOfService.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_wallet_with_bill));
                holder.downloadVoucher.setVisibility(View.GONE);
                holder.downloadVoucherTextView.setVisibility(View.GONE);
                break;
            default:

                holder.typeOfService.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_logo1));

                break;
        }

        // The lambda captures the bound position and looks up that purchase in purchaseList when
        // tapped.
        holder.downloadVoucher.setOnClickListener(view -> {
            passPurchase.passPurchase(purchaseList.get(position));

        });
    }

    @Override
    public int getItemCount() { return purchaseList.size();}

    /**
     * Each position is its own view type, so onCreateViewHolder runs for each distinct position
     * shown. A holder is only rebound to positions with the same type as the one it was created
     * for.
     */
    @Override
    public int getItemViewType(int position) { return position;}

    /**
     * This is a non-static inner class so its constructor can read the adapter's context and
     * update backVisibility.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        private TextView factorNumber, purchaseDate, price, typeOfServiceTextView,downloadVoucherTextView, purchaseCondition;
        private ImageView downloadVoucher, typeOfService;


        ViewHolder(View itemView) {
            super(itemView);
            // Post the profile header for the first few created holders.
            if(backVisibility < 4){
                EventBus.getDefault().post(new HeaderBus(context.getResources().getString(R.string.profile)));
                backVisibility++;
            }
            // The view ids differ from the field names. For example, invoice fills factorNumber,
            // and purchase_situation fills purchaseCondition.
            factorNumber = itemView.findViewById(R.id.invoice);
            purchaseDate = itemView.findViewById(R.id.purchase_date);
            price = itemView.findViewById(R.id.price);
            downloadVoucher = itemView.findViewById(R.id.download_image);
            purchaseCondition = itemView.findViewById(R.id.purchase_situation);
            typeOfService = itemView.findViewById(R.id.image_of_service);
            typeOfServiceTextView = itemView.findViewById(R.id.service_name);
            downloadVoucherTextView = itemView.findViewById(R.id.download_text_view);
        }
    }
}
