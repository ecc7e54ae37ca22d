/*
 * Posts an update-profile request with the caller's token and reports through the
 * EditProfileCallBack given at construction. The reply is sorted three ways: a successful status
 * goes to onResponse with the parsed body, any other status to onError with its error body read as
 * MessageError, and a transport error or unparseable error body to onFailure with "fail".
 */
package ir.solvaro.android.apro.Services.Authentication.server.data;

import com.google.gson.Gson;

import ir.solvaro.android.apro.Services.Authentication.server.model.ErrorModel.MessageError;
import ir.solvaro.android.apro.Services.Authentication.server.model.Lists.Request.EditProfileRequest;
import ir.solvaro.android.apro.Services.Authentication.server.model.Lists.Response.MessageResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class EditProfileController {
    private AuthApi.EditProfileCallBack editProfileCallBack;

    public EditProfileController(AuthApi.EditProfileCallBack editProfileCallBack) {
        this.editProfileCallBack = editProfileCallBack;
    }

    public void start(EditProfileRequest editProfileRequest, String token) {
        // Each call builds its own Retrofit client with the shared base URL and a Gson converter.
        AuthApi authApi = new Retrofit.Builder().baseUrl(AuthApi.BASE_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(AuthApi.class);
        // The caller's token is sent unchanged as the Authorization header, and Accept is fixed to
        // application/json.
        Call<MessageResponse> request = authApi.editProfile(editProfileRequest, token,"application/json");
        request.enqueue(new Callback<MessageResponse>() {
            @Override
            public void onResponse(Call<MessageResponse> call, Response<MessageResponse> response) {
                try {
                    if (response.isSuccessful())
                        editProfileCallBack.onResponse(response.body());
                    else {
                        Gson gson = new Gson();
                        // A body that Gson cannot read as a JSON object throws here and is handled
                        // by the catch below as a failure.
                        MessageError messageError = gson.fromJson(response.errorBody().string(), MessageError.class);
                        editProfileCallBack.onError(messageError);
                    }
                } catch (Exception e) {
                    // Only unsuccessful replies are turned into failures, so an exception from the
                    // success callback is dropped rather than reported twice.
                    if (!response.isSuccessful()) onFailure(call, e);
                }
            }

            @Override
            public void onFailure(Call<MessageResponse> call, Throwable t) {
                try {
                    // Exceptions thrown by the callback are swallowed so they do not escape this
                    // handler.
                    editProfileCallBack.onFailure("fail");
                } catch (Exception ignored) {
                }
            }
        });
    }
}
