/*
 * Sends one asynchronous common-airports request and passes its result to the callback given at
 * construction. A fresh OkHttp client with 35-second limits backs the call. A 2xx reply delivers
 * the parsed body. Any other status delivers a MessageError read from the error body. A network
 * failure, or an unreadable error body, delivers the string "fail".
 */
package ir.solvaro.android.apro.Services.Flight.Server.Data;

import com.google.gson.Gson;

import ir.solvaro.android.apro.Services.Authentication.server.model.ErrorModel.MessageError;
import ir.solvaro.android.apro.Services.Flight.Server.Model.Lists.Response.CommonAirportsResponse;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.converter.gson.GsonConverterFactory;

public class GetCommonAirportsController {
    /**
     * Assigned only in the constructor; each start call reports through this same instance, so two
     * overlapping calls both report to it.
     */
    private FlightApi.CommonAirportsResponseCallBack commonAirportsResponseCallBack;

    public GetCommonAirportsController(FlightApi.CommonAirportsResponseCallBack commonAirportsResponseCallBack) {
        this.commonAirportsResponseCallBack = commonAirportsResponseCallBack;
    }

    public void start(String token) {
        // Connect and read limits of 35 seconds each; no write limit is set here, so OkHttp's
        // default applies to sending the request.
        OkHttpClient client = new OkHttpClient().newBuilder().connectTimeout(35, TimeUnit.SECONDS)
                .readTimeout(35, TimeUnit.SECONDS)
                .build();

        // Unlike the city request, this passes the fixed string "application/json" to the
        // interface method along with the token.
        Call<CommonAirportsResponse> result = new retrofit2.Retrofit.
                Builder().baseUrl(FlightApi.BASE_URL)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(FlightApi.class).CommonAirportsResponse(token,"application/json");
        result.enqueue(new retrofit2.Callback<CommonAirportsResponse>() {
            @Override
            public void onResponse(final Call<CommonAirportsResponse> call, Response<CommonAirportsResponse> response) {

                try {
                    boolean res = response.isSuccessful();

                    if(res) {
                        // The body is forwarded unchanged; Retrofit leaves it null for bodiless
                        // success codes such as 204.
                        commonAirportsResponseCallBack.onResponse(response.body());

                    } else {
                        // The error body can be read only once, so it is turned into a string and
                        // parsed straight away.
                        MessageError messageError = new Gson().fromJson(response.errorBody().string(), MessageError
                                .class); commonAirportsResponseCallBack.onError(messageError);

                    }
                } catch (Exception e) {
                    // A failure while parsing the error is reported as a transport failure, so
                    // onError and onFailure never both fire for one reply.
                    if (!response.isSuccessful()) onFailure(call, e);
                }
            }
            @Override
            public void onFailure(Call<CommonAirportsResponse> call, Throwable t) {
                try {
                    // Any exception thrown by the caller's onFailure is swallowed so that it does
                    // not escape the Retrofit callback.
                    commonAirportsResponseCallBack.onFailure("fail");
                } catch (Exception e) {}
            }
        });
    }
}
