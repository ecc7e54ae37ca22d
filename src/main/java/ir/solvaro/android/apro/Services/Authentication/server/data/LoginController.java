/*
 * Obtains a GetToken from the authentication server, either by logging in with a LoginRequest or
 * by renewing an existing token, and reports the result to a callback given at construction. start
 * picks the path from whether the request carries a token, then enqueues the matching AuthApi call
 * on a freshly built Retrofit client. Both paths follow one pattern: a 2xx reply goes to
 * onResponse, another status is parsed into a MessageError for onError, and transport or parse
 * failures go to onFailure.
 */
package ir.solvaro.android.apro.Services.Authentication.server.data;

import com.google.gson.Gson;

import ir.solvaro.android.apro.Services.Authentication.server.model.ErrorModel.MessageError;
import ir.solvaro.android.apro.Services.Authentication.server.model.Lists.Request.LoginRequest;
import ir.solvaro.android.apro.Services.Authentication.server.model.Lists.Response.GetToken;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class LoginController {

    private AuthApi.LoginCallBack loginCallBack;

    public LoginController(AuthApi.LoginCallBack loginCallBack) {
        this.loginCallBack= loginCallBack;
    }

    public void start(LoginRequest loginRequest){

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(AuthApi.BASE_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .build();


        AuthApi service = retrofit.create(AuthApi.class);

        // A null token selects a full login that sends the whole request. A non-null token selects
        // ReToken, which sends only that token string.
        if (loginRequest.getToken()==null) {

                Call<GetToken> call = service.Login(loginRequest);
                call.enqueue(new Callback<GetToken>() {
                    @Override
                    public void onResponse(Call<GetToken> call, Response<GetToken> response) {

                        // An exception on a non-2xx reply, such as error JSON that Gson cannot
                        // parse, is forwarded to onFailure. On a 2xx reply it is dropped.
                        try {

                            if (response.isSuccessful()) {

                                loginCallBack.onResponse(response.body());

                            } else {

                                Gson gson = new Gson();
                                MessageError message = gson.fromJson(response.errorBody().string(), MessageError.class);

                                loginCallBack.onError(message);

                            }

                        } catch (Exception e) {

                            //unknown error!
                            if (!response.isSuccessful()) onFailure(call, e);

                        }

                    }

                    @Override
                    public void onFailure(Call<GetToken> call, Throwable t) {

                        try {

                            // Reports the cause's message when the throwable wraps another one,
                            // otherwise its own message. Either text may be null.
                            loginCallBack.onFailure(t.getCause() != null ? t.getCause().getMessage() : t.getMessage());

                        } catch (Exception e) {


                            //unknown error!

                        }

                    }

                });

            }else {

                // The token is passed as is, and the other fields of the request are not used on
                // this path.
                Call<GetToken> call = service.ReToken(loginRequest.getToken());
                call.enqueue(new Callback<GetToken>() {
                    @Override
                    public void onResponse(Call<GetToken> call, Response<GetToken> response) {

                        try {

                            if (response.isSuccessful()) {

                                loginCallBack.onResponse(response.body());

                            } else {

                                Gson gson = new Gson();
                                MessageError message = gson.fromJson(response.errorBody().string(), MessageError.class);

                                loginCallBack.onError(message);

                            }

                        } catch (Exception e) {

                            //unknown error!
                            if (!response.isSuccessful()) onFailure(call, e);

                        }

                    }

                    @Override
                    public void onFailure(Call<GetToken> call, Throwable t) {

                        try {

                            // Unlike the login path, the renewal path reports every failure as the
                            // fixed text "fail", without the exception's message.
                            loginCallBack.onFailure("fail");

                        } catch (Exception e) {


                            //unknown error!

                        }

                    }

                });

            }

    }

}
