/*
 * Fetches a ProfileResponse using the given auth string and reports the result to a callback given
 * at construction. Unlike the other controllers in this package, start builds its own OkHttp
 * client with 35-second connect and read timeouts before creating the Retrofit service. A 2xx
 * reply goes to onResponse, and another status is parsed into a MessageError for onError. Timeouts
 * and other transport errors go to onFailure.
 */
package ir.solvaro.android.apro.Services.Authentication.server.data;

import com.google.gson.Gson;

import ir.solvaro.android.apro.Services.Authentication.server.model.ErrorModel.MessageError;
import ir.solvaro.android.apro.Services.Authentication.server.model.Lists.Response.ProfileResponse;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ProfileController {

    private AuthApi.ProfileCallBack profileCallBack;

    public ProfileController(AuthApi.ProfileCallBack profileCallBack) {
        this.profileCallBack= profileCallBack;
    }

    public void start(String auth){

        // A server that accepts the connection but sends nothing for longer than 35 seconds ends
        // the call in onFailure with a timeout.
        OkHttpClient okClient = new OkHttpClient().newBuilder()
                .connectTimeout(35, TimeUnit.SECONDS)
                .readTimeout(35, TimeUnit.SECONDS)
                .build();

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(AuthApi.BASE_URL)
                .client(okClient)
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        AuthApi service = retrofit.create(AuthApi.class);

        Call<ProfileResponse> call = service.Profile(auth);
        call.enqueue(new Callback<ProfileResponse>() {
            @Override
            public void onResponse(Call<ProfileResponse> call, Response<ProfileResponse> response) {

                try {

                    if (response.isSuccessful()) {

                        profileCallBack.onResponse(response.body());

                    } else {

                        Gson gson = new Gson();
                        MessageError message =gson.fromJson(response.errorBody().string(),MessageError.class);

                        profileCallBack.onError(message);

                    }
                } catch (Exception e){


                    //unknown error !
                    if (!response.isSuccessful()) onFailure(call, e);

                }

            }

            @Override
            public void onFailure(Call<ProfileResponse> call, Throwable t) {

                try {

                    // Passes the cause's message if the throwable wraps one, otherwise its own
                    // message. The text may be null.
                    profileCallBack.onFailure(t.getCause() != null ? t.getCause().getMessage() : t.getMessage());

                } catch (Exception e){


                    //unknown error !

                }

            }

        });

    }

}
