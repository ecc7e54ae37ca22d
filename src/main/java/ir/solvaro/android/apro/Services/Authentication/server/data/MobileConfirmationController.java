/*
 * Submits a mobile confirmation request and hands the outcome to a callback given at construction.
 * start builds a fresh Retrofit client, enqueues AuthApi.MobileConfirmation and returns. A 2xx
 * reply reaches onResponse, and another status is parsed into a MessageError for onError. A
 * transport failure or an unreadable error body reaches onFailure.
 */
package ir.solvaro.android.apro.Services.Authentication.server.data;

import com.google.gson.Gson;

import ir.solvaro.android.apro.Services.Authentication.server.model.ErrorModel.MessageError;
import ir.solvaro.android.apro.Services.Authentication.server.model.Lists.Request.MobileConfirmationRequest;
import ir.solvaro.android.apro.Services.Authentication.server.model.Lists.Response.GetToken;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Sends a mobile confirmation request. Success yields a GetToken, the same type login returns.
 */
public class MobileConfirmationController {

    /**
     * The only state held. Every outcome of start is delivered here, possibly after start has
     * returned.
     */
    private AuthApi.MobileConfirmationCallBack mobileConfirmationCallBack;

    public MobileConfirmationController(AuthApi.MobileConfirmationCallBack mobileConfirmationCallBack) {
        this.mobileConfirmationCallBack= mobileConfirmationCallBack;
    }
    public void start(MobileConfirmationRequest mobileConfirmationRequest){

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(AuthApi.BASE_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        AuthApi service = retrofit.create(AuthApi.class);

        Call<GetToken> call = service.MobileConfirmation(mobileConfirmationRequest);
        call.enqueue(new Callback<GetToken>() {
            @Override
            public void onResponse(Call<GetToken> call, Response<GetToken> response) {

                // An exception raised while handling a non-2xx reply is forwarded to onFailure,
                // for example when the error body is not valid JSON for MessageError. On a 2xx
                // reply it is dropped.
                try {

                    if (response.isSuccessful()){

                        mobileConfirmationCallBack.onResponse(response.body());

                    }else {

                        Gson gson = new Gson();
                        MessageError message = gson.fromJson(response.errorBody().string(),MessageError.class);

                        mobileConfirmationCallBack.onError(message);

                    }

                } catch (Exception e){

                    //unknown error!
                    if (!response.isSuccessful()) onFailure(call, e);

                }

            }

            @Override
            public void onFailure(Call<GetToken> call, Throwable t) {

                try {

                    // Every failure is reported as the fixed text "fail", and the throwable's
                    // details are not passed on.
                    mobileConfirmationCallBack.onFailure("fail");

                } catch (Exception e){


                    //unknown error!

                }

            }

        });

    }

}
