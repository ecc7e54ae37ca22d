package ir.solvaro.android.apro.Services.Hotel.InternationalHotel.dataClass;

/**
 * A client nationality: its two-letter country code and Persian name. The code stands as the
 * English name, so an English search matches the code.
 */
public class Nationality implements SearchableData {

    private String code;
    private String name;

    public Nationality(String code, String name) {
        this.code = code;
        this.name = name;
    }

    public String getCode() {
        return code;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public String getNameEn() {
        return code;
    }
}
