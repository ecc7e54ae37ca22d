/*
 * Sends a change-password request with the caller's token and reports the result through the
 * ChangePasswordCallBack given at construction. A successful status passes the parsed body to
 * onResponse, any other status has its error body parsed with Gson into MessageError for onError,
 * and a network error or an unreadable error body ends in onFailure with the fixed message "fail".
 */
package ir.solvaro.android.apro.Services.Authentication.server.data;

import com.google.gson.Gson;

import ir.solvaro.android.apro.Services.Authentication.server.model.ErrorModel.MessageError;
import ir.solvaro.android.apro.Services.Authentication.server.model.Lists.Request.ChangePasswordRequest;
import ir.solvaro.android.apro.Services.Authentication.server.model.Lists.Response.MessageResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ChangePasswordController {
    private AuthApi.ChangePasswordCallBack changePasswordCallBack;

    public ChangePasswordController(AuthApi.ChangePasswordCallBack changePasswordCallBack) {
        this.changePasswordCallBack = changePasswordCallBack;
    }

    public void start(ChangePasswordRequest changePasswordRequest, String token) {
        // A new Retrofit client is built on each call; apart from the callback, the controller
        // keeps no state between requests.
        AuthApi authApi = new Retrofit.Builder().baseUrl(AuthApi.BASE_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(AuthApi.class);
        Call<MessageResponse> request = authApi.changePassword(changePasswordRequest, token,"application/json");
        request.enqueue(new Callback<MessageResponse>() {
            @Override
            public void onResponse(Call<MessageResponse> call, Response<MessageResponse> response) {
                try {
                    if (response.isSuccessful())
                        changePasswordCallBack.onResponse(response.body());
                    else {
                        Gson gson = new Gson();
                        // The raw error body is read once and given to Gson; a body that is not a
                        // JSON object makes Gson throw, and the catch below reports it as a
                        // failure.
                        MessageError messageError = gson.fromJson(response.errorBody().string(), MessageError.class);
                        changePasswordCallBack.onError(messageError);
                    }
                } catch (Exception e) {
                    // The status check stops an exception thrown by the success callback from
                    // being reported again as a failure; such an exception is dropped.
                    if (!response.isSuccessful()) onFailure(call, e);
                }
            }

            @Override
            public void onFailure(Call<MessageResponse> call, Throwable t) {
                try {
                    // Exceptions thrown by the screen's callback are swallowed here so they do not
                    // propagate into Retrofit's callback handling.
                    changePasswordCallBack.onFailure("fail");
                } catch (Exception ignored) {
                }
            }
        });
    }
}
