/*
 * Builds a Retrofit service on a new OkHttp client and sends one asynchronous city-list request
 * carrying only the token. The outcome reaches exactly one of three callback methods. A 2xx reply
 * passes on its parsed body. Any other status passes on a MessageError parsed from the error body.
 * A transport failure, or an error body that cannot be read, passes on the fixed text "fail".
 */
package ir.solvaro.android.apro.Services.Flight.Server.Data;

import com.google.gson.Gson;

import ir.solvaro.android.apro.Services.Authentication.server.model.ErrorModel.MessageError;
import ir.solvaro.android.apro.Services.Flight.Server.Model.Lists.Response.GetCitiesFlightResponse;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Fetches the flight city list with the caller's token and hands the outcome to the callback given
 * at construction.
 */
public class GetCitiesController {
    /**
     * Set once in the constructor and read only inside the Retrofit callbacks; if it is null,
     * every outcome ends in one of the catch blocks and nothing is reported.
     */
    private FlightApi.GetCitiesCallBack getCitiesCallBack;


    public GetCitiesController(FlightApi.GetCitiesCallBack getCitiesCallBack) {
        this.getCitiesCallBack = getCitiesCallBack;
    }

    /**
     * Returns at once; the callback fires later, once, from onResponse or onFailure. Only the
     * token is sent here, with no content type.
     */
    public void start(String token) {
        // A new client is built on every start call, so the 35-second connect and read limits
        // belong to this request alone and nothing is shared between calls.
        OkHttpClient client = new OkHttpClient().newBuilder().connectTimeout(35, TimeUnit.SECONDS)
                .readTimeout(35, TimeUnit.SECONDS)
                .build();

        Call<GetCitiesFlightResponse> result = new retrofit2.Retrofit.
                Builder().baseUrl(FlightApi.BASE_URL)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(FlightApi.class).GetCities(token);
        result.enqueue(new retrofit2.Callback<GetCitiesFlightResponse>() {
            @Override
            public void onResponse(final Call<GetCitiesFlightResponse> call, Response<GetCitiesFlightResponse> response) {

                try {
                    boolean res = response.isSuccessful();

                    if(res) {
                        getCitiesCallBack.onResponse(response.body());

                    } else {
                        // Reached for any status outside 200 to 299; if reading or parsing the
                        // error body throws, control passes to the catch below.
                        MessageError messageError = new Gson().fromJson(response.errorBody().string(), MessageError
                        .class); getCitiesCallBack.onError(messageError);

                    }
                } catch (Exception e) {
                    // The status check sends only error-path exceptions to onFailure; an exception
                    // thrown by the success callback is dropped.
                    if (!response.isSuccessful()) onFailure(call, e);
                }
            }
            @Override
            public void onFailure(Call<GetCitiesFlightResponse> call, Throwable t) {
                try {
                    // The Throwable is not passed on, so the caller learns that the call failed
                    // but not why.
                    getCitiesCallBack.onFailure("fail");
                } catch (Exception e) {}
            }
        });
    }
}
