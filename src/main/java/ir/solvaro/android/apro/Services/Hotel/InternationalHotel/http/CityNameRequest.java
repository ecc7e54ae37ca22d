/*
 * Builds a Volley GET JsonObjectRequest whose body comes from toJson and adds it to the queue held
 * by ReqQueue for the given context.
 */
package ir.solvaro.android.apro.Services.Hotel.InternationalHotel.http;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;

import org.json.JSONObject;

public class CityNameRequest {

    private String name;

    public CityNameRequest() {

    }

    public void apiCall(Context mCon) {
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET, "http://my-json-feed", toJson(), new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

            }
        });
        // The request goes through ReqQueue.getInstance with the caller's context, as
        // SearchRequest's does.
        ReqQueue.getInstance(mCon).addToRequestQueue(request);
    }

    private JSONObject toJson() {
        JSONObject jsonObject = new JSONObject();
        return jsonObject;
    }

}
