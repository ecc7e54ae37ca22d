/*
 * Declares the four train endpoints as Retrofit POST calls, relative to a base URL joined from two
 * StaticVariable values. It also declares the callback interfaces the controllers use to report
 * each call's outcome. Index sends only an Authorization header; search, getPrice and reserve also
 * send a JSON request body and an Accept header. Each callback splits results into a parsed
 * success body, a server error decoded as MessageError, and a plain failure string.
 */
package ir.solvaro.android.apro.Services.Train.Server.Data;

import ir.solvaro.android.apro.Services.Authentication.server.model.ErrorModel.MessageError;
import ir.solvaro.android.apro.Services.Train.Server.Model.Lists.Request.GetPriceRequest;
import ir.solvaro.android.apro.Services.Train.Server.Model.Lists.Request.ReserveTrainRequest;
import ir.solvaro.android.apro.Services.Train.Server.Model.Lists.Request.SearchTrainRequest;
import ir.solvaro.android.apro.Services.Train.Server.Model.Lists.Response.GetPriceResponse;
import ir.solvaro.android.apro.Services.Train.Server.Model.Lists.Response.IndexResponse;
import ir.solvaro.android.apro.Services.Train.Server.Model.Lists.Response.ReserveTrainResponse;
import ir.solvaro.android.apro.Services.Train.Server.Model.Lists.Response.SearchTrainResponse;
import ir.solvaro.android.apro.Storage.StaticVariable;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.POST;

public interface TrainApi {

    /**
     * Retrofit rejects a base URL whose path does not end in a slash, so the joined value must end
     * with one.
     */
    String BASE_URL = StaticVariable.BASE_URL + StaticVariable.TRAIN;

    @POST("index")
    Call<IndexResponse> IndexResponse(@Header("Authorization") String token);

    @POST("search")
    Call<SearchTrainResponse> SearchTrainResponse(@Body SearchTrainRequest searchTrainRequest, @Header("Authorization") String token, @Header("Accept") String accept);

    @POST("getPrice")
    Call<GetPriceResponse> GetPriceResponse(@Body GetPriceRequest getPriceRequest, @Header("Authorization") String token, @Header("Accept") String accept);

    @POST("reserve")
    Call<ReserveTrainResponse> ReserveTrainResponse(@Body ReserveTrainRequest reserveTrainRequest, @Header("Authorization") String token, @Header("Accept") String accept);

    /**
     * Controllers call onResponse for 2xx statuses and onError for other statuses whose body
     * parses. Otherwise they call onFailure with the text fail, and an exception thrown from
     * onError is followed by onFailure.
     */
    interface IndexCallBack {
        void onResponse(IndexResponse indexResponse);

        void onError(MessageError error);

        void onFailure(String err);
    }

    interface SearchTrainCallBack {
        void onResponse(SearchTrainResponse searchTrainResponse);

        void onError(MessageError error);

        void onFailure(String err);
    }

    interface GetPriceCallBack {
        void onResponse(GetPriceResponse getPriceResponse);

        void onError(MessageError error);

        void onFailure(String err);
    }

    interface ReserveTrainCallBack {
        void onResponse(ReserveTrainResponse reserveTrainResponse);

        void onError(MessageError error);

        void onFailure(String err);
    }

}
