/*
 * Sends a registration request built from a RegisterRequest and reports the result to a callback
 * given at construction. start enqueues AuthApi.Register on a freshly built Retrofit client. A 2xx
 * reply gives onResponse a MessageResponse, and another status gives onError a RegisterError
 * parsed from the error body. Transport or parse failures give onFailure the fixed text "fail".
 */
package ir.solvaro.android.apro.Services.Authentication.server.data;

import com.google.gson.Gson;

import ir.solvaro.android.apro.Services.Authentication.server.model.ErrorModel.RegisterError;
import ir.solvaro.android.apro.Services.Authentication.server.model.Lists.Request.RegisterRequest;
import ir.solvaro.android.apro.Services.Authentication.server.model.Lists.Response.MessageResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class RegisterController {

    private AuthApi.RegisterCallBack registerCallBack;

    public RegisterController(AuthApi.RegisterCallBack registerCallBack) {
        this.registerCallBack= registerCallBack;
    }

    public void start(RegisterRequest request){

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(AuthApi.BASE_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        AuthApi service = retrofit.create(AuthApi.class);

        Call<MessageResponse> call = service.Register(request);
        call.enqueue(new Callback<MessageResponse>() {
            @Override
            public void onResponse(Call<MessageResponse> call, Response<MessageResponse> response) {

                // If reading or parsing the error body throws, onFailure is called directly.
                // Exceptions on a 2xx reply are dropped.
                try {

                    if (response.isSuccessful()) {

                        registerCallBack.onResponse(response.body());

                    } else {

                        Gson gson = new Gson();
                        // The error JSON is read into RegisterError's fields instead of
                        // MessageError's, unlike every other controller in this package.
                        RegisterError errorMessages =gson.fromJson(response.errorBody().string(),RegisterError.class);

                        registerCallBack.onError(errorMessages);

                    }

                } catch (Exception e){

                    //unknown error !
                    if (!response.isSuccessful()) onFailure(call, e);

                }
            }

            @Override
            public void onFailure(Call<MessageResponse> call, Throwable t) {

                try {

                    registerCallBack.onFailure("fail");

                } catch (Exception e){


                    //unknown error !

                }

            }

        });

    }

}
