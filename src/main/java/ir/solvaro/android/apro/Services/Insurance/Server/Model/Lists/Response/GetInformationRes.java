/*
 * Gson reply holding two lists: countries under its own name and the stay durations under
 * "duration_of_stay".
 */
package ir.solvaro.android.apro.Services.Insurance.Server.Model.Lists.Response;

import com.google.gson.annotations.SerializedName;

import ir.solvaro.android.apro.Services.Insurance.Server.Model.Detail.Country;
import ir.solvaro.android.apro.Services.Insurance.Server.Model.Detail.DurationOfStay;

import java.util.List;

/**
 * Reads the "countries" and "duration_of_stay" arrays that fill the first insurance page.
 */
public class GetInformationRes
{
    private List<Country> countries;
    /**
     * Either list is null when its key is missing, so check both for null before using them.
     */
    @SerializedName("duration_of_stay")
    private List<DurationOfStay> durationOfStay;

    public List<Country> getCountries() {
        return countries;
    }

    public void setCountries(List<Country> countries) {
        this.countries = countries;
    }

    public List<DurationOfStay> getDurationOfStay() {
        return durationOfStay;
    }

    public void setDurationOfStay(List<DurationOfStay> durationOfStay) {
        this.durationOfStay = durationOfStay;
    }
}
