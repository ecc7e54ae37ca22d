/*
 * Asks the purchase service for the status of a booking by posting a CheckBookStatusRequest with
 * the user token, and reports through a CheckBookStatusCallBack. A 2xx answer passes its parsed
 * body to onResponse. Any other status passes a MessageError read from the error body to onError,
 * and a transport failure calls onFailure with "fail". A new client and Retrofit instance are
 * built on each start.
 */
package ir.solvaro.android.apro.general.server.data;

import com.google.gson.Gson;

import ir.solvaro.android.apro.Services.Authentication.server.model.ErrorModel.MessageError;
import ir.solvaro.android.apro.general.server.model.List.request.CheckBookStatusRequest;
import ir.solvaro.android.apro.general.server.model.List.response.CheckBookStatusResponse;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class CheckBookStatusController {
    private PurchaseApi.CheckBookStatusCallBack checkBookStatusCallBack;

    public CheckBookStatusController(PurchaseApi.CheckBookStatusCallBack checkBookStatusCallBack) {
        this.checkBookStatusCallBack = checkBookStatusCallBack;
    }

    public void start(CheckBookStatusRequest request, String userToken) {
        // Both timeouts are 35 seconds, and Retrofit delivers the callbacks below on the Android
        // main thread.
        OkHttpClient okHttpClient = new OkHttpClient()
                .newBuilder()
                .connectTimeout(35, TimeUnit.SECONDS)
                .readTimeout(35, TimeUnit.SECONDS)
                .build();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(PurchaseApi.BASE_URL)
                .client(okHttpClient)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        PurchaseApi purchaseApi = retrofit.create(PurchaseApi.class);
        // The request goes out as the JSON body through the Gson converter, with Accept set to
        // application/json.
        Call<CheckBookStatusResponse> call = purchaseApi.CheckBookStatus(request, userToken, "application/json");
        call.enqueue(new Callback<CheckBookStatusResponse>() {
            @Override
            public void onResponse(Call<CheckBookStatusResponse> call, Response<CheckBookStatusResponse> response) {
                try {
                    if (response.isSuccessful()) {
                        // body() can be null for a 2xx answer without content, such as 204.
                        checkBookStatusCallBack.onResponse(response.body());
                    } else {
                        Gson gson = new Gson();
                        MessageError message = gson.fromJson(response.errorBody().string(), MessageError.class);
                        checkBookStatusCallBack.onError(message);
                    }
                } catch (Exception e) {
                    // A parse error in the error body lands here and falls back to onFailure,
                    // while errors on the success path go no further.
                    if (!response.isSuccessful()) onFailure(call, e);
                }
            }

            @Override
            public void onFailure(Call<CheckBookStatusResponse> call, Throwable t) {
                try {
                    checkBookStatusCallBack.onFailure("fail");
                } catch (Exception e) {
                }
            }
        });
    }
}
