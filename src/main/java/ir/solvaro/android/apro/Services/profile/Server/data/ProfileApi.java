/*
 * Retrofit interface for the contact-us request, plus the listener that ContactUsController
 * reports to. BASE_URL joins two StaticVariable constants, and the relative path get-contacts is
 * resolved against it.
 */
package ir.solvaro.android.apro.Services.profile.Server.data;

import ir.solvaro.android.apro.Services.Authentication.server.model.ErrorModel.MessageError;
import ir.solvaro.android.apro.Services.profile.Server.model.List.response.ContactUsResponse;
import ir.solvaro.android.apro.Storage.StaticVariable;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;

public interface ProfileApi {

    String BASE_URL = StaticVariable.BASE_URL + StaticVariable.CONTACT_US;

    @GET("get-contacts")
    Call<ContactUsResponse> ContactUs(@Header("Authorization") String apiKey, @Header("Accept") String api_accepted);

    /**
     * Implementers handle three outcomes: a parsed body, a parsed server error body, or a fixed
     * failure message.
     */
    interface ContactUsCallBack {
        void onResponse(ContactUsResponse contactUsResponse);

        void onError(MessageError messageError);

        void onFailure(String message);
    }
}
