/*
 * Loads the user's purchase list with one asynchronous POST of a PurchaseListRequest and reports
 * the outcome through a PurchaseListCallBack. onResponse gets the parsed body on success, and
 * onError gets a MessageError built from the error body on any other status. onFailure gets "fail"
 * when no answer arrives. The client and Retrofit are rebuilt on each start.
 */
package ir.solvaro.android.apro.general.server.data;

import com.google.gson.Gson;

import ir.solvaro.android.apro.Services.Authentication.server.model.ErrorModel.MessageError;
import ir.solvaro.android.apro.general.server.model.List.request.PurchaseListRequest;
import ir.solvaro.android.apro.general.server.model.List.response.PurchaseListResponse;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class PurchaseListController {
    private PurchaseApi.PurchaseListCallBack purchaseListCallBack;

    public PurchaseListController(PurchaseApi.PurchaseListCallBack purchaseListCallBack) {
        this.purchaseListCallBack = purchaseListCallBack;
    }

    public void start(PurchaseListRequest request, String userToken) {
        // Connect and read timeouts are 35 seconds, and exceeding either ends in onFailure.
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
        // The token is passed through as the Authorization header as is.
        Call<PurchaseListResponse> call = purchaseApi.PurchaseList(request, userToken, "application/json");
        call.enqueue(new Callback<PurchaseListResponse>() {
            @Override
            public void onResponse(Call<PurchaseListResponse> call, Response<PurchaseListResponse> response) {
                try {
                    if (response.isSuccessful()) {
                        // The body reaches the caller as Gson parsed it, and may be null when the
                        // answer carries no content.
                        purchaseListCallBack.onResponse(response.body());
                    } else {
                        Gson gson = new Gson();
                        MessageError message = gson.fromJson(response.errorBody().string(), MessageError.class);
                        purchaseListCallBack.onError(message);
                    }
                } catch (Exception e) {
                    // This is reached when the error body cannot be read or parsed. The
                    // isSuccessful check keeps exceptions from the success branch from producing a
                    // second callback.
                    if (!response.isSuccessful()) onFailure(call, e);
                }
            }

            @Override
            public void onFailure(Call<PurchaseListResponse> call, Throwable t) {
                try {
                    purchaseListCallBack.onFailure("fail");
                } catch (Exception e) {
                }
            }
        });
    }
}
