/*
 * Fetches the contact-us list and reports it to the ProfileApi.ContactUsCallBack given at
 * construction. Each start call builds a new OkHttp client with 35-second connect and read
 * timeouts and a Gson-backed Retrofit instance, then enqueues the request so the result arrives
 * asynchronously. A 2xx reply goes to onResponse with its parsed body, a non-2xx reply goes to
 * onError with its error body parsed as MessageError, and a failed request goes to onFailure.
 */
package ir.solvaro.android.apro.Services.profile.Server.data;

import com.google.gson.Gson;

import ir.solvaro.android.apro.Services.Authentication.server.model.ErrorModel.MessageError;
import ir.solvaro.android.apro.Services.profile.Server.model.List.response.ContactUsResponse;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ContactUsController {
    private ProfileApi.ContactUsCallBack contactUsCallBack;

    public ContactUsController(ProfileApi.ContactUsCallBack contactUsCallBack) {
        this.contactUsCallBack = contactUsCallBack;
    }

    public void start(String token) {

        OkHttpClient client = new OkHttpClient().newBuilder()
                .connectTimeout(35, TimeUnit.SECONDS)
                .readTimeout(35, TimeUnit.SECONDS)
                .build();

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(ProfileApi.BASE_URL)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        ProfileApi profileApi = retrofit.create(ProfileApi.class);
        // The token goes into the Authorization header exactly as given, with no prefix added
        // here, and the Accept header asks for JSON.
        Call<ContactUsResponse> contactUsCall = profileApi.ContactUs(token,"application/json");

        contactUsCall.enqueue(new Callback<ContactUsResponse>() {
            @Override
            public void onResponse(Call<ContactUsResponse> call, Response<ContactUsResponse> response) {

                try {
                    if (response.isSuccessful()){
                        contactUsCallBack.onResponse(response.body());
                    }else {
                        // Non-2xx replies have their error body parsed into MessageError. If
                        // reading or parsing throws, the catch below reports it through onFailure.
                        MessageError messageError = new Gson().fromJson(response.errorBody().string(),MessageError.class);
                        contactUsCallBack.onError(messageError);
                    }
                }catch (Exception e){
                    // On a 2xx reply, an exception thrown here (such as one from the listener's
                    // onResponse) ends without any report; only non-2xx replies fall back to
                    // onFailure.
                    if (!response.isSuccessful()) onFailure(call, e);
                }
            }
            @Override
            public void onFailure(Call<ContactUsResponse> call, Throwable t) {
                try {
                    // The Throwable is not passed on: the listener always receives the literal
                    // message fail, and anything it throws is ignored.
                    contactUsCallBack.onFailure("fail");
                }catch (Exception ignored){}
            }
        });
    }
}
