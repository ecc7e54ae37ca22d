/*
 * Submits a train reservation for a request and token and reports back through
 * ReserveTrainCallBack. Each start creates its own OkHttp client with 35-second connect and read
 * timeouts and builds Retrofit on TrainApi.BASE_URL with a Gson converter. It then enqueues the
 * POST to reserve asynchronously. A 2xx status goes to onResponse, other statuses go to onError
 * with the decoded MessageError, and network errors or an unreadable error body go to onFailure.
 */
package ir.solvaro.android.apro.Services.Train.Server.Data;

import com.google.gson.Gson;

import ir.solvaro.android.apro.Services.Authentication.server.model.ErrorModel.MessageError;
import ir.solvaro.android.apro.Services.Train.Server.Model.Lists.Request.ReserveTrainRequest;
import ir.solvaro.android.apro.Services.Train.Server.Model.Lists.Response.ReserveTrainResponse;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ReserveTrainController {
    private TrainApi.ReserveTrainCallBack reserveTrainCallBack;

    public ReserveTrainController(TrainApi.ReserveTrainCallBack reserveTrainCallBack) {
        this.reserveTrainCallBack = reserveTrainCallBack;
    }

    public void start(ReserveTrainRequest reserveTrainRequest, String token) {
        // A new client per call means reservations share no connection pool or cache.
        OkHttpClient okHttpClient = new OkHttpClient()
                .newBuilder()
                .connectTimeout(35, TimeUnit.SECONDS)
                .readTimeout(35, TimeUnit.SECONDS)
                .build();

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(TrainApi.BASE_URL)
                .client(okHttpClient)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        TrainApi trainApi = retrofit.create(TrainApi.class);
        // The Gson converter serializes the reservation request into the JSON body. The token goes
        // unchanged into Authorization.
        Call<ReserveTrainResponse> call = trainApi.ReserveTrainResponse(reserveTrainRequest, token, "application/json");
        call.enqueue(new Callback<ReserveTrainResponse>() {
            @Override
            public void onResponse(Call<ReserveTrainResponse> call, Response<ReserveTrainResponse> response) {

                if (response.isSuccessful()) {
                    reserveTrainCallBack.onResponse(response.body());
                } else {
                    try {
                        Gson gson = new Gson();
                        // Non-2xx bodies are parsed as MessageError, and an empty body gives null.
                        // If this throws, the caller gets onFailure.
                        MessageError messageError = gson.fromJson(response.errorBody().string(), MessageError.class);
                        reserveTrainCallBack.onError(messageError);
                    } catch (Exception e) {
                        // This is reached only from the non-2xx branch, so the guard is always
                        // true.
                        if (!response.isSuccessful()) onFailure(call, e);
                    }

                }
            }

            @Override
            public void onFailure(Call<ReserveTrainResponse> call, Throwable t) {
                try {
                    // Callers learn nothing about the cause beyond fail. Only a
                    // NullPointerException from their handler is caught.
                    reserveTrainCallBack.onFailure("fail");
                } catch (NullPointerException ignored) {

                }
            }
        });
    }

}
