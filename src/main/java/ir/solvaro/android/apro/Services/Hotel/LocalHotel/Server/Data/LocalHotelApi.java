/*
 * Declares the Retrofit endpoints of the local-hotel service and the callback contracts that the
 * controllers in this package report through. Retrofit.create turns the interface into a client
 * whose relative paths are resolved against BASE_URL. The POST methods carry their request object
 * as a Gson-serialized JSON body, plus Authorization and Accept headers supplied by the caller.
 * GetCities and Voucher send only Authorization.
 */
package ir.solvaro.android.apro.Services.Hotel.LocalHotel.Server.Data;

import ir.solvaro.android.apro.Services.Authentication.server.model.ErrorModel.MessageError;
import ir.solvaro.android.apro.Services.Hotel.LocalHotel.Server.Model.Lists.Request.GetDetailRequest;
import ir.solvaro.android.apro.Services.Hotel.LocalHotel.Server.Model.Lists.Request.LocalHotelFinalizeRequest;
import ir.solvaro.android.apro.Services.Hotel.LocalHotel.Server.Model.Lists.Request.LocalHotelGetReserveDataRequest;
import ir.solvaro.android.apro.Services.Hotel.LocalHotel.Server.Model.Lists.Request.ReserveRequest;
import ir.solvaro.android.apro.Services.Hotel.LocalHotel.Server.Model.Lists.Request.SearchHotelRequest;
import ir.solvaro.android.apro.Services.Hotel.LocalHotel.Server.Model.Lists.Response.BookResponse;
import ir.solvaro.android.apro.Services.Hotel.LocalHotel.Server.Model.Lists.Response.GetCitiesLocalHotelResponse;
import ir.solvaro.android.apro.Services.Hotel.LocalHotel.Server.Model.Lists.Response.GetDetailResponse;
import ir.solvaro.android.apro.Services.Hotel.LocalHotel.Server.Model.Lists.Response.LocalHotelGetReserveDataResponse;
import ir.solvaro.android.apro.Services.Hotel.LocalHotel.Server.Model.Lists.Response.ReserveResponse;
import ir.solvaro.android.apro.Services.Hotel.LocalHotel.Server.Model.Lists.Response.SearchHotelResponse;
import ir.solvaro.android.apro.Storage.StaticVariable;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Streaming;

public interface LocalHotelApi {

    /**
     * The paths have no leading slash, so Retrofit appends them to BASE_URL's path instead of
     * replacing that path.
     */
    @GET("index")
    Call<GetCitiesLocalHotelResponse> GetCities(@Header("Authorization") String token);

    /**
     * The Accept value is supplied per call, and the controllers pass "application/json" for it.
     */
    @POST("search")
    Call<SearchHotelResponse> SearchHotel(@Body SearchHotelRequest searchHotelRequest, @Header("Authorization") String token, @Header("Accept") String header);

    @POST("hotel-detail")
    Call<GetDetailResponse> GetHotelDetail(@Body GetDetailRequest getDetailRequest, @Header("Authorization") String token, @Header("Accept") String header);

    @POST("reserve")
    Call<ReserveResponse> Reserve(@Body ReserveRequest reserveRequest, @Header("Authorization") String token, @Header("Accept") String header);

    @POST("get-reserve-data")
    Call<LocalHotelGetReserveDataResponse> LocalHotelGetReserveDataResponse(@Body LocalHotelGetReserveDataRequest localHotelGetReserveDataRequest, @Header("Authorization") String token, @Header("Accept") String header);

    @Streaming
    @POST("voucher")
    Call<ResponseBody> Voucher(@Body ReserveRequest reserveRequest, @Header("Authorization") String token);

    /**
     * The payment call returns BookResponse, which is the type FinalizeCallBack delivers.
     */
    @POST("payment")
    Call<BookResponse> LocalHotelFinalizeResponse(@Body LocalHotelFinalizeRequest localHotelFinalizeRequest, @Header("Authorization") String token, @Header("Accept") String header);

    /**
     * Interface fields are implicitly public static final. Retrofit's baseUrl rejects a URL whose
     * path does not end in "/", so the joined StaticVariable parts must end with one.
     */
    String BASE_URL = StaticVariable.BASE_URL + StaticVariable.LOCAL_HOTEL;

    /**
     * Every callback below has the same three outcomes: onResponse with a 2xx body, onError with a
     * parsed error body, and onFailure for a transport failure or an error body that can't be read.
     */
    interface GetCitiesCallBack {
        void onResponse(GetCitiesLocalHotelResponse response);

        void onError(MessageError errorModel);

        void onFailure(String failure);
    }

    interface SearchHotelCallBack {
        void onResponse(SearchHotelResponse response);

        void onError(MessageError error);

        void onFailure(String failure);
    }

    interface GetHotelDetailCallBack {
        void onResponse(GetDetailResponse response);

        void onError(MessageError error);

        void onFailure(String failure);
    }

    interface ReserveCallBack {
        void onResponse(ReserveResponse response);

        void onError(MessageError error);

        void onFailure(String failure);
    }

    interface VoucherCallBack {
        void onResponse(ResponseBody response);

        void onError(MessageError error);

        void onFailure(String failure);
    }

    interface LocalHotelGetReserveDataResponseCallBack {
        void onResponse(LocalHotelGetReserveDataResponse response);

        void onError(MessageError error);

        void onFailure(String failure);
    }

    interface FinalizeCallBack {
        void onResponse(BookResponse response);

        void onError(MessageError errorModel);

        void onFailure(String failure);
    }

}
