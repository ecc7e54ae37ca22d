/*
 * Declares the deposit service's two POST endpoints for Retrofit. It also declares the callback
 * contracts the controllers use to report a body, a parsed server error or a plain failure.
 */
package ir.solvaro.android.apro.general.server.data;

import ir.solvaro.android.apro.Services.Authentication.server.model.ErrorModel.MessageError;
import ir.solvaro.android.apro.Storage.StaticVariable;
import ir.solvaro.android.apro.general.server.model.List.request.DepositRequest;
import ir.solvaro.android.apro.general.server.model.List.response.BalanceResponse;
import ir.solvaro.android.apro.general.server.model.List.response.DepositResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.POST;

public interface DepositApi {
    /**
     * Retrofit requires a base URL ending in a slash, and resolves the relative paths below
     * against it.
     */
    String BASE_URL = StaticVariable.BASE_URL + StaticVariable.DEPOSIT;

    @POST("balance")
    Call<BalanceResponse> Balance(@Header("Authorization") String UserToken, @Header("Accept") String ACCEPT);

    @POST("link")
    Call<DepositResponse> Deposit(@Body DepositRequest body, @Header("Authorization") String UserToken, @Header("Accept") String ACCEPT);

    interface BalanceCallBack {
        void onResponse(BalanceResponse response);

        void onError(MessageError error);

        void onFailure(String fail);
    }

    interface DepositCallBack {
        void onResponse(DepositResponse response);

        void onError(MessageError error);

        void onFailure(String fail);
    }
}
