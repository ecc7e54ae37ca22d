/*
 * Runs a hotel search by posting a SearchHotelRequest and passes the SearchHotelResponse, a
 * MessageError or a "fail" notice to the SearchHotelCallBack given at construction. Unlike the
 * other local-hotel controllers, it allows 60 seconds to connect and 40 seconds each for reading
 * and writing. The rest matches them: a client and Retrofit instance per start, one enqueued call,
 * and the same routing of success, error and failure.
 */
package ir.solvaro.android.apro.Services.Hotel.LocalHotel.Server.Data;

import com.google.gson.Gson;

import ir.solvaro.android.apro.Services.Authentication.server.model.ErrorModel.MessageError;
import ir.solvaro.android.apro.Services.Hotel.LocalHotel.Server.Model.Lists.Request.SearchHotelRequest;
import ir.solvaro.android.apro.Services.Hotel.LocalHotel.Server.Model.Lists.Response.SearchHotelResponse;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class SearchHotelController {

    private LocalHotelApi.SearchHotelCallBack searchHotelCallBack;

    public SearchHotelController(LocalHotelApi.SearchHotelCallBack searchHotelCallBack) {
        this.searchHotelCallBack = searchHotelCallBack;

    }

    public void start(SearchHotelRequest searchHotelRequest, String token) {
        // The write timeout bounds the sending of the serialized request body. It is set only
        // here; the other controllers keep OkHttp's 10-second default.
        OkHttpClient okHttpClient = new OkHttpClient().newBuilder()
                .connectTimeout(60, TimeUnit.SECONDS)
                .readTimeout(40, TimeUnit.SECONDS)
                .writeTimeout(40, TimeUnit.SECONDS)
                .build();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(LocalHotelApi.BASE_URL)
                .client(okHttpClient)
                .addConverterFactory(GsonConverterFactory.create())
                .build();


        LocalHotelApi localHotelApi = retrofit.create(LocalHotelApi.class);
        Call<SearchHotelResponse> call = localHotelApi.SearchHotel(searchHotelRequest, token, "application/json");
        call.enqueue(new Callback<SearchHotelResponse>() {
            @Override
            public void onResponse(Call<SearchHotelResponse> call, Response<SearchHotelResponse> response) {

                try {
                    if (response.isSuccessful()) {
                        searchHotelCallBack.onResponse(response.body());

                    } else {

                        // errorBody() is non-null for a non-2xx Retrofit response, and reading it
                        // with string() consumes it.
                        MessageError messageError = new Gson().fromJson(response.errorBody().string(), MessageError.class);
                        searchHotelCallBack.onError(messageError);

                    }
                } catch (Exception e) {
                    // Only the error path is redirected to onFailure; a throw on the success path
                    // is absorbed here.
                    if (!response.isSuccessful()) onFailure(call, e);
                }
            }

            @Override
            public void onFailure(Call<SearchHotelResponse> call, Throwable t) {
                try {
                    // The fixed "fail" text stands for every kind of failure. Any exception thrown
                    // by the callback is caught and ignored.
                    searchHotelCallBack.onFailure("fail");
                } catch (Exception e) {
                }

            }
        });
    }
}
