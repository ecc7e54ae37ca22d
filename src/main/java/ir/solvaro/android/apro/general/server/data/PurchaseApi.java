/*
 * Retrofit interface for the purchase service, with POST endpoints for the purchase list, a
 * booking status check and a voucher download. It has one callback interface per call, each
 * carrying the same three outcomes.
 */
package ir.solvaro.android.apro.general.server.data;

import ir.solvaro.android.apro.Services.Authentication.server.model.ErrorModel.MessageError;
import ir.solvaro.android.apro.Storage.StaticVariable;
import ir.solvaro.android.apro.general.server.model.List.request.CheckBookStatusRequest;
import ir.solvaro.android.apro.general.server.model.List.request.PurchaseListRequest;
import ir.solvaro.android.apro.general.server.model.List.response.CheckBookStatusResponse;
import ir.solvaro.android.apro.general.server.model.List.response.PurchaseListResponse;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Streaming;

public interface PurchaseApi {
    /**
     * BASE_URL must end with a slash for Retrofit to resolve list, check and voucher under it.
     */
    String BASE_URL = StaticVariable.BASE_URL + StaticVariable.PURCHASE;

    @POST("list")
    Call<PurchaseListResponse> PurchaseList(@Body PurchaseListRequest body, @Header("Authorization") String UserToken, @Header("Accept") String ACCEPT);

    @POST("check")
    Call<CheckBookStatusResponse> CheckBookStatus(@Body CheckBookStatusRequest body, @Header("Authorization") String UserToken, @Header("Accept") String ACCEPT);

    @POST("voucher")
    @Streaming
    Call<ResponseBody> Voucher(@Body CheckBookStatusRequest body, @Header("Authorization") String UserToken);

    interface VoucherCallBack {
        void onResponse(ResponseBody response);

        void onError(MessageError error);

        void onFailure(String fail);
    }

    interface PurchaseListCallBack {
        void onResponse(PurchaseListResponse response);

        void onError(MessageError error);

        void onFailure(String fail);
    }

    interface CheckBookStatusCallBack {
        void onResponse(CheckBookStatusResponse response);

        void onError(MessageError error);

        void onFailure(String fail);
    }
}
