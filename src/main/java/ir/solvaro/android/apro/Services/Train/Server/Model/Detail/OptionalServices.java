package ir.solvaro.android.apro.Services.Train.Server.Model.Detail;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One optional service (a meal) offered for a reserved leg. The code is what the passenger form
 * sends back; the name is what its spinner shows.
 */
public class OptionalServices implements Serializable {
    @SerializedName("ServiceTypeCode")
    private int serviceTypeCode;
    @SerializedName("ServiceTypeName")
    private String serviceTypeName;

    public int getServiceTypeCode() {
        return serviceTypeCode;
    }

    public void setServiceTypeCode(int serviceTypeCode) {
        this.serviceTypeCode = serviceTypeCode;
    }

    public String getServiceTypeName() {
        return serviceTypeName;
    }

    public void setServiceTypeName(String serviceTypeName) {
        this.serviceTypeName = serviceTypeName;
    }
}
