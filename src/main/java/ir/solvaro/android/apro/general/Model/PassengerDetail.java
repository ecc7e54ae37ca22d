/*
 * Holds one passenger's docType, Persian and Latin name and family, gender, natId, birthday,
 * passportDate and tag, each a plain String with a getter and a setter. With no declared
 * constructor, every field starts null until its setter is called. Setters store values as given,
 * with no checking, trimming or conversion, so any format rules belong to the caller.
 */
package ir.solvaro.android.apro.general.Model;

public class PassengerDetail {
    /**
     * All ten fields are Strings, so dates and gender are kept as text in whatever form the caller
     * supplies.
     */
    private String docType;
    /**
     * Each name part is stored twice, in Persian and in Latin script, as separate fields; neither
     * is derived from the other, so both must be set.
     */
    private String persianName;
    private String latinName;
    private String persianFamily;
    private String latinFamily;
    private String gender;
    private String natId;
    private String birthday;
    private String passportDate;
    /**
     * tag is a free String like the rest; nothing here reads it or ties it to the other fields.
     */
    private String tag;

    public String getDocType() {
        return docType;
    }

    public void setDocType(String docType) {
        this.docType = docType;
    }

    public String getPersianName() {
        return persianName;
    }

    public void setPersianName(String persianName) {
        this.persianName = persianName;
    }

    public String getLatinName() {
        return latinName;
    }

    public void setLatinName(String latinName) {
        this.latinName = latinName;
    }

    public String getPersianFamily() {
        return persianFamily;
    }

    public void setPersianFamily(String persianFamily) {
        this.persianFamily = persianFamily;
    }

    public String getLatinFamily() {
        return latinFamily;
    }

    public void setLatinFamily(String latinFamily) {
        this.latinFamily = latinFamily;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getNatId() {
        return natId;
    }

    public void setNatId(String natId) {
        this.natId = natId;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getPassportDate() {
        return passportDate;
    }

    public void setPassportDate(String passportDate) {
        this.passportDate = passportDate;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }
}
