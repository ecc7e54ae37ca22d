/*
 * Sends a flight search model and token in one asynchronous request and passes the result list
 * back through a callback. The client allows 60 seconds to connect and 40 seconds each to write
 * and read. A 2xx status hands over the ResultResponse. Any other status hands over a MessageError
 * built from the error body. A network failure, or an error body that cannot be parsed, hands over
 * "fail".
 */
package ir.solvaro.android.apro.Services.Flight.Server.Data;

import com.google.gson.Gson;

import ir.solvaro.android.apro.Services.Authentication.server.model.ErrorModel.MessageError;
import ir.solvaro.android.apro.Services.Flight.Server.Model.Lists.Request.SearchFlightRequest;
import ir.solvaro.android.apro.Services.Flight.Server.Model.Lists.Response.ResultResponse;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.converter.gson.GsonConverterFactory;

public class GetSearchResultController {
    /**
     * Receives exactly one of onResponse, onError or onFailure per request, unless the catch
     * blocks below swallow the outcome.
     */
    private FlightApi.GetResultResponseCallBack getResultResponseCallBack;

    public GetSearchResultController(FlightApi.GetResultResponseCallBack getResultResponseCallBack) {
        this.getResultResponseCallBack = getResultResponseCallBack;
    }

    public void start(SearchFlightRequest model, String token) {
        // A client is built per search, so the timeouts cannot be changed from outside and no
        // connection is reused between searches.
        OkHttpClient client = new OkHttpClient().newBuilder().connectTimeout(60, TimeUnit.SECONDS).readTimeout(40,
                TimeUnit.SECONDS).writeTimeout(40, TimeUnit.SECONDS)
                .build();

        // GetResultResponse takes two fixed strings here, "application/json" and "gzip,deflate",
        // one more than the fare and rule calls; how they are sent is set by the FlightApi
        // declaration.
        Call<ResultResponse> result = new retrofit2.Retrofit.
                Builder().baseUrl(FlightApi.BASE_URL)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(FlightApi.class).GetResultResponse(model,token,"application/json","gzip,deflate");
        result.enqueue(new retrofit2.Callback<ResultResponse>() {
            @Override
            public void onResponse(final Call<ResultResponse> call, Response<ResultResponse> response) {

                try {
                    boolean res = response.isSuccessful();

                    if(res) {
                        // The parsed body is passed straight through, null included.
                        getResultResponseCallBack.onResponse(response.body());

                    } else {
                        // Gson maps the error JSON onto MessageError; keys it does not know are
                        // ignored, and missing keys leave fields null.
                        MessageError messageError = new Gson().fromJson(response.errorBody().string(), MessageError
                                .class); getResultResponseCallBack.onError(messageError);

                    }
                } catch (Exception e) {
                    // Only exceptions raised while handling an error status are turned into
                    // onFailure; an exception from the success callback is dropped.
                    if (!response.isSuccessful()) onFailure(call, e);
                }
            }
            @Override
            public void onFailure(Call<ResultResponse> call, Throwable t) {
                try {
                    // A fixed message replaces the real cause held in t.
                    getResultResponseCallBack.onFailure("fail");
                } catch (Exception e) {}
            }
        });
    }
}
