/*
 * Wraps one Trains payload for a train search result, exposed through a plain getter and setter.
 */
package ir.solvaro.android.apro.Services.Train.Server.Model.Lists.Response;

import ir.solvaro.android.apro.Services.Train.Server.Model.Detail.Trains;

public class SearchTrainResponse {
    private Trains trains;

    public Trains getTrains() {
        return trains;
    }
    public void setTrains(Trains trains) {
        this.trains = trains;
    }
}
