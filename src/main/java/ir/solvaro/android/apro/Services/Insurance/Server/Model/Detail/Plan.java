/*
 * Gson model of one insurance plan: its numeric code, final price and cover limit text.
 * InsuranceAdapter reads it to display each row and to build the selection request.
 */
package ir.solvaro.android.apro.Services.Insurance.Server.Model.Detail;

import com.google.gson.annotations.SerializedName;

public class Plan
{
    private int code;
    /**
     * The JSON key is final_price. code and coverLimit use their field names as keys. A missing
     * key leaves 0 for the int fields and null for coverLimit.
     */
    @SerializedName("final_price")
    private int finalPrice;
    private String coverLimit;

    public String getCoverLimit() {
        return coverLimit;
    }

    public void setCoverLimit(String coverLimit) {
        this.coverLimit = coverLimit;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public int getFinalPrice() {
        return finalPrice;
    }

    public void setFinalPrice(int finalPrice) {
        this.finalPrice = finalPrice;
    }
}
