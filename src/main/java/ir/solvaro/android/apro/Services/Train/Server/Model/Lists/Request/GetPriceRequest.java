/*
 * Write-only Gson body: it has setters and no getters, so it is built, serialized and sent. Key
 * naming is mixed: reserve_id, going_sale_id, return_sale_id, has_return, first_name and last_name
 * are snake_case by annotation, while compartment, passengers, email and mobile use their field
 * names.
 */
package ir.solvaro.android.apro.Services.Train.Server.Model.Lists.Request;

import com.google.gson.annotations.SerializedName;

import ir.solvaro.android.apro.Services.Train.Server.Model.Detail.Passengers;

import java.io.Serializable;
import java.util.List;

/**
 * Request body for pricing a reserved train trip and making its purchase: the reservation, the
 * sale ids of its legs, the passengers and the buyer.
 */
public class GetPriceRequest implements Serializable {
    @SerializedName("reserve_id")
    private String reserveId;
    /**
     * A primitive int, so it is always sent, as 0 if never set.
     */
    @SerializedName("going_sale_id")
    private int goingSaleId;
    /**
     * Only sent on a round trip (has_return 1).
     */
    @SerializedName("return_sale_id")
    private Integer returnSaleId;
    /**
     * An int flag, not a boolean. Keep it in step with returnSaleId: 1 with a return sale id and 0
     * with it null, since Gson's default settings leave a null Integer out.
     */
    @SerializedName("has_return")
    private int hasReturn;
    /**
     * A primitive boolean, sent as false when never set.
     */
    private boolean compartment;
    /**
     * Each element is a train Passengers entry carrying its own doc id and optional services.
     */
    private List<Passengers> passengers;
    private String email;
    private String mobile;
    @SerializedName("first_name")
    private String firstName;
    @SerializedName("last_name")
    private String lastName;

    public void setReserveId(String reserveId) {
        this.reserveId = reserveId;
    }

    public void setGoingSaleId(int goingSaleId) {
        this.goingSaleId = goingSaleId;
    }

    public void setReturnSaleId(Integer returnSaleId) {
        this.returnSaleId = returnSaleId;
    }

    public void setHasReturn(int hasReturn) {
        this.hasReturn = hasReturn;
    }

    public void setCompartment(boolean compartment) {
        this.compartment = compartment;
    }

    public void setPassengers(List<Passengers> passengers) {
        this.passengers = passengers;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }
}
