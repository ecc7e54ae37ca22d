/*
 * Submits a ReserveRequest to the reserve endpoint and forwards the server's answer to a
 * ReserveCallBack. Outcomes split three ways: onResponse for any 2xx reply, onError for a non-2xx
 * reply whose body Gson can read as MessageError, and onFailure for transport errors or error
 * bodies it can't read. Nothing is cached, so every start repeats the client and Retrofit setup
 * with 35-second connect and read timeouts.
 */
package ir.solvaro.android.apro.Services.Hotel.LocalHotel.Server.Data;

import com.google.gson.Gson;

import ir.solvaro.android.apro.Services.Authentication.server.model.ErrorModel.MessageError;
import ir.solvaro.android.apro.Services.Hotel.LocalHotel.Server.Model.Lists.Request.ReserveRequest;
import ir.solvaro.android.apro.Services.Hotel.LocalHotel.Server.Model.Lists.Response.ReserveResponse;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ReserveController {

    private LocalHotelApi.ReserveCallBack reserveCallBack;

    public ReserveController(LocalHotelApi.ReserveCallBack reserveCallBack) {
        this.reserveCallBack = reserveCallBack;

    }

    public void start(ReserveRequest reserveRequest, String token) {
        OkHttpClient okHttpClient = new OkHttpClient().newBuilder()
                .connectTimeout(35, TimeUnit.SECONDS)
                .readTimeout(35, TimeUnit.SECONDS)
                .build();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(LocalHotelApi.BASE_URL)
                .client(okHttpClient)
                .addConverterFactory(GsonConverterFactory.create())
                .build();


        LocalHotelApi localHotelApi = retrofit.create(LocalHotelApi.class);
        // Authorization carries the token as given and Accept is set to "application/json". The
        // call is asynchronous, so start returns before any callback runs.
        Call<ReserveResponse> call = localHotelApi.Reserve(reserveRequest, token, "application/json");
        call.enqueue(new Callback<ReserveResponse>() {
            @Override
            public void onResponse(Call<ReserveResponse> call, Response<ReserveResponse> response) {

                try {
                    if (response.isSuccessful()) {
                        reserveCallBack.onResponse(response.body());

                    } else {

                        // Example: a 4xx reply whose body is a JSON object is decoded field by
                        // field into MessageError and goes to onError. A non-object body such as
                        // HTML makes fromJson throw, and the catch routes it to onFailure.
                        MessageError messageError = new Gson().fromJson(response.errorBody().string(), MessageError.class);
                        reserveCallBack.onError(messageError);

                    }
                } catch (Exception e) {
                    // The guard limits the fallback to error replies, so a throw from
                    // reserveCallBack.onResponse is not reported a second time as a failure.
                    if (!response.isSuccessful()) onFailure(call, e);
                }
            }

            @Override
            public void onFailure(Call<ReserveResponse> call, Throwable t) {
                try {
                    reserveCallBack.onFailure("fail");
                } catch (Exception e) {
                }

            }
        });
    }
}
