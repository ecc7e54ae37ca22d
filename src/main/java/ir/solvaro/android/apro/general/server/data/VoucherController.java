/*
 * Downloads a booking voucher as a raw stream, with a request that reuses CheckBookStatusRequest.
 * A VoucherCallBack receives the unread ResponseBody on success, a MessageError parsed from the
 * error body on an error status, or "fail" on a transport failure. A new client is built for every
 * start.
 */
package ir.solvaro.android.apro.general.server.data;

import com.google.gson.Gson;

import ir.solvaro.android.apro.Services.Authentication.server.model.ErrorModel.MessageError;
import ir.solvaro.android.apro.general.server.model.List.request.CheckBookStatusRequest;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class VoucherController {
    private PurchaseApi.VoucherCallBack voucherCallBack;

    public VoucherController(PurchaseApi.VoucherCallBack voucherCallBack) {
        this.voucherCallBack = voucherCallBack;
    }

    public void start(CheckBookStatusRequest request, String userToken) {
        // The 35-second read timeout applies between reads, so it also bounds a slow streamed
        // download.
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
        // Unlike the other calls, no Accept header is passed.
        Call<ResponseBody> call = purchaseApi.Voucher(request, userToken);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    if (response.isSuccessful()) {
                        // Because of @Streaming, the body is still open, and the callback must
                        // read and close it.
                        voucherCallBack.onResponse(response.body());
                    } else {
                        Gson gson = new Gson();
                        MessageError message = gson.fromJson(response.errorBody().string(), MessageError.class);
                        voucherCallBack.onError(message);
                    }
                } catch (Exception e) {
                    // Only error-status answers fall back to onFailure; an exception from the
                    // success branch stops here.
                    if (!response.isSuccessful()) onFailure(call, e);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                try {
                    // The cause t is dropped, and the caller gets only the fixed text.
                    voucherCallBack.onFailure("fail");
                } catch (Exception e) {
                }
            }
        });
    }
}
