/*
 * Gson writes each traveller as one object of BookRequest's passenger array, twelve strings under
 * their field names. Names come twice, in Persian and English script, and docType says how to read
 * docID. Serializable is required because BookRequest is Serializable and holds a list of these;
 * without it, serialising a booking fails.
 */
package ir.solvaro.android.apro.Services.Flight.Server.Model.Detail;

import java.io.Serializable;

/**
 * One traveller of a flight booking. type is "adt", "chd" or "inf"; docType "i" (national id) or
 * "p" (passport); dates are "yyyyMMdd" Gregorian.
 */
public class Passenger implements Serializable {
    private String type;
    private String gender;
    private String persianFirstname;
    private String persianLastname;
    private String englishFirstname;
    private String englishLastname;
    /**
     * Eight digits and no separators: the third month's fifth day of a year reads as that year
     * followed by 0305. Information's "yyyy-MM-dd HH:mm:ss" birth date needs reformatting before
     * it fits here.
     */
    private String birthDate;
    private String nationality;
    private String citizen;
    /**
     * Any string is accepted; only "i" and "p" carry a documented meaning.
     */
    private String docType;
    /**
     * The national id when docType is "i", the passport number when it is "p"; nothing here checks
     * that the two agree.
     */
    private String docID;
    /**
     * Takes the same compact form as birthDate, not Information's dashed one.
     */
    private String passportExpirationDate;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getPersianFirstname() {
        return persianFirstname;
    }

    public void setPersianFirstname(String persianFirstname) {
        this.persianFirstname = persianFirstname;
    }

    public String getPersianLastname() {
        return persianLastname;
    }

    public void setPersianLastname(String persianLastname) {
        this.persianLastname = persianLastname;
    }

    public String getEnglishFirstname() {
        return englishFirstname;
    }

    public void setEnglishFirstname(String englishFirstname) {
        this.englishFirstname = englishFirstname;
    }

    public String getEnglishLastname() {
        return englishLastname;
    }

    public void setEnglishLastname(String englishLastname) {
        this.englishLastname = englishLastname;
    }

    public String getBirthDate() {
        return birthDate;
    }

    public void setBirthDate(String birthDate) {
        this.birthDate = birthDate;
    }

    public String getNationality() {
        return nationality;
    }

    public void setNationality(String nationality) {
        this.nationality = nationality;
    }

    public String getCitizen() {
        return citizen;
    }

    public void setCitizen(String citizen) {
        this.citizen = citizen;
    }

    public String getDocType() {
        return docType;
    }

    public void setDocType(String docType) {
        this.docType = docType;
    }

    public String getDocID() {
        return docID;
    }

    public void setDocID(String docID) {
        this.docID = docID;
    }

    public String getPassportExpirationDate() {
        return passportExpirationDate;
    }

    public void setPassportExpirationDate(String passportExpirationDate) {
        this.passportExpirationDate = passportExpirationDate;
    }
}
