/*
 * Requests one page of the purchase list. Gson sends pageNumber under the key page, and 0 when it
 * is unset.
 */
package ir.solvaro.android.apro.general.server.model.List.request;

import com.google.gson.annotations.SerializedName;

public class PurchaseListRequest {

    @SerializedName("page")
    private int pageNumber;

    public int getPageNumber() {
        return pageNumber;
    }

    public void setPageNumber(int pageNumber) {
        this.pageNumber = pageNumber;
    }
}
