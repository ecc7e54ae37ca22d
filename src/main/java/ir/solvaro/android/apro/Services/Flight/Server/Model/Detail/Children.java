/*
 * Count for children, held as a string, not a number, under the key quantity.
 */
package ir.solvaro.android.apro.Services.Flight.Server.Model.Detail;

public class Children {
    private String quantity;

    public String getQuantity() {
        return quantity;
    }

    public void setQuantity(String quantity) {
        this.quantity = quantity;
    }
}
