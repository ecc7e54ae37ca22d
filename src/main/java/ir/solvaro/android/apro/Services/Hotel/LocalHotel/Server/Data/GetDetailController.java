/*
 * Posts a GetDetailRequest to the hotel-detail endpoint and delivers the outcome to the
 * GetHotelDetailCallBack passed to the constructor. start enqueues the call and returns at once;
 * Retrofit later runs onResponse or onFailure, and on Android these run on the main thread.
 * Success hands over the parsed GetDetailResponse, and a non-2xx reply is decoded into
 * MessageError for onError. Anything that stops that decoding, like a transport error, reaches
 * onFailure.
 */
package ir.solvaro.android.apro.Services.Hotel.LocalHotel.Server.Data;

import com.google.gson.Gson;

import ir.solvaro.android.apro.Services.Authentication.server.model.ErrorModel.MessageError;
import ir.solvaro.android.apro.Services.Hotel.LocalHotel.Server.Model.Lists.Request.GetDetailRequest;
import ir.solvaro.android.apro.Services.Hotel.LocalHotel.Server.Model.Lists.Response.GetDetailResponse;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class GetDetailController {

    private LocalHotelApi.GetHotelDetailCallBack getHotelDetailCallBack;

    public GetDetailController(LocalHotelApi.GetHotelDetailCallBack getHotelDetailCallBack) {
        this.getHotelDetailCallBack = getHotelDetailCallBack;

    }

    public void start(GetDetailRequest getDetailRequest, String token) {
        // Each client built here gets connect and read limits of 35 seconds. The write timeout
        // stays at OkHttp's 10-second default.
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
        // The Gson converter serializes the request object as the JSON body, and
        // "application/json" fills the Accept header declared on GetHotelDetail.
        Call<GetDetailResponse> call = localHotelApi.GetHotelDetail(getDetailRequest, token, "application/json");
        call.enqueue(new Callback<GetDetailResponse>() {
            @Override
            public void onResponse(Call<GetDetailResponse> call, Response<GetDetailResponse> response) {

                try {
                    if (response.isSuccessful()) {
                        getHotelDetailCallBack.onResponse(response.body());

                    } else {

                        MessageError messageError = new Gson().fromJson(response.errorBody().string(), MessageError.class);
                        getHotelDetailCallBack.onError(messageError);

                    }
                } catch (Exception e) {
                    if (!response.isSuccessful()) onFailure(call, e);
                }
            }

            @Override
            public void onFailure(Call<GetDetailResponse> call, Throwable t) {
                try {
                    // The Throwable is discarded and the callback only ever receives "fail", so a
                    // timeout and an unparsable error body look the same to the caller. An
                    // exception thrown by the callback itself is swallowed.
                    getHotelDetailCallBack.onFailure("fail");
                } catch (Exception e) {
                }

            }
        });
    }
}
