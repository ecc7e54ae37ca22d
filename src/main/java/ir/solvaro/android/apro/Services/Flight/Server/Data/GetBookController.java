/*
 * Submits a BookRequest to the book endpoint and reports through the BookResponseCallBack given to
 * the constructor. start builds its own client with 35-second timeouts and a Gson Retrofit
 * service, then enqueues one call. The three callback methods separate success, a server error
 * body decoded as MessageError, and a transport or decoding failure, which arrives as the string
 * "fail". The response type is the BookResponse model from the hotel server package.
 */
package ir.solvaro.android.apro.Services.Flight.Server.Data;

import androidx.annotation.NonNull;

import com.google.gson.Gson;

import ir.solvaro.android.apro.Services.Authentication.server.model.ErrorModel.MessageError;
import ir.solvaro.android.apro.Services.Flight.Server.Model.Lists.Request.BookRequest;
import ir.solvaro.android.apro.Services.Hotel.LocalHotel.Server.Model.Lists.Response.BookResponse;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class GetBookController {

    /**
     * Held for the controller's lifetime, so results from repeated start calls all reach the same
     * listener.
     */
    private FlightApi.BookResponseCallBack bookResponseCallBack;

    public GetBookController(FlightApi.BookResponseCallBack bookResponseCallBack) {
        this.bookResponseCallBack = bookResponseCallBack;
    }

    public void start(BookRequest bookRequest, String token) {

        final OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(35, TimeUnit.SECONDS)
                .readTimeout(35, TimeUnit.SECONDS)
                .build();

        final FlightApi flightApi = new Retrofit.Builder()
                .baseUrl(FlightApi.BASE_URL)
                .client(okHttpClient)
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(FlightApi.class);

        // Only the book request and the token vary between calls; Accept is always
        // application/json.
        final Call<BookResponse> bookResponseCall = flightApi.BookResponse(bookRequest, token, "application/json");

        bookResponseCall.enqueue(new Callback<BookResponse>() {
            @Override
            public void onResponse(@NonNull Call<BookResponse> call, @NonNull Response<BookResponse> response) {
                MessageError messageError;
                try {
                    if (response.isSuccessful()) {
                        // Retrofit gives a null body for replies such as 204, and that null is
                        // passed on as is.
                        final BookResponse data = response.body();
                        bookResponseCallBack.onResponse(data);
                    }
                    else {
                        Gson gson = new Gson();
                        // A failed parse of the error body throws, and the catch below reports it
                        // through onFailure.
                        messageError = gson.fromJson(response.errorBody().string(), MessageError.class);
                        bookResponseCallBack.onError(messageError);
                    }
                } catch (Exception e) {
                    // Calling onFailure here sends a decoding problem down the same "fail" path as
                    // a network error, but only for non-2xx replies.
                    if (!response.isSuccessful()) onFailure(call, e);
                }

            }

            @Override
            public void onFailure(@NonNull Call<BookResponse> call, @NonNull Throwable t) {
                try {
                    // Every failure, whatever the Throwable, reaches the caller as "fail", and
                    // errors thrown by the callback are ignored.
                    bookResponseCallBack.onFailure("fail");
                } catch (Exception ignored) {}

            }
        });

    }

}
