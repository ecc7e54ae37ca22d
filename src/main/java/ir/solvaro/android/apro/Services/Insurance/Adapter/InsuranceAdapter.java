/*
 * Shows each insurance plan of a PlanResponse as a row with its cover limit, its formatted price
 * and a select button. onBindViewHolder and getItemCount both read insuranceList.getPlans(), so
 * the response and its plan list must not be null. Pressing select builds a NationalCodeRequest
 * from the response's refId and that row's plan code. It then places a NationalCodeFragment over
 * the services frame of the hosting MainActivity.
 */
package ir.solvaro.android.apro.Services.Insurance.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import ir.solvaro.android.apro.Activity.MainActivity;
import ir.solvaro.android.apro.Helper.GeneralUtility;
import ir.solvaro.android.apro.R;
import ir.solvaro.android.apro.Services.Insurance.NationalCodeFragment;
import ir.solvaro.android.apro.Services.Insurance.Server.Model.Lists.Request.NationalCodeRequest;
import ir.solvaro.android.apro.Services.Insurance.Server.Model.Lists.Response.PlanResponse;

import java.text.DecimalFormat;

public class InsuranceAdapter extends RecyclerView.Adapter<InsuranceAdapter.ViewHolder>
{
    /**
     * Holds one response. Its refId is shared by every row, while each row uses one entry of its
     * plan list.
     */
    private PlanResponse insuranceList;
    /**
     * Must be a MainActivity, because the select handler casts it to reach the fragment manager.
     * Any other context throws ClassCastException on the first tap.
     */
    private Context context;

    public InsuranceAdapter(Context context, PlanResponse insuranceList)
    {
        this.insuranceList = insuranceList;
        this.context = context;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_insurance, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position)
    {
        // Groups digits by threes, so a final price of 1500000 becomes "1,500,000". The text then
        // goes through GeneralUtility.PersianNumber and is shown as "قیمت: ... ريال".
        DecimalFormat formatter= new DecimalFormat("#,###,###");
        String yourFormattedString= formatter.format(insuranceList.getPlans().get(position).getFinalPrice());
        holder.header.setText(String.format("طرح %s", GeneralUtility.PersianNumber(insuranceList.getPlans().get(position).getCoverLimit())));
        holder.price.setText(String.format("قیمت: %s ريال", GeneralUtility.PersianNumber(yourFormattedString)));

        // The handler uses the position captured when the row was bound. The int plan code is
        // turned into text because the request stores it as a string.
        holder.select.setOnClickListener((temp) -> {
            NationalCodeRequest nationalCode = new NationalCodeRequest();
            nationalCode.setRefId(insuranceList.getRefId());
            nationalCode.setPlanCode(String.valueOf(insuranceList.getPlans().get(position).getCode()));
            // The fragment is added on top of services_frame rather than replacing it, and it
            // joins the back stack so Back removes it. The four animations are, in order, enter,
            // exit, pop-enter and pop-exit.
            NationalCodeFragment fragment = new NationalCodeFragment();
            fragment.newInstance(nationalCode);
            ((MainActivity) context).getSupportFragmentManager()
                    .beginTransaction()
                    .setCustomAnimations(R.anim.right_to_left, R.anim.left_to_right, R.anim.slide_out, R.anim.slide_in)
                    .add(R.id.services_frame, fragment)
                    .addToBackStack(null)
                    .commit();
        });
    }

    @Override
    public int getItemCount() {
        return insuranceList.getPlans().size();
    }

    /**
     * Looks up the three views of adapter_insurance once per inflated row, so binding does not
     * search the view tree again.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        TextView header,  price;
        Button select;
        public ViewHolder(View view) {
            super(view);
            header = view.findViewById(R.id.header);
            price = view.findViewById(R.id.price);
            select = view.findViewById(R.id.select);
        }
    }
}
