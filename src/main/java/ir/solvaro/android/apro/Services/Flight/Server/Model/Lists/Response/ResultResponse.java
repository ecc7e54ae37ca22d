/*
 * Gson reply to a flight search that pairs the searchID with the flights found.
 */
package ir.solvaro.android.apro.Services.Flight.Server.Model.Lists.Response;

import com.google.gson.annotations.SerializedName;

import ir.solvaro.android.apro.Services.Flight.Server.Model.Detail.SearchResult;

import java.util.List;

/**
 * Search answer; a null result list means nothing was found.
 */
public class ResultResponse {
    @SerializedName("searchID")
    private String searchId;
    /**
     * Read from the JSON key "result". Guard for null before calling size or iterating.
     */
    @SerializedName("result")
    private List<SearchResult> searchResultList;

    public String getSearchId() {
        return searchId;
    }

    public void setSearchId(String searchId) {
        this.searchId = searchId;
    }

    public List<SearchResult> getSearchResultList() {
        return searchResultList;
    }

    public void setSearchResultList(List<SearchResult> searchResultList) {
        this.searchResultList = searchResultList;
    }
}
