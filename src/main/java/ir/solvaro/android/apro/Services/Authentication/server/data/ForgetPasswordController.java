/*
 * Sends a forgot-password request to the authentication server asynchronously and reports the
 * result to a callback given at construction. A 2xx reply passes the parsed MessageResponse to
 * onResponse. Any other status parses the error body into a MessageError for onError. A network
 * failure, or an error body that cannot be read or parsed, ends in onFailure with the fixed text
 * "fail".
 */
package ir.solvaro.android.apro.Services.Authentication.server.data;

import com.google.gson.Gson;

import ir.solvaro.android.apro.Services.Authentication.server.model.ErrorModel.MessageError;
import ir.solvaro.android.apro.Services.Authentication.server.model.Lists.Request.ForgetPasswordRequest;
import ir.solvaro.android.apro.Services.Authentication.server.model.Lists.Response.MessageResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ForgetPasswordController {

    private AuthApi.forgetPasswordCallBack forgetPasswordCallBack;

    public ForgetPasswordController(AuthApi.forgetPasswordCallBack forgetPasswordCallBack) {
        this.forgetPasswordCallBack= forgetPasswordCallBack;
    }

    /**
     * Builds a fresh Retrofit client and AuthApi proxy on each call and returns at once, so the
     * reply arrives later through the callback.
     */
    public void start(ForgetPasswordRequest forgetPasswordRequest){

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(AuthApi.BASE_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        AuthApi service = retrofit.create(AuthApi.class);

        Call<MessageResponse> call = service.ForgetPassword(forgetPasswordRequest);
        call.enqueue(new Callback<MessageResponse>() {
            @Override
            public void onResponse(Call<MessageResponse> call, Response<MessageResponse> response) {

                // If an exception escapes here on a non-2xx reply, it is routed to onFailure. On a
                // 2xx reply it is dropped.
                try {

                    if (response.isSuccessful()){

                        forgetPasswordCallBack.onResponse(response.body());

                    }else{

                        Gson gson = new Gson();
                        MessageError errorResponse = gson.fromJson(response.errorBody().string(), MessageError.class);

                        forgetPasswordCallBack.onError(errorResponse);

                    }

                } catch (Exception e){

                    //unknown error !
                    if (!response.isSuccessful()) onFailure(call, e);

                }

            }

            @Override
            public void onFailure(Call<MessageResponse> call, Throwable t) {

                try {
                    forgetPasswordCallBack.onFailure("fail");
                } catch (Exception e){


                    //unknown error !

                }

            }

        });

    }

}
