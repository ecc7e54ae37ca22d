package ir.solvaro.android.apro.Services.Hotel.InternationalHotel.http;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

/**
 * The one Volley RequestQueue of the international hotel service, made on first use from the
 * application context.
 */
public class ReqQueue {

    private static ReqQueue instance;
    private RequestQueue requestQueue;

    private ReqQueue(Context context) {
        requestQueue = Volley.newRequestQueue(context.getApplicationContext());
    }

    public static synchronized ReqQueue getInstance(Context context) {
        if (instance == null)
            instance = new ReqQueue(context);
        return instance;
    }

    public <T> void addToRequestQueue(Request<T> request) {
        requestQueue.add(request);
    }
}
