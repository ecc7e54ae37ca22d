package ir.solvaro.android.apro.Services.Train.Server.Model.Detail;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One train passenger as the passenger form fills it in. The optional services are Integers, so a
 * one-way passenger, who never gets a return service, sends no return_optional_service key.
 */
public class Passengers implements Serializable {
    private String firstname;
    private String lastname;
    /**
     * "adult", "child" or "infant".
     */
    private String type;
    @SerializedName("doc_id")
    private String docID;
    /**
     * Jalali yyyyMMdd, e.g. "13700307".
     */
    @SerializedName("birth_date")
    private String birthDate;
    @SerializedName("going_optional_service")
    private Integer goingOptionalService;
    @SerializedName("return_optional_service")
    private Integer returnOptionalService;

    public String getFirstname() {
        return firstname;
    }

    public void setFirstname(String firstname) {
        this.firstname = firstname;
    }

    public String getLastname() {
        return lastname;
    }

    public void setLastname(String lastname) {
        this.lastname = lastname;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setDocID(String docID) {
        this.docID = docID;
    }

    public void setBirthDate(String birthDate) {
        this.birthDate = birthDate;
    }

    public void setGoingOptionalService(Integer goingOptionalService) {
        this.goingOptionalService = goingOptionalService;
    }

    public void setReturnOptionalService(Integer returnOptionalService) {
        this.returnOptionalService = returnOptionalService;
    }
}
