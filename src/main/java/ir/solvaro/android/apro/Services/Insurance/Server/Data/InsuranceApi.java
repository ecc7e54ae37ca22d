/*
 * Declares the insurance endpoints as Retrofit methods, together with the callback interfaces the
 * controllers use to report results. Each endpoint has its own callback pair: a typed onResponse
 * and an onFailure that carries a message string. The controllers build a client on BASE_URL, call
 * one method here and forward the outcome to the matching callback.
 */
package ir.solvaro.android.apro.Services.Insurance.Server.Data;

import ir.solvaro.android.apro.Services.Insurance.Server.Model.Lists.Request.NationalCodeRequest;
import ir.solvaro.android.apro.Services.Insurance.Server.Model.Lists.Request.PlanRequest;
import ir.solvaro.android.apro.Services.Insurance.Server.Model.Lists.Response.GetInformationRes;
import ir.solvaro.android.apro.Services.Insurance.Server.Model.Lists.Response.NationalCodeResponse;
import ir.solvaro.android.apro.Services.Insurance.Server.Model.Lists.Response.PlanResponse;
import ir.solvaro.android.apro.Storage.StaticVariable;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;

public interface InsuranceApi
{
    /**
     * Retrofit rejects a base URL that does not end in "/", so the joined value must end with one.
     * The relative paths below then resolve under it.
     */
    String BASE_URL = StaticVariable.BASE_URL + StaticVariable.INSURANCE;

    interface GetInformationCallBack
    {
        void onResponse(GetInformationRes getInformationRes);

        void onFailure(String error);
    }

    /**
     * The token goes into the Authorization header exactly as given, so any scheme prefix must
     * already be part of the string.
     */
    @GET("get-information")
    Call<GetInformationRes> GetInformation(
            @Header("Authorization") String token
    );

    interface PlanCallBack
    {
        void onResponse(List<PlanResponse> planResponse);

        void onFailure(String error);
    }

    /**
     * The Gson converter serializes PlanRequest as the JSON body. The reply must be a JSON array,
     * which is parsed into a list of PlanResponse.
     */
    @POST("plan")
    Call<List<PlanResponse>> Plan(
            @Body PlanRequest plan,
            @Header("Authorization") String token,
            @Header("Accept") String accept,
            @Header("Content-Type") String contentType
    );

    interface NationalCodeCheckingCallBack
    {
        void onResponse(NationalCodeResponse nationalCodeResponse);

        void onFailure(String error);
    }

    /**
     * The body carries the refId and plan code chosen in InsuranceAdapter. Unlike Plan, no
     * Content-Type header is declared here.
     */
    @POST("plan/user")
    Call<NationalCodeResponse> NationalCodeChecking(
            @Body NationalCodeRequest nationalCode,
            @Header("Authorization") String token,
            @Header("Accept") String accept
    );
}
