package ir.solvaro.android.apro.Services.Insurance.Server.Model.Lists.Response;

import com.google.gson.annotations.SerializedName;

import ir.solvaro.android.apro.Services.Insurance.Server.Model.Detail.Plan;

import java.util.List;

/**
 * One element of the plan reply: the ref id that keeps the priced plans, and those plans.
 */
public class PlanResponse
{
    @SerializedName("ref_id")
    private String refId;
    private List<Plan> plans;

    public String getRefId() {
        return refId;
    }

    public void setRefId(String refId) {
        this.refId = refId;
    }

    public List<Plan> getPlans() {
        return plans;
    }

    public void setPlans(List<Plan> plans) {
        this.plans = plans;
    }
}
