/*
 * Lets list items such as City expose a display name and an English name.
 */
package ir.solvaro.android.apro.Services.Hotel.InternationalHotel.dataClass;

public interface SearchableData {
    String getName();
    String getNameEn();
}
