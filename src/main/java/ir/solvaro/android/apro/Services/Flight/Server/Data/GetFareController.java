/*
 * Sends a fare request model with the caller's token as one asynchronous call and reports back
 * through one callback object. The response handler distinguishes three outcomes. A 2xx status
 * delivers the parsed GetFareResponse. Any other status delivers a MessageError parsed from the
 * error body. A transport failure, or a failure while parsing that error, delivers the plain
 * string "fail".
 */
package ir.solvaro.android.apro.Services.Flight.Server.Data;

import com.google.gson.Gson;

import ir.solvaro.android.apro.Services.Authentication.server.model.ErrorModel.MessageError;
import ir.solvaro.android.apro.Services.Flight.Server.Model.Lists.Request.FareRequest;
import ir.solvaro.android.apro.Services.Flight.Server.Model.Lists.Response.GetFareResponse;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.converter.gson.GsonConverterFactory;

public class GetFareController {
    /**
     * The only state this class keeps; start may be called repeatedly, and every call reports
     * through this callback.
     */
    private FlightApi.GetFareResponseCallBack getFareResponseCallBack;

    public GetFareController(FlightApi.GetFareResponseCallBack getFareResponseCallBack) {
        this.getFareResponseCallBack = getFareResponseCallBack;
    }

    public void start(FareRequest model, String token) {
        // These limits are longer than the list calls use. Each one covers its own phase, so a
        // server that accepts the connection but never answers fails after 40 seconds of read
        // silence, not 60.
        OkHttpClient client = new OkHttpClient().newBuilder().connectTimeout(60, TimeUnit.SECONDS).readTimeout(40,
                TimeUnit.SECONDS).writeTimeout(40, TimeUnit.SECONDS)
                .build();

        // The FareRequest, the token and a fixed JSON media-type string are handed to the
        // FareResponse interface method, which decides how each one is sent.
        Call<GetFareResponse> result = new retrofit2.Retrofit.
                Builder().baseUrl(FlightApi.BASE_URL)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(FlightApi.class).FareResponse(model,token,"application/json");
        result.enqueue(new retrofit2.Callback<GetFareResponse>() {
            @Override
            public void onResponse(final Call<GetFareResponse> call, Response<GetFareResponse> response) {

                try {
                    boolean res = response.isSuccessful();

                    if(res) {
                        // The body may be null even on success, for example with a 204 status, and
                        // is passed on without a check.
                        getFareResponseCallBack.onResponse(response.body());

                    } else {
                        MessageError messageError = new Gson().fromJson(response.errorBody().string(), MessageError
                                .class); getFareResponseCallBack.onError(messageError);

                    }
                } catch (Exception e) {
                    // Exceptions on the success branch are not rerouted here; only error-status
                    // parsing problems reach onFailure.
                    if (!response.isSuccessful()) onFailure(call, e);
                }
            }
            @Override
            public void onFailure(Call<GetFareResponse> call, Throwable t) {
                try {
                    // The failure reason in t is discarded and the callback receives only "fail".
                    getFareResponseCallBack.onFailure("fail");
                } catch (Exception e) {}
            }
        });
    }
}
