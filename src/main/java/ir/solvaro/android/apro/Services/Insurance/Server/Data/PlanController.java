/*
 * Requests the list of insurance plans for a PlanRequest and hands the parsed list, or an error
 * message, to a PlanCallBack. start builds a new Retrofit client with a Gson converter on
 * InsuranceApi.BASE_URL and enqueues one POST. It returns before the reply arrives. Success and
 * failure are delivered only through the callback given to the constructor, never as a return
 * value.
 */
package ir.solvaro.android.apro.Services.Insurance.Server.Data;

import ir.solvaro.android.apro.Services.Insurance.Server.Model.Lists.Request.PlanRequest;
import ir.solvaro.android.apro.Services.Insurance.Server.Model.Lists.Response.PlanResponse;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class PlanController
{
    /**
     * Receives the plan list or the error text for every start call.
     */
    private InsuranceApi.PlanCallBack planCallBack;

    public PlanController(InsuranceApi.PlanCallBack planCallBack)
    {
        this.planCallBack = planCallBack;
    }

    public void start(PlanRequest planRequest, String token)
    {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(InsuranceApi.BASE_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        final InsuranceApi planApiService = retrofit.create(InsuranceApi.class);
        // Both Accept and Content-Type are sent as application/json, and the token goes unchanged
        // into Authorization.
        final Call<List<PlanResponse>> planResponseCall = planApiService.Plan(planRequest, token, "application/json", "application/json");
        planResponseCall.enqueue(new Callback<List<PlanResponse>>()
        {
            @Override
            public void onResponse(Call<List<PlanResponse>> call, retrofit2.Response<List<PlanResponse>> response)
            {
                // Only 2xx responses reach onResponse; error responses are reported as failures.
                // Exceptions thrown by the callback are swallowed.
                if (response.isSuccessful())
                {
                    try
                    {
                        // An empty 2xx body arrives here as null, not as an empty list.
                        planCallBack.onResponse(response.body());
                    } catch (Exception ignored) {
                    }
                } else
                    onFailure(call, new HttpException(response));
            }

            @Override
            public void onFailure(Call<List<PlanResponse>> call, Throwable t)
            {
                // The failure message comes from t itself. Any exception while reporting it is
                // caught.
                try
                {
                    planCallBack.onFailure(t.getMessage());
                } catch (Exception ignored)
                {
                }
            }
        });
    }
}
