/*
 * Fetches the user's balance with one asynchronous POST and reports the outcome through a
 * BalanceCallBack. The callback gets the parsed body on a 2xx answer, a MessageError parsed from
 * the error body otherwise, and the text "fail" when the call itself fails. Each start call builds
 * its own OkHttp client and Retrofit instance.
 */
package ir.solvaro.android.apro.general.server.data;

import com.google.gson.Gson;

import ir.solvaro.android.apro.Services.Authentication.server.model.ErrorModel.MessageError;
import ir.solvaro.android.apro.general.server.model.List.response.BalanceResponse;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class BalanceController {
    private DepositApi.BalanceCallBack balanceCallBack;

    public BalanceController(DepositApi.BalanceCallBack balanceCallBack) {
        this.balanceCallBack = balanceCallBack;
    }

    public void start(String userToken) {
        // Connect and read timeouts are both 35 seconds, and a timeout ends in onFailure.
        OkHttpClient okHttpClient = new OkHttpClient()
                .newBuilder()
                .connectTimeout(35, TimeUnit.SECONDS)
                .readTimeout(35, TimeUnit.SECONDS)
                .build();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(DepositApi.BASE_URL)
                .client(okHttpClient)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        DepositApi depositApi = retrofit.create(DepositApi.class);
        // The token is sent as the Authorization header exactly as given, with no prefix added
        // here.
        Call<BalanceResponse> call = depositApi.Balance(userToken, "application/json");
        call.enqueue(new Callback<BalanceResponse>() {
            @Override
            public void onResponse(Call<BalanceResponse> call, Response<BalanceResponse> response) {
                try {
                    if (response.isSuccessful()) {
                        balanceCallBack.onResponse(response.body());
                    } else {
                        Gson gson = new Gson();
                        // The error body can be read only once. If it is not valid JSON for
                        // MessageError, the exception below turns the answer into onFailure.
                        MessageError message = gson.fromJson(response.errorBody().string(), MessageError.class);
                        balanceCallBack.onError(message);
                    }
                } catch (Exception e) {
                    // Only failed answers are rerouted; an exception thrown while handling a
                    // successful one stops here with no callback.
                    if (!response.isSuccessful()) onFailure(call, e);
                }
            }

            @Override
            public void onFailure(Call<BalanceResponse> call, Throwable t) {
                try {
                    balanceCallBack.onFailure("fail");
                } catch (Exception e) {
                }
            }
        });
    }
}
