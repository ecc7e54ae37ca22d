/*
 * Holds a list of stations, typed with the hotel module's Cities class, and a Today object; both
 * stay null until a setter or a deserializer fills them.
 */
package ir.solvaro.android.apro.Services.Train.Server.Model.Detail;

import ir.solvaro.android.apro.Services.Hotel.LocalHotel.Server.Model.Detail.Cities;

import java.util.List;

public class Data {
    private List<Cities> stations;
    private Today today;

    public List<Cities> getStations() {
        return stations;
    }

    public void setStations(List<Cities> stations) {
        this.stations = stations;
    }

    public Today getToday() {
        return today;
    }

    public void setToday(Today today) {
        this.today = today;
    }

}
