/*
 * Sends the payment request for a local-hotel booking and reports a BookResponse, a MessageError
 * or a failure to the FinalizeCallBack supplied at construction. start builds a new client and
 * Retrofit instance each time, enqueues one POST and returns before the reply arrives. The
 * callback reference is the only state kept between start and the asynchronous handlers.
 */
package ir.solvaro.android.apro.Services.Hotel.LocalHotel.Server.Data;

import com.google.gson.Gson;

import ir.solvaro.android.apro.Services.Authentication.server.model.ErrorModel.MessageError;
import ir.solvaro.android.apro.Services.Hotel.LocalHotel.Server.Model.Lists.Request.LocalHotelFinalizeRequest;
import ir.solvaro.android.apro.Services.Hotel.LocalHotel.Server.Model.Lists.Response.BookResponse;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class LocalHotelFinalizeController {

    private LocalHotelApi.FinalizeCallBack finalizeCallBack;

    public LocalHotelFinalizeController(LocalHotelApi.FinalizeCallBack finalizeCallBack) {
        this.finalizeCallBack = finalizeCallBack;

    }

    public void start(LocalHotelFinalizeRequest localHotelFinalizeRequest, String token) {
        OkHttpClient okHttpClient = new OkHttpClient().newBuilder()
                .connectTimeout(35, TimeUnit.SECONDS)
                .readTimeout(35, TimeUnit.SECONDS)
                .build();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(LocalHotelApi.BASE_URL)
                .client(okHttpClient)
                .addConverterFactory(GsonConverterFactory.create())
                .build();


        LocalHotelApi localHotelApi = retrofit.create(LocalHotelApi.class);
        // The finalize request is posted to the "payment" path with the JSON Accept value. The
        // converter factory added above serializes it into the body.
        Call<BookResponse> call = localHotelApi.LocalHotelFinalizeResponse(localHotelFinalizeRequest, token, "application/json");
        call.enqueue(new Callback<BookResponse>() {
            @Override
            public void onResponse(Call<BookResponse> call, Response<BookResponse> response) {

                try {
                    if (response.isSuccessful()) {
                        // response.body() is what the Gson converter produced from a 2xx reply.
                        // For a 204 or 205 reply Retrofit hands back null, and that null is passed
                        // on as is.
                        finalizeCallBack.onResponse(response.body());

                    } else {

                        MessageError messageError = new Gson().fromJson(response.errorBody().string(), MessageError.class);
                        finalizeCallBack.onError(messageError);

                    }
                } catch (Exception e) {
                    // Reached when reading or parsing the error body fails. An exception from
                    // finalizeCallBack.onResponse on a 2xx reply is ignored and does not trigger
                    // onFailure.
                    if (!response.isSuccessful()) onFailure(call, e);
                }
            }

            @Override
            public void onFailure(Call<BookResponse> call, Throwable t) {
                try {
                    // The caller only learns that the call failed, not why, because the cause is
                    // replaced by the fixed text "fail".
                    finalizeCallBack.onFailure("fail");
                } catch (Exception e) {
                }

            }
        });
    }
}
