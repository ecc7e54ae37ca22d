/*
 * Submits a DepositRequest to the deposit service's link endpoint and reports the answer through a
 * DepositCallBack. A successful status hands the DepositResponse to onResponse, and an error
 * status hands a MessageError decoded from the error body to onError. A network failure or timeout
 * calls onFailure with "fail". Every start call creates a fresh client.
 */
package ir.solvaro.android.apro.general.server.data;

import com.google.gson.Gson;

import ir.solvaro.android.apro.Services.Authentication.server.model.ErrorModel.MessageError;
import ir.solvaro.android.apro.general.server.model.List.request.DepositRequest;
import ir.solvaro.android.apro.general.server.model.List.response.DepositResponse;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class DepositController {
    private DepositApi.DepositCallBack depositCallBack;

    public DepositController(DepositApi.DepositCallBack depositCallBack) {
        this.depositCallBack = depositCallBack;
    }

    public void start(DepositRequest request, String userToken) {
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
        // Accept is fixed to application/json, and the token becomes the Authorization header
        // unchanged.
        Call<DepositResponse> call = depositApi.Deposit(request, userToken, "application/json");
        // enqueue returns at once, and the outcome arrives later through the callback below.
        call.enqueue(new Callback<DepositResponse>() {
            @Override
            public void onResponse(Call<DepositResponse> call, Response<DepositResponse> response) {
                try {
                    if (response.isSuccessful()) {
                        depositCallBack.onResponse(response.body());
                    } else {
                        Gson gson = new Gson();
                        // string() consumes the error body. A decode error here is caught below
                        // and sent to onFailure.
                        MessageError message = gson.fromJson(response.errorBody().string(), MessageError.class);
                        depositCallBack.onError(message);
                    }
                } catch (Exception e) {
                    if (!response.isSuccessful()) onFailure(call, e);
                }
            }

            @Override
            public void onFailure(Call<DepositResponse> call, Throwable t) {
                try {
                    // The Throwable is not passed on, so every failure looks the same to the
                    // caller, and an exception from the callback itself is swallowed.
                    depositCallBack.onFailure("fail");
                } catch (Exception e) {
                }
            }
        });
    }
}
