package ir.solvaro.android.apro.general.Model;

import android.graphics.drawable.Drawable;

/**
 * An airline's name and logo as GeneralUtility.GetAirlineDetail finds them by airline code.
 */
public class AirlineDetail {
    private String name;
    private Drawable image;

    public AirlineDetail(String name, Drawable image) {
        this.name = name;
        this.image = image;
    }

    public String getName() {
        return name;
    }

    public Drawable getImage() {
        return image;
    }
}
