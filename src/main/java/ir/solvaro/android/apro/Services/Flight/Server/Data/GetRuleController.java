/*
 * Sends a RuleRequest with a token in one asynchronous call and maps the reply onto three callback
 * methods. A 2xx status delivers the parsed RuleResponse. Any other status delivers a MessageError
 * parsed from the error body. A network failure, or an error body that cannot be parsed, delivers
 * "fail". Every call builds its own client and Retrofit instance.
 */
package ir.solvaro.android.apro.Services.Flight.Server.Data;

import com.google.gson.Gson;

import ir.solvaro.android.apro.Services.Authentication.server.model.ErrorModel.MessageError;
import ir.solvaro.android.apro.Services.Flight.Server.Model.Lists.Request.RuleRequest;
import ir.solvaro.android.apro.Services.Flight.Server.Model.Lists.Response.RuleResponse;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.converter.gson.GsonConverterFactory;

public class GetRuleController {
    /**
     * Set once at construction; the anonymous Retrofit callback below captures it through the
     * enclosing instance.
     */
    private FlightApi.GetRuleResponseCallBack getRuleResponseCallBack;

    public GetRuleController(FlightApi.GetRuleResponseCallBack getRuleResponseCallBack) {
        this.getRuleResponseCallBack = getRuleResponseCallBack;
    }

    public void start(RuleRequest model, String token) {
        // Allows up to 60 seconds to connect, then 40 seconds of silence on each write or read
        // before the call fails into onFailure.
        OkHttpClient client = new OkHttpClient().newBuilder().connectTimeout(60, TimeUnit.SECONDS).readTimeout(40,
                TimeUnit.SECONDS).writeTimeout(40, TimeUnit.SECONDS)
                .build();

        // The model and token go to GetRuleResponse together with a fixed "application/json"
        // string; the interface declaration decides whether each becomes the body or a header.
        Call<RuleResponse> result = new retrofit2.Retrofit.
                Builder().baseUrl(FlightApi.BASE_URL)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(FlightApi.class).GetRuleResponse(model,token,"application/json");
        result.enqueue(new retrofit2.Callback<RuleResponse>() {
            @Override
            public void onResponse(final Call<RuleResponse> call, Response<RuleResponse> response) {

                try {
                    boolean res = response.isSuccessful();

                    if(res) {
                        // Forwards the parsed RuleResponse, which may be null for a successful
                        // reply without content.
                        getRuleResponseCallBack.onResponse(response.body());

                    } else {
                        // Status codes below 200 or from 300 upward land here; a body that is not
                        // valid JSON makes Gson throw, and that exception goes to the catch block.
                        MessageError messageError = new Gson().fromJson(response.errorBody().string(), MessageError
                                .class); getRuleResponseCallBack.onError(messageError);

                    }
                } catch (Exception e) {
                    // Sends error-path exceptions to onFailure, so the caller always hears about a
                    // bad status in some form.
                    if (!response.isSuccessful()) onFailure(call, e);
                }
            }
            @Override
            public void onFailure(Call<RuleResponse> call, Throwable t) {
                try {
                    // Exceptions from the caller's handler are caught and ignored.
                    getRuleResponseCallBack.onFailure("fail");
                } catch (Exception e) {}
            }
        });
    }
}
