package ir.solvaro.android.apro.general.Model;

/**
 * Passenger counts (decimal strings) and the seat class or compartment type chosen in a passenger
 * dialog. Values are set once in the constructor.
 */
public class PassengerDialogDetail {
    private String adult;
    private String child;
    private String infant;
    private String type;

    public PassengerDialogDetail(String adult, String child, String infant, String type) {
        this.adult = adult;
        this.child = child;
        this.infant = infant;
        this.type = type;
    }

    public String getAdult() {
        return adult;
    }

    public String getChild() {
        return child;
    }

    public String getInfant() {
        return infant;
    }

    public String getType() {
        return type;
    }
}
