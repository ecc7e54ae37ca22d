/*
 * Fetches insurance information for a token and hands the result to a GetInformationCallBack.
 * start builds a Retrofit client on InsuranceApi.BASE_URL with a Gson converter and sends the GET
 * asynchronously. A 2xx body goes to the callback's onResponse. Network errors and non-2xx replies
 * both go to its onFailure as a message string. Each start call makes a new client and a single
 * request, and every result goes to the one callback given to the constructor.
 */
package ir.solvaro.android.apro.Services.Insurance.Server.Data;

import ir.solvaro.android.apro.Services.Insurance.Server.Model.Lists.Response.GetInformationRes;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class GetInformationController
{
    /**
     * Receives every outcome. It is set once in the constructor and is not null-checked.
     */
    private InsuranceApi.GetInformationCallBack getInformationCallBack;

    public GetInformationController(InsuranceApi.GetInformationCallBack getInformationCallBack)
    {
        this.getInformationCallBack = getInformationCallBack;
    }

    /**
     * Returns at once, and the result arrives later through the callback, which Retrofit on
     * Android runs on the main thread. The token is sent unchanged as the Authorization header.
     */
    public void start(String token)
    {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(InsuranceApi.BASE_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        final InsuranceApi getInformationApiService = retrofit.create(InsuranceApi.class);
        final Call<GetInformationRes> getInformationResCall = getInformationApiService.GetInformation(token);
        getInformationResCall.enqueue(new Callback<GetInformationRes>()
        {
            @Override
            public void onResponse(Call<GetInformationRes> call, retrofit2.Response<GetInformationRes> response)
            {
                // Non-2xx responses are reported as failures. Any exception thrown by the callback
                // is swallowed.
                if (response.isSuccessful())
                {
                    try
                    {
                        // A 2xx reply with an empty body gives null here, and that null is still
                        // passed on as a success.
                        getInformationCallBack.onResponse(response.body());
                    } catch (Exception ignored) {
                    }
                } else
                    onFailure(call, new HttpException(response));
            }

            @Override
            public void onFailure(Call<GetInformationRes> call, Throwable t)
            {
                // Passes the message of t itself. Anything thrown
                // while reporting is swallowed.
                try
                {
                    getInformationCallBack.onFailure(t.getMessage());
                } catch (Exception ignored)
                {
                }
            }
        });
    }
}
