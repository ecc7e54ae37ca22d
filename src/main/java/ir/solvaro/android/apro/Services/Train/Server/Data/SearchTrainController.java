/*
 * Runs a train search for a request and token and reports through SearchTrainCallBack. Each start
 * builds a new OkHttp client with 35-second connect and read timeouts and a Retrofit instance on
 * TrainApi.BASE_URL, then enqueues POST search. A 2xx reply goes to onResponse. Another status is
 * decoded from the error body into a MessageError for onError. Network failures reach onFailure
 * with the text fail.
 */
package ir.solvaro.android.apro.Services.Train.Server.Data;

import com.google.gson.Gson;

import ir.solvaro.android.apro.Services.Authentication.server.model.ErrorModel.MessageError;
import ir.solvaro.android.apro.Services.Train.Server.Model.Lists.Request.SearchTrainRequest;
import ir.solvaro.android.apro.Services.Train.Server.Model.Lists.Response.SearchTrainResponse;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class SearchTrainController {
    private TrainApi.SearchTrainCallBack searchTrainCallBack;

    public SearchTrainController(TrainApi.SearchTrainCallBack searchTrainCallBack) {
        this.searchTrainCallBack = searchTrainCallBack;
    }

    public void start(SearchTrainRequest searchTrainRequest, String token) {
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
        // The Gson converter turns the search request into the JSON body. The token and Accept go
        // out as headers.
        Call<SearchTrainResponse> call = trainApi.SearchTrainResponse(searchTrainRequest, token, "application/json");
        call.enqueue(new Callback<SearchTrainResponse>() {
            @Override
            public void onResponse(Call<SearchTrainResponse> call, Response<SearchTrainResponse> response) {
                // Here the try covers both branches, so an exception thrown inside onResponse is
                // also swallowed. An error body that can't be read or parsed (or an exception from
                // onError) is reported through onFailure.
                try {
                    if (response.isSuccessful()) {
                        searchTrainCallBack.onResponse(response.body());
                    } else {
                        Gson gson = new Gson();
                        MessageError messageError = gson.fromJson(response.errorBody().string(), MessageError.class);
                        searchTrainCallBack.onError(messageError);
                    }
                } catch (Exception e) {
                    // Because the try is wider here, this check is what keeps an exception from
                    // the success path out of onFailure.
                    if (!response.isSuccessful()) onFailure(call, e);
                }

            }

            @Override
            public void onFailure(Call<SearchTrainResponse> call, Throwable t) {
                try {
                    // Unlike the other train controllers, this catches any Exception from the
                    // callback, not only NullPointerException. The Throwable is never passed on.
                    searchTrainCallBack.onFailure("fail");
                } catch (Exception ignored) {

                }

            }
        });
    }

}
