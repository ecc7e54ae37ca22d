package ir.solvaro.android.apro.Services.Train.Server.Model.Lists.Response;

import ir.solvaro.android.apro.Services.Train.Server.Model.Detail.Data;

/**
 * Wraps the train index: the stations and today's date under data.
 */
public class IndexResponse {
    private Data data;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }
}
