package ir.solvaro.android.apro.Services.Insurance.Server.Model.Lists.Request;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Body of plan/user: the ref id and plan code picked in InsuranceAdapter, and the national code
 * entered in NationalCodeFragment.
 */
public class NationalCodeRequest implements Serializable
{
    @SerializedName("ref_id")
    private String refId;
    @SerializedName("plan_code")
    private String planCode;
    @SerializedName("national_code")
    private String nationalCode;

    public String getRefId() {
        return refId;
    }

    public void setRefId(String refId) {
        this.refId = refId;
    }

    public String getPlanCode() {
        return planCode;
    }

    public void setPlanCode(String planCode) {
        this.planCode = planCode;
    }

    public String getNationalCode() {
        return nationalCode;
    }

    public void setNationalCode(String nationalCode) {
        this.nationalCode = nationalCode;
    }
}
