/*
 * Declares the flight service's HTTP endpoints as Retrofit methods, each a POST resolved against
 * BASE_URL, with one callback interface per endpoint. A controller such as FlightIssueController
 * builds a Retrofit service from this interface, enqueues the matching call and reports the
 * outcome through that callback. onResponse carries the parsed 2xx body, onError carries the error
 * body parsed as MessageError, and onFailure carries a plain string when the request or that
 * parsing fails.
 */
package ir.solvaro.android.apro.Services.Flight.Server.Data;

import ir.solvaro.android.apro.Services.Authentication.server.model.ErrorModel.MessageError;
import ir.solvaro.android.apro.Services.Flight.Server.Model.Lists.Request.AirportsRequest;
import ir.solvaro.android.apro.Services.Flight.Server.Model.Lists.Request.BookRequest;
import ir.solvaro.android.apro.Services.Flight.Server.Model.Lists.Request.FareRequest;
import ir.solvaro.android.apro.Services.Flight.Server.Model.Lists.Request.RuleRequest;
import ir.solvaro.android.apro.Services.Flight.Server.Model.Lists.Request.SearchFlightRequest;
import ir.solvaro.android.apro.Services.Flight.Server.Model.Lists.Response.AirportsResponse;
import ir.solvaro.android.apro.Services.Flight.Server.Model.Lists.Response.CheckFlightResponse;
import ir.solvaro.android.apro.Services.Flight.Server.Model.Lists.Response.CommonAirportsResponse;
import ir.solvaro.android.apro.Services.Flight.Server.Model.Lists.Response.GetCitiesFlightResponse;
import ir.solvaro.android.apro.Services.Flight.Server.Model.Lists.Response.GetFareResponse;
import ir.solvaro.android.apro.Services.Flight.Server.Model.Lists.Response.ResultResponse;
import ir.solvaro.android.apro.Services.Flight.Server.Model.Lists.Response.RuleResponse;
import ir.solvaro.android.apro.Services.Hotel.LocalHotel.Server.Model.Lists.Response.BookResponse;
import ir.solvaro.android.apro.Storage.StaticVariable;
import ir.solvaro.android.apro.general.server.model.List.request.CheckBookStatusRequest;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.POST;

public interface FlightApi {

    String BASE_URL = StaticVariable.BASE_URL + StaticVariable.FLIGHT;


    //Get Cities

    interface GetCitiesCallBack {
        /**
         * Each callback interface below repeats this three-method shape and differs only in the
         * onResponse type, so a caller can handle success, server error and transport failure
         * separately.
         */
        void onResponse(GetCitiesFlightResponse response);
        void onError(MessageError response);
        void onFailure(String response);
    }


    /**
     * Cities sends no body, and it is the only endpoint without an Accept header; just the token
     * goes out, as Authorization.
     */
    @POST("cities")
    Call<GetCitiesFlightResponse> GetCities(@Header("Authorization") String token);


    //   Search Flight

    interface GetResultResponseCallBack {
        void onResponse(ResultResponse response);
        void onError(MessageError response);
        void onFailure(String response);
    }

    /**
     * Search is the only endpoint that also sets Content-Encoding, taken from whatever value the
     * caller passes. The body is serialized by whichever converter the Retrofit instance was built
     * with.
     */
    @POST("search")
    Call<ResultResponse> GetResultResponse(@Body SearchFlightRequest searchFlightRequest,
                                           @Header("Authorization") String token,
                                           @Header("Accept") String accept,
                                           @Header("Content-Encoding") String contentEncoding);


    //   Get Rules

    interface GetRuleResponseCallBack {
        void onResponse(RuleResponse response);
        void onError(MessageError response);
        void onFailure(String response);
    }

    /**
     * Each method returns a Call that sends nothing until execute or enqueue, and a Call can be
     * run only once, so callers create a fresh one per request.
     */
    @POST("rules")
    Call<RuleResponse> GetRuleResponse(@Body RuleRequest ruleRequest,
                                       @Header("Authorization") String token,
                                       @Header("Accept") String accept);


    //   Get Fare

    interface GetFareResponseCallBack {
        void onResponse(GetFareResponse response);
        void onError(MessageError response);
        void onFailure(String response);
    }

    @POST("fare")
    Call<GetFareResponse> FareResponse(@Body FareRequest fareRequest,
                                       @Header("Authorization") String token,
                                       @Header("Accept") String accept);


    //   Get Book

    interface BookResponseCallBack {
        void onResponse(BookResponse response);
        void onError(MessageError response);
        void onFailure(String response);
    }

    @POST("book")
    Call<BookResponse> BookResponse(@Body BookRequest bookRequest,
                                    @Header("Authorization") String token,
                                    @Header("Accept") String accept);


    //   Get Airports

    interface AirportResponseCallBack {
        void onResponse(AirportsResponse response);
        void onError(MessageError response);
        void onFailure(String response);
    }

    /**
     * Airports takes a request body, whereas common-airports below sends only headers.
     */
    @POST("airports")
    Call<AirportsResponse> AirportResponse(@Body AirportsRequest airportsRequest,
                                           @Header("Authorization") String token,
                                           @Header("Accept") String accept);


    //   Get Common-Airports

    interface CommonAirportsResponseCallBack {
        void onResponse(CommonAirportsResponse response);
        void onError(MessageError response);
        void onFailure(String response);
    }

    @POST("common-airports")
    Call<CommonAirportsResponse> CommonAirportsResponse(@Header("Authorization") String token, @Header("Accept") String accept);


    //   Flight Issue

    interface FlightIssueCallBack {
        void onResponse(CheckFlightResponse response);
        void onError(MessageError response);
        void onFailure(String response);
    }

    /**
     * FlightIssue posts to check-queue with a CheckBookStatusRequest from the general request
     * models rather than a flight request class.
     */
    @POST("check-queue")
    Call<CheckFlightResponse> FlightIssue(@Body CheckBookStatusRequest checkStatus,
                                          @Header("Authorization") String token,
                                          @Header("Accept") String accept);

}
