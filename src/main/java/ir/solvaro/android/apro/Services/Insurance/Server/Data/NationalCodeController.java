/*
 * Posts a NationalCodeRequest to the plan/user endpoint and reports the parsed
 * NationalCodeResponse, or an error message, through a NationalCodeCheckingCallBack. start creates
 * a fresh Retrofit client on InsuranceApi.BASE_URL, sets Accept to application/json and enqueues
 * the call, so the method returns before any result exists. A 2xx reply goes to the success
 * callback. Transport errors and non-2xx replies both end in the callback's onFailure.
 */
package ir.solvaro.android.apro.Services.Insurance.Server.Data;

import ir.solvaro.android.apro.Services.Insurance.Server.Model.Lists.Request.NationalCodeRequest;
import ir.solvaro.android.apro.Services.Insurance.Server.Model.Lists.Response.NationalCodeResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class NationalCodeController
{
    /**
     * Receives every outcome of every start call. It is set only by the constructor.
     */
    private InsuranceApi.NationalCodeCheckingCallBack nationalCodeCallBack;

    public NationalCodeController(InsuranceApi.NationalCodeCheckingCallBack nationalCodeCallBack)
    {
        this.nationalCodeCallBack = nationalCodeCallBack;
    }

    /**
     * The request body's content type comes from the Gson converter, which writes the object as
     * JSON. The token is forwarded unchanged as the Authorization header.
     */
    public void start(NationalCodeRequest nationalCodeRequest, String token)
    {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(InsuranceApi.BASE_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        final InsuranceApi nationalCodeCheckingApiService = retrofit.create(InsuranceApi.class);
        final Call<NationalCodeResponse> nationalCodeResponseCall = nationalCodeCheckingApiService.NationalCodeChecking(nationalCodeRequest, token, "application/json");
        nationalCodeResponseCall.enqueue(new Callback<NationalCodeResponse>()
        {
            @Override
            public void onResponse(Call<NationalCodeResponse> call, retrofit2.Response<NationalCodeResponse> response)
            {
                // Non-2xx responses are reported as failures. Exceptions thrown by the callback are
                // swallowed.
                if (response.isSuccessful())
                {
                    try
                    {
                        // An empty 2xx body arrives here as null and is still reported as a
                        // success.
                        nationalCodeCallBack.onResponse(response.body());
                    } catch (Exception ignored) {
                    }
                } else
                    onFailure(call, new HttpException(response));
            }

            @Override
            public void onFailure(Call<NationalCodeResponse> call, Throwable t)
            {
                // Reports t's own message. If reporting throws, nothing is
                // reported.
                try
                {
                    nationalCodeCallBack.onFailure(t.getMessage());
                } catch (Exception ignored)
                {
                }
            }
        });
    }
}
