/*
 * Requests the local-hotel city list with one asynchronous GET and reports the result to the
 * GetCitiesCallBack held from construction. Each start builds a fresh OkHttpClient with 35-second
 * connect and read timeouts and a fresh Retrofit, so calls share nothing but the callback. A 2xx
 * body goes to onResponse, a non-2xx body parsed as MessageError goes to onError, and a network
 * failure or an unreadable error body ends in onFailure.
 */
package ir.solvaro.android.apro.Services.Hotel.LocalHotel.Server.Data;

import com.google.gson.Gson;

import ir.solvaro.android.apro.Services.Authentication.server.model.ErrorModel.MessageError;
import ir.solvaro.android.apro.Services.Hotel.LocalHotel.Server.Model.Lists.Response.GetCitiesLocalHotelResponse;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class GetCitiesLocalHotelController {

    private LocalHotelApi.GetCitiesCallBack getCitiesCallBack;

    public GetCitiesLocalHotelController(LocalHotelApi.GetCitiesCallBack getCitiesCallBack) {
        this.getCitiesCallBack = getCitiesCallBack;

    }

    public void start(String token) {
        OkHttpClient okHttpClient = new OkHttpClient().newBuilder()
                .connectTimeout(35, TimeUnit.SECONDS)
                .readTimeout(35, TimeUnit.SECONDS)
                .build();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(LocalHotelApi.BASE_URL)
                .client(okHttpClient)
                .addConverterFactory(GsonConverterFactory.create())
                .build();


        LocalHotelApi getCities = retrofit.create(LocalHotelApi.class);
        // The token goes out unchanged as the Authorization header, so any scheme prefix must
        // already be part of it. This GET sends no Accept header, unlike the POST endpoints.
        Call<GetCitiesLocalHotelResponse> call = getCities.GetCities(token);
        call.enqueue(new Callback<GetCitiesLocalHotelResponse>() {
            @Override
            public void onResponse(Call<GetCitiesLocalHotelResponse> call, Response<GetCitiesLocalHotelResponse> response) {

                try {
                    if (response.isSuccessful()) {
                        getCitiesCallBack.onResponse(response.body());

                    } else {

                        // string() consumes the error body, so it can be read only once. A body
                        // that isn't a JSON object, such as an HTML page, makes Gson throw, and
                        // the catch below turns that into onFailure instead of onError.
                        MessageError messageError = new Gson().fromJson(response.errorBody().string(), MessageError.class);
                        getCitiesCallBack.onError(messageError);

                    }
                } catch (Exception e) {
                    // The check keeps a 2xx response from being reported twice: an exception
                    // thrown by the success callback is absorbed here instead of being sent to
                    // onFailure.
                    if (!response.isSuccessful()) onFailure(call, e);
                }
            }

            @Override
            public void onFailure(Call<GetCitiesLocalHotelResponse> call, Throwable t) {
                try {
                    getCitiesCallBack.onFailure("fail");
                } catch (Exception e) {
                }

            }
        });
    }
}
