/*
 * Holds one customer's name, family, mobile, natId and email as plain Strings. The constructor
 * sets them and only getters read them. GetCustomerFragment builds one after its checks and hands
 * it to its callback.
 */
package ir.solvaro.android.apro.general.Model;

public class CustomerDetail {
    private String name;
    private String family;
    private String mobile;
    private String natId;
    private String email;

    /**
     * Stores the values as given, with no checks. All five parameters are Strings, so callers must
     * keep this order (name, family, mobile, natId, email) or values land in the wrong field
     * without any error.
     */
    public CustomerDetail(String name, String family, String mobile, String natId, String email) {
        this.name = name;
        this.family = family;
        this.mobile = mobile;
        this.natId = natId;
        this.email = email;
    }

    public String getName() {
        return name;
    }

    public String getFamily() {
        return family;
    }

    public String getMobile() {
        return mobile;
    }

    public String getNatId() {
        return natId;
    }

    public String getEmail() {
        return email;
    }
}
