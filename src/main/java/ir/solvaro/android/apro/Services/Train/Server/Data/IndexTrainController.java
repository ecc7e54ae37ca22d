/*
 * Fetches the train index data for a token and passes the outcome to IndexCallBack. Each start
 * builds a fresh client with 35-second connect and read timeouts and a Retrofit instance on
 * TrainApi.BASE_URL, then enqueues the call. Unlike the other train requests, it sends no body and
 * no Accept header, only Authorization.
 */
package ir.solvaro.android.apro.Services.Train.Server.Data;

import com.google.gson.Gson;

import ir.solvaro.android.apro.Services.Authentication.server.model.ErrorModel.MessageError;
import ir.solvaro.android.apro.Services.Train.Server.Model.Lists.Response.IndexResponse;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class IndexTrainController {
    private TrainApi.IndexCallBack indexCallBack;

    public IndexTrainController(TrainApi.IndexCallBack indexCallBack) {
        this.indexCallBack = indexCallBack;
    }

    public void start(String token) {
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
        Call<IndexResponse> call = trainApi.IndexResponse(token);
        call.enqueue(new Callback<IndexResponse>() {
            @Override
            public void onResponse(Call<IndexResponse> call, Response<IndexResponse> response) {

                if (response.isSuccessful()) {
                    // The body is handed on exactly as Retrofit produced it, with no null check.
                    indexCallBack.onResponse(response.body());
                } else {
                    try {
                        Gson gson = new Gson();
                        // An empty error body yields a null MessageError. A read or parse
                        // exception is reported through onFailure.
                        MessageError messageError = gson.fromJson(response.errorBody().string(), MessageError.class);
                        indexCallBack.onError(messageError);
                    } catch (Exception e) {
                        // This runs only after a non-2xx status, so the condition always holds.
                        // The exception itself is not passed on to the caller.
                        if (!response.isSuccessful()) onFailure(call, e);
                    }
                }
            }

            @Override
            public void onFailure(Call<IndexResponse> call, Throwable t) {
                try {
                    // Every failure is reduced to the text fail and the Throwable is dropped. A
                    // NullPointerException from the callback is swallowed; other exceptions
                    // propagate.
                    indexCallBack.onFailure("fail");
                } catch (NullPointerException ignored) {

                }
            }
        });
    }

}
