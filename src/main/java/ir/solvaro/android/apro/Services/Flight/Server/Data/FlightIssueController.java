/*
 * Sends one check-queue request per start call and reports the outcome to the callback given at
 * construction. Each call builds its own OkHttp client with 35-second connect and read timeouts
 * and a Retrofit service with Gson, then enqueues the request. A 2xx body goes to onResponse, and
 * a non-2xx body is parsed into MessageError for onError. A transport failure, or an exception
 * while reading or parsing that error body, ends in onFailure with the string "fail".
 */
package ir.solvaro.android.apro.Services.Flight.Server.Data;

import androidx.annotation.NonNull;

import com.google.gson.Gson;

import ir.solvaro.android.apro.Services.Authentication.server.model.ErrorModel.MessageError;
import ir.solvaro.android.apro.Services.Flight.Server.Model.Lists.Response.CheckFlightResponse;
import ir.solvaro.android.apro.general.server.model.List.request.CheckBookStatusRequest;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class FlightIssueController {

    /**
     * Every start call on this instance reports to this same listener, so overlapping requests
     * arrive in the order they complete.
     */
    private FlightApi.FlightIssueCallBack flightIssueCallBack;

    public FlightIssueController(FlightApi.FlightIssueCallBack flightIssueCallBack) {
        this.flightIssueCallBack = flightIssueCallBack;
    }

    public void start(CheckBookStatusRequest checkStatus, String token) {

        // A fresh client per start means no connection pool carries over between calls; the
        // 35-second limits apply to connecting and to each read.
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

        // Accept is fixed to application/json, and the token is passed through unchanged as the
        // Authorization header.
        final Call<CheckFlightResponse> checkFlightResponseCall = flightApi.FlightIssue(checkStatus, token, "application/json");

        // enqueue returns at once; the outcome arrives later through one of the two methods below,
        // which Retrofit runs on the main thread on Android.
        checkFlightResponseCall.enqueue(new Callback<CheckFlightResponse>() {
            @Override
            public void onResponse(@NonNull Call<CheckFlightResponse> call, @NonNull Response<CheckFlightResponse> response) {
                MessageError messageError;
                try {
                    if (response.isSuccessful()) {
                        final CheckFlightResponse data = response.body();
                        flightIssueCallBack.onResponse(data);
                    }
                    else {
                        Gson gson = new Gson();
                        // If the error body is missing or is not valid MessageError JSON, the
                        // exception is reported through onFailure.
                        messageError = gson.fromJson(response.errorBody().string(), MessageError.class);
                        flightIssueCallBack.onError(messageError);
                    }
                } catch (Exception e) {
                    // Only a non-2xx response is rerouted to onFailure; an exception while
                    // handling a 2xx body stops in this catch.
                    if (!response.isSuccessful()) onFailure(call, e);
                }

            }

            @Override
            public void onFailure(@NonNull Call<CheckFlightResponse> call, @NonNull Throwable t) {
                try {
                    // The Throwable is not passed on: the callback always gets the literal "fail",
                    // and anything it throws is discarded.
                    flightIssueCallBack.onFailure("fail");
                } catch (Exception ignored) {}

            }
        });

    }

}
