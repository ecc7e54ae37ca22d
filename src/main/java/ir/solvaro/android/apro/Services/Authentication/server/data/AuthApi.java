/*
 * Declares the Retrofit endpoints of the authentication service, all relative to BASE_URL, along
 * with one callback interface per operation through which the controllers report results to the
 * screens. Each callback splits outcomes three ways: onResponse with the parsed body, onError with
 * the server's parsed error body, and onFailure with a message. Endpoints that act for a signed-in
 * user take the token as the Authorization header, and three of them also take an Accept header
 * supplied by the caller.
 */
package ir.solvaro.android.apro.Services.Authentication.server.data;

import ir.solvaro.android.apro.Services.Authentication.server.model.ErrorModel.MessageError;
import ir.solvaro.android.apro.Services.Authentication.server.model.ErrorModel.RegisterError;
import ir.solvaro.android.apro.Services.Authentication.server.model.Lists.Request.ChangePasswordRequest;
import ir.solvaro.android.apro.Services.Authentication.server.model.Lists.Request.ClearRequest;
import ir.solvaro.android.apro.Services.Authentication.server.model.Lists.Request.ConfirmForgetPasswordRequest;
import ir.solvaro.android.apro.Services.Authentication.server.model.Lists.Request.EditProfileRequest;
import ir.solvaro.android.apro.Services.Authentication.server.model.Lists.Request.ForgetPasswordRequest;
import ir.solvaro.android.apro.Services.Authentication.server.model.Lists.Request.LoginRequest;
import ir.solvaro.android.apro.Services.Authentication.server.model.Lists.Request.MobileConfirmationRequest;
import ir.solvaro.android.apro.Services.Authentication.server.model.Lists.Request.RegisterRequest;
import ir.solvaro.android.apro.Services.Authentication.server.model.Lists.Response.GetToken;
import ir.solvaro.android.apro.Services.Authentication.server.model.Lists.Response.MessageResponse;
import ir.solvaro.android.apro.Services.Authentication.server.model.Lists.Response.ProfileResponse;
import ir.solvaro.android.apro.Storage.StaticVariable;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;

public interface AuthApi {
    /**
     * Retrofit requires a base URL that ends in a slash, so this concatenation must end with one
     * for the relative paths below to be appended under it.
     */
    String BASE_URL = StaticVariable.BASE_URL+StaticVariable.AUTHENTICATE;

    /**
     * The three endpoints that take an Accept header are called by their controllers with
     * application/json.
     */
    @POST("clear-old-token")
    Call<MessageResponse> Clear(@Body ClearRequest clearRequest,
                                @Header("Authorization") String token,
                                @Header("Accept") String accept);

    @POST("change-password")
    Call<MessageResponse> changePassword(@Body ChangePasswordRequest changePasswordRequest,
                                         @Header("Authorization") String token,
                                         @Header("Accept") String accept);

    @POST("update-profile")
    Call<MessageResponse> editProfile(@Body EditProfileRequest editProfileRequest,
                                      @Header("Authorization") String token,
                                      @Header("Accept") String accept);

    /**
     * Login and ReToken share the login path: Login sends credentials in the body, while ReToken
     * sends only an existing token in the Authorization header; both answer with GetToken.
     */
    @POST("login")
    Call<GetToken> Login(@Body LoginRequest loginRequest);

    @POST("register")
    Call<MessageResponse> Register(@Body RegisterRequest registerRequest);

    /**
     * Retrofit sends the token string as the whole header value, so callers must include any
     * prefix the server expects.
     */
    @POST("logout")
    Call<MessageResponse> Logout(@Header("Authorization") String token);

    @POST("login")
    Call<GetToken> ReToken(@Header("Authorization") String token);

    @POST("forget-password")
    Call<MessageResponse> ForgetPassword(@Body ForgetPasswordRequest forgetPasswordRequest);

    @POST("confirm-forget-password")
    Call<MessageResponse> ConfirmForgetPassword(@Body ConfirmForgetPasswordRequest confirmForgetPasswordRequest);

    /**
     * This nested path is appended under BASE_URL like the others; its GetToken answer is what
     * lets MobileConfirmationFragment store a token right after sign-up.
     */
    @POST("register/mobile-confirmation")
    Call<GetToken> MobileConfirmation(@Body MobileConfirmationRequest mobileConfirmationRequest);

    /**
     * The only GET endpoint; the profile is fetched with the token alone and no body.
     */
    @GET("profile")
    Call<ProfileResponse> Profile(@Header("Authorization") String token);

    /**
     * MobileConfirmationFragment uses this interface; like login, the confirmation endpoint
     * returns GetToken.
     */
    interface MobileConfirmationCallBack {
        void onResponse(GetToken response);

        void onFailure(String message);

        void onError(MessageError messageError);
    }
    interface LoginCallBack {
        void onResponse(GetToken response);

        void onFailure(String message);

        void onError(MessageError messageError);
    }

    /**
     * Registration errors are parsed into RegisterError rather than MessageError, because the
     * sign-up screen reads separate email and mobile message lists from it.
     */
    interface RegisterCallBack {
        void onResponse(MessageResponse response);

        void onFailure(String message);

        void onError(RegisterError messageError);
    }

    interface LogoutCallBack {
        void onResponse(MessageResponse response);

        void onFailure(String message);

        void onError(MessageError messageError);
    }

    /**
     * The lower-case names of this and the next interface are the exact names the controllers
     * refer to, so renaming them means changing those references too.
     */
    interface forgetPasswordCallBack {
        void onResponse(MessageResponse response);

        void onFailure(String message);

        void onError(MessageError messageError);
    }

    interface confirmForgetPasswordCallBack {
        void onResponse(MessageResponse response);

        void onFailure(String message);

        void onError(MessageError messageError);
    }
    interface ProfileCallBack {
        void onResponse(ProfileResponse response);

        void onFailure(String message);

        void onError(MessageError messageError);
    }

    interface ClearCallBack {
        void onResponse(MessageResponse response);

        void onFailure(String message);

        void onError(MessageError messageError);
    }
    interface ChangePasswordCallBack {
        void onResponse(MessageResponse response);

        void onFailure(String message);

        void onError(MessageError messageError);
    }
    interface EditProfileCallBack {
        void onResponse(MessageResponse response);

        void onFailure(String message);

        void onError(MessageError messageError);
    }

}
