/*
 * Sends a logout request carrying the given auth string and reports the result to a callback given
 * at construction. A 2xx reply passes the MessageResponse to onResponse. Another status is parsed
 * into a MessageError for onError. A network error or an unparsable error body goes to onFailure
 * with the throwable's message.
 */
package ir.solvaro.android.apro.Services.Authentication.server.data;

import com.google.gson.Gson;

import ir.solvaro.android.apro.Services.Authentication.server.model.ErrorModel.MessageError;
import ir.solvaro.android.apro.Services.Authentication.server.model.Lists.Response.MessageResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class LogoutController {

    private AuthApi.LogoutCallBack logoutCallBack;

    public LogoutController(AuthApi.LogoutCallBack logoutCallBack) {
        this.logoutCallBack= logoutCallBack;
    }

    /**
     * The auth value is handed unchanged to AuthApi.Logout. The request is enqueued and the method
     * returns before any reply.
     */
    public void start(String auth){

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(AuthApi.BASE_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        AuthApi service = retrofit.create(AuthApi.class);

        Call<MessageResponse> call = service.Logout(auth);
        call.enqueue(new Callback<MessageResponse>() {
            @Override
            public void onResponse(Call<MessageResponse> call, Response<MessageResponse> response) {

                try {

                    if (response.isSuccessful()) {

                        logoutCallBack.onResponse(response.body());

                    } else {

                        Gson gson = new Gson();
                        MessageError message = gson.fromJson(response.errorBody().string(), MessageError.class);

                        logoutCallBack.onError(message);

                    }

                } catch (Exception e) {


                    //unknown error !
                    if (!response.isSuccessful()) onFailure(call, e);

                }

            }

            @Override
            public void onFailure(Call<MessageResponse> call, Throwable t) {

                try {

                    // Prefers the wrapped cause's message over the throwable's own, so an
                    // exception that wraps another reports the inner message. The resulting text
                    // may be null.
                    logoutCallBack.onFailure(t.getCause() != null ? t.getCause().getMessage() : t.getMessage());

                } catch (Exception e) {


                    //unknown error !

                }

            }

        });



}

}
