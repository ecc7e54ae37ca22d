/*
 * Submits the confirmation step of a forgotten-password reset, with no token, and reports through
 * the confirmForgetPasswordCallBack given at construction. A successful status hands the parsed
 * MessageResponse to onResponse; any other status has its error body parsed with Gson into
 * MessageError for onError. A network error, or an error body that cannot be read or parsed, ends
 * in onFailure with the fixed text "fail".
 */
package ir.solvaro.android.apro.Services.Authentication.server.data;

import com.google.gson.Gson;

import ir.solvaro.android.apro.Services.Authentication.server.model.ErrorModel.MessageError;
import ir.solvaro.android.apro.Services.Authentication.server.model.Lists.Request.ConfirmForgetPasswordRequest;
import ir.solvaro.android.apro.Services.Authentication.server.model.Lists.Response.MessageResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ConfirmForgetPasswordController {
    private AuthApi.confirmForgetPasswordCallBack confirmForgetPasswordCallBack;

    public ConfirmForgetPasswordController(AuthApi.confirmForgetPasswordCallBack confirmForgetPasswordCallBack) {
        this.confirmForgetPasswordCallBack = confirmForgetPasswordCallBack;
    }

    public void start(ConfirmForgetPasswordRequest confirmForgetPasswordRequest) {
        // A fresh Retrofit client is created for each call to start, so the controller holds
        // nothing between requests except the callback.
        AuthApi authApi = new Retrofit.Builder().baseUrl(AuthApi.BASE_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(AuthApi.class);
        Call<MessageResponse> request = authApi.ConfirmForgetPassword(confirmForgetPasswordRequest);
        request.enqueue(new Callback<MessageResponse>() {
            @Override
            public void onResponse(Call<MessageResponse> call, Response<MessageResponse> response) {
                try {
                    if (response.isSuccessful())
                        confirmForgetPasswordCallBack.onResponse(response.body());
                    else {
                        Gson gson = new Gson();
                        // Gson reads the error body as a MessageError; if parsing throws, the
                        // catch below turns the reply into a failure instead of an error.
                        MessageError messageError = gson.fromJson(response.errorBody().string(), MessageError.class);
                        confirmForgetPasswordCallBack.onError(messageError);
                    }
                } catch (Exception e) {
                    // The status check means an exception thrown inside the success callback is
                    // dropped rather than also reported as a failure.
                    if (!response.isSuccessful()) onFailure(call, e);
                }
            }

            @Override
            public void onFailure(Call<MessageResponse> call, Throwable t) {
                try {
                    // Exceptions from the callback are caught so that the failure path itself
                    // cannot throw into Retrofit.
                    confirmForgetPasswordCallBack.onFailure("fail");
                } catch (Exception ignored) {
                }
            }
        });
    }
}
