/*
 * Posts a clear-old-token request with a ClearRequest body and the caller's token, and reports the
 * outcome through the ClearCallBack given at construction. Successful statuses go to onResponse,
 * other statuses to onError with the error body read as MessageError, and transport errors or
 * unreadable error bodies to onFailure with "fail".
 */
package ir.solvaro.android.apro.Services.Authentication.server.data;

import com.google.gson.Gson;

import ir.solvaro.android.apro.Services.Authentication.server.model.ErrorModel.MessageError;
import ir.solvaro.android.apro.Services.Authentication.server.model.Lists.Request.ClearRequest;
import ir.solvaro.android.apro.Services.Authentication.server.model.Lists.Response.MessageResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ClearTokenController {
    private AuthApi.ClearCallBack clearCallBack;

    public ClearTokenController(AuthApi.ClearCallBack clearCallBack) {
        this.clearCallBack = clearCallBack;
    }

    public void start(ClearRequest clearRequest, String token) {
        // The client is rebuilt for every request, using the same base URL and Gson converter as
        // the other controllers.
        AuthApi authApi = new Retrofit.Builder().baseUrl(AuthApi.BASE_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(AuthApi.class);
        // The Accept header is fixed to application/json here, and the token is passed on
        // unchanged as the Authorization value.
        Call<MessageResponse> request = authApi.Clear(clearRequest, token,"application/json");
        request.enqueue(new Callback<MessageResponse>() {
            @Override
            public void onResponse(Call<MessageResponse> call, Response<MessageResponse> response) {
                try {
                    if (response.isSuccessful())
                        clearCallBack.onResponse(response.body());
                    else {
                        Gson gson = new Gson();
                        MessageError messageError = gson.fromJson(response.errorBody().string(), MessageError.class);
                        clearCallBack.onError(messageError);
                    }
                } catch (Exception e) {
                    // Example: a 500 reply whose body is not a JSON object fails parsing on the
                    // line above and reaches onFailure with "fail" rather than onError.
                    if (!response.isSuccessful()) onFailure(call, e);
                }
            }

            @Override
            public void onFailure(Call<MessageResponse> call, Throwable t) {
                try {
                    // Any exception raised by the callback is ignored so it cannot escape this
                    // handler.
                    clearCallBack.onFailure("fail");
                } catch (Exception ignored) {
                }
            }
        });
    }
}
