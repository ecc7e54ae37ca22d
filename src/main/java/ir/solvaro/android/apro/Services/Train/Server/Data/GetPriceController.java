/*
 * Sends one train price request to the server and reports the outcome through GetPriceCallBack.
 * Each start call builds its own OkHttp client and Retrofit instance and enqueues the call so it
 * runs off the calling thread; on Android, Retrofit delivers the result on the main thread. A 2xx
 * reply goes to onResponse with the parsed body. Any other status is decoded into a MessageError
 * for onError. Transport failures end in onFailure with the fixed text fail.
 */
package ir.solvaro.android.apro.Services.Train.Server.Data;

import com.google.gson.Gson;

import ir.solvaro.android.apro.Services.Authentication.server.model.ErrorModel.MessageError;
import ir.solvaro.android.apro.Services.Train.Server.Model.Lists.Request.GetPriceRequest;
import ir.solvaro.android.apro.Services.Train.Server.Model.Lists.Response.GetPriceResponse;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class GetPriceController {
    private TrainApi.GetPriceCallBack getPriceCallBack;

    public GetPriceController(TrainApi.GetPriceCallBack getPriceCallBack) {
        this.getPriceCallBack = getPriceCallBack;
    }

    public void start(GetPriceRequest getPriceRequest, String token) {
        // Connect and read are each capped at 35 seconds; a slower server makes the call end in
        // onFailure.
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
        // The token goes into the Authorization header unchanged, and Accept is set to JSON.
        Call<GetPriceResponse> call = trainApi.GetPriceResponse(getPriceRequest, token, "application/json");
        call.enqueue(new Callback<GetPriceResponse>() {
            @Override
            public void onResponse(Call<GetPriceResponse> call, Response<GetPriceResponse> response) {

                if (response.isSuccessful()) {
                    getPriceCallBack.onResponse(response.body());
                } else {
                    try {
                        Gson gson = new Gson();
                        // An empty error body gives a null MessageError. If reading or parsing
                        // throws, the failure is reported through onFailure.
                        MessageError messageError = gson.fromJson(response.errorBody().string(), MessageError.class);
                        getPriceCallBack.onError(messageError);
                    } catch (Exception e) {
                        // This is reached only from the non-2xx branch, so the check always holds
                        // and parse errors share the network-failure path.
                        if (!response.isSuccessful()) onFailure(call, e);
                    }

                }
            }

            @Override
            public void onFailure(Call<GetPriceResponse> call, Throwable t) {
                try {
                    // The Throwable is dropped, so callers see only the string. A
                    // NullPointerException thrown inside their handler is swallowed.
                    getPriceCallBack.onFailure("fail");
                } catch (NullPointerException ignored) {

                }

            }
        });
    }

}
