/*
 * Builds and sends the international hotel search. toJson wraps the nationality, the dates, the
 * city id and the JSON of each Room into a criteria object. apiCall posts a prepared body to
 * INHT_SEARCH_HOTEL_URL through ReqQueue with JSON and token headers, and logs the reply or the
 * error under the tag search.
 */
package ir.solvaro.android.apro.Services.Hotel.InternationalHotel.http;

import android.content.Context;
import android.util.Log;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.toolbox.JsonObjectRequest;

import ir.solvaro.android.apro.Services.Hotel.InternationalHotel.dataClass.Constants;
import ir.solvaro.android.apro.Services.Hotel.InternationalHotel.dataClass.Room;
import ir.solvaro.android.apro.Storage.MySharedPreferences;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SearchRequest {

    public SearchRequest() {
    }

    public void apiCall(Context mCon, JSONObject jsonObject) {
        // Volley sends jsonObject as the POST body; the reply is only written to the log, so
        // apiCall hands nothing back to its caller.
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, Constants.INHT_SEARCH_HOTEL_URL, jsonObject,
                response -> {
                    Log.i("search", response.toString());
                },
                error -> {
                    Log.i("search", error.toString());
                }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                HashMap<String, String> headers = new HashMap<>();
                headers.put("Content-Type", "application/json");
                headers.put("Accept", "application/json");
                // The stored token is used as the whole Authorization value, with no scheme prefix
                // added here.
                headers.put("Authorization", MySharedPreferences.getInstance(mCon).getToken());
                return headers;
            }
        };
        ReqQueue.getInstance(mCon).addToRequestQueue(request);
    }

    /**
     * Output shape:
     * {"criteria":{"clientNationality":..,"checkIn":..,"checkOut":..,"cityId":..,"room":[..]}},
     * with one room object for each list entry in list order; a JSONException from Room.toJson
     * propagates to the caller.
     */
    public JSONObject toJson(String nationality, String cin, String cout, int cityId, ArrayList<Room> rooms) throws JSONException {
        JSONObject criteria = new JSONObject();
        criteria.put("clientNationality", nationality);
        criteria.put("checkIn", cin);
        criteria.put("checkOut", cout);
        criteria.put("cityId", cityId);
        JSONArray jsonArray = new JSONArray();
        for ( int i = 0; i < rooms.size(); i++) {
            jsonArray.put(rooms.get(i).toJson());
        }
        criteria.put("room", jsonArray);
        JSONObject result = new JSONObject();
        result.put("criteria", criteria);
        return result;
    }

    public String validate(String mClientNationality, String mCheckIn, String mCheckOut,
                           int mCityId, ArrayList<Room> mRooms) {
        return "";
    }
}
