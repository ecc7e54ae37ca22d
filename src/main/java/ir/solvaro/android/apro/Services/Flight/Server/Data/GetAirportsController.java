/*
 * Posts an AirportsRequest to the airports endpoint and hands the result to the
 * AirportResponseCallBack supplied at construction. A new OkHttp client with 35-second connect and
 * read timeouts, and a Gson-backed Retrofit service, are built inside every start call before the
 * request is enqueued. Success delivers the body to onResponse, and a non-2xx reply is decoded
 * into MessageError for onError. A network failure, or a decoding exception on that error path,
 * produces onFailure("fail").
 */
package ir.solvaro.android.apro.Services.Flight.Server.Data;

import androidx.annotation.NonNull;

import com.google.gson.Gson;

import ir.solvaro.android.apro.Services.Authentication.server.model.ErrorModel.MessageError;
import ir.solvaro.android.apro.Services.Flight.Server.Model.Lists.Request.AirportsRequest;
import ir.solvaro.android.apro.Services.Flight.Server.Model.Lists.Response.AirportsResponse;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class GetAirportsController {

    private FlightApi.AirportResponseCallBack airportResponseCallBack;

    public GetAirportsController(FlightApi.AirportResponseCallBack airportResponseCallBack) {
        this.airportResponseCallBack = airportResponseCallBack;
    }

    public void start(AirportsRequest airportsRequest, String token) {

        final OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(35, TimeUnit.SECONDS)
                .readTimeout(35, TimeUnit.SECONDS)
                .build();

        final FlightApi flightApi = new Retrofit.Builder()
                .baseUrl(FlightApi.BASE_URL)
                .client(okHttpClient)
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(FlightApi.class);

        // Accept is sent as application/json alongside the caller's token.
        final Call<AirportsResponse> airportsResponseCall = flightApi.AirportResponse(airportsRequest, token, "application/json");

        if (airportsResponseCall.isExecuted()) {
            airportsResponseCall.cancel();
        }

        // The request runs asynchronously, so start returns before any of
        // airportResponseCallBack's methods is called.
        airportsResponseCall.enqueue(new Callback<AirportsResponse>() {
            @Override
            public void onResponse(@NonNull Call<AirportsResponse> call, @NonNull Response<AirportsResponse> response) {
                MessageError messageError;
                try {
                    if (response.isSuccessful()) {
                        final AirportsResponse data = response.body();
                        airportResponseCallBack.onResponse(data);
                    }
                    else {
                        Gson gson = new Gson();
                        // The non-2xx body is parsed as MessageError. Exceptions from reading,
                        // from parsing or from the callback itself go to onFailure.
                        messageError = gson.fromJson(response.errorBody().string(), MessageError.class);
                        airportResponseCallBack.onError(messageError);
                    }
                } catch (Exception e) {
                    // This calls the onFailure below directly rather than through Retrofit, and
                    // only for non-2xx replies; an exception on a 2xx reply ends here.
                    if (!response.isSuccessful()) onFailure(call, e);
                }

            }

            @Override
            public void onFailure(@NonNull Call<AirportsResponse> call, @NonNull Throwable t) {
                try {
                    // The caller learns only that the request failed, not why, and exceptions
                    // thrown by its onFailure are swallowed.
                    airportResponseCallBack.onFailure("fail");
                } catch (Exception ignored) {}

            }
        });

    }

}
